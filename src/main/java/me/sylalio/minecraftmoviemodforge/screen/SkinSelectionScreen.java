/*
 * Presents a fixed list of four named skins as a row of cards and lets the user pick one. The
 * constructor builds the list and sets currentSkinIndex from the texture stored in SkinManager. A
 * click on a card moves that index and writes the card's texture back to SkinManager, while the
 * wheel handler only moves the index. The render method draws the backdrop, the title and the
 * selected name, then calls renderSkinGrid. renderSkinGrid repeats the click handler's layout
 * arithmetic, so the drawn cards and their hit areas line up. All animation is timed from
 * startTime, not from the partial tick.
 */
package me.sylalio.minecraftmoviemodforge.screen;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import me.sylalio.minecraftmoviemodforge.SkinOption;
import me.sylalio.minecraftmoviemodforge.manager.SkinManager;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class SkinSelectionScreen extends Screen {
    private final List<SkinOption> skinOptions = new ArrayList<>();
    /**
     * Index into skinOptions of the highlighted card. Every path that changes it keeps it within
     * 0..size-1, which the render method depends on when it calls get.
     */
    private int currentSkinIndex = 0;

    private static final int MODEL_WIDTH = 90;
    private static final int MODEL_HEIGHT = 100;
    private static final int MODEL_SPACING = 30;
    private static final int MODELS_PER_ROW = 4;
    /**
     * Wall-clock start in milliseconds, set once in the constructor. Both the shimmer and the
     * floating offset are computed from the time elapsed since this value.
     */
    private long startTime;

    /**
     * The colours are ARGB ints, so the top byte is alpha: 0x88 here gives a half-transparent
     * black backdrop.
     */
    private static final int BACKGROUND_COLOR = 0x88000000;
    private static final int CARD_COLOR = 0x99222222;
    private static final int SELECTED_COLOR = 0xAA4A90E2;
    private static final int HOVER_COLOR = 0x77666666;

    public SkinSelectionScreen() {
        super(Component.m_237113_("Skin Selector"));
        initializeSkins();
        this.startTime = System.currentTimeMillis();

        // The stored texture is matched by equals against each option's skin texture. If it is
        // null or nothing matches, the index stays at 0, so the first card is highlighted.
        ResourceLocation selectedSkin = SkinManager.getSelectedSkin();
        if (selectedSkin != null) {
            for (int i = 0; i < skinOptions.size(); i++) {
                if (skinOptions.get(i).getTexture().equals(selectedSkin)) {
                    currentSkinIndex = i;
                    break;
                }
            }
        }
    }

    private void initializeSkins() {
        skinOptions.add(new SkinOption("Steve",
                ResourceLocation.fromNamespaceAndPath("minecraftmoviemod", "textures/skins/skin1.png"),
                ResourceLocation.fromNamespaceAndPath("minecraftmoviemod", "textures/models/model1.png")));

        skinOptions.add(new SkinOption("Natalie",
                ResourceLocation.fromNamespaceAndPath("minecraftmoviemod", "textures/skins/skin2.png"),
                ResourceLocation.fromNamespaceAndPath("minecraftmoviemod", "textures/models/model2.png")));

        skinOptions.add(new SkinOption("Garrett",
                ResourceLocation.fromNamespaceAndPath("minecraftmoviemod", "textures/skins/skin3.png"),
                ResourceLocation.fromNamespaceAndPath("minecraftmoviemod", "textures/models/model3.png")));

        skinOptions.add(new SkinOption("Dawn",
                ResourceLocation.fromNamespaceAndPath("minecraftmoviemod", "textures/skins/skin4.png"),
                ResourceLocation.fromNamespaceAndPath("minecraftmoviemod", "textures/models/model4.png")));
    }

    @Override
    protected void m_7856_() {
        int centerX = this.f_96543_ / 2;

        // The button is 100 wide and starts at centerX - 50, so it is horizontally centred, and it
        // sits 30 pixels above the bottom edge.
        this.m_142416_(Button.m_253074_(Component.m_237113_("Done"), button -> this.m_7379_())
            .m_252794_(centerX - 50, this.f_96544_ - 30)
            .m_253046_(100, 20)
            .m_253136_());
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Width of one row: the models plus the gaps between them
        int totalWidth = MODELS_PER_ROW * MODEL_WIDTH + (MODELS_PER_ROW - 1) * MODEL_SPACING;
        int startX = (this.f_96543_ - totalWidth) / 2;
        int startY = this.f_96544_ / 2 - MODEL_HEIGHT / 2 - 20;

        for (int i = 0; i < Math.min(skinOptions.size(), MODELS_PER_ROW); i++) {
            int modelX = startX + (i * (MODEL_WIDTH + MODEL_SPACING));

            // The hit area is the card grown by 5 pixels on each side, 100 wide. Its height is
            // MODEL_HEIGHT + 30 against the drawn card's + 25, so a click up to 5 pixels below a
            // card still selects it.
            if (isPointInRegion(modelX - 5, startY - 5, MODEL_WIDTH + 10, MODEL_HEIGHT + 30, mouseX, mouseY)) {
                currentSkinIndex = i;
                SkinManager.setSelectedSkin(skinOptions.get(i).getTexture());
                return true;
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // A positive delta steps back and a negative one steps forward. The index stops at both
        // ends of the list, and the event is handed to super only when no step was taken.
        if (delta > 0 && currentSkinIndex > 0) {
            currentSkinIndex--;
            return true;
        } else if (delta < 0 && currentSkinIndex < skinOptions.size() - 1) {
            currentSkinIndex++;
            return true;
        }
        return super.m_6050_(mouseX, mouseY, delta);
    }

    @Override
    public void m_86412_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.m_7333_(poseStack);
        m_93172_(poseStack, 0, 0, this.f_96543_, this.f_96544_, BACKGROUND_COLOR);

        super.m_86412_(poseStack, mouseX, mouseY, partialTick);

        m_93215_(poseStack, this.f_96547_, Component.m_237113_("Choose Your Skin"),
                this.f_96543_ / 2, 50, 0xFFFFFF);

        // This get throws if skinOptions is empty, so the list must hold at least one option
        // whenever the screen renders.
        String selectedSkinName = skinOptions.get(currentSkinIndex).getName();
        m_93215_(poseStack, this.f_96547_, Component.m_237113_("Selected: " + selectedSkinName),
                this.f_96543_ / 2, 70, 0xCCCCCC);

        renderSkinGrid(poseStack, mouseX, mouseY);
    }

    private void renderSkinGrid(PoseStack poseStack, int mouseX, int mouseY) {
        long elapsedTime = System.currentTimeMillis() - startTime;

        int totalWidth = MODELS_PER_ROW * MODEL_WIDTH + (MODELS_PER_ROW - 1) * MODEL_SPACING;
        int startX = (this.f_96543_ - totalWidth) / 2;
        int startY = this.f_96544_ / 2 - MODEL_HEIGHT / 2 - 20;

        for (int i = 0; i < Math.min(skinOptions.size(), MODELS_PER_ROW); i++) {
            int modelX = startX + (i * (MODEL_WIDTH + MODEL_SPACING));

            SkinOption skin = skinOptions.get(i);
            boolean isSelected = i == currentSkinIndex;
            boolean isHovered = isPointInRegion(modelX - 5, startY - 5, MODEL_WIDTH + 10, MODEL_HEIGHT + 30, mouseX, mouseY);

            int cardColor = CARD_COLOR;
            if (isSelected) {
                // The sine's argument advances by π every 2500 ms, so one full pulse takes 5000
                // ms. progress stays in 0..1 and shimmer in 0.88..1.0, which gives an alpha
                // between 185 and 190. At 1250 ms the sine is 1, shimmer is 1.0 and alpha is 190,
                // giving the colour 0xBE4A90E2.
                double sineWave = (elapsedTime / 2500.0) * Math.PI;
                double progress = (Math.sin(sineWave) + 1.0) / 2.0;
                float shimmer = (float) (easeInOutSine(progress) * 0.12 + 0.88);
                int alpha = (int)(155.0F + 35.0F * shimmer);
                cardColor = (alpha << 24) | (74 << 16) | (144 << 8) | 226;
            } else if (isHovered) {
                cardColor = HOVER_COLOR;
            }

            drawRoundedRect(poseStack, modelX - 5, startY - 5, MODEL_WIDTH + 10,
                    MODEL_HEIGHT + 25, cardColor);

            // The border rectangle starts 2 pixels outside the card on every side and is drawn
            // after it.
            if (isSelected) {
                drawRoundedBorder(poseStack, modelX - 7, startY - 7, MODEL_WIDTH + 14,
                        MODEL_HEIGHT + 29, 0xFF4A90E2, 2);
            }

            renderPlayerModel(poseStack, skin, modelX, startY, elapsedTime, isSelected);

            m_93215_(poseStack, this.f_96547_, Component.m_237113_(skin.getName()),
                    modelX + MODEL_WIDTH / 2, startY + MODEL_HEIGHT + 5,
                    isSelected ? 0xFFFFFF : 0xCCCCCC);
        }

        // This block runs only when there are more than four options. The page is index / 4 + 1
        // out of ceil(size / 4); with six options and index 5, that reads "2 / 2".
        if (skinOptions.size() > MODELS_PER_ROW) {
            if (currentSkinIndex > 0) {
                m_93215_(poseStack, this.f_96547_, Component.m_237113_("◀"),
                        startX - 30, startY + MODEL_HEIGHT / 2, 0xFFFFFF);
            }
            if (currentSkinIndex < skinOptions.size() - MODELS_PER_ROW) {
                m_93215_(poseStack, this.f_96547_, Component.m_237113_("▶"),
                        startX + totalWidth + 20, startY + MODEL_HEIGHT / 2, 0xFFFFFF);
            }

            int totalPages = (int) Math.ceil((double) skinOptions.size() / MODELS_PER_ROW);
            int currentPage = (currentSkinIndex / MODELS_PER_ROW) + 1;
            m_93215_(poseStack, this.f_96547_,
                    Component.m_237113_(currentPage + " / " + totalPages),
                    this.f_96543_ / 2, startY + MODEL_HEIGHT + 35, 0xAAAAAA);
        }
    }

    private void renderPlayerModel(PoseStack poseStack, SkinOption skin, int x, int y, long elapsedTime, boolean isSelected) {
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157429_(1f, 1f, 1f, 1f);
        RenderSystem.m_157456_(0, skin.getTexture());

        float translateX = 0;
        float translateY = 0;

        if (isSelected) {
            // One float cycle takes 1700 ms. The eased progress in 0..1 maps to a vertical offset
            // between -1.5 and +1.5 pixels, so only the selected card bobs.
            double floatWave = (elapsedTime / 850.0) * Math.PI;
            double progress = (Math.sin(floatWave) + 1.0) / 2.0;

            progress = easeInOutSine(progress);

            translateY = (float) (progress * 3.0 - 1.5);
            translateX = 0;
        }

        poseStack.m_85836_();
        // Moving to the card centre and then back by half the model size nets to a translation of
        // (x + translateX, y + translateY). The model is therefore drawn from its top-left corner.
        poseStack.m_85837_(x + translateX + MODEL_WIDTH / 2.0, y + translateY + MODEL_HEIGHT / 2.0, 0);
        poseStack.m_85837_(-MODEL_WIDTH/2, -MODEL_HEIGHT/2, 0);

        ResourceLocation modelTexture = skin.getModelTexture();
        // When an option has no model texture, its skin texture is bound instead and drawn from
        // twice at the same position.
        if (modelTexture != null) {
            RenderSystem.m_157456_(0, modelTexture);

            m_93133_(poseStack, 0, 0, 0, 0,
                    MODEL_WIDTH, MODEL_HEIGHT, MODEL_WIDTH, MODEL_HEIGHT);
        } else {
            RenderSystem.m_157456_(0, skin.getTexture());

            m_93133_(poseStack, 13, 0, 8, 8, 8, 8, 64, 64);
            m_93133_(poseStack, 13, 0, 40, 8, 8, 8, 64, 64);
        }

        poseStack.m_85849_();
    }

    /**
     * Two overlapping rectangles form a cross that leaves the corners out. The two one-pixel
     * strips then fill part of each corner, so the top and bottom rows are 2 pixels shorter at
     * each end and the next rows in are 1 pixel shorter.
     */
    private void drawRoundedRect(PoseStack poseStack, int x, int y, int width, int height, int color) {
        m_93172_(poseStack, x + 2, y, x + width - 2, y + height, color);
        m_93172_(poseStack, x, y + 2, x + width, y + height - 2, color);

        m_93172_(poseStack, x + 1, y + 1, x + width - 1, y + 2, color);
        m_93172_(poseStack, x + 1, y + height - 2, x + width - 1, y + height - 1, color);
    }

    private void drawRoundedBorder(PoseStack poseStack, int x, int y, int width, int height, int color, int thickness) {
        // Each pass draws a filled rounded rect inset by one more pixel on every side. With
        // thickness 2, the second pass is 2 pixels smaller in each dimension.
        for (int i = 0; i < thickness; i++) {
            drawRoundedRect(poseStack, x + i, y + i,
                    width - i * 2, height - i * 2, color);
        }
    }

    private boolean isPointInRegion(int x, int y, int width, int height, double pointX, double pointY) {
        // The left and top edges are inclusive and the right and bottom edges exclusive. With x =
        // 197 and width 100, pointX must satisfy 197 <= pointX < 297.
        return pointX >= x && pointX < x + width && pointY >= y && pointY < y + height;
    }

    private double easeInOutSine(double x) {
        // This maps 0 to 0, 0.5 to 0.5 and 1 to 1, changing slowly near both ends. That makes the
        // sine-driven animations linger at their extremes.
        return -(Math.cos(Math.PI * x) - 1) / 2;
    }
}
