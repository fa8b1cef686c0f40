// Stand-in of the Bukkit API for the BetterWeather plugin: only the members that it calls.
package org.bukkit.event;

public abstract class Event {
}
