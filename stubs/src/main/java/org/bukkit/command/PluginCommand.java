// Bukkit API stub.
package org.bukkit.command;

public final class PluginCommand extends Command {
    private CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) { this.executor = executor; }

    /**
     * Gives null until set, unlike Bukkit, which falls back to the owning plugin.
     */
    public CommandExecutor getExecutor() { return executor; }
}
