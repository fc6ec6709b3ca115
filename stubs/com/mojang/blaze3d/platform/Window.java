// Stand-in for the game's window (Minecraft cannot be had here): a fixed size and gui scale.
package com.mojang.blaze3d.platform;

public class Window {
    public final int width = 1708;
    public final int height = 960;

    public double m_85449_() {
        return 2.0;
    }
}
