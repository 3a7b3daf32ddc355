/*
 * Runs on each player join and hides every other vanished online player from the newcomer. If the
 * newcomer's UUID is still in the plugin's vanished set, it then re-applies vanish so the other
 * online players stop seeing them.
 */
package com.example.vanish;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class VanishListener implements Listener {
    
    private final VanishPlugin plugin;
    
    public VanishListener(VanishPlugin plugin) {
        this.plugin = plugin;
    }
    
    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        Player joiner = event.getPlayer();
        
        // Hide all vanished players from the joiner
        for (Player p : plugin.getServer().getOnlinePlayers()) {
            if (!p.equals(joiner) && plugin.isVanished(p)) {
                joiner.hidePlayer(plugin, p);
            }
        }
        
        // Apply vanish if joiner had it
        if (plugin.isVanished(joiner)) {
            plugin.applyVanish(joiner, true);
        }
    }
}
