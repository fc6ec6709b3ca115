// Stand-in for the game's GuiComponent (Minecraft cannot be had here): prints text and images; fills show nothing.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;

/**
 * Unlike the game's GuiComponent, which renders, these methods print lines to standard output or,
 * with an empty body, do nothing.
 */
public abstract class GuiComponent {

    public static void m_93172_(PoseStack poseStack, int x1, int y1, int x2, int y2, int color) {
    }

    public static void m_93133_(PoseStack poseStack, int x, int y, int u, int v, int width, int height,
                                int textureWidth, int textureHeight) {
        System.out.println("image " + RenderSystem.texture + " at " + (int) (x + poseStack.x) + ","
                + (int) (y + poseStack.y) + " " + width + "x" + height);
    }

    public static void m_93208_(PoseStack poseStack, Font font, String text, int x, int y, int color) {
        font.draw(poseStack, text, x - font.width(text) / 2, y);
    }

    public static void m_93215_(PoseStack poseStack, Font font, Component text, int x, int y, int color) {
        m_93208_(poseStack, font, text.getString(), x, y, color);
    }
}
