package SourceCode;

import java.util.Vector;

import javax.microedition.lcdui.Font;

/**
 * Breaks a text at spaces into lines that fit a width.
 */
final class TextWrapper {

	/** Lines no wider than width; a word wider than that stands alone on its line. */
	static String[] wrap(String text, Font font, int width) {
		Vector lines = new Vector();
		StringBuffer line = new StringBuffer();
		int start = 0;
		while (start < text.length()) {
			int end = text.indexOf(' ', start);
			if (end < 0)
				end = text.length();
			String word = text.substring(start, end);
			// The check for a non-empty line makes a word wider than the width start its own line
			// instead of emitting an empty line.
			if (line.length() > 0 && font.stringWidth(line + " " + word) > width) {
				lines.addElement(line.toString());
				line.setLength(0);
			}
			if (line.length() > 0)
				line.append(' ');
			line.append(word);
			// end + 1 passes the space. When end is the length, the loop ends. Empty text gives an
			// empty array.
			start = end + 1;
		}
		if (line.length() > 0)
			lines.addElement(line.toString());
		String[] result = new String[lines.size()];
		lines.copyInto(result);
		return result;
	}
}
