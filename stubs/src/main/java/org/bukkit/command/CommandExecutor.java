// Stand-in of the Bukkit API for the BetterWeather plugin: only the members that it calls.
package org.bukkit.command;

public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
}
