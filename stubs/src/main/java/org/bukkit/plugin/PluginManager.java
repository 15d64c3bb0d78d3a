// Stand-in for the Bukkit API: hands each event to the listeners registered for its type.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockListener;

public class PluginManager {
    private final List<Map.Entry<Event.Type, Listener>> listeners = new ArrayList<>();

    public void registerEvent(Event.Type type, Listener listener, Event.Priority priority, Plugin plugin) {
        // This stub ignores priority and plugin, while Bukkit calls listeners in priority order.
        listeners.add(Map.entry(type, listener));
    }

    public void callEvent(Event event) {
        for (Map.Entry<Event.Type, Listener> entry : listeners) {
            // BLOCK_BREAK is the one type here.
            if (entry.getKey() == event.getType()) {
                ((BlockListener) entry.getValue()).onBlockBreak((BlockBreakEvent) event);
            }
        }
    }
}
