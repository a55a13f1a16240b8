/*
 * Checks a Spigot resource for a new release. checkForUpdates stores the first line of the update
 * endpoint's reply, so getLatestVersion gives null until that call succeeds.
 */
package me.JalleRix.ntdBungeePlayerInfo;

import java.io.IOException;
import java.net.URL;
import java.util.Scanner;

import net.md_5.bungee.api.plugin.Plugin;

public class SpigotUpdater {
	private Plugin plugin;
	private int id;
	private String latest;

	public SpigotUpdater(Plugin plugin, int id) {
		this.plugin = plugin;
		this.id = id;
	}

	public boolean checkForUpdates() throws IOException {
		// The spigot.api system property can replace the base URL.
		String api = System.getProperty("spigot.api", "https://api.spigotmc.org");
		try (Scanner in = new Scanner(new URL(api + "/legacy/update.php?resource=" + id).openStream())) {
			latest = in.nextLine();
		}
		// Any mismatch counts as an update, even an older remote version; 1.0 against 2.0 gives
		// true.
		return !plugin.getDescription().getVersion().equals(latest);
	}

	public String getLatestVersion() {
		return latest;
	}

	public String getResourceURL() {
		return "https://www.spigotmc.org/resources/" + id;
	}
}
