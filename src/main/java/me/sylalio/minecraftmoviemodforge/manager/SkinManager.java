package me.sylalio.minecraftmoviemodforge.manager;

import net.minecraft.resources.ResourceLocation;

/**
 * Holds the texture of the skin last chosen in SkinSelectionScreen; null until one is chosen.
 */
public class SkinManager {

    private static ResourceLocation selectedSkin;

    public static ResourceLocation getSelectedSkin() {
        return selectedSkin;
    }

    public static void setSelectedSkin(ResourceLocation skin) {
        selectedSkin = skin;
    }
}
