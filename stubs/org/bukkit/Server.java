// Stand-in for a Minecraft server running Bukkit.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.ScoreboardManager;

public class Server {
	public final List<BukkitRunnable> tasks = new ArrayList<>();
	final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	final String version;

	protected Server(String minecraftVersion) {
		version = "git-Bukkit-stand-in (MC: " + minecraftVersion + ")";
		Bukkit.server = this;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public void tick() {
		for (BukkitRunnable task : new ArrayList<>(tasks)) {
			task.tick();
		}
	}

	/**
	 * Only fires PlayerJoinEvent to listeners, where a real join also loads and spawns the player.
	 */
	public Player join(String name) {
		Player player = new Player(name);
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}
}
