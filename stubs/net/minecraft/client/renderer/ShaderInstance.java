// Stand-in for the game's shader (Minecraft cannot be had here): nothing is drawn.
package net.minecraft.client.renderer;

public class ShaderInstance {
}
