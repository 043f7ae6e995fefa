/*
 * Boots the server with the plug-in, joins players, ticks tasks, and checks what each client
 * logged and the sidebar. Each test gets a fresh server, but config stays the first plug-in's, so
 * tests restore any values they change.
 */
package title.welcome;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import net.milkbowl.vault.chat.Chat;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class WelcomerTest {
	private static Server server;
	private static FileConfiguration config;

	static Server start(String version) throws Exception {
		// The launcher's Chat returns these as every player's prefix and suffix.
		System.setProperty("prefix", "&c[Admin] ");
		System.setProperty("suffix", "&7!");
		// Each server gets a fresh plugins folder and a fresh default config.
		return org.bukkit.craftbukkit.Main.start(version, Files.createTempDirectory(Paths.get("target"), "plugins").toFile());
	}

	@BeforeEach
	void start() throws Exception {
		server = start("v1_8_R3");
		// MyListener reads the config of the plug-in loaded first.
		if (config == null) {
			config = Bukkit.getPluginManager().getPlugin("Welcomer").getConfig();
		}
	}

	private void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			server.tick();
		}
	}

	private String sidebar() {
		return Bukkit.getScoreboardManager().getMainScoreboard().getSidebar();
	}

	@Test
	void sendsJoinMessageThenSubtitleAndTitle() {
		// Entry 0 is the boss bar, so entries 1 to 3 hold the chat, subtitle and title in send
		// order.
		assertEquals(Arrays.asList("chat: §eWelcome to the server, §bSteve§e!",
				"subtitle: §7Have fun, Steve (fade-in 10, stay 70, fade-out 20)",
				"title: §6Welcome (fade-in 10, stay 70, fade-out 20)"), server.join("Steve").shown.subList(1, 4));
	}

	@Test
	void sendsTabHeaderAndFooterFrom18To110() throws Exception {
		for (String version : new String[] { "v1_8_R3", "v1_9_R1", "v1_10_R1", "v1_7_R4" }) {
			// Only v1_7_R4 should lack the header, and the version doubles as the failure message.
			assertEquals(!version.equals("v1_7_R4"), start(version).join("Steve").shown
					.contains("tab header: §6§lMy Server, footer: §7Playing as Steve"), version);
		}
	}

	@Test
	void setsFixedTabListName() {
		config.set("scrolling-tags", false);
		List<String> shown = server.join("Alex").shown;
		// A null provider makes the service look unregistered, so Bob gets no prefix or suffix.
		server.getServicesManager().register(Chat.class, null);
		List<String> withoutChat = server.join("Bob").shown;
		config.set("scrolling-tags", true);
		assertTrue(shown.contains("tab list name: §c[Admin] Alex§7!"));
		assertTrue(withoutChat.contains("tab list name: Bob"));
	}

	@Test
	void scrollsTabListNameEveryThreeTicks() {
		List<String> shown = server.join("Steve").shown;
		tick(4);
		// Entries from index 5 on are the scroll frames: two are expected after four ticks, the
		// second one visible character further on.
		assertEquals(Arrays.asList("tab list name: §c[Admin] Steve§7!  ", "tab list name: §cAdmin] Steve§7!   "),
				shown.subList(5, shown.size()));
	}

	@Test
	void stopsTasksOfPlayerWhoLeft() {
		server.join("Steve").online = false;
		// The same 81 ticks end the boss bar's timer, so an empty list also covers the plug-in's
		// tasks.
		tick(81);
		assertTrue(server.tasks.isEmpty());
	}

	@Test
	void showsBossBarUntilItsTimeOut() {
		List<String> shown = server.join("Steve").shown;
		tick(81);
		assertEquals("boss bar: §bHello Steve (100%)", shown.get(0));
		assertTrue(shown.contains("boss bar gone"));
	}

	@Test
	void showsSidebarLinesInOrder() {
		server.join("Steve");
		tick(1);
		// The title comes first, then each line with its score, highest first; three lines get 3,
		// 2 and 1.
		assertEquals("§6§lMy Server\n§fPlayer: §aSteve 3\n§fRank: §cNew 2\n§7Have fun! 1", sidebar());
	}

	@Test
	void refreshShowsOnlyCurrentLinesResolved() {
		server.join("Steve");
		tick(1);
		List<String> lines = config.getStringList("scoreboard-lines");
		config.set("scoreboard-lines", Arrays.asList("&fHi %player_name%", "&7Have fun!"));
		// Twenty ticks let the refresh run; the old Player and Rank lines must be gone and
		// %player_name% filled in.
		tick(20);
		config.set("scoreboard-lines", lines);
		assertEquals("§6§lMy Server\n§fHi Steve 2\n§7Have fun! 1", sidebar());
	}

	@Test
	void leavesOutDisabledBossBarAndSidebar() {
		config.set("boss-bar-enabled", false);
		config.set("scoreboard-enabled", false);
		List<String> shown = server.join("Steve").shown;
		tick(1);
		config.set("boss-bar-enabled", true);
		config.set("scoreboard-enabled", true);
		assertFalse(shown.get(0).startsWith("boss bar"));
		// The scoreboard reports this when no objective holds the sidebar slot.
		assertEquals("no sidebar", sidebar());
	}
}
