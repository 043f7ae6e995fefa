// Stand-in for Bukkit's Scoreboard.
package org.bukkit.scoreboard;

import java.util.HashMap;
import java.util.Map;

public class Scoreboard {
	final Map<String, Objective> objectives = new HashMap<>();

	public Objective getObjective(String name) {
		return objectives.get(name);
	}

	/**
	 * Replaces an objective of the same name, where Bukkit throws IllegalArgumentException.
	 */
	public Objective registerNewObjective(String name, String criteria) {
		Objective objective = new Objective(this, name);
		objectives.put(name, objective);
		return objective;
	}

	public String getSidebar() {
		for (Objective objective : objectives.values()) {
			if (objective.displaySlot == DisplaySlot.SIDEBAR) {
				return objective.toString();
			}
		}
		return "no sidebar";
	}
}
