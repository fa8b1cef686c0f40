/*
 * Plugin entry point: on enable it loads the config, seeds the weather weights, and registers the
 * listener, the reload command and a repeating weather task; on disable it drops its listeners.
 */
package io.github.elnenix.BetterWeather;

import io.github.elnenix.BetterWeather.commands.ReloadBWConfigCommandExecutor;
import io.github.elnenix.BetterWeather.controller.WeatherController;
import io.github.elnenix.BetterWeather.io.ConfigFileLoader;
import io.github.elnenix.BetterWeather.utils.WeatherControllerUtilities;
import io.github.elnenix.BetterWeather.utils.WeatherEventListener;

import org.bukkit.event.HandlerList;
import org.bukkit.plugin.java.JavaPlugin;

public final class BetterWeather extends JavaPlugin {

    @Override
    public void onEnable() {

        // The config must be set up and its defaults written before loadConfigDefaults reads it.
        ConfigFileLoader.setup();
        ConfigFileLoader.writeDefaultConfig();
        WeatherControllerUtilities.loadConfigDefaults();
        getServer().getPluginManager().registerEvents(new WeatherEventListener(), this);
        getCommand("reloadbwconfig").setExecutor(new ReloadBWConfigCommandExecutor(this));
        // Starts the controller with no delay, then runs it every 20 ticks, about once a second.
        new WeatherController(this).runTaskTimer(this,0,20);
    }

    @Override
    public void onDisable() {
        HandlerList.unregisterAll(this);
    }
}
