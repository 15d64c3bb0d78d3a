// Stand-in for the Bukkit API: a plug-in the server enables and disables.
package org.bukkit.plugin;

public interface Plugin {
    void onEnable();

    void onDisable();
}
