// Stand-in for the game's Util (Minecraft cannot be had here): prints the address the browser would open.
package net.minecraft;

public class Util {

    public static OS m_137581_() {
        return OS.CURRENT;
    }

    public enum OS {
        CURRENT;

        public void m_137646_(String uri) {
            System.out.println("browser opens " + uri);
        }
    }
}
