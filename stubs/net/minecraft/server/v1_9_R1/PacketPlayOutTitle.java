// Stand-in for Minecraft 1.9.2's PacketPlayOutTitle.
package net.minecraft.server.v1_9_R1;

public class PacketPlayOutTitle implements Packet {
	private final String shown;

	public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text, int fadeIn, int stay, int fadeOut) {
		shown = action.name().toLowerCase() + ": " + text.text + " (fade-in " + fadeIn + ", stay " + stay + ", fade-out " + fadeOut + ")";
	}

	public String toString() {
		return shown;
	}

	public enum EnumTitleAction {
		/**
		 * Minecraft's also has TIMES, CLEAR and RESET.
		 */
		TITLE, SUBTITLE
	}
}
