// Stand-in of a Bukkit server for the BetterWeather plugin, not the real one: it loads plugin jars,
// has the one world "world", runs 20 ticks a second and hands console lines to plugin commands.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final File folder;
    private final World world = new World(this);
    private final PluginManager pluginManager = new PluginManager();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, Command> commands = new HashMap<>();
    // Each task maps to {next tick, period}.
    private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
    private long currentTick;

    public Server(File folder) {
        this.folder = folder;
    }

    /**
     * Usage: java -jar bukkit-stand-in-1.0.jar [plugin.jar ...], run in the server folder. Without
     * arguments it loads every jar in plugins/.
     */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        File[] jars = args.length > 0 ? Arrays.stream(args).map(File::new).toArray(File[]::new)
                : new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars) {
            server.loadPlugin(jar);
        }
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread console = new Thread(() -> {
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            try {
                for (String line; (line = in.readLine()) != null; ) {
                    lines.add(line.trim());
                }
            } catch (Exception ignored) {
            }
            lines.add("stop");
        });
        console.setDaemon(true);
        console.start();
        CommandSender consoleSender = new CommandSender() { };
        while (true) {
            server.tick();
            for (String line; (line = lines.poll()) != null; ) {
                if (line.equals("stop")) {
                    server.disable();
                    return;
                }
                if (!line.isEmpty()) {
                    server.dispatch(consoleSender, line);
                }
            }
            Thread.sleep(50);
        }
    }

    /** Loads a plugin jar (or class folder) as a server does: plugin.yml, main class, onEnable. */
    public JavaPlugin loadPlugin(File file) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        Map<String, Command> pluginCommands = new HashMap<>();
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of());
        declared.forEach((label, entry) -> pluginCommands.put(label, new Command(label, String.valueOf(entry.get("usage")))));
        commands.putAll(pluginCommands);
        JavaPlugin plugin = loader.loadClass((String) description.get("main")).asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
        plugin.init(this, name, new File(folder, "plugins/" + name), pluginCommands);
        plugins.add(plugin);
        System.out.println("[Server] Enabling " + name + " v" + description.get("version"));
        plugin.onEnable();
        return plugin;
    }

    public void disable() {
        for (JavaPlugin plugin : plugins) {
            System.out.println("[Server] Disabling " + plugin.getName());
            plugin.onDisable();
        }
    }

    /** Runs a console line as a command; an unknown command gets a short message. */
    public boolean dispatch(CommandSender sender, String line) {
        String[] words = line.split(" +");
        Command command = commands.get(words[0].toLowerCase());
        if (command == null) {
            System.out.println("Unknown command: " + words[0]);
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** One game tick: the world's weather counts down, then the due tasks run. */
    public void tick() {
        world.tick();
        tasks.forEach((task, timing) -> {
            if (timing[0] <= currentTick) {
                timing[0] += timing[1];
                task.run();
            }
        });
        currentTick++;
    }

    public void schedule(Runnable task, long delay, long period) {
        tasks.put(task, new long[] {currentTick + delay, period});
    }

    public World getWorld(String name) {
        return name.equals("world") ? world : null;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }
}
