package io.github.elnenix.BetterWeather.io;

import io.github.elnenix.BetterWeather.BetterWeather;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Loads config.yml from the plugin's data folder. The first start writes the default; a file
 * already there is kept.
 */
public final class ConfigFileLoader {

    private static BetterWeather betterWeather;

    public static void setup() {
        betterWeather = JavaPlugin.getPlugin(BetterWeather.class);
    }

    public static void writeDefaultConfig() {
        betterWeather.saveDefaultConfig();
    }

    public static void reload() {
        betterWeather.reloadConfig();
    }

    public static FileConfiguration getFileConfiguration() {
        return betterWeather.getConfig();
    }
}
