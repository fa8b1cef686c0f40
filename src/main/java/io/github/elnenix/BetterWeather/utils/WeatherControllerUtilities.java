/*
 * Holds the weights that decide whether and to what the weather changes, as static state shared by
 * the task, the command and the event handling. loadConfigDefaults fills the caps, defaults,
 * deltas and durations from the config and resets the current weights, so it must run before the
 * controller first reads them. Each controller run calls getChangeWeather and, when that yields
 * true, getSelectedWeather. Weather events passed to changeWeatherWeights reset the weight of the
 * weather just entered and raise the others toward their caps. The three methods that draw or
 * adjust weights lock on the class.
 */
package io.github.elnenix.BetterWeather.utils;

import io.github.elnenix.BetterWeather.enums.WeatherType;
import io.github.elnenix.BetterWeather.io.ConfigFileLoader;

import java.util.Random;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.weather.ThunderChangeEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.event.weather.WeatherEvent;

public final class WeatherControllerUtilities {

    /**
     * Public so the controller can draw weather durations from it.
     */
    public static final Random RANDOM = new Random();

    /**
     * Caps on the per-event growth of each current weather weight; growth stops once a weight
     * reaches or passes its cap.
     */
    private static int maxSunnyWeatherProbability;

    private static int maxRainyWeatherProbability;

    private static int maxThunderyWeatherProbability;

    /**
     * Values each current weather weight returns to on config load and when its weather starts.
     */
    private static int defaultSunnyWeatherProbability;

    private static int defaultRainyWeatherProbability;

    private static int defaultThunderyWeatherProbability;

    /**
     * Starting weights of the change versus no-change draw in getChangeWeather.
     */
    private static int defaultChangeWeatherWeight;

    private static int defaultNotChangeWeatherWeight;

    /**
     * Live weights of the weather-type draw in getSelectedWeather.
     */
    private static int currentSunnyWeatherProbability;

    private static int currentRainyWeatherProbability;

    private static int currentThunderyWeatherProbability;

    /**
     * Live weights of the change draw; the controller reseeds them after each rain or thunder
     * pick.
     */
    private static int currentChangeWeatherWeight;

    private static int currentNotChangeWeatherWeight;

    /**
     * Amounts added to a current weather weight each time some other weather starts.
     */
    private static int sunnyWeatherProbabilityDelta;

    private static int rainyWeatherProbabilityDelta;

    private static int thunderyWeatherProbabilityDelta;

    /**
     * Range, in ticks, of the durations the controller sets; max must exceed min.
     */
    private static int minWeatherDuration;

    private static int maxWeatherDuration;

    public static synchronized void changeWeatherWeights(WeatherEvent event) {

        if(event instanceof WeatherChangeEvent) {

            // A change to rain resets rain's weight and raises sunny and thundery by their deltas.
            // The cap is checked before adding, so a weight can end past it: at 95 with cap 100
            // and delta 10 it becomes 105, then stays there.
            if(((WeatherChangeEvent) event).toWeatherState()) {
                // rain/thunder changes
                currentRainyWeatherProbability = defaultRainyWeatherProbability;
                currentSunnyWeatherProbability = currentSunnyWeatherProbability < maxSunnyWeatherProbability ? currentSunnyWeatherProbability + sunnyWeatherProbabilityDelta: currentSunnyWeatherProbability;
                currentThunderyWeatherProbability = currentThunderyWeatherProbability < maxThunderyWeatherProbability ? currentThunderyWeatherProbability + thunderyWeatherProbabilityDelta: currentThunderyWeatherProbability;
            } else if(!((WeatherChangeEvent) event).toWeatherState()) {
                currentSunnyWeatherProbability = defaultSunnyWeatherProbability;
                currentRainyWeatherProbability = currentRainyWeatherProbability < maxRainyWeatherProbability ? currentRainyWeatherProbability + rainyWeatherProbabilityDelta : currentRainyWeatherProbability;
                currentThunderyWeatherProbability = currentThunderyWeatherProbability < maxThunderyWeatherProbability ? currentThunderyWeatherProbability + thunderyWeatherProbabilityDelta: currentThunderyWeatherProbability;
            }
        } else if(event instanceof ThunderChangeEvent) {

            // Any thunder event, whether thunder starts or stops, resets thundery's weight and
            // raises sunny; rainy stays as it is.
            currentThunderyWeatherProbability = defaultThunderyWeatherProbability;
            currentSunnyWeatherProbability = currentSunnyWeatherProbability < maxSunnyWeatherProbability ? currentSunnyWeatherProbability + sunnyWeatherProbabilityDelta: currentSunnyWeatherProbability;

        }

    }

