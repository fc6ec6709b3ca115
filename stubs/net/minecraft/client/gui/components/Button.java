// Stand-in for the game's Button (Minecraft cannot be had here): a labelled box that runs its action on a left click.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/**
 * Unlike the game's Button, it has no active or visible state and plays no sound, so every press
 * runs the action; render prints the label and bounds.
 */
public class Button {
    private final OnPress onPress;
    private Component message;
    private int x;
    private int y;
    private int width;
    private int height;

    private Button(Component message, OnPress onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static Builder m_253074_(Component message, OnPress onPress) {
        return new Builder(new Button(message, onPress));
    }

    public void m_93666_(Component message) {
        this.message = message;
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    public boolean press() {
        onPress.onPress(this);
        return true;
    }

    public void render() {
        System.out.println("button \"" + message.getString() + "\" at " + x + "," + y + " " + width + "x" + height);
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public static class Builder {
        private final Button button;

        private Builder(Button button) {
            this.button = button;
        }

        public Builder m_252987_(int x, int y, int width, int height) {
            return m_252794_(x, y).m_253046_(width, height);
        }

        public Builder m_252794_(int x, int y) {
            button.x = x;
            button.y = y;
            return this;
        }

        public Builder m_253046_(int width, int height) {
            button.width = width;
            button.height = height;
            return this;
        }

        public Button m_253136_() {
            return button;
        }
    }
}
