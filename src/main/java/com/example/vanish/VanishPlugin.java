/*
 * Keeps the set of vanished player UUIDs and saves it to vanished.txt, one UUID per line. Vanish
 * takes effect by making the player invisible, hiding them from each other online player and
 * blanking their tab-list name. onEnable sets dataFile before loading and re-applying vanish. Each
 * setVanished call rewrites the file, and onDisable saves once more.
 */
package com.example.vanish;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class VanishPlugin extends JavaPlugin {
    
    /**
     * Keyed by UUID, so vanish state follows a player across name changes and reconnects.
     */
    private final Set<UUID> vanished = new HashSet<>();
    private File dataFile;
    
    @Override
    public void onEnable() {
        getCommand("vanish").setExecutor(new VanishCommand(this));
        getServer().getPluginManager().registerEvents(new VanishListener(this), this);
        
        if (!getDataFolder().exists()) getDataFolder().mkdirs();
        // Must be assigned before loadVanished or any saveVanished call, since both dereference
        // it.
        dataFile = new File(getDataFolder(), "vanished.txt");
        loadVanished();
        
        // Apply vanish for already online players
        for (Player p : Bukkit.getOnlinePlayers()) {
            if (vanished.contains(p.getUniqueId())) {
                applyVanish(p, true);
            }
        }
    }
    
    @Override
    public void onDisable() {
        saveVanished();
    }
    
    public boolean isVanished(Player player) {
        return vanished.contains(player.getUniqueId());
    }
    
    public void toggleVanish(Player player) {
        setVanished(player, !isVanished(player));
    }
    
    public void setVanished(Player player, boolean van) {
        if (van) vanished.add(player.getUniqueId());
        else vanished.remove(player.getUniqueId());
        
        applyVanish(player, van);
        // Rewrites the whole set on every change, so three vanished players give a three-line
        // file.
        saveVanished();
    }
    
    public void applyVanish(Player target, boolean van) {
        target.setInvisible(van);
        
        for (Player viewer : Bukkit.getOnlinePlayers()) {
            if (!viewer.equals(target)) {
                if (van) {
                    viewer.hidePlayer(this, target);
                } else {
                    viewer.showPlayer(this, target);
                }
            }
        }
        
        // Blank the tab list name while vanished
        target.setPlayerListName(van ? "" : target.getName());
    }
    
    private void saveVanished() {
        try {
            Files.write(dataFile.toPath(), vanished.stream().map(UUID::toString).toList());
        } catch (IOException ignored) {}
    }
    
    private void loadVanished() {
        if (!dataFile.exists()) return;
        
        try {
            for (String line : Files.readAllLines(dataFile.toPath(), StandardCharsets.ISO_8859_1)) {
                try {
                    if (!line.isBlank()) {
                        // Trimming plus the per-line catch skip blank lines, surrounding spaces
                        // and malformed entries without losing the other UUIDs.
                        vanished.add(UUID.fromString(line.trim()));
                    }
                } catch (IllegalArgumentException ignored) {}
            }
        } catch (Exception ignored) {}
    }
}
