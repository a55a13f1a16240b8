// Stand-in for the BungeeCord proxy (no registry serves it); see README.md.
package standin;

import static org.mockito.Mockito.*;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.Scanner;
import java.util.UUID;
import java.util.logging.Logger;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.PluginManager;

public class Proxy {
	public static void main(String[] args) {
		ProxyServer proxy = mock(ProxyServer.class, RETURNS_DEEP_STUBS);
		when(proxy.getLogger()).thenReturn(Logger.getLogger("BungeeCord"));
		PluginManager plugins = new PluginManager(proxy);
		File folder = new File(args[0]);
		when(proxy.getPluginManager()).thenReturn(plugins);
		when(proxy.getPluginsFolder()).thenReturn(folder);
		when(proxy.getPlayer(anyString())).thenReturn(null);
		ProxyServer.setInstance(proxy);
		for (int i = 1; i < args.length; i++) {
			String[] p = args[i].split(",");
			ProxiedPlayer player = sender(ProxiedPlayer.class, p[0]);
			when(player.getName()).thenReturn(p[0]);
			when(player.getUniqueId()).thenReturn(UUID.nameUUIDFromBytes(("OfflinePlayer:" + p[0]).getBytes()));
			when(player.getPendingConnection().getSocketAddress()).thenReturn(new InetSocketAddress(p[1], 25565));
			when(player.getPing()).thenReturn(Integer.valueOf(p[2]));
			when(player.getServer().getInfo().getName()).thenReturn(p[3]);
			when(player.getPendingConnection().getVersion()).thenReturn(Integer.valueOf(p[4]));
			when(player.isConnected()).thenReturn(true);
			when(proxy.getPlayer(p[0])).thenReturn(player);
		}
		plugins.detectPlugins(folder);
		plugins.loadPlugins();
		plugins.enablePlugins();
		CommandSender console = sender(CommandSender.class, "CONSOLE");
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			// A line "Name /command" runs as that player, whereas BungeeCord's console always
			// dispatches as the console.
			String[] command = in.nextLine().split(" /", 2);
			plugins.dispatchCommand(command.length > 1 ? proxy.getPlayer(command[0]) : console, command[command.length - 1]);
		}
	}

	private static <T extends CommandSender> T sender(Class<T> type, String name) {
		T sender = mock(type, RETURNS_DEEP_STUBS);
		doAnswer(call -> {
			// Messages print to stdout as "[name] text" without colors instead of reaching a
			// client.
			System.out.println("[" + name + "] " + ChatColor.stripColor(call.getArgument(0, BaseComponent.class).toPlainText()));
			return null;
		}).when(sender).sendMessage(any(BaseComponent.class));
		return sender;
	}
}
