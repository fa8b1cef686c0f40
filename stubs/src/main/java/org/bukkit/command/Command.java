// Stand-in of the Bukkit API for the BetterWeather plugin: only the members that it calls.
package org.bukkit.command;

/** A command that plugin.yml declares; a call goes to its executor. */
public class Command {

    private final String name;
    private final String usage;
    private CommandExecutor executor;

    public Command(String name, String usage) {
        this.name = name;
        this.usage = usage;
    }

    public String getName() {
        return name;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** Runs the executor; when it returns false the usage is shown. */
    public boolean execute(CommandSender sender, String label, String[] args) {
        if (executor.onCommand(sender, this, label, args)) {
            return true;
        }
        System.out.println("Usage: " + usage);
        return false;
    }
}