    /**
     * Draws change versus no change by the two current weights. Each declined change moves one
     * point from no-change to change, so weights of 10 and 90 become 11 and 89, then 12 and 88;
     * the sum stays fixed while the chance of a change grows.
     */
    public static synchronized boolean getChangeWeather() {

        WeatherCollection<Boolean> weatherCollection = new WeatherCollection<>();
        weatherCollection.add(currentChangeWeatherWeight,true).add(currentNotChangeWeatherWeight,false);

        if(weatherCollection.next()) {
            return true;
        }

        currentChangeWeatherWeight++;
        currentNotChangeWeatherWeight--;

        return false;

    }

    /**
     * Draws a weather type from the current rainy, sunny and thundery weights; the weights are
     * only read here.
     */
    public static synchronized WeatherType getSelectedWeather() {

        WeatherCollection<WeatherType> weatherCollection = new WeatherCollection<>();
        weatherCollection.add(currentRainyWeatherProbability, WeatherType.RAINY).add(currentSunnyWeatherProbability, WeatherType.SUNNY).add(currentThunderyWeatherProbability, WeatherType.THUNDERY);

        return weatherCollection.next();
    }

    /**
     * Reads each setting by its config key and then copies the defaults into the current weights,
     * dropping any growth since the last load.
     */
    public static void loadConfigDefaults() {
        FileConfiguration config = ConfigFileLoader.getFileConfiguration();
        setMaxSunnyWeatherWeight(config.getInt("maxSunnyWeatherWeight"));
        setMaxRainyWeatherWeight(config.getInt("maxRainyWeatherWeight"));
        setMaxThunderyWeatherWeight(config.getInt("maxThunderyWeatherProbability"));
        setDefaultSunnyWeatherWeight(config.getInt("defaultSunnyWeatherProbability"));
        setDefaultRainyWeatherWeight(config.getInt("defaultRainyWeatherProbability"));
        setDefaultThunderyWeatherWeight(config.getInt("defaultThunderyWeatherProbability"));
        setDefaultChangeWeatherWeight(config.getInt("defaultChangeWeatherWeight"));
        setDefaultNotChangeWeatherWeight(config.getInt("defaultNotChangeWeatherWeight"));
        setChangeProbabilityRainyWeather(config.getInt("rainyWeatherProbabilityDelta"));
        setChangeProbabilitySunnyWeather(config.getInt("sunnyWeatherProbabilityDelta"));
        setChangeProbabilityThunderyWeather(config.getInt("thunderyWeatherProbabilityDelta"));
        setMinWeatherDuration(config.getInt("minWeatherDuration"));
        setMaxWeatherDuration(config.getInt("maxWeatherDuration"));
        // The current weights are set last, from the defaults just read.
        setCurrentChangeWeatherWeight(defaultChangeWeatherWeight);
        setCurrentNotChangeWeatherWeight(defaultNotChangeWeatherWeight);
        setCurrentRainyWeatherWeight(defaultRainyWeatherProbability);
        setCurrentSunnyWeatherWeight(defaultSunnyWeatherProbability);
        setCurrentThunderyWeatherWeight(defaultThunderyWeatherProbability);
    }

    public static int getSunnyWeatherWeight() {
        return currentSunnyWeatherProbability;
    }

    public static int getRainyWeatherWeight() {
        return currentRainyWeatherProbability;
    }

    public static int getThunderyWeatherWeight() {
        return currentThunderyWeatherProbability;
    }

    /**
     * The setters only store values and validate nothing, so sensible weights and min below max
     * duration depend on the config.
     */
    public static void setMaxSunnyWeatherWeight(int maxSunnyWeatherWeight) {
        maxSunnyWeatherProbability = maxSunnyWeatherWeight;
    }

    public static void setMaxRainyWeatherWeight(int maxRainyWeatherWeight) {
        maxRainyWeatherProbability = maxRainyWeatherWeight;
    }

