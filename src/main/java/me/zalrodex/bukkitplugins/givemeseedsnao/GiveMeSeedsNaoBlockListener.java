package me.zalrodex.bukkitplugins.givemeseedsnao;

import java.util.Random;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockListener;
import org.bukkit.inventory.ItemStack;

/**
 * Drops extra seeds when players outside creative mode break grass-type blocks, using the chances
 * from the config.
 */
public class GiveMeSeedsNaoBlockListener extends BlockListener {
    
    GiveMeSeedsNao plugin;
    
    public GiveMeSeedsNaoBlockListener(final GiveMeSeedsNao instance) {
        plugin = instance;
    }
    
    @SuppressWarnings("deprecation")
    public void onBlockBreak(BlockBreakEvent event) {
        // Skips breaks already cancelled by another listener, and creative players, who get no
        // drops.
        if (event.isCancelled() || event.getPlayer().getGameMode() == GameMode.CREATIVE) 
            return;
        Block block = event.getBlock();
        if (block.getType() == Material.LONG_GRASS) {
            // Data value 1 is long grass; other values are shrubs/ferns
            if (block.getData() != 1) {
                // Other variants of this block only count when long-grass-only is off.
                if (plugin.config.getLongGrassOnly()) {
                    return;
                }
            }
            if (plugin.config.getPumpkinEnabled()) {
                double chance = plugin.config.getPumpkinChance();
                // Each seed type rolls on its own, so a single break can drop both pumpkin and
                // melon seeds.
                // Because of <=, a chance of 0 still drops in the rare case nextDouble returns
                // exactly 0.
                if (new Random().nextDouble() <= chance) {
                    block.getWorld().dropItemNaturally(block.getLocation(), new ItemStack(Material.PUMPKIN_SEEDS, 1));
                }
            }
            if (plugin.config.getMelonEnabled()) {
                double chance = plugin.config.getMelonChance();
                if (new Random().nextDouble() <= chance) {
                    block.getWorld().dropItemNaturally(block.getLocation(), new ItemStack(Material.MELON_SEEDS, 1));
                }
            }
        }
    }

}
