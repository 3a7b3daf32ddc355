/*
 * Handles the /vanish command: it turns away senders that are not players and players without the
 * vanish.use permission, and otherwise flips the player's vanish state through the plugin and
 * reports the new state.
 */
package com.example.vanish;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class VanishCommand implements CommandExecutor {
    
    private final VanishPlugin plugin;
    
    public VanishCommand(VanishPlugin plugin) {
        this.plugin = plugin;
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage("Only players can use /vanish.");
            // Returning true even when refusing keeps Bukkit from printing the command's usage
            // text.
            return true;
        }
        
        if (!player.hasPermission("vanish.use")) {
            player.sendMessage("No permission.");
            return true;
        }
        
        plugin.toggleVanish(player);
        // The state is read after toggling, so a visible player who runs the command is told
        // "Vanish enabled."
        player.sendMessage("Vanish " + (plugin.isVanished(player) ? 
            "enabled." : "disabled."));
        
        return true;
    }
}
