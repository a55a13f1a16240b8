// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

public abstract class JavaPlugin {
	public boolean enabled;

	public Logger getLogger() {
		// A plain logger, without the plugin-name prefix Bukkit's adds.
		return Logger.getLogger(getClass().getName());
	}

	public abstract void onEnable();
}
