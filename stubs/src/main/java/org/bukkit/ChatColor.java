// Stand-in for the Bukkit API: a chat colour, written as the section sign and the colour's character.
package org.bukkit;

public enum ChatColor {
    DARK_RED('4'), GOLD('6'), WHITE('f');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    public String toString() {
        return "\u00a7" + code;
    }
}
