// Stand-in of the Bukkit API for the BetterWeather plugin: only the members that it calls.
package org.bukkit.command;

/** Whoever runs a command: the console or a player. */
public interface CommandSender {

    /** The console holds every permission. */
    default boolean hasPermission(String name) {
        return true;
    }
}
