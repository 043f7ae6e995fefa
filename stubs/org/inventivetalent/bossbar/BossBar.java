// Replacement for BossBarAPI's BossBar.
package org.inventivetalent.bossbar;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class BossBar {
	private final List<Player> players = new ArrayList<>();
	private final String text;
	private float progress;

	BossBar(String text, final float start, final int ticks, final long interval) {
		this.text = text;
		progress = start;
		if (ticks > 0) {
			new BukkitRunnable() {
				private long passed;

				public void run() {
					passed += interval;
					progress = start * (ticks - passed) / ticks;
					if (passed >= ticks) {
						cancel();
					}
					setVisible(passed < ticks);
				}
			}.runTaskTimer(null, interval, interval);
		}
	}

	public void addPlayer(Player player) {
		if (!players.contains(player)) {
			players.add(player);
		}
	}

	public void setVisible(boolean visible) {
		for (Player player : players) {
			player.show(visible ? "boss bar: " + text + " (" + Math.round(progress * 100) + "%)" : "boss bar gone");
		}
	}
}