    public static void setMaxThunderyWeatherWeight(int maxThunderyWeatherWeight) {
        maxThunderyWeatherProbability = maxThunderyWeatherWeight;
    }

    public static void setDefaultSunnyWeatherWeight(int defaultSunnyWeatherWeight) {
        defaultSunnyWeatherProbability = defaultSunnyWeatherWeight;
    }

    public static void setDefaultRainyWeatherWeight(int defaultRainyWeatherWeight) {
        defaultRainyWeatherProbability = defaultRainyWeatherWeight;
    }

    public static void setDefaultThunderyWeatherWeight(int defaultThunderyWeatherWeight) {
        defaultThunderyWeatherProbability = defaultThunderyWeatherWeight;
    }

    public static void setDefaultChangeWeatherWeight(int defaultChangeWeatherWeight) {
        WeatherControllerUtilities.defaultChangeWeatherWeight = defaultChangeWeatherWeight;
    }

    public static void setDefaultNotChangeWeatherWeight(int defaultNotChangeWeatherWeight) {
        WeatherControllerUtilities.defaultNotChangeWeatherWeight = defaultNotChangeWeatherWeight;
    }

    public static void setCurrentSunnyWeatherWeight(int currentSunnyWeatherWeight) {
        currentSunnyWeatherProbability = currentSunnyWeatherWeight;
    }

    public static void setCurrentRainyWeatherWeight(int currentRainyWeatherWeight) {
        currentRainyWeatherProbability = currentRainyWeatherWeight;
    }

    public static void setCurrentThunderyWeatherWeight(int currentThunderyWeatherWeight) {
        currentThunderyWeatherProbability = currentThunderyWeatherWeight;
    }

    public static void setCurrentChangeWeatherWeight(int currentChangeWeatherWeight) {
        WeatherControllerUtilities.currentChangeWeatherWeight = currentChangeWeatherWeight;
    }

    public static void setCurrentNotChangeWeatherWeight(int currentNotChangeWeatherWeight) {
        WeatherControllerUtilities.currentNotChangeWeatherWeight = currentNotChangeWeatherWeight;
    }

    /**
     * Returned in ticks as read from the config; the controller divides the minimum by 20 to count
     * its one-second runs.
     */
    public static int getMinWeatherDuration() {
        return minWeatherDuration;
    }

    public static int getMaxWeatherDuration() {
        return maxWeatherDuration;
    }

    public static int getChangeProbabilitySunnyWeather() {
        return sunnyWeatherProbabilityDelta;
    }

    public static void setChangeProbabilitySunnyWeather(int changeProbabilitySunnyWeather) {
        sunnyWeatherProbabilityDelta = changeProbabilitySunnyWeather;
    }

    public static int getChangeProbabilityRainyWeather() {
        return rainyWeatherProbabilityDelta;
    }

    public static void setChangeProbabilityRainyWeather(int changeProbabilityRainyWeather) {
        rainyWeatherProbabilityDelta = changeProbabilityRainyWeather;
    }

    public static int getChangeProbabilityThunderyWeather() {
        return thunderyWeatherProbabilityDelta;
    }

    public static void setChangeProbabilityThunderyWeather(int changeProbabilityThunderyWeather) {
        thunderyWeatherProbabilityDelta = changeProbabilityThunderyWeather;
    }

    public static void setMinWeatherDuration(int minWeatherDuration) {
        WeatherControllerUtilities.minWeatherDuration = minWeatherDuration;
    }

    public static void setMaxWeatherDuration(int maxWeatherDuration) {
        WeatherControllerUtilities.maxWeatherDuration = maxWeatherDuration;
    }

    /**
     * These getters expose the live and default change weights, and the controller reseeds the
     * live ones from the defaults.
     */
    public static int getCurrentChangeWeatherWeight() {
        return currentChangeWeatherWeight;
    }

    public static int getCurrentNotChangeWeatherWeight() {
        return currentNotChangeWeatherWeight;
    }

    public static int getDefaultChangeWeatherWeight() {
        return defaultChangeWeatherWeight;
    }

    public static int getDefaultNotChangeWeatherWeight() {
        return defaultNotChangeWeatherWeight;
    }
}
