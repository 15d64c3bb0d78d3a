// Stand-in for the Bukkit API: a place in the world; the one world here needs no coordinates.
package org.bukkit;

public class Location {
}
