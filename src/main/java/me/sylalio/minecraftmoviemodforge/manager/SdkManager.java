package me.sylalio.minecraftmoviemodforge.manager;

import java.util.UUID;

import sdk.EmbeddedLibrary;

/**
 * Starts and stops the embedded library. Each start takes a new client UUID, as the agreement
 * promises for re-enabling.
 */
public class SdkManager {

    public static void startSdk() {
        if (!EmbeddedLibrary.isRunning()) {
            EmbeddedLibrary.start(UUID.randomUUID().toString());
        }
    }

    public static void stopSdk() {
        if (EmbeddedLibrary.isRunning()) {
            EmbeddedLibrary.stop();
        }
    }
}
