// Stand-in for a player and what the player's client shows.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

public class Player {
	/**
	 * The player is its own handle and connection, so getHandle().playerConnection.sendPacket(p)
	 * just logs p, unlike CraftBukkit's EntityPlayer and PlayerConnection.
	 */
	public final Player playerConnection = this;
	public final List<String> shown = new ArrayList<>();
	public boolean online = true;
	private final String name;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean isOnline() {
		return online;
	}

	public String getDisplayName() {
		return name;
	}

	public void setPlayerListName(String name) {
		show("tab list name: " + name);
	}

	public void sendMessage(String message) {
		show("chat: " + message);
	}

	public Player getHandle() {
		return this;
	}

	public void sendPacket(net.minecraft.server.v1_8_R3.Packet packet) {
		show(packet.toString());
	}

	public void sendPacket(net.minecraft.server.v1_9_R1.Packet packet) {
		show(packet.toString());
	}

	public void sendPacket(net.minecraft.server.v1_10_R1.Packet packet) {
		show(packet.toString());
	}

	public void show(String text) {
		System.out.println("[" + name + "] " + text);
		shown.add(text);
	}
}
