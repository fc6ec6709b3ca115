// Stand-in for the game's PoseStack (Minecraft cannot be had here): a stack of translations, no matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<double[]> saved = new ArrayDeque<>();
    public double x;
    public double y;

    public void m_85836_() {
        saved.push(new double[] {x, y});
    }

    public void m_85837_(double dx, double dy, double dz) {
        x += dx;
        y += dy;
    }

    public void m_85849_() {
        double[] top = saved.pop();
        x = top[0];
        y = top[1];
    }
}
