/*
 * Passes every rain and thunder event that the plugin manager delivers to
 * WeatherControllerUtilities.changeWeatherWeights, which moves the weather weights;
 * PluginManager.registerEvents finds both methods by their @EventHandler mark.
 */
package io.github.elnenix.BetterWeather.utils;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.weather.ThunderChangeEvent;
import org.bukkit.event.weather.WeatherChangeEvent;

/**
 * Hands every rain, clear and thunder event to the weight rules.
 */
public class WeatherEventListener implements Listener {

    @EventHandler
    public void onWeatherChange(WeatherChangeEvent event) {
        WeatherControllerUtilities.changeWeatherWeights(event);
    }

    @EventHandler
    public void onThunderChange(ThunderChangeEvent event) {
        WeatherControllerUtilities.changeWeatherWeights(event);
    }
}
