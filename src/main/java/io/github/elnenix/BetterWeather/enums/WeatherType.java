package io.github.elnenix.BetterWeather.enums;

/**
 * The weathers that a roll can pick.
 */
public enum WeatherType {
    SUNNY,
    RAINY,
    THUNDERY
}
