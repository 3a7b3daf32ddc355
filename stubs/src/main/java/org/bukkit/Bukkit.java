// Bukkit API stub.
package org.bukkit;

public final class Bukkit {
    private static Server server;

    /**
     * Unlike Bukkit, which throws on a second call, this replaces the server.
     */
    public static void setServer(Server server) { Bukkit.server = server; }

    public static java.util.Collection<? extends org.bukkit.entity.Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
}
