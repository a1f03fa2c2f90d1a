/*
 * Stand-in for the API of the host code generator that loads this generation group.
 */
package org.jenerateit.util;

public final class StringTools {

	private StringTools() {
	}

	/**
	 * @return true if the text is not null and holds more than white space
	 */
	public static boolean isText(String text) {
		return text != null && !text.trim().isEmpty();
	}

	/**
	 * @return true if the text is neither null nor empty
	 */
	public static boolean isNotEmpty(String text) {
		return text != null && !text.isEmpty();
	}
}
