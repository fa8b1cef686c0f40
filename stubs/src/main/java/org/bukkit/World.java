// Stand-in of a Bukkit world for the BetterWeather plugin: rain and thunder with their durations
// and events.
package org.bukkit;

import org.bukkit.event.weather.ThunderChangeEvent;
import org.bukkit.event.weather.WeatherChangeEvent;

public class World {

    private final Server server;
    private boolean storm;
    private boolean thundering;
    private int weatherDuration;
    private int thunderDuration;

    World(Server server) {
        this.server = server;
    }

    /** Counts the durations down; at zero the rain or the thunder ends, as in the game. */
    void tick() {
        if (weatherDuration > 0 && --weatherDuration == 0) {
            setStorm(false);
        }
        if (thunderDuration > 0 && --thunderDuration == 0) {
            setThundering(false);
        }
    }

    public boolean hasStorm() {
        return storm;
    }

    /** Fires a WeatherChangeEvent only when the state changes. */
    public void setStorm(boolean hasStorm) {
        if (storm != hasStorm) {
            server.getPluginManager().callEvent(new WeatherChangeEvent(this, hasStorm));
            storm = hasStorm;
            System.out.println("[world] Rain " + (hasStorm ? "started" : "stopped"));
        }
    }

    public boolean isThundering() {
        return thundering;
    }

    /** Fires a ThunderChangeEvent only when the state changes. */
    public void setThundering(boolean thundering) {
        if (this.thundering != thundering) {
            server.getPluginManager().callEvent(new ThunderChangeEvent(this, thundering));
            this.thundering = thundering;
            System.out.println("[world] Thunder " + (thundering ? "started" : "stopped"));
        }
    }

    public int getWeatherDuration() {
        return weatherDuration;
    }

    public void setWeatherDuration(int duration) {
        weatherDuration = duration;
    }

    public int getThunderDuration() {
        return thunderDuration;
    }

    public void setThunderDuration(int duration) {
        thunderDuration = duration;
    }
}
