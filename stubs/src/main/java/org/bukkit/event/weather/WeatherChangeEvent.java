// Stand-in of the Bukkit API for the BetterWeather plugin: only the members that it calls.
package org.bukkit.event.weather;

import org.bukkit.World;

/** Fired when a world's rain starts (true) or stops (false). */
public class WeatherChangeEvent extends WeatherEvent {

    private final boolean to;

    public WeatherChangeEvent(World world, boolean to) {
        super(world);
        this.to = to;
    }

    public boolean toWeatherState() {
        return to;
    }
}
