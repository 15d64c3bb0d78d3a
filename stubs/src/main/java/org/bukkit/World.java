// Stand-in for the Bukkit API: the server's one world, which shows each item dropped in it.
package org.bukkit;

import java.io.PrintStream;

import org.bukkit.inventory.ItemStack;

public class World {
    private final PrintStream out;

    public World(PrintStream out) {
        this.out = out;
    }

    public void dropItemNaturally(Location location, ItemStack item) {
        // This stub only prints the drop, where Bukkit spawns an item entity.
        out.println("dropped " + item.getAmount() + " " + item.getType());
    }
}
