/*
 * Drives the mod end to end through the stub Main, sending text commands and reading the printed
 * frames. It then checks the open screen, Config, the saved file, the embedded library and
 * SkinManager. All tests share one Main and the one client, so reset returns every static state to
 * off before each test. The stub window is 1708 x 960 at scale 2, which gives screens of 1708 / 2
 * = 854 by 960 / 2 = 480.
 */
package me.sylalio.minecraftmoviemodforge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.sylalio.minecraftmoviemodforge.manager.SdkManager;
import me.sylalio.minecraftmoviemodforge.manager.SkinManager;
import me.sylalio.minecraftmoviemodforge.screen.EulaScreen;
import me.sylalio.minecraftmoviemodforge.screen.SettingsScreen;
import me.sylalio.minecraftmoviemodforge.screen.SkinSelectionScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import sdk.EmbeddedLibrary;

/**
 * Plays the mod in the stand-in game at 854 x 480: the settings' toggle is at (427, 220) and Back at
 * (427, 260); the agreement's I Agree at (347, 460), Decline at (507, 460), the policy at (427, 430)
 * and its text panel spans y 25 to 405; the skin cards start at x 202, 120 apart, and Done is at (427, 460).
 */
class MinecraftMovieModForgeTest {

    /**
     * Relative to the working directory; it must name the same file that Config writes, or
     * assertSaved reads nothing of the mod's.
     */
    private static final Path CONFIG_FILE = Path.of("config", "minecraftmoviemod.properties");
    /**
     * The agreement's first and last lines; their printed y shows how far the text panel is
     * scrolled.
     */
    private static final String FIRST_LINE = "End-User License Agreement and Voluntary Participation";
    private static final String LAST_LINE = "related rewards.";
    private static Main game;

    @BeforeAll
    static void startGame() throws Exception {
        // Removes a file left from an earlier run before Main constructs the mod, so the SDK is
        // not resumed at start.
        Files.deleteIfExists(CONFIG_FILE);
        game = new Main(MinecraftMovieModForge.class.getName());
    }

    @BeforeEach
    void reset() throws IOException {
        Files.deleteIfExists(CONFIG_FILE);
        // Loading after the delete puts the answer back to null and the flag to false in memory.
        Config.loadConfig();
        SdkManager.stopSdk();
        SkinManager.setSelectedSkin(null);
        Minecraft.m_91087_().m_91152_(null);
    }

