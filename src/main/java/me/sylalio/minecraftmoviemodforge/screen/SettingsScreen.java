/*
 * Offers one SDK toggle and a back button, and reads the toggle label from Config on every frame.
 * Turning the SDK off happens here directly, while turning it on goes through EulaScreen so the
 * player sees the license first. Config is saved whenever m_7379_ runs on this screen.
 */
package me.sylalio.minecraftmoviemodforge.screen;

import com.mojang.blaze3d.vertex.PoseStack;

import me.sylalio.minecraftmoviemodforge.Config;
import me.sylalio.minecraftmoviemodforge.manager.SdkManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class SettingsScreen extends Screen {

    private static final int BUTTON_WIDTH = 150;
    private static final int BUTTON_HEIGHT = 20;
    private static final int PADDING = 10;

    private Button sdkToggle;
    private Button backButton;

    public SettingsScreen() {
        super(Component.m_237115_("Settings Title"));
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        int centerX = this.f_96543_ / 2;
        int centerY = this.f_96544_ / 2;

        // When the SDK is enabled, the toggle disables it, records "declined", stops SdkManager
        // and relabels itself. When the SDK is disabled, the toggle only opens EulaScreen in
        // consent mode and leaves the Config changes to that screen.
        this.sdkToggle = Button.m_253074_(getSdkToggleText(), button -> {
            if (Config.isSdkEnabled()) {
                Config.setSdkEnabled(false);
                Config.setEulaConsent("declined");

                SdkManager.stopSdk();
                updateSdkButtonText();
            } else {
                Minecraft.m_91087_().m_91152_(new EulaScreen(false));
            }
        }).m_252987_(centerX - BUTTON_WIDTH / 2, centerY - BUTTON_HEIGHT - PADDING, BUTTON_WIDTH, BUTTON_HEIGHT).m_253136_();
        this.m_142416_(this.sdkToggle);

        this.backButton = Button.m_253074_(Component.m_237115_("Back"), button -> {
                    this.m_7379_();
                }).m_252987_(centerX - BUTTON_WIDTH / 2, centerY + PADDING, BUTTON_WIDTH, BUTTON_HEIGHT)
                .m_253136_();
        this.m_142416_(this.backButton);
    }

    /**
     * The label reflects the current Config state, not the last click.
     */
    private Component getSdkToggleText() {
        return Config.isSdkEnabled() ? Component.m_237115_("SDK Disable") : Component.m_237115_("Sdk Enable");
    }

    private void updateSdkButtonText() {
        if (this.sdkToggle != null) {
            this.sdkToggle.m_93666_(getSdkToggleText());
        }
    }

    @Override
    public void m_86412_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.m_7333_(poseStack);
        m_93208_(poseStack, this.f_96547_, this.f_96539_.getString(), this.f_96543_ / 2, PADDING * 2, 0xFFFFFFFF);
        // Refreshed each frame so the label is correct after returning from EulaScreen, where the
        // state may have changed.
        updateSdkButtonText();
        super.m_86412_(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7379_() {
        // Saves before the super call, so changes made through this screen are written whichever
        // button leads to m_7379_.
        Config.saveConfig();
        super.m_7379_();
    }

    @Override
    public boolean m_6913_() {
        return true;
    }
}
