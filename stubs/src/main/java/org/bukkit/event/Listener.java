// Stand-in for the Bukkit API: anything that listens for events.
package org.bukkit.event;

public interface Listener {
}
