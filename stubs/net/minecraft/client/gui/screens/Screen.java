// Stand-in for the game's Screen (Minecraft cannot be had here): holds its buttons and hands them the pointer.
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

/**
 * Unlike the game's Screen, release, drag and wheel events never reach the buttons, keyPressed
 * takes only the key code, and rendering prints each button instead of drawing it.
 */
public abstract class Screen extends GuiComponent {
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    protected Font f_96547_;
    public int f_96543_;
    public int f_96544_;
    private final List<Button> buttons = new ArrayList<>();

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    public void init(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.font;
        this.f_96543_ = width;
        this.f_96544_ = height;
        buttons.clear();
        m_7856_();
    }

    protected void m_7856_() {
    }

    protected <T extends Button> T m_142416_(T button) {
        buttons.add(button);
        return button;
    }

    public void m_86412_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        buttons.forEach(Button::render);
    }

    public void m_7333_(PoseStack poseStack) {
    }

    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (Button target : buttons) {
            if (target.isMouseOver(mouseX, mouseY)) {
                return button == 0 && target.press();
            }
        }
        return false;
    }

    /** A button takes no release, drag or wheel, so these reach no widget. */
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean m_7979_(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return false;
    }

    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        return false;
    }

    public boolean keyPressed(int key) {
        if (key == GLFW.GLFW_KEY_ESCAPE && m_6913_()) {
            m_7379_();
            return true;
        }
        return false;
    }

    public void m_7379_() {
        Minecraft.m_91087_().m_91152_(null);
    }

    public boolean m_6913_() {
        return true;
    }
}
