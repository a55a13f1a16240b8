/*
 * Proxy command that finds an online player by the single name argument and replies with the
 * configured stats template filled in for that player. The constructor turns & into § colour codes
 * once and joins the stats lines. execute checks permission, argument count and player presence
 * before setPlayer substitutes the player data.
 */
package me.JalleRix.ntdBungeePlayerInfo;

import java.util.List;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class PlayerInfoCommand extends Command {

    private String perm;
    private String msg_perm;
    private String stats = null;
    private String usage;
    private String no_player;

    public PlayerInfoCommand(String cmd, List<String> aliases, String perm, String msg_perm, String usage, String no_player, List<String> stats) {
        // A null permission goes to the superclass; the permission check is done in execute
        // instead.
        super(cmd, null, aliases.toArray(new String[aliases.size()]));
        this.perm = perm;
        this.msg_perm = msg_perm.replace("&", "§");
        this.usage = usage.replace("&", "§");
        this.no_player = no_player.replace("&", "§");
        // Joining starts from null so there is no leading newline: ["A", "B"] gives "A\nB".
        for (String stat : stats)
            this.stats = this.stats == null ? stat.replace("&", "§") : this.stats + "\n" + stat.replace("&", "§");
    }

    public void execute(CommandSender sender, String[] args) {
        // Only players are checked, so the console always passes, and so does every sender when
        // perm is null.
        if (this.perm != null && (sender instanceof ProxiedPlayer && !sender.hasPermission(this.perm))) {
            if (this.msg_perm != null) sender.sendMessage(new TextComponent(this.msg_perm));
            return;
        }
        if (args.length != 1) {
            sender.sendMessage(new TextComponent(this.usage));
            return;
        }
        ProxiedPlayer p = ProxyServer.getInstance().getPlayer(args[0]);
        // %name% here shows the name exactly as it was typed.
        if (p == null || !p.isConnected())  sender.sendMessage(new TextComponent(this.no_player.replace("%name%", args[0])));
        else {
            sender.sendMessage(new TextComponent(setPlayer(p, this.stats)));
        }
    }

    private String setPlayer(ProxiedPlayer p, String format) {
        format = format.replace("%name%", p.getName());
        format = format.replace("%uuid%", p.getUniqueId().toString());
        format = format.replace("%ip%", p.getPendingConnection().getSocketAddress().toString().split("/")[1].split(":")[0]);
        format = format.replace("%ping%", String.valueOf(p.getPing()));
        format = format.replace("%server%", p.getServer().getInfo().getName());
        // The version name comes from Main's versions.yml lookup, so onEnable must have run first.
        format = format.replace("%version%", Main.getVersion(p.getPendingConnection().getVersion()));
        return format;
    }
}
