/*
 * Entry point of the proxy plugin. On enable it logs a greeting, starts Metrics, runs an update
 * check, loads versions.yml and config.yml, and registers the player-info command from config
 * values. The versions config and this instance are static, so that the static getVersion can
 * serve the command; both are null until onEnable runs.
 */
package me.JalleRix.ntdBungeePlayerInfo;

import java.util.logging.Level;

import net.md_5.bungee.api.plugin.Plugin;

public class Main extends Plugin {
	private String v;
	private Config config;
	private static Config versions;
	private static Main instance;

	@Override
	public void onEnable() {
		v = getDescription().getVersion();
		instance = this;
		getLogger().log(Level.INFO, "Спасибо за установку плагина §antdBungeePlayerInfo " + v + " §fот§a ExampleDev!");
		getLogger().log(Level.INFO, "Thanks for installing the plugin §antdBungeePlayerInfo " + v + " §fby§a ExampleDev!");
		new Metrics(this, 10476);

		SpigotUpdater updater = new SpigotUpdater(instance, 89509);
		// Any exception from the update check is logged as a warning and swallowed, so enabling
		// goes on.
		try {
			if (updater.checkForUpdates()) {
				getLogger().info("An update was found! New version: " + updater.getLatestVersion() + " (Your version is " + v + ")");
				getLogger().info("Download it at " + updater.getResourceURL());
			} else {
				getLogger().log(Level.INFO, updater.getLatestVersion());
			}
		} catch (Exception e) {
			getLogger().log(Level.WARNING, "Could not check for updates! Stacktrace:");
			e.printStackTrace();
		}

		// versions must be loaded before the command is registered, because the command calls
		// getVersion whenever it runs.
		versions = new Config(instance, getDataFolder(), "versions.yml");
		versions.save();
		versions.reload();

		config = new Config(instance, getDataFolder(), "config.yml");
		config.save();
		config.reload();

		// Each value is read once and copied into the command, so later edits to config.yml have
		// no effect until the plugin is enabled again.
		getProxy().getPluginManager().registerCommand(this, new PlayerInfoCommand(
				config.get().getString("options.command-name"),
				config.get().getStringList("options.command-aliases"),
				config.get().getString("options.command-permission"),
				config.get().getString("messages.no-permissions"),
				config.get().getString("messages.usage"),
				config.get().getString("messages.no-player"),
				config.get().getStringList("messages.stats")));
	}

	/**
	 * Logs a warning in two languages that bStats is off; it relies on instance having been set in
	 * onEnable.
	 */
	public static void warningBStats() {
		instance.getLogger().log(Level.WARNING, "§cУ Вас отключен модуль §abStats§c, его желательно включить!");
		instance.getLogger().log(Level.WARNING, "§cYou have disabled the §abStats§c module, it is desirable to enable it!");
	}

	/**
	 * The numeric id is looked up as a string key, so id 47 reads key "47". A missing or empty
	 * entry logs a warning and returns fixed placeholder text instead of null.
	 */
	public static String getVersion(int version) {
		String name = versions.get().getString(String.valueOf(version));
		if (name == null || name.isEmpty()) {
			instance.getLogger().log(Level.WARNING, "§cВерсия под id §a" + version + "§c не найдена, проверьте versions.yml!");
			instance.getLogger().log(Level.WARNING, "§cVersion for id §a" + version + "§c not found, check versions.yml!");
			return "unknown, check console";
		} else return name;
	}

}
