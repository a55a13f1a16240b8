// Replacement for Spigot's resource API on 127.0.0.1: arguments port, resource id, latest version.
package standin;

import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpServer;

public class SpigotApi {
	public static void main(String[] args) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/legacy/update.php", exchange -> {
			boolean known = exchange.getRequestURI().getQuery().equals("resource=" + args[1]);
			exchange.sendResponseHeaders(known ? 200 : 404, 0);
			// Answers with a fixed version rather than the resource's published one.
			if (known) exchange.getResponseBody().write(args[2].getBytes());
			exchange.close();
		});
		server.start();
	}
}
