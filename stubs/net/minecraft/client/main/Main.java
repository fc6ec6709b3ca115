// Stand-in for the game's start (Minecraft and Forge cannot be had here): loads the mod as Forge does, then reads a
// player's clicks and keys from standard input, one a line, ticking and drawing the open screen after each.
package net.minecraft.client.main;

import com.mojang.blaze3d.vertex.PoseStack;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.lwjgl.glfw.GLFW;

/**
 * Unlike the game's Main, it starts no window and takes commands through run, which the tests call
 * directly. A key goes to the open screen, or to the matching mappings when none is open. Scroll
 * needs a delta and the other pointer commands refuse one. The last pointer position gives the
 * drag deltas and the mouse for drawing.
 */
public class Main {
    private static final String NUMBER = " (-?\\d+(?:\\.\\d+)?)";
    private static final Pattern POINTER = Pattern.compile("(click|release|drag|scroll)" + NUMBER + NUMBER + "(?:" + NUMBER + ")?");
    private final Minecraft minecraft = Minecraft.m_91087_();
    private final List<KeyMapping> keyMappings;
    private int mouseX;
    private int mouseY;

    public Main(String modClass) throws ReflectiveOperationException {
        Class.forName(modClass).getConstructor().newInstance();
        RegisterKeyMappingsEvent event = new RegisterKeyMappingsEvent();
        FMLJavaModLoadingContext.get().getModEventBus().post(event);
        keyMappings = event.keyMappings;
    }

    public static void main(String[] args) throws Exception {
        Main game = new Main(args[0]);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            game.run(line);
        }
    }

    /** Carries out one command, then posts a client tick and draws the open screen. */
    public void run(String line) {
        String command = line.trim();
        System.out.println("> " + command);
        Screen screen = minecraft.screen;
        Matcher pointer = POINTER.matcher(command);
        if (command.equals("mods")) {
            ModLoadingContext.get().extensionPoint(ConfigScreenHandler.ConfigScreenFactory.class)
                    .ifPresent(factory -> minecraft.m_91152_(factory.screenFunction().apply(minecraft, screen)));
        } else if (command.matches("key (ESC|\\S)")) {
            int key = command.endsWith("ESC") ? GLFW.GLFW_KEY_ESCAPE : Character.toUpperCase(command.charAt(4));
            if (screen != null) {
                screen.keyPressed(key);
            } else {
                keyMappings.stream().filter(mapping -> mapping.key == key).forEach(KeyMapping::click);
            }
        } else if (pointer.matches() && pointer.group(1).equals("scroll") == (pointer.group(4) != null)) {
            double x = Double.parseDouble(pointer.group(2));
            double y = Double.parseDouble(pointer.group(3));
            if (screen != null) {
                switch (pointer.group(1)) {
                    case "click" -> screen.m_6375_(x, y, 0);
                    case "release" -> screen.m_6348_(x, y, 0);
                    case "drag" -> screen.m_7979_(x, y, 0, x - mouseX, y - mouseY);
                    default -> screen.m_6050_(x, y, Double.parseDouble(pointer.group(4)));
                }
            }
            mouseX = (int) x;
            mouseY = (int) y;
        } else {
            System.out.println("unknown command; try mods, key K, key ESC, click X Y, release X Y, drag X Y, scroll X Y DELTA");
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent());
        if (minecraft.screen == null) {
            System.out.println("no screen open");
        } else {
            System.out.println("screen " + minecraft.screen.getClass().getSimpleName());
            minecraft.screen.m_86412_(new PoseStack(), mouseX, mouseY, 0);
        }
    }
}
