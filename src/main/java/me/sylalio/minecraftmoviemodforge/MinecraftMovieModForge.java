/*
 * Connects the mod to Forge when Forge constructs it. The saved settings are read and the SDK is
 * resumed if they allow it, SettingsScreen is offered from the mods list, and one key mapping is
 * registered. The mapping is registered on the mod event bus and polled on each client tick from
 * the game event bus, which opens SkinSelectionScreen.
 */
package me.sylalio.minecraftmoviemodforge;

import me.sylalio.minecraftmoviemodforge.manager.SdkManager;
import me.sylalio.minecraftmoviemodforge.screen.SettingsScreen;
import me.sylalio.minecraftmoviemodforge.screen.SkinSelectionScreen;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.lwjgl.glfw.GLFW;

/**
 * The mod's start, constructed by Forge: reads the config, resumes the SDK when the player agreed to
 * it, registers SettingsScreen as the mod's config screen and K as the key of the skin selector.
 */
@Mod("minecraftmoviemod")
public class MinecraftMovieModForge {

    private static final KeyMapping SKIN_SELECTOR_KEY = new KeyMapping("Skin Selector", GLFW.GLFW_KEY_K, "key.categories.misc");

    public MinecraftMovieModForge() {
        // Must come first, or isSdkEnabled reads the default false.
        Config.loadConfig();
        if (Config.isSdkEnabled()) {
            SdkManager.startSdk();
        }

        // The factory ignores the game and the parent screen it receives and builds a new
        // SettingsScreen on each call.
        ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory((minecraft, parent) -> new SettingsScreen()));

        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::onRegisterKeyMappings);
        MinecraftForge.EVENT_BUS.addListener(this::onClientTick);
    }

    private void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(SKIN_SELECTOR_KEY);
    }

    private void onClientTick(TickEvent.ClientTickEvent event) {
        // Repeats while m_90859_ returns true, setting a new SkinSelectionScreen each time.
        while (SKIN_SELECTOR_KEY.m_90859_()) {
            Minecraft.m_91087_().m_91152_(new SkinSelectionScreen());
        }
    }
}
