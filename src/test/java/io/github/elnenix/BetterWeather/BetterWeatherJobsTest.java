/*
 * Runs each plugin job end to end: start writes an optional config.yml into a temporary server
 * folder, then loads target/classes, whose plugin.yml gives the main class, commands and data
 * folder. The tests then tick the server, dispatch commands or change the world, and read the
 * weights back through the statically imported getters.
 */
package io.github.elnenix.BetterWeather;

import static io.github.elnenix.BetterWeather.utils.WeatherControllerUtilities.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each job through the plugin in target/classes, as the stand-in server loads and runs it.
 */
class BetterWeatherJobsTest {

    /**
     * Change weight 1 and not-change weight 0 make every roll pick a weather change, because a
     * weight of zero or less is never picked.
     */
    private static final String ALWAYS_CHANGE = "defaultChangeWeatherWeight: 1\ndefaultNotChangeWeatherWeight: 0\nminWeatherDuration: 100\nmaxWeatherDuration: 200\n";

    @TempDir
    File folder;

    private Server server;

    private World world;

    private File configFile() {
        return new File(folder, "plugins/BetterWeather/config.yml");
    }

    /** Starts a new server with this config.yml in the data folder, or none when null. */
    private void start(String config) throws Exception {
        // With null no file is written, so enabling copies the bundled default config.yml into the
        // folder.
        if (config != null) {
            configFile().getParentFile().mkdirs();
            Files.writeString(configFile().toPath(), config);
        }
        server = new Server(folder);
        world = server.getWorld("world");
        // JavaPlugin.getPlugin is keyed by class, so after a restart it returns the newest plugin
        // instance; the earlier server is never ticked again.
        server.loadPlugin(new File("target/classes"));
    }

    @Test
    void enableWritesTheDefaultConfig() throws Exception {
        start(null);
        assertArrayEquals(getClass().getResourceAsStream("/config.yml").readAllBytes(), Files.readAllBytes(configFile().toPath()));
        // Both values come from the bundled default config.
        assertEquals(10, getDefaultChangeWeatherWeight());
        assertEquals(90, getCurrentNotChangeWeatherWeight());
    }

    @Test
    void enableKeepsTheConfigAndStartsCommandListenerAndTimer() throws Exception {
        String config = ALWAYS_CHANGE + "defaultRainyWeatherProbability: 1\nmaxSunnyWeatherWeight: 10\nsunnyWeatherProbabilityDelta: 4\n";
        start(config);
        assertEquals(config, Files.readString(configFile().toPath()));
        // An anonymous CommandSender stands for the console, whose hasPermission always returns
        // true.
        assertTrue(server.dispatch(new CommandSender() { }, "reloadbwconfig"));
        server.tick();
        assertTrue(world.hasStorm());
        assertEquals(4, getSunnyWeatherWeight());
    }

    @Test
    void weatherRollStartsRainOrThunderWithADurationOrLeavesSunny() throws Exception {
        start(ALWAYS_CHANGE + "defaultRainyWeatherProbability: 1\n");
        server.tick();
        assertTrue(world.hasStorm());
        assertFalse(world.isThundering());
        assertTrue(world.getWeatherDuration() >= 100 && world.getWeatherDuration() < 200);
        // From a change weight of 1, the test expects a drop of minWeatherDuration / 20 = 5 after
        // the rain starts, so the weight is -4 and not-change is 4.
        assertEquals(1 - 100 / 20, getCurrentChangeWeatherWeight());
        assertEquals(100 / 20 - 1, getCurrentNotChangeWeatherWeight());

        start(ALWAYS_CHANGE + "defaultThunderyWeatherProbability: 1\n");
        server.tick();
        assertTrue(world.hasStorm() && world.isThundering());
        assertTrue(world.getThunderDuration() >= 100 && world.getThunderDuration() < 200);

        start(ALWAYS_CHANGE + "defaultSunnyWeatherProbability: 1\n");
        server.tick();
        assertFalse(world.hasStorm());
        // Leaving it sunny keeps the change weight at 1 and not-change at 0.
        assertEquals(1, getCurrentChangeWeatherWeight());
        assertEquals(0, getCurrentNotChangeWeatherWeight());
    }

    @Test
    void rainEndingByTheCountdownMovesTheWeights() throws Exception {
        start("defaultNotChangeWeatherWeight: 1\ndefaultSunnyWeatherProbability: 3\nmaxSunnyWeatherWeight: 10\nsunnyWeatherProbabilityDelta: 5\n"
                + "defaultRainyWeatherProbability: 1\nmaxRainyWeatherWeight: 10\nrainyWeatherProbabilityDelta: 2\n");
        // Starting rain sends a rain event: sunny goes from 3 to 3 + 5 = 8 and rainy resets to its
        // default of 1.
        world.setStorm(true);
        world.setWeatherDuration(2);
        assertEquals(8, getSunnyWeatherWeight());
        // The two ticks count the duration from 2 to 0, so the rain stops; that clear event resets
        // sunny to 3 and raises rainy from 1 to 1 + 2 = 3.
        server.tick();
        server.tick();
        assertFalse(world.hasStorm());
        assertEquals(3, getSunnyWeatherWeight());
        assertEquals(3, getRainyWeatherWeight());
    }

    @Test
    void reloadReadsTheEditedConfigForTheConsoleAndPermittedPlayersOnly() throws Exception {
        start("defaultChangeWeatherWeight: 10\n");
        Files.writeString(configFile().toPath(), "defaultChangeWeatherWeight: 7\n");
        assertTrue(server.dispatch(new CommandSender() { }, "reloadbwconfig"));
        assertEquals(7, getCurrentChangeWeatherWeight());

        Files.writeString(configFile().toPath(), "defaultChangeWeatherWeight: 8\n");
        // A player denied every permission gets false, and the edited value 8 stays unread.
        assertFalse(server.dispatch((Player) permission -> false, "reloadbwconfig"));
        assertEquals(7, getDefaultChangeWeatherWeight());
        assertTrue(server.dispatch((Player) permission -> permission.equals("BetterWeather.reload"), "reloadbwconfig"));
        assertEquals(8, getDefaultChangeWeatherWeight());
    }

    @Test
    void disableDropsTheListener() throws Exception {
        start(null);
        // After disabling, the rain event must no longer reach the weight rules, so the sunny
        // weight stays the same.
        server.disable();
        int sunny = getSunnyWeatherWeight();
        world.setStorm(true);
        assertEquals(sunny, getSunnyWeatherWeight());
    }
}
