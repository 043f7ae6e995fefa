// Stand-in for Minecraft 1.8.8's IChatBaseComponent.
package net.minecraft.server.v1_8_R3;

public class IChatBaseComponent {
	final String text;

	IChatBaseComponent(String text) {
		this.text = text;
	}

	public static class ChatSerializer {
		public static IChatBaseComponent a(String json) {
			// Keeps only the plain text, unlike Minecraft, which keeps the styled component.
			return new IChatBaseComponent(net.md_5.bungee.api.chat.BaseComponent.toPlainText(
					net.md_5.bungee.chat.ComponentSerializer.parse(json)));
		}
	}
}
