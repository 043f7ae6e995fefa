/*
 * On each player join, this listener reads the plugin's config and applies a set of welcome
 * effects to the joining player. It builds a colored name from the Vault chat prefix and suffix
 * and puts it in the tab list, either as a static name or through a repeating scroll task. It then
 * shows a boss bar and starts a repeating task that rebuilds the sidebar scoreboard. It also sends
 * the join message, a title and subtitle, and the tab header and footer, filling PlaceholderAPI
 * placeholders in each text. Titles go out as NMS packets built by reflection through getNMSClass
 * and sendPacket, while the header and footer use compiled NMS classes chosen by matching text in
 * Bukkit.getVersion(). The static prefix and suffix and the instance field name are overwritten on
 * every join.
 */
package title.welcome.event;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import me.clip.placeholderapi.PlaceholderAPI;

import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.chat.ComponentSerializer;
import net.milkbowl.vault.chat.Chat;
import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerListHeaderFooter;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.inventivetalent.bossbar.BossBar;
import org.inventivetalent.bossbar.BossBarAPI;

import title.welcome.Main;
import title.welcome.scroller.Scroller;

public class MyListener implements Listener {
	/**
	 * Resolved once, when the class is initialized, and every config read in this class goes
	 * through it.
	 */
	private static Plugin plugin = Bukkit.getPluginManager().getPlugin("Welcomer");
	/**
	 * Static and reset on every join, so it holds the values of the most recently joined player.
	 */
	public static String prefix;
	public static String suffix;
	/**
	 * Rewritten on every join; the Scroller keeps the string it was given at construction, so a
	 * later join does not change a running scroll.
	 */
	private String name;

	/**
	 * The Main argument is not used.
	 */
	public MyListener(Main main) {
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		// Vault's Chat service, when registered, supplies the prefix and suffix; without a
		// provider both stay empty.
		RegisteredServiceProvider<Chat> chatProvider = Bukkit.getServer().getServicesManager()
				.getRegistration(Chat.class);
		// Reset first so a missing provider cannot leave the previous player's prefix or suffix in
		// place.
		prefix = suffix = "";
		if (chatProvider != null) {
			Chat chat = chatProvider.getProvider();

			prefix = chat.getPlayerPrefix(event.getPlayer());
			suffix = chat.getPlayerSuffix(event.getPlayer());
		}

		// Color codes are translated after concatenation, so & codes inside the prefix and suffix
		// take effect.
		name = (ChatColor.translateAlternateColorCodes('&',
				prefix + event.getPlayer().getDisplayName() + suffix));

		Player player = event.getPlayer();

		if (plugin.getConfig().getBoolean("scrolling-tags", true)) {
			final Scroller scroller = new Scroller(name, 16, 2, '&');
			// Starts at once and then runs every 3 ticks, advancing the scroll each time; it
			// cancels itself when the player goes offline, so no task outlives the player.
			new BukkitRunnable() {
				@SuppressWarnings("deprecation")
				public void run() {
					if (event.getPlayer().isOnline()) {
						event.getPlayer().setPlayerListName(scroller.next());
					} else {
						cancel();
					}
				}
			}.runTaskTimer(plugin, 0, 3);
		} else {
			player.setPlayerListName(name);
		}

		if (plugin.getConfig().getBoolean("boss-bar-enabled", true)) {
			// Colors are translated before placeholders are filled, so & codes inside placeholder
			// values are not translated.
			String bossBarMessage = PlaceholderAPI.setPlaceholders(event.getPlayer(),
					ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("boss-bar-message")));
			// Timeout and interval come straight from config, and getInt returns 0 for a missing
			// key.
			BossBar bossBar = BossBarAPI.addBar(player, // Receiver
					new TextComponent(bossBarMessage), // Displayed message
					BossBarAPI.Color.BLUE, // Color of the bar
					BossBarAPI.Style.NOTCHED_20, // Style of the bar
					1.0f, // Progress of the bar
					plugin.getConfig().getInt("boss-bar-time-out"), // Timeout
					plugin.getConfig().getInt("boss-bar-time-out-interval"), // Interval for timeout updates
					new BossBarAPI.Property[] {}); // Properties
			bossBar.addPlayer(player);
			bossBar.setVisible(true);
		}

