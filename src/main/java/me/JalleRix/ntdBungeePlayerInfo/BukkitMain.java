/*
 * When loaded as a Bukkit plugin, it logs in Russian and in English that the server's version is
 * unsupported, then disables itself so nothing more runs.
 */
package me.JalleRix.ntdBungeePlayerInfo;

import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitMain extends JavaPlugin {
    @Override public void onEnable() {
        getLogger().log(Level.SEVERE, "Извините, но этот плагин для BungeeCord. Ваша платформа (" + Bukkit.getVersion() + ") не поддерживается");
    getLogger().log(Level.SEVERE, "Sorry, but this plugin for BungeeCord. Your platform (" + Bukkit.getVersion() + ") not supported");
    Bukkit.getPluginManager().disablePlugin(this);
    }
}
