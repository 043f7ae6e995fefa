// Stand-in for Bukkit's Objective.
package org.bukkit.scoreboard;

import java.util.HashMap;
import java.util.Map;

public class Objective {
	final Map<String, Integer> scores = new HashMap<>();
	DisplaySlot displaySlot;
	private final Scoreboard scoreboard;
	private final String name;
	private String displayName;

	Objective(Scoreboard scoreboard, String name) {
		this.scoreboard = scoreboard;
		this.name = name;
	}

	public void setDisplaySlot(DisplaySlot displaySlot) {
		this.displaySlot = displaySlot;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public Score getScore(String entry) {
		return new Score(this, entry);
	}

	public void unregister() {
		scoreboard.objectives.remove(name);
	}

	/**
	 * Lists the highest score first, as a sidebar shows; Bukkit's Objective has no such text form.
	 */
	public String toString() {
		StringBuilder sidebar = new StringBuilder(displayName);
		scores.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue())
				.forEach(score -> sidebar.append('\n').append(score.getKey()).append(' ').append(score.getValue()));
		return sidebar.toString();
	}
}
