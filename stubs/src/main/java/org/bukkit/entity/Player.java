// Bukkit API stub.
package org.bukkit.entity;

import org.bukkit.plugin.Plugin;

/**
 * Unlike Bukkit's Player, extends only CommandSender, not HumanEntity or OfflinePlayer.
 */
public interface Player extends org.bukkit.command.CommandSender {
    java.util.UUID getUniqueId();
    String getName();
    void hidePlayer(Plugin plugin, Player player);
    void showPlayer(Plugin plugin, Player player);
    void setInvisible(boolean invisible);
    void setPlayerListName(String name);
}
