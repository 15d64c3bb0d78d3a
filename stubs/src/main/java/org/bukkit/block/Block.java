// Stand-in for the Bukkit API: a block of a material and data value in a world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
    private final Material type;
    private final byte data;
    private final World world;
    private final Location location = new Location();

    public Block(Material type, byte data, World world) {
        this.type = type;
        this.data = data;
        this.world = world;
    }

    public Material getType() {
        return type;
    }

    public byte getData() {
        return data;
    }

    public World getWorld() {
        return world;
    }

    public Location getLocation() {
        return location;
    }
}
