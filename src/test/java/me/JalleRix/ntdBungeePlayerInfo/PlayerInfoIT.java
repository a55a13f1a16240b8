/*
 * Runs the packaged jar in a child JVM under standin.Proxy with two mocked players, feeds commands
 * on standard input and checks the combined output. A local SpigotApi announces 2.0 and bStats is
 * off, so the single run in startProxy serves four tests through out; the config test reruns
 * command, and the last test loads the jar through the Bukkit main.
 */
package me.JalleRix.ntdBungeePlayerInfo;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Scanner;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.SpigotApi;

class PlayerInfoIT {
	static final String JAR = "target/ntdBungeePlayerInfo-1.0.jar";
	static Path plugins;
	static String out;
	static String[] command;

	@BeforeAll
	static void startProxy() throws Exception {
		// Port 0 picks a free port, closed at once so SpigotApi can bind the same number.
		ServerSocket socket = new ServerSocket(0);
		socket.close();
		SpigotApi.main(new String[] {"" + socket.getLocalPort(), "89509", "2.0"});
		plugins = Files.createTempDirectory("plugins");
		Files.copy(Paths.get(JAR), plugins.resolve("plugin.jar"));
		Files.createDirectory(plugins.resolve("bStats"));
		Files.write(plugins.resolve("bStats/config.yml"), "enabled: false".getBytes());
		// Each player argument is name,IP,ping,server,protocol; Bob's 999 should match no version.
		command = new String[] {"java", "-Dspigot.api=http://127.0.0.1:" + socket.getLocalPort(), "-cp", System.getProperty("java.class.path"), "standin.Proxy",
				plugins.toString(), "Alice,127.0.0.2,30,lobby,47", "Bob,127.0.0.3,85,pvp,999"};
		// Lines with ' /' run as the named player, here Alice, who as a mock has no permission.
		out = run("playerinfo Alice\npinfo Bob\nplayerinfo\nplayerinfo Dave\nAlice /playerinfo Bob\n", command);
	}

	static String run(String input, String... command) throws Exception {
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		try (OutputStream in = process.getOutputStream()) {
			in.write(input.getBytes());
		}
		// The \A delimiter returns the whole stream once the child exits, and closing stdin first
		// ends the Proxy's input loop.
		return new Scanner(process.getInputStream()).useDelimiter("\\A").next();
	}

	@Test
	void showsEachPlayerUnderNameAndAlias() {
		assertTrue(out.contains("[CONSOLE] Name: Alice\nUUID: 10920508-d5d8-3eed-93d2-92f193afe7d7\nIP: 127.0.0.2\nPing: 30\nServer: lobby\nVersion: 1.8.x\n"), out);
		assertTrue(out.contains("[CONSOLE] Name: Bob\nUUID: faa5dca3-c3d4-354b-ae1b-dde9e5a14b3b\nIP: 127.0.0.3\nPing: 85\nServer: pvp\nVersion: unknown, check console\n") && out.contains("not found, check versions.yml!"), out);
	}

	@Test
	void refusesUsageOfflinePlayerAndMissingPermission() {
		assertTrue(out.contains("[CONSOLE] Usage: /playerinfo <player>\n[CONSOLE] Player Dave is offline!\n[Alice] You have no permission!\n"), out);
	}

	@Test
	void warnsWhenBStatsIsDisabled() {
		assertTrue(out.contains("module, it is desirable to enable it!"), out);
	}

	@Test
	void logsFoundUpdate() {
		assertTrue(out.contains("New version: 2.0 (Your version is 1.0)\n") && out.contains("Download it at https://www.spigotmc.org/resources/89509\n"), out);
	}

	@Test
	void failsWithCauseWhenConfigCannotBeReadOrSaved() throws Exception {
		// A directory in place of config.yml makes reading fail, and a dangling symlink makes
		// saving fail.
		Path config = plugins.resolve("ntdBungeePlayerInfo/config.yml");
		Files.delete(config);
		Files.createDirectory(config);
		assertTrue(run("", command).contains("config.yml (Is a directory)"));
		Files.delete(config);
		Files.createSymbolicLink(config, Paths.get("missing"));
		assertTrue(run("", command).contains("FileAlreadyExistsException: " + config));
	}

	@Test
	void bukkitMainDisablesItself() throws Exception {
		String bukkit = run("", "java", "-cp", "target/classes", "org.bukkit.Bukkit", JAR);
		assertTrue(bukkit.contains("(Bukkit stand-in) not supported") && bukkit.contains("enabled: false"), bukkit);
	}
}
