// Stand-in for the Bukkit API: a listener for block events; a plug-in overrides what it needs.
package org.bukkit.event.block;

import org.bukkit.event.Listener;

public class BlockListener implements Listener {
    public void onBlockBreak(BlockBreakEvent event) {
    }
}
