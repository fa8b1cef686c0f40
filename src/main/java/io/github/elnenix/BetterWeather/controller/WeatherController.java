/*
 * Repeating task that decides on each run whether to force new weather in the overworld, and which
 * weather. It asks WeatherControllerUtilities whether to change, then draws a type from the shared
 * weights. Rain or thunder is switched on and given a random duration, and the change weights are
 * reseeded from the minimum duration. The world is looked up once, by the name "world", at
 * construction.
 */
package io.github.elnenix.BetterWeather.controller;

import io.github.elnenix.BetterWeather.utils.WeatherControllerUtilities;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.event.weather.ThunderChangeEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class WeatherController extends BukkitRunnable {

    private final World overworld;
    private final Server server;

    public WeatherController(JavaPlugin betterWeatherPlugin) {
        this.server = betterWeatherPlugin.getServer();
        this.overworld = this.server.getWorld("world");
    }

    @Override
    public void run() {

        if(WeatherControllerUtilities.getChangeWeather()) {

            switch (WeatherControllerUtilities.getSelectedWeather()) {

                // A sunny pick leaves the world and all weights untouched.
                case SUNNY:
                    break;

                case RAINY:
                    // When it is already storming, a WeatherChangeEvent to rain is fired by hand
                    // so listeners still see the rain pick.
                    if(!overworld.hasStorm()) {
                        overworld.setStorm(true);
                    } else {
                        server.getPluginManager().callEvent(new WeatherChangeEvent(overworld, true));
                    }
                    // The duration in ticks falls in [min, max): with min 1200 and max 6000 it is
                    // 1200 + nextInt(4800), so 1200 to 5999. nextInt needs max greater than min.
                    overworld.setWeatherDuration(WeatherControllerUtilities.getMinWeatherDuration() + WeatherControllerUtilities.RANDOM.nextInt(WeatherControllerUtilities.getMaxWeatherDuration() - WeatherControllerUtilities.getMinWeatherDuration()));
                    // With min 1200, min/20 is 60 runs. The change weight becomes its default
                    // minus 60, and the not-change weight becomes its default plus 60 minus the
                    // default change weight, so the two now sum to the default not-change weight.
                    WeatherControllerUtilities.setCurrentChangeWeatherWeight(WeatherControllerUtilities.getDefaultChangeWeatherWeight() - WeatherControllerUtilities.getMinWeatherDuration()/20);
                    WeatherControllerUtilities.setCurrentNotChangeWeatherWeight(WeatherControllerUtilities.getDefaultNotChangeWeatherWeight() + WeatherControllerUtilities.getMinWeatherDuration()/20 - WeatherControllerUtilities.getDefaultChangeWeatherWeight());
                    break;

                case THUNDERY:
                    if(!overworld.isThundering()) {
                        // Thunder needs a storm, so rain is switched on first when absent.
                        if(!overworld.hasStorm()) {
                            overworld.setStorm(true);
                        }
                        overworld.setThundering(true);
                    } else {
                        server.getPluginManager().callEvent(new ThunderChangeEvent(overworld, true));
                    }
                    // The thunder and rain durations are drawn independently from the same range.
                    overworld.setThunderDuration(WeatherControllerUtilities.getMinWeatherDuration() + WeatherControllerUtilities.RANDOM.nextInt(WeatherControllerUtilities.getMaxWeatherDuration() - WeatherControllerUtilities.getMinWeatherDuration()));
                    overworld.setWeatherDuration(WeatherControllerUtilities.getMinWeatherDuration() + WeatherControllerUtilities.RANDOM.nextInt(WeatherControllerUtilities.getMaxWeatherDuration() - WeatherControllerUtilities.getMinWeatherDuration()));
                    WeatherControllerUtilities.setCurrentChangeWeatherWeight(WeatherControllerUtilities.getDefaultChangeWeatherWeight() - WeatherControllerUtilities.getMinWeatherDuration()/20);
                    WeatherControllerUtilities.setCurrentNotChangeWeatherWeight(WeatherControllerUtilities.getDefaultNotChangeWeatherWeight() + WeatherControllerUtilities.getMinWeatherDuration()/20 - WeatherControllerUtilities.getDefaultChangeWeatherWeight());
                    break;

                // Any other WeatherType value ends the run without touching the weights.
                default:
                    return;
            }

        }

    }

}
