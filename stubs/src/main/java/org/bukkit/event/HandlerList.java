// Stand-in of the Bukkit API for the BetterWeather plugin: only the members that it calls.
package org.bukkit.event;

import org.bukkit.plugin.java.JavaPlugin;

public final class HandlerList {

    /** Drops every event handler that the plugin registered. */
    public static void unregisterAll(JavaPlugin plugin) {
        plugin.getServer().getPluginManager().unregisterAll(plugin);
    }
}
