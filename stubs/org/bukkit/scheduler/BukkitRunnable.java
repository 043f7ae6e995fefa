// Stand-in for Bukkit's BukkitRunnable.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	private long wait;
	private long period;

	public void runTaskTimer(Plugin plugin, long delay, long period) {
		wait = delay;
		this.period = Math.max(1, period);
		Bukkit.getServer().tasks.add(this);
	}

	/**
	 * Does nothing if the task is unscheduled, where Bukkit's throws IllegalStateException.
	 */
	public void cancel() {
		Bukkit.getServer().tasks.remove(this);
	}

	public void tick() {
		if (wait-- <= 0) {
			wait = period - 1;
			run();
		}
	}
}
