// Stand-in of the Bukkit API for the BetterWeather plugin: only the members that it calls.
package org.bukkit.event.weather;

import org.bukkit.World;

/** Fired when a world's thunder starts or stops. */
public class ThunderChangeEvent extends WeatherEvent {

    public ThunderChangeEvent(World world, boolean to) {
        super(world);
    }
}
