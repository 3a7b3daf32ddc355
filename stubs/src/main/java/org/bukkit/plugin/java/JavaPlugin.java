// Bukkit API stub.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin implements org.bukkit.plugin.Plugin {
    private Server server;
    private File dataFolder;
    private Map<String, PluginCommand> commands;

    public void init(Server server, File dataFolder, Map<String, PluginCommand> commands) {
        this.server = server;
        this.dataFolder = dataFolder;
        this.commands = commands;
    }

    public Server getServer() { return server; }

    public File getDataFolder() { return dataFolder; }

    /**
     * Exact-case lookup, while Bukkit lower-cases the name first.
     */
    public PluginCommand getCommand(String name) { return commands.get(name); }
}
