package io.github.elnenix.BetterWeather.utils;

import java.util.NavigableMap;
import java.util.TreeMap;

/**
 * A weighted pick among the added values. A weight of zero or less is never picked, so a weight
 * pushed below zero by the cool-down counts as none.
 */
public class WeatherCollection<T> {

    private final NavigableMap<Integer, T> weightSums = new TreeMap<>();

    private int totalWeight;

    public WeatherCollection<T> add(int weight, T value) {
        if(weight > 0) {
            totalWeight += weight;
            weightSums.put(totalWeight, value);
        }
        return this;
    }

    public T next() {
        return weightSums.higherEntry(WeatherControllerUtilities.RANDOM.nextInt(totalWeight)).getValue();
    }
}
