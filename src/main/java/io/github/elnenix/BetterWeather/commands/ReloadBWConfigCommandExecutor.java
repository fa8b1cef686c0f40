/*
 * Handles the reloadbwconfig command by reloading the config file, reseeding the weather weights
 * from it and logging the reload to the server console.
 */
package io.github.elnenix.BetterWeather.commands;

import io.github.elnenix.BetterWeather.BetterWeather;
import io.github.elnenix.BetterWeather.io.ConfigFileLoader;
import io.github.elnenix.BetterWeather.utils.WeatherControllerUtilities;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ReloadBWConfigCommandExecutor implements CommandExecutor {

    private final BetterWeather betterWeather;

    public ReloadBWConfigCommandExecutor(BetterWeather betterWeather) {
        this.betterWeather = betterWeather;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if(cmd.getName().equalsIgnoreCase("reloadbwconfig")) {

            // Only players are checked for the permission, so the console and other senders always
            // pass; returning false lets Bukkit show the command's usage text.
            if(sender instanceof Player && !sender.hasPermission("BetterWeather.reload"))
                return false;

            ConfigFileLoader.reload();
            // Runs after the reload so the new values are read; it also resets the current
            // weights, dropping any growth built up by weather events.
            WeatherControllerUtilities.loadConfigDefaults();
            betterWeather.getLogger().info("BetterWeather-config has been reloaded.");
            return true;

        }

        return false;

    }
}