		// A delay of 0 from a missing config key makes the reload task run every tick.
		if (plugin.getConfig().getBoolean("scoreboard-enabled", true)) {
			new BukkitRunnable() {
				public void run() {
					if (player.isOnline()) {
						// The main scoreboard is shared by every player, so each online player's
						// task rebuilds the same objective with its own placeholders, and the
						// latest rebuild is what everyone sees.
						MyListener.NewScoreboard(player);
					} else {
						cancel();
					}
				}
			}.runTaskTimer(plugin, 0L, plugin.getConfig().getInt("scoreboard-reload-delay"));
		}

		// get title, sub-title, join message, header and footer from config then set
		// colors.

		String titleVal = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("title"));
		// Unlike the header and footer below, the title, sub-title and join message are colored
		// before placeholders are filled.
		String subTitleVal = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("sub-title"));

		String joinMessageVal = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("join-message"));
		String jmv = PlaceholderAPI.setPlaceholders(event.getPlayer(), joinMessageVal);
		
		int time = plugin.getConfig().getInt("time");
		int fadeIn = plugin.getConfig().getInt("fade-in");
		int fadeOut = plugin.getConfig().getInt("fade-out");

		player.sendMessage(jmv);

		String tv = PlaceholderAPI.setPlaceholders(event.getPlayer(), titleVal);
		String stv = PlaceholderAPI.setPlaceholders(event.getPlayer(), subTitleVal);
		// Passed as fadeIn, fadeOut, time; sendTitle reorders them to fadeIn, time, fadeOut for
		// the packet constructor.
		sendTitle(tv, stv, player, fadeIn, fadeOut, time);

		// Placeholders are filled first and colors translated afterwards, so & codes returned by
		// placeholders do take effect here.
		String headerVal = plugin.getConfig().getString("header");
		String h = PlaceholderAPI.setPlaceholders(event.getPlayer(), headerVal);

		String footerVal = plugin.getConfig().getString("footer");
		String f = PlaceholderAPI.setPlaceholders(event.getPlayer(), footerVal);

		sendPlayerListTab(event.getPlayer(), ChatColor.translateAlternateColorCodes('&', h),
				ChatColor.translateAlternateColorCodes('&', f));
	}

	/**
	 * Both branches build the same "board" sidebar objective on the main scoreboard; when the
	 * objective already exists, it is unregistered first and then registered again.
	 */
	public static void NewScoreboard(Player player) {
		Scoreboard scoreboard = Bukkit.getScoreboardManager().getMainScoreboard();

		// get title, lines from config then if % from PlaceHolderAPI does effect values
		// change them.
		if (scoreboard.getObjective("board") == null) {

			// The "dummy" criterion means scores change only when this code sets them.
			Objective objective = scoreboard.registerNewObjective("board", "dummy");

			objective.setDisplaySlot(DisplaySlot.SIDEBAR);

			String title = ChatColor.translateAlternateColorCodes('&',
					plugin.getConfig().getString("scoreboard-title"));
			title = PlaceholderAPI.setPlaceholders(player, title);
			objective.setDisplayName(title);
			// Lines get scores counting down to 1, so the sidebar, which sorts by descending score,
			// shows the first configured line at the top.
			int currentLine = plugin.getConfig().getStringList("scoreboard-lines").size();
			for (String line : plugin.getConfig().getStringList("scoreboard-lines")) {
				line = PlaceholderAPI.setPlaceholders(player, line);
				// The translated line text is the score entry itself, so two identical lines share
				// one entry: with lines x, y, x, entry x ends at score 1 and y at 2.
				Score score = objective.getScore(ChatColor.translateAlternateColorCodes('&', line));
				score.setScore(currentLine);
				currentLine--;
			}

		} else {

			System.out.println("");
			// The objective is made anew, so entries of lines that changed are gone.
			scoreboard.getObjective("board").unregister();
			Objective objective = scoreboard.registerNewObjective("board", "dummy");

			objective.setDisplaySlot(DisplaySlot.SIDEBAR);
			String title = ChatColor.translateAlternateColorCodes('&',
					plugin.getConfig().getString("scoreboard-title"));
			title = PlaceholderAPI.setPlaceholders(player, title);

			objective.setDisplayName(title);
			int currentLine = plugin.getConfig().getStringList("scoreboard-lines").size();
			for (String line : plugin.getConfig().getStringList("scoreboard-lines")) {
				line = PlaceholderAPI.setPlaceholders(player, line);
				Score score = objective.getScore(ChatColor.translateAlternateColorCodes('&', line));
				score.setScore(currentLine);
				currentLine--;
			}
		}
	}

	/**
	 * The action value is read as a static field of the first nested class of PacketPlayOutTitle.
	 * The text is wrapped in a TextComponent, turned to JSON and parsed back through method "a" of
	 * IChatBaseComponent's first nested class. Any exception is printed, and then no packet is
	 * sent.
	 */
	public static void sendTitle(String title, String subtitle, Player p, Integer fadeIn, Integer fadeout, Integer time) {
	    try {
	        Object titleAction = getNMSClass("PacketPlayOutTitle")
	                .getDeclaredClasses()[0]
	                        .getField("TITLE")
	                        .get(null);

	        Object titleComponent = getNMSClass("IChatBaseComponent")
	                .getDeclaredClasses()[0]
	                        .getMethod("a", String.class)
	                        .invoke(null, ComponentSerializer.toString(new TextComponent(title)));

	        Object subtitleAction = getNMSClass("PacketPlayOutTitle")
	                .getDeclaredClasses()[0]
	                        .getField("SUBTITLE")
	                        .get(null);

	        Object subtitleComponent = getNMSClass("IChatBaseComponent")
	                .getDeclaredClasses()[0]
	                        .getMethod("a", String.class)
	                        .invoke(null, ComponentSerializer.toString(new TextComponent(subtitle)));

	        // A single constructor serves both packets, so the title and subtitle share the same
	        // fade and stay timings.
	        Constructor<?> titleConstructor = getNMSClass("PacketPlayOutTitle")
	                .getConstructor(
	                        getNMSClass("PacketPlayOutTitle").getDeclaredClasses()[0],
	                        getNMSClass("IChatBaseComponent"), int.class, int.class, int.class);
	        Object titlePacket = titleConstructor.newInstance(
	                titleAction,
	                titleComponent,
	                fadeIn, time, fadeout);
	        Object subtitlePacket = titleConstructor.newInstance(
	                subtitleAction,
	                subtitleComponent,
	                fadeIn, time, fadeout);

	        // The subtitle is sent before the title, so the client already holds it when the title
	        // packet arrives.
	        sendPacket(p, subtitlePacket);
	        sendPacket(p, titlePacket);
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	}

	/**
	 * The NMS player is obtained through getHandle, and its playerConnection field then sends the
	 * packet, all by reflection. A failure is printed and the packet is dropped.
	 */
	public static void sendPacket(Player player, Object packet) {
	    try {
	        Object handle = player.getClass().getMethod("getHandle").invoke(player);
	        Object playerConnection = handle.getClass().getField("playerConnection").get(handle);
	        playerConnection.getClass().getMethod("sendPacket", getNMSClass("Packet")).invoke(playerConnection,
	                packet);
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	}

	public static Class<?> getNMSClass(String name) {
	    // For a server class in package org.bukkit.craftbukkit.v1_8_R3, the dot split yields
	    // "v1_8_R3" at index 3, which forms the NMS package name.
	    String version = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
	    try {
	        return Class.forName("net.minecraft.server." + version + "." + name);
	    } catch (ClassNotFoundException e) {
	        e.printStackTrace();
	        // Callers receive null and then fail inside their own try blocks, so nothing is sent.
	        return null;
	    }
	}

	/**
	 * The branch is chosen by which of "1.8", "1.9" or "1.10" the Bukkit version text contains,
	 * tested in that order. Each branch builds the header and footer with that version's compiled
	 * NMS classes.
	 */
	public void sendPlayerListTab(Player player, String header, String footer) {
		System.out.println("$$$$$$$$$$$$$$$$$$ in sendPlayerListTab");
		System.out.println("version = " + Bukkit.getServer().getClass().getPackage().getName());
		System.out.println("Bukkit.getVersion() = " + Bukkit.getVersion());

		if (Bukkit.getVersion().contains("1.8")) {
			System.out.println("version = 1.8");
		    // The caller has already translated the text. The text is wrapped in a TextComponent,
		    // serialized to JSON and parsed back into an NMS component.
		    IChatBaseComponent hjVer8 = IChatBaseComponent.ChatSerializer.a(ChatColor.translateAlternateColorCodes('&',
		            ComponentSerializer.toString(new TextComponent(header))));
		    IChatBaseComponent fjVer8 = IChatBaseComponent.ChatSerializer.a(ChatColor.translateAlternateColorCodes('&',
		            ComponentSerializer.toString(new TextComponent(footer))));

		    // The packet is built empty, so header and footer are written into its fields "a" and
		    // "b" by reflection.
		    PacketPlayOutPlayerListHeaderFooter packet = new PacketPlayOutPlayerListHeaderFooter();
		    try {
		        Field f1 = packet.getClass().getDeclaredField("a");
		        f1.setAccessible(true);
		        f1.set(packet, hjVer8);
		        // The flag is true after set, so this turns it back to false.
		        f1.setAccessible(!f1.isAccessible());

		        Field f2 = packet.getClass().getDeclaredField("b");
		        f2.setAccessible(true);
		        f2.set(packet, fjVer8);
		        f2.setAccessible(!f2.isAccessible());
		        sendPacket(player, packet);
		    } catch (Exception e) {
		        e.printStackTrace();
		    }
		} else if (Bukkit.getVersion().contains("1.9")) {

			net.minecraft.server.v1_9_R1.IChatBaseComponent hj = net.minecraft.server.v1_9_R1.IChatBaseComponent.ChatSerializer.a(ChatColor.translateAlternateColorCodes('&',
			        ComponentSerializer.toString(new TextComponent(header))));
			net.minecraft.server.v1_9_R1.IChatBaseComponent fj = net.minecraft.server.v1_9_R1.IChatBaseComponent.ChatSerializer.a(ChatColor.translateAlternateColorCodes('&',
			        ComponentSerializer.toString(new TextComponent(footer))));

			net.minecraft.server.v1_9_R1.PacketPlayOutPlayerListHeaderFooter packet = new net.minecraft.server.v1_9_R1.PacketPlayOutPlayerListHeaderFooter();
		    try {
		        Field f1 = packet.getClass().getDeclaredField("a");
		        f1.setAccessible(true);
		        f1.set(packet, hj);
		        f1.setAccessible(!f1.isAccessible());

		        Field f2 = packet.getClass().getDeclaredField("b");
		        f2.setAccessible(true);
		        f2.set(packet, fj);
		        f2.setAccessible(!f2.isAccessible());
		        System.out.println("$$$$$$$$$$$$$$$$$$ packet = " + packet.toString());
		        
		        sendPacket(player, packet);
		    } catch (Exception e) {
		        e.printStackTrace();
		    }
		} else if (Bukkit.getVersion().contains("1.10")) {
			net.minecraft.server.v1_10_R1.IChatBaseComponent hj = net.minecraft.server.v1_10_R1.IChatBaseComponent.ChatSerializer.a(ChatColor.translateAlternateColorCodes('&',
			        ComponentSerializer.toString(new TextComponent(header))));
			net.minecraft.server.v1_10_R1.IChatBaseComponent fj = net.minecraft.server.v1_10_R1.IChatBaseComponent.ChatSerializer.a(ChatColor.translateAlternateColorCodes('&',
			        ComponentSerializer.toString(new TextComponent(footer))));

			net.minecraft.server.v1_10_R1.PacketPlayOutPlayerListHeaderFooter packet = new net.minecraft.server.v1_10_R1.PacketPlayOutPlayerListHeaderFooter();
		    try {
		        Field f1 = packet.getClass().getDeclaredField("a");
		        f1.setAccessible(true);
		        f1.set(packet, hj);
		        f1.setAccessible(!f1.isAccessible());

		        Field f2 = packet.getClass().getDeclaredField("b");
		        f2.setAccessible(true);
		        f2.set(packet, fj);
		        f2.setAccessible(!f2.isAccessible());
		        System.out.println("$$$$$$$$$$$$$$$$$$ packet = " + packet.toString());
		        
		        sendPacket(player, packet);
		    } catch (Exception e) {
		        e.printStackTrace();
		    }
		} else {
			// No header or footer is sent on other versions.
			System.out.print("Not using compatible version, versions combatible: 1.10, 1.9, 1.8");
		}

	}
}
