// Stand-in for the game's client (Minecraft cannot be had here): its one instance, window and open screen.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Font font = new Font();
    private final Window window = new Window();
    public Screen screen;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public Window m_91268_() {
        return window;
    }

    public void m_91152_(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            double scale = window.m_85449_();
            screen.init(this, (int) (window.width / scale), (int) (window.height / scale));
        }
    }
}