    /** Runs the commands in the game and returns what it printed for the last one. */
    private static String play(String... commands) {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            for (String command : commands) {
                // Cleared before each command, so only the last command's output is returned.
                printed.reset();
                game.run(command);
            }
        } finally {
            // Restored in finally, so a command that throws does not leave the console captured.
            System.setOut(console);
        }
        return printed.toString();
    }

    private static Screen screen() {
        return Minecraft.m_91087_().screen;
    }

    private static Properties savedConfig() throws IOException {
        Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(CONFIG_FILE)) {
            properties.load(reader);
        }
        return properties;
    }

    private static void assertSaved(String sdkEnabled, String consent) throws IOException {
        Properties saved = savedConfig();
        assertEquals(sdkEnabled, saved.getProperty("sdkEnabled"));
        // A null consent asserts that the key is absent from the file.
        assertEquals(consent, saved.getProperty("eulaConsent"));
    }

    /** The y at which the agreement's line was printed, or -1 when it was not. */
    private static int lineY(String printed, String line) {
        // Matches the stub Font's line format; 223 is the panel text's left x, and quote keeps the
        // line's dots literal. Only the first match counts.
        Matcher matcher = Pattern.compile("text \"" + Pattern.quote(line) + "\" at 223,(\\d+)").matcher(printed);
        return matcher.find() ? Integer.parseInt(matcher.group(1)) : -1;
    }

    @Test
    void startResumesTheSdkOnlyWithTheAgreementAccepted() throws IOException {
        // The folder may be missing on the first run, since reset deletes only the file.
        Files.createDirectories(CONFIG_FILE.getParent());
        Files.writeString(CONFIG_FILE, "sdkEnabled=true\neulaConsent=accepted\n");
        // Constructing the mod runs loadConfig and the resume check again.
        new MinecraftMovieModForge();
        assertTrue(EmbeddedLibrary.isRunning());

        // Stopped first, so the library could only be running afterwards if this construction
        // started it.
        SdkManager.stopSdk();
        Files.writeString(CONFIG_FILE, "sdkEnabled=true\neulaConsent=declined\n");
        new MinecraftMovieModForge();
        assertFalse(EmbeddedLibrary.isRunning());
        assertFalse(Config.isSdkEnabled());
    }

    @Test
    void agreeingEnablesTheSdkWithANewClientEachTime() throws IOException {
        // With no answer on record, the toggle opens the agreement instead of enabling.
        play("mods", "click 427 220");
        assertInstanceOf(EulaScreen.class, screen());
        play("click 347 460");
        assertNull(screen());
        assertTrue(Config.isSdkEnabled());
        assertTrue(EmbeddedLibrary.isRunning());
        assertSaved("true", "accepted");
        assertTrue(play("mods").contains("button \"SDK Disable\""));

        String firstClient = EmbeddedLibrary.clientId();
        // Toggle off, Back, reopen, toggle, agree: the second start must draw a new UUID.
        play("click 427 220", "click 427 260", "mods", "click 427 220", "click 347 460");
        assertNotEquals(firstClient, EmbeddedLibrary.clientId());
    }

    @Test
    void theToggleDisablesAtOnceAndBackSavesIt() throws IOException {
        // Sets the accepted state and starts the SDK without going through the screens.
        Config.acceptEula();
        String printed = play("mods", "click 427 220");
        assertFalse(EmbeddedLibrary.isRunning());
        assertFalse(Config.isSdkEnabled());
        assertTrue(printed.contains("button \"Sdk Enable\""));

        play("click 427 260");
        assertNull(screen());
        // Disabling with the toggle records a declined answer, which Back writes out.
        assertSaved("false", "declined");
    }

    @Test
    void declineLeavesTheSdkOffAndEscOnlyClosesTheSettings() throws IOException {
        play("mods", "click 427 220", "key ESC");
        // Escape leaves the agreement open.
        assertInstanceOf(EulaScreen.class, screen());
        play("click 507 460");
        assertNull(screen());
        assertFalse(Config.isSdkEnabled());
        assertFalse(EmbeddedLibrary.isRunning());

        play("mods", "key ESC");
        // The file was already written by Decline; Escape only closes the settings.
        assertNull(screen());
        assertSaved("false", "declined");
    }

    @Test
    void confirmingADisableDeclinesAndItsDeclineOnlyCloses() throws IOException {
        Config.acceptEula();
        // In the disable confirmation, the click at 507 closes with nothing changed and the click
        // at 347 declines and stops the SDK.
        Minecraft.m_91087_().m_91152_(new EulaScreen(true));
        play("click 507 460");
        assertNull(screen());
        assertTrue(EmbeddedLibrary.isRunning());
        assertSaved("true", "accepted");

        Minecraft.m_91087_().m_91152_(new EulaScreen(true));
        play("click 347 460");
        assertFalse(Config.isSdkEnabled());
        assertFalse(EmbeddedLibrary.isRunning());
        assertSaved("false", "declined");
    }

    @Test
    void thePolicyButtonOpensThePolicy() {
        String printed = play("mods", "click 427 220", "click 427 430");
        assertTrue(printed.contains("browser opens https://legal-portal.example/legal/eula"));
    }

    @Test
    void wheelAndDragScrollTheTextBetweenItsEnds() {
        String top = play("mods", "click 427 220");
        // At the top the first line sits at y 35 and the last is clipped out by the scissor box.
        assertEquals(35, lineY(top, FIRST_LINE));
        assertEquals(-1, lineY(top, LAST_LINE));

        // At the end the last line stands wholly inside the panel, whether reached by wheel or drag.
        int end = lineY(play("scroll 427 200 -1000"), LAST_LINE);
        // The 9 is the stub font's line height.
        assertTrue(end >= 25 && end + 9 <= 405);
        assertEquals(35, lineY(play("scroll 427 200 1000"), FIRST_LINE));
        // A click inside the panel starts a drag; dragging to the panel's bottom edge reaches the
        // same end as the wheel.
        assertEquals(end, lineY(play("click 400 100", "drag 400 405"), LAST_LINE));
        assertEquals(35, lineY(play("drag 400 0"), FIRST_LINE));

        // Outside the panel the wheel is not taken, and after the release a drag moves nothing.
        assertEquals(35, lineY(play("scroll 100 200 -1000"), FIRST_LINE));
        // After the release, the drag to 405 leaves the first line at 35.
        assertEquals(35, lineY(play("release 400 0", "drag 400 405"), FIRST_LINE));
    }

    @Test
    void theSkinSelectorKeepsTheClickedSkin() {
        // With no screen open, K reaches the key mapping and the tick opens the selector. No
        // "warning" means the stub found every card's texture as a resource.
        String printed = play("key K");
        assertInstanceOf(SkinSelectionScreen.class, screen());
        for (String name : new String[] {"Steve", "Natalie", "Garrett", "Dawn"}) {
            assertTrue(printed.contains("text \"" + name + "\""), name);
        }
        assertFalse(printed.contains("warning"));

        // The cards start at 202 and 322; x 370 is 48 past the second card's start, so Natalie is
        // chosen. Done then closes.
        play("click 370 230", "click 427 460");
        assertNull(screen());
        ResourceLocation natalie = ResourceLocation.fromNamespaceAndPath("minecraftmoviemod", "textures/skins/skin2.png");
        assertEquals(natalie, SkinManager.getSelectedSkin());
        assertTrue(play("key K").contains("Selected: Natalie"));

        // Between two cards nothing is chosen; the wheel stops at the first and the last skin.
        assertTrue(play("click 305 230").contains("Selected: Natalie"));
        // x 305 is 17 short of the second card and, as the test requires, outside the first.
        assertEquals(natalie, SkinManager.getSelectedSkin());
        // From Natalie (index 1), three steps reach 2, then 3 (Dawn), then stop; four steps back
        // reach 0 (Steve). The wheel works at (1, 1), off the cards.
        assertTrue(play("scroll 1 1 -1", "scroll 1 1 -1", "scroll 1 1 -1").contains("Selected: Dawn"));
        assertTrue(play("scroll 1 1 1", "scroll 1 1 1", "scroll 1 1 1", "scroll 1 1 1").contains("Selected: Steve"));
    }
}
