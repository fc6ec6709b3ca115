/*
 * Holds the SDK flag and the agreement answer as static state and moves them to and from a
 * properties file in the Forge config folder. loadConfig has to run before isSdkEnabled is read,
 * or the defaults apply. The setters change memory only, until saveConfig writes both values.
 * acceptEula and declineEula set both values, save them, then start or stop the SDK through
 * SdkManager.
 */
package me.sylalio.minecraftmoviemodforge;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import me.sylalio.minecraftmoviemodforge.manager.SdkManager;

import net.minecraftforge.fml.loading.FMLPaths;

/**
 * The SDK flag and the player's answer to the agreement ("accepted" or "declined"), kept in
 * minecraftmoviemod.properties in the config folder.
 */
public class Config {

    private static final Path CONFIG_FILE = FMLPaths.CONFIGDIR.get().resolve("minecraftmoviemod.properties");

    private static boolean sdkEnabled = false;
    /**
     * Null means no answer is on record.
     */
    private static String eulaConsent = null;

    public static void loadConfig() {
        Properties properties = new Properties();
        // With no file the answer stays null and the flag false; a failed read is only logged.
        if (Files.exists(CONFIG_FILE)) {
            try (Reader reader = Files.newBufferedReader(CONFIG_FILE)) {
                properties.load(reader);
            } catch (IOException e) {
                System.err.println("Could not read " + CONFIG_FILE + ": " + e);
            }
        }
        // For sdkEnabled=true with eulaConsent=declined, the flag ends false.
        eulaConsent = properties.getProperty("eulaConsent");
        // The stored flag counts only with the player's agreement on record, so editing the file
        // never starts the SDK.
        sdkEnabled = Boolean.parseBoolean(properties.getProperty("sdkEnabled")) && "accepted".equals(eulaConsent);
    }

    public static void saveConfig() {
        Properties properties = new Properties();
        properties.setProperty("sdkEnabled", Boolean.toString(sdkEnabled));
        // Properties takes no null value, so an unanswered agreement is left out of the file and
        // loads back as null.
        if (eulaConsent != null) {
            properties.setProperty("eulaConsent", eulaConsent);
        }
        try {
            Files.createDirectories(CONFIG_FILE.getParent());
            try (Writer writer = Files.newBufferedWriter(CONFIG_FILE)) {
                // Writing replaces the whole file; a failure is only logged, and the values in
                // memory stay as set.
                properties.store(writer, null);
            }
        } catch (IOException e) {
            System.err.println("Could not write " + CONFIG_FILE + ": " + e);
        }
    }

    public static boolean isSdkEnabled() {
        return sdkEnabled;
    }

    public static void setSdkEnabled(boolean enabled) {
        sdkEnabled = enabled;
    }

    public static void setEulaConsent(String consent) {
        eulaConsent = consent;
    }

    public static void acceptEula() {
        eulaConsent = "accepted";
        sdkEnabled = true;
        saveConfig();
        SdkManager.startSdk();
    }

    public static void declineEula() {
        eulaConsent = "declined";
        sdkEnabled = false;
        saveConfig();
        SdkManager.stopSdk();
    }
}
