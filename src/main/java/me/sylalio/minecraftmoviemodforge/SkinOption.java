package me.sylalio.minecraftmoviemodforge;

import net.minecraft.resources.ResourceLocation;

/**
 * One skin of the selector: its name, its skin texture and the picture of the model shown on its card.
 */
public class SkinOption {

    private final String name;
    private final ResourceLocation texture;
    private final ResourceLocation modelTexture;

    public SkinOption(String name, ResourceLocation texture, ResourceLocation modelTexture) {
        this.name = name;
        this.texture = texture;
        this.modelTexture = modelTexture;
    }

    public String getName() {
        return name;
    }

    public ResourceLocation getTexture() {
        return texture;
    }

    public ResourceLocation getModelTexture() {
        return modelTexture;
    }
}
