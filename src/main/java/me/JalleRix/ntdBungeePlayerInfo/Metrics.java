/*
 * Starts bStats metrics for the plugin, then reads plugins/bStats/config.yml and calls
 * Main.warningBStats when metrics are switched off there.
 */
package me.JalleRix.ntdBungeePlayerInfo;

import java.io.File;

import net.md_5.bungee.api.plugin.Plugin;

public class Metrics extends org.bstats.bungeecord.Metrics {

	public Metrics(Plugin plugin, int serviceId) {
		super(plugin, serviceId);
		Config bStats = new Config(plugin, new File(plugin.getDataFolder().getParentFile(), "bStats"), "config.yml");
		bStats.reload();
		// A file without the enabled key counts as enabled.
		if (!bStats.get().getBoolean("enabled", true)) Main.warningBStats();
	}
}
