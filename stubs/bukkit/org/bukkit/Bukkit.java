// Stand-in for the Bukkit server (no registry serves it); main enables a jar's plug-in.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Scanner;

import org.bukkit.plugin.java.JavaPlugin;

public final class Bukkit {
	public static class PluginManager {
		public void disablePlugin(JavaPlugin plugin) {
			// Only clears the flag; Bukkit's disablePlugin also calls onDisable.
			plugin.enabled = false;
		}
	}

	public static String getVersion() {
		return "Bukkit stand-in";
	}

	public static PluginManager getPluginManager() {
		return new PluginManager();
	}

	public static void main(String[] args) throws Exception {
		ClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()});
		Scanner yml = new Scanner(loader.getResourceAsStream("plugin.yml"));
		yml.findWithinHorizon("main: (\\S+)", 0);
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(yml.match().group(1)).newInstance();
		plugin.enabled = true;
		plugin.onEnable();
		System.out.println("enabled: " + plugin.enabled);
	}
}
