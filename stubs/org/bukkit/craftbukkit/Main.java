// Stand-in for the server's launcher.
package org.bukkit.craftbukkit;

import java.io.File;

import net.milkbowl.vault.chat.Chat;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;

public class Main {
	public static void main(String[] args) throws Exception {
		Server server = start(args[0], new File("plugins"));
		for (int i = 1; i < args.length; i++) {
			server.join(args[i]);
		}
		for (int i = 0; i < 100; i++) {
			server.tick();
		}
		System.out.println("sidebar:\n" + Bukkit.getScoreboardManager().getMainScoreboard().getSidebar());
	}

	public static Server start(String version, File pluginsFolder) throws Exception {
		Server server = (Server) Class.forName("org.bukkit.craftbukkit." + version + ".CraftServer").newInstance();
		// Prefix and suffix come from system properties here, where a real server gets Vault's
		// Chat from a chat plug-in.
		server.getServicesManager().register(Chat.class, new Chat() {
			public String getPlayerPrefix(Player player) {
				return System.getProperty("prefix", "");
			}

			public String getPlayerSuffix(Player player) {
				return System.getProperty("suffix", "");
			}
		});
		server.getPluginManager().load(pluginsFolder);
		return server;
	}
}
