// Stand-in for Minecraft 1.9.2's PacketPlayOutPlayerListHeaderFooter.
package net.minecraft.server.v1_9_R1;

public class PacketPlayOutPlayerListHeaderFooter implements Packet {
	private IChatBaseComponent a;
	private IChatBaseComponent b;

	/**
	 * Minecraft's packet has no such toString; Player.sendPacket logs this text.
	 */
	public String toString() {
		return "tab header: " + a.text + ", footer: " + b.text;
	}
}
