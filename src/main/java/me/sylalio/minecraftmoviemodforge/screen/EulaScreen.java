/*
 * Shows a scrollable license text inside a bordered box with three buttons below it, and records
 * the player's consent choice through Config. The box geometry is recomputed in each handler: half
 * the f_96543_ wide, f_96544_ minus 100 tall, with its top at 25. The wrapped lines and the
 * maximum scroll are rebuilt from that geometry each time, so drawing and the scroll, click and
 * drag handlers all work on the same area. scrollOffset is the shared state: the wheel and a
 * left-button drag inside the box change it, and drawing clamps it and shifts the text up by it.
 * The isDisabling flag changes what the two choice buttons do.
 */
package me.sylalio.minecraftmoviemodforge.screen;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import me.sylalio.minecraftmoviemodforge.Config;

import net.minecraft.Util;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class EulaScreen extends Screen {

    /**
     * Wrapped to the box width at every use, so edits to the text need no changes elsewhere.
     */
    private static final String EULA_TEXT = """
End-User License Agreement and Voluntary Participation

Version 1.0 | Last updated 16 May 2025

1. Feature Description

This mod offers you an exclusive cape and other in-game rewards. To receive them, you may voluntarily activate an embedded native library. The library uses a small portion of your unused internet bandwidth to operate a decentralized data network that supports our game services.

2. Voluntariness

Participation is completely optional.

You can decline now or disable the feature at any time in the mod settings. The library will stop immediately and the cape will disappear.

3. Data Collected – what and why

Device information

We store an anonymous client UUID.

Purpose: to track rewards and generate aggregated statistics.

Network metrics

We record connection speed and the amount of data transferred.

Purpose: to balance load and optimize network usage.

Diagnostic logs

We collect error reports produced by the library.

Purpose: to improve stability and fix bugs.

We do not collect chat content, screen images, world files, Mojang / Microsoft account data, or precise location.

4. Data Transmitted

All traffic is encrypted.

The library does not give third parties access to your files or personal information.

5. Resource Usage

Default limits: up to 2 percent of bandwidth and up to 300 MB of traffic per day.

You may set your own limits or disable participation entirely in the settings.

6. Disclaimer of Liability

The mod and its embedded library are provided "as is." The developer is not liable for any delays, data loss, or other indirect damages. We make commercially reasonable efforts to ensure security and stability but do not guarantee complete error-free performance.

7. Age Restrictions

If you are under 16 years old, obtain parental or guardian consent before enabling the feature.

8. Withdrawal of Consent

Disabling the feature in the mod settings immediately stops all data transfer and removes your UUID from the active database. Re-enabling the feature generates a new UUID.

9. Acceptance of Terms

By clicking "I Agree," you confirm that you have read, understood, and accept this agreement. If you do not agree, click "Decline"; the mod will remain active without the library and without the related rewards.
""";

    private static final String PRIVACY_POLICY_URL = "https://legal-portal.example/legal/eula";
    /**
     * Text offset in GUI units from the top of the box, kept between 0 and the current maxScroll.
     */
    private double scrollOffset = 0.0;
    /**
     * True only between a left press inside the box and the next left release; m_7979_ moves the
     * text only while it is set.
     */
    private boolean scrolling = false;
    private Button acceptButton;
    /**
     * When true, the screen is opened to withdraw consent, which changes what both choice buttons
     * do.
     */
    private final boolean isDisabling;

    public EulaScreen() {
        this(false);
    }

    public EulaScreen(boolean isDisabling) {
        super(Component.m_237113_("End-User License Agreement"));
        this.isDisabling = isDisabling;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Agreeing calls Config.acceptEula in normal mode but Config.declineEula when isDisabling
        // is set, and m_7379_ follows either way. The two choice buttons are 150 wide and sit 155
        // left and 5 right of f_96543_ / 2, leaving a 10-unit gap centred on it.
        acceptButton = Button.m_253074_(Component.m_237113_("I Agree"),
                        (button) -> {
                            if (isDisabling) {
                                Config.declineEula();
                            } else {
                                Config.acceptEula();
                            }
                            m_7379_();
                        })
                .m_252794_(this.f_96543_ / 2 - 155, this.f_96544_ - 30)
                .m_253046_(150, 20)
                .m_253136_();
        this.m_142416_(acceptButton);

        // In disabling mode Decline changes nothing and only calls m_7379_; otherwise it stores
        // the "declined" consent and turns the SDK off before calling m_7379_.
        this.m_142416_(Button.m_253074_(Component.m_237113_("Decline"),
                        (button) -> {
                            if (isDisabling) {
                                m_7379_();
                            } else {
                                Config.setEulaConsent("declined");
                                Config.setSdkEnabled(false);
                                m_7379_();
                            }
                        })
                .m_252794_(this.f_96543_ / 2 + 5, this.f_96544_ - 30)
                .m_253046_(150, 20)
                .m_253136_());

        // Sits 30 units above the choice buttons and opens the policy address through Util's
        // platform helper, leaving this screen open.
        this.m_142416_(Button.m_253074_(Component.m_237113_("Full Privacy Policy"),
                        (button) -> Util.m_137581_().m_137646_(PRIVACY_POLICY_URL))
                .m_252794_(this.f_96543_ / 2 - 75, this.f_96544_ - 60)
                .m_253046_(150, 20)
                .m_253136_());
    }

    @Override
    public void m_86412_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.m_7333_(poseStack);

        // The same four geometry formulas appear in the mouse handlers and must be changed
        // together. With f_96544_ = 240 the box runs from 25 to 165, above the buttons at 180 and
        // 210.
        int rectWidth = this.f_96543_ / 2;
        int rectHeight = this.f_96544_ - 100;
        int rectX = (this.f_96543_ - rectWidth) / 2;
        int rectY = 25;

        // Four 2-unit strips outline the box just outside its edges: top, bottom, left, then
        // right.
        m_93172_(poseStack, rectX - 2, rectY - 2, rectX + rectWidth + 2, rectY, 0xFFFFFFFF);
        m_93172_(poseStack, rectX - 2, rectY + rectHeight, rectX + rectWidth + 2, rectY + rectHeight + 2, 0xFFFFFFFF);
        m_93172_(poseStack, rectX - 2, rectY, rectX, rectY + rectHeight, 0xFFFFFFFF);
        m_93172_(poseStack, rectX + rectWidth, rectY, rectX + rectWidth + 2, rectY + rectHeight, 0xFFFFFFFF);

        // An alpha of 0xCC leaves the background partly visible behind the text.
        m_93172_(poseStack, rectX, rectY, rectX + rectWidth, rectY + rectHeight, 0xCC000000);

        // The wrapping width leaves 10 units of padding on each side, matching startX.
        List<FormattedCharSequence> lines = this.f_96547_.m_92923_(
                Component.m_237113_(EULA_TEXT), rectWidth - 20
        );

        int lineHeight = this.f_96547_.f_92710_ + 2;
        int totalTextHeight = lines.size() * lineHeight;
        // The extra 20 covers the 10-unit top and bottom padding. For example, 50 lines at a line
        // height of 11 give 550; with a box 140 high, maxScroll is 550 - 140 + 20 = 430. Text
        // shorter than the box gives 0, so it cannot scroll.
        double maxScroll = Math.max(0, totalTextHeight - rectHeight + 20);

        // Clamped every frame because the box height follows f_96544_, and a size change can
        // shrink maxScroll below an offset set earlier.
        if (scrollOffset < 0) scrollOffset = 0;
        if (scrollOffset > maxScroll) scrollOffset = maxScroll;

        // Scissor works in framebuffer pixels with a bottom-left origin, so flip Y and apply the GUI scale.
        double scale = this.f_96541_.m_91268_().m_85449_();
        RenderSystem.m_69488_((int)(rectX * scale),
                (int)((this.f_96544_ - rectY - rectHeight) * scale),
                (int)(rectWidth * scale),
                (int)(rectHeight * scale));

        int startX = rectX + 10;
        // Lines pushed above or below the box by the offset are still drawn, but the scissor cuts
        // them off.
        int startY = rectY + 10 - (int)scrollOffset;

        for (int i = 0; i < lines.size(); ++i) {
            int lineY = startY + i * lineHeight;
            this.f_96547_.m_92877_(poseStack, lines.get(i), startX, lineY, 0xFFFFFF);
        }

        // The scissor is switched off before the super call draws the buttons, which lie below the
        // box and would otherwise be cut away.
        RenderSystem.m_69471_();

        super.m_86412_(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        int rectWidth = this.f_96543_ / 2;
        int rectHeight = this.f_96544_ - 100;
        int rectX = (this.f_96543_ - rectWidth) / 2;
        int rectY = 25;

        // Only scroll deltas over the box move the text; elsewhere the event passes to super.
        if (mouseX >= rectX && mouseX <= rectX + rectWidth &&
                mouseY >= rectY && mouseY <= rectY + rectHeight) {

            List<FormattedCharSequence> lines = this.f_96547_.m_92923_(
                    Component.m_237113_(EULA_TEXT), rectWidth - 20
            );

            int lineHeight = this.f_96547_.f_92710_ + 2;
            int totalTextHeight = lines.size() * lineHeight;
            double maxScroll = Math.max(0, totalTextHeight - rectHeight + 20);

            // Each unit of delta moves the text 20 GUI units, and a positive delta lowers the
            // offset to show earlier text. For example, offset 100 with delta 1 becomes 80, which
            // is then clamped to 0..maxScroll.
            scrollOffset -= delta * 20;

            scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll));

            return true;
        }

        return super.m_6050_(mouseX, mouseY, delta);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // A left press inside the box starts a drag and is consumed, so super never sees it; other
        // presses go to super.
        if (button == 0) {
            int rectWidth = this.f_96543_ / 2;
            int rectHeight = this.f_96544_ - 100;
            int rectX = (this.f_96543_ - rectWidth) / 2;
            int rectY = 25;

            if (mouseX >= rectX && mouseX <= rectX + rectWidth &&
                    mouseY >= rectY && mouseY <= rectY + rectHeight) {
                scrolling = true;
                return true;
            }
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (scrolling) {
            int rectWidth = this.f_96543_ / 2;
            int rectHeight = this.f_96544_ - 100;

            List<FormattedCharSequence> lines = this.f_96547_.m_92923_(
                    Component.m_237113_(EULA_TEXT), rectWidth - 20
            );

            int lineHeight = this.f_96547_.f_92710_ + 2;
            int totalTextHeight = lines.size() * lineHeight;
            double maxScroll = Math.max(0, totalTextHeight - rectHeight + 20);

            // Maps the pointer's position within the box to a fraction of maxScroll, using the
            // fixed top of 25. With rectHeight 140 and mouseY 95 the fraction is 0.5, so with
            // maxScroll 430 the offset jumps to 215. Positions above or below the box clamp to 0
            // or maxScroll.
            float scrollPercentage = (float)(mouseY - 25) / rectHeight;
            // The drag spans 0 to maxScroll, as the wheel does.
            scrollOffset = Math.min(maxScroll, Math.max(0, maxScroll * scrollPercentage));

            return true;
        }

        return super.m_7979_(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // Only the left button ends a drag, matching the press check in m_6375_; the release is
        // still passed to super.
        if (button == 0) {
            scrolling = false;
        }
        return super.m_6348_(mouseX, mouseY, button);
    }

    /**
     * Always answers false, the opposite of SettingsScreen.
     */
    @Override
    public boolean m_6913_() {
        return false;
    }
}
