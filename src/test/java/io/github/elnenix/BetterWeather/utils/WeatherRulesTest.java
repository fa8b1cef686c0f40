/*
 * Tests the weighted pick and the weight rules directly, with no server: the weights are static
 * values set through setters, and the events carry a null world.
 */
package io.github.elnenix.BetterWeather.utils;

import static io.github.elnenix.BetterWeather.utils.WeatherControllerUtilities.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.event.weather.ThunderChangeEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WeatherRulesTest {

    /**
     * The weights are static and carry over from one test to the next, so each test starts from
     * 40/40/40, with defaults 10/20/30, deltas 1/2/3 and caps of 50.
     */
    @BeforeEach
    void setWeights() {
        setMaxSunnyWeatherWeight(50);
        setMaxRainyWeatherWeight(50);
        setMaxThunderyWeatherWeight(50);
        setDefaultSunnyWeatherWeight(10);
        setDefaultRainyWeatherWeight(20);
        setDefaultThunderyWeatherWeight(30);
        setChangeProbabilitySunnyWeather(1);
        setChangeProbabilityRainyWeather(2);
        setChangeProbabilityThunderyWeather(3);
        setCurrentSunnyWeatherWeight(40);
        setCurrentRainyWeatherWeight(40);
        setCurrentThunderyWeatherWeight(40);
    }

    private static void assertWeights(int sunny, int rainy, int thundery) {
        assertEquals(sunny, getSunnyWeatherWeight(), "sunny");
        assertEquals(rainy, getRainyWeatherWeight(), "rainy");
        assertEquals(thundery, getThunderyWeatherWeight(), "thundery");
    }

    @Test
    void collectionNeverPicksAWeightOfZeroOrLessAndPicksTheOthersInProportion() {
        // A fixed seed makes the 4000 picks repeatable.
        RANDOM.setSeed(1);
        // Weights -5 and 0 are skipped, which leaves a total of 4: nextInt(4) = 0 maps to "one"
        // and 1 to 3 map to "three", so "one" should come up about 1000 times.
        WeatherCollection<String> collection = new WeatherCollection<String>().add(-5, "negative").add(1, "one").add(0, "zero").add(3, "three");
        Map<String, Integer> picks = new HashMap<>();
        for (int i = 0; i < 4000; i++) {
            picks.merge(collection.next(), 1, Integer::sum);
        }
        assertEquals(Set.of("one", "three"), picks.keySet());
        assertEquals(1000, picks.get("one"), 100);
    }

    @Test
    void changeRollHitKeepsTheWeightsAndAMissMovesOnePointToChange() {
        setCurrentChangeWeatherWeight(5);
        setCurrentNotChangeWeatherWeight(0);
        assertTrue(getChangeWeather());
        assertEquals(5, getCurrentChangeWeatherWeight());

        // A change weight of zero or less is never picked, so the roll misses and one point moves:
        // -3 becomes -2 and 7 becomes 6.
        setCurrentChangeWeatherWeight(-3);
        setCurrentNotChangeWeatherWeight(7);
        assertFalse(getChangeWeather());
        assertEquals(-2, getCurrentChangeWeatherWeight());
        assertEquals(6, getCurrentNotChangeWeatherWeight());
    }

    @Test
    void rainResetsRainyAndRaisesTheOthers() {
        // Rain resets rainy to its default of 20 and raises sunny by 1 and thundery by 3.
        changeWeatherWeights(new WeatherChangeEvent(null, true));
        assertWeights(41, 20, 43);
    }

    @Test
    void clearResetsSunnyAndRaisesTheOthers() {
        changeWeatherWeights(new WeatherChangeEvent(null, false));
        assertWeights(10, 42, 43);
    }

    @Test
    void thunderResetsThunderyAndRaisesSunnyOnly() {
        // A thunder event works the same way whether thunder starts or stops: thundery resets to
        // 30 and sunny rises to 41.
        changeWeatherWeights(new ThunderChangeEvent(null, false));
        assertWeights(41, 40, 30);
    }

    @Test
    void aWeightBelowItsMaxRisesPastItOnceAndThenStays() {
        // 45 is below the cap of 50, so it rises by 10 to 55; once it is past the cap it no longer
        // rises.
        setCurrentSunnyWeatherWeight(45);
        setChangeProbabilitySunnyWeather(10);
        changeWeatherWeights(new ThunderChangeEvent(null, true));
        assertEquals(55, getSunnyWeatherWeight());
        changeWeatherWeights(new ThunderChangeEvent(null, true));
        assertEquals(55, getSunnyWeatherWeight());
    }
}
