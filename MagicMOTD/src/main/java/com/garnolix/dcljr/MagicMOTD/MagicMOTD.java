/*
 * Replaces the server-list MOTD on each ping with a random entry from the config's "motd" list,
 * after onEnable registers the plugin as its own listener and saves the config with bundled
 * defaults merged in.
 */
package com.garnolix.dcljr.MagicMOTD;

import java.util.List;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class MagicMOTD extends JavaPlugin implements Listener{
    
    public static MagicMOTD plugin;
    
    @EventHandler
    public void onServerListPing(ServerListPingEvent event) {
        FileConfiguration config = getConfig();
        List<String> motd = config.getStringList("motd");
        
        // Nothing configured: keep the server's default MOTD
        if (motd.isEmpty()) {
            return;
        }
       
        Random rand = new Random();
        // nextInt(size) yields 0 to size-1, so three entries give each an equal chance; with zero
        // entries it would throw.
        String message = motd.get(rand.nextInt(motd.size()));
        
        // "&aHello" becomes "Hello" shown in green.
        event.setMotd(ChatColor.translateAlternateColorCodes('&', message));
    }
    
    public void onEnable() {
        this.getLogger().info("MagicMOTD Enabled Made by exampleuser");
        
        PluginManager pm = this.getServer().getPluginManager();
        // Without this registration onServerListPing never fires.
        pm.registerEvents(this, this);
        
        FileConfiguration config = this.getConfig();
        config.options().copyDefaults(true);
        this.saveConfig();
    }
    
    public void onDisable(){
        this.getLogger().info("Y U shut me off? D:");
    } 
}
