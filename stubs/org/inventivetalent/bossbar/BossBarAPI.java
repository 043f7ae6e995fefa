// Replacement for BossBarAPI.
package org.inventivetalent.bossbar;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.entity.Player;

public class BossBarAPI {
	public enum Color {
		BLUE
	}

	public enum Style {
		NOTCHED_20
	}

	public enum Property {
	}

	public static BossBar addBar(Player player, BaseComponent message, Color color, Style style, float progress,
			int timeout, long interval, Property... properties) {
		// Colour, style and properties are ignored here, unlike BossBarAPI.
		BossBar bossBar = new BossBar(message.toPlainText(), progress, timeout * 20, interval);
		bossBar.addPlayer(player);
		return bossBar;
	}
}
