// Stand-in of the Bukkit API for the BetterWeather plugin: only the members that it calls.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {

    boolean hasPermission(String name);
}
