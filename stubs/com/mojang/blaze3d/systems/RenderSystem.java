// Stand-in for the game's RenderSystem (Minecraft cannot be had here): keeps the scissor box and the bound texture, draws nothing.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    /** The scissor box in framebuffer pixels: x, y from the bottom, width, height; null when off. */
    public static int[] scissor;
    public static ResourceLocation texture;

    public static void m_69488_(int x, int y, int width, int height) {
        scissor = new int[] {x, y, width, height};
    }

    public static void m_69471_() {
        scissor = null;
    }

    public static void m_157427_(Supplier<ShaderInstance> shader) {
    }

    public static void m_157429_(float red, float green, float blue, float alpha) {
    }

    public static void m_157456_(int unit, ResourceLocation location) {
        if (RenderSystem.class.getClassLoader().getResource("assets/" + location.namespace() + "/" + location.path()) == null) {
            System.out.println("warning: missing texture " + location);
        }
        texture = location;
    }
}
