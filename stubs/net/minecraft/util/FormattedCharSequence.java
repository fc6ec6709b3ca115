// Stand-in for the game's FormattedCharSequence (Minecraft cannot be had here): one line of plain text.
package net.minecraft.util;

public record FormattedCharSequence(String text) {
}
