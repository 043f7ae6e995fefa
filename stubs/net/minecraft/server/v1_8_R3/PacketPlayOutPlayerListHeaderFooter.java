// Stand-in for Minecraft 1.8.8's PacketPlayOutPlayerListHeaderFooter.
package net.minecraft.server.v1_8_R3;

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
