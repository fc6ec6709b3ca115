// Stand-in for the game's font (Minecraft cannot be had here): 6 pixels a character; text is printed, not drawn.
package net.minecraft.client.gui;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    public final int f_92710_ = 9;

    public int width(String text) {
        return text.length() * 6;
    }

    /** Wraps at spaces to the width and at each newline, keeping empty lines. */
    public List<FormattedCharSequence> m_92923_(Component text, int width) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        for (String paragraph : text.getString().split("\n")) {
            String line = "";
            for (String word : paragraph.split(" ")) {
                if (!line.isEmpty() && width(line + " " + word) > width) {
                    lines.add(new FormattedCharSequence(line));
                    line = word;
                } else {
                    line = line.isEmpty() ? word : line + " " + word;
                }
            }
            lines.add(new FormattedCharSequence(line));
        }
        return lines;
    }

    public void m_92877_(PoseStack poseStack, FormattedCharSequence line, int x, int y, int color) {
        draw(poseStack, line.text(), x, y);
    }

    /** Prints the text at its top left, unless a scissor box is on and the text lies wholly above or below it. */
    public void draw(PoseStack poseStack, String text, int x, int y) {
        int top = (int) (y + poseStack.y);
        int[] box = RenderSystem.scissor;
        if (box != null) {
            Window window = Minecraft.m_91087_().m_91268_();
            double scale = window.m_85449_();
            if (top + f_92710_ <= (window.height - box[1] - box[3]) / scale || top >= (window.height - box[1]) / scale) {
                return;
            }
        }
        System.out.println("text \"" + text + "\" at " + (int) (x + poseStack.x) + "," + top);
    }
}
