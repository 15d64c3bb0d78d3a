// Stand-in for the Bukkit API: the block and item types the plug-in names, and one plain block.
package org.bukkit;

public enum Material {
    DIRT, LONG_GRASS, PUMPKIN_SEEDS, MELON_SEEDS
}
