/*
 * Checks Scroller frames for padding and wrapping of short text, and for colour and format codes
 * carried into each frame.
 */
package title.welcome.scroller;

import static java.util.stream.Collectors.toList;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

public class ScrollerTest {
	@Test
	void padsShortTextThenAdvancesAndWrapsOverTheGap() {
		// "ab" pads to "ab  ", frames start at 0 to 3 and then back at 0, and §r appears where the
		// text wraps.
		assertEquals(Arrays.asList("ab ", "b  ", "  §ra", " §rab", "ab "),
				Stream.generate(new Scroller("ab", 3, 1, '&')::next).limit(5).collect(toList()));
	}

	@Test
	void framesKeepColourAndFormatInEffect() {
		assertEquals(Arrays.asList("§cab§lc", "§cb§lcd", "§c§lcd ", "§c§ld §r§ca"),
				Stream.generate(new Scroller("&cab&lcd", 3, 1, '&')::next).limit(4).collect(toList()));
	}
}
