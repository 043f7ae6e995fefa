/*
 * Builds marquee frames of a colour-coded message: visible characters are stored with their codes,
 * and each next() returns the width-long window one place further on, wrapping round.
 */
package title.welcome.scroller;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;

public class Scroller {
	private final List<String> codes = new ArrayList<>();
	private final List<String> states = new ArrayList<>();
	private final StringBuilder chars = new StringBuilder();
	private final int width;
	private int position;

	public Scroller(String message, int width, int spaceBetween, char colourChar) {
		this.width = width;
		StringBuilder text = new StringBuilder(ChatColor.translateAlternateColorCodes(colourChar, message));
		// Adds spaces up to width + spaceBetween, counting visible characters only up to width, so
		// long text still gets spaceBetween spaces; "ab" with width 3 and gap 1 gives "ab  ".
		for (int i = Math.min(text.toString().replaceAll("§.", "").length(), width); i < width + spaceBetween; i++) {
			text.append(' ');
		}
		// Each visible character keeps the codes right before it and the colour and formats in effect.
		String code = "";
		String state = "";
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '§' && i + 1 < text.length()) {
				char x = text.charAt(++i);
				code += "§" + x;
				// §r clears the state, k to o stack onto it, and any other code replaces it.
				state = x == 'r' ? "" : "klmno".indexOf(x) > -1 ? state + "§" + x : "§" + x;
			} else {
				codes.add(code);
				states.add(state);
				chars.append(c);
				code = "";
			}
		}
	}

	public String next() {
		int i = position;
		position = (position + 1) % chars.length();
		// Opens with the state in effect so a frame cut mid-message keeps its colour.
		StringBuilder frame = new StringBuilder(states.get(i));
		for (int j = 0; j < width; j++, i = (i + 1) % chars.length()) {
			if (j > 0) {
				// At the wrap, §r plus the start state keeps the tail's formats out of the head.
				frame.append(i == 0 ? "§r" + states.get(0) : codes.get(i));
			}
			frame.append(chars.charAt(i));
		}
		return frame.toString();
	}
}
