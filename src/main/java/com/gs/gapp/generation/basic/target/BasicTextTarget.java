package com.gs.gapp.generation.basic.target;

import org.jenerateit.target.AbstractTextTarget;
import org.jenerateit.target.AbstractTextTargetDocument;
import org.jenerateit.util.StringTools;

/**
 * Base of the text targets: places the files under the prefix that the options give.
 */
public abstract class BasicTextTarget<D extends AbstractTextTargetDocument> extends AbstractTextTarget<D> {

	public static final String OPTION_TARGET_PREFIX = "target-prefix";
	public static final String OPTION_TARGET_PREFIX_FOR_TESTS = "target-prefix-for-tests";

	/**
	 * @return the option target-prefix, or src/main/java when it is not set
	 */
	public String getTargetPrefix() {
		String prefix = getOption(OPTION_TARGET_PREFIX);
		// An option without text falls back to the standard Maven source folder.
		return StringTools.isText(prefix) ? prefix : "src/main/java";
	}

	/**
	 * @return the option target-prefix-for-tests, or null when it is not set
	 */
	public String getTargetPrefixForTests() {
		// No fallback here: callers get null when the option is unset.
		return getOption(OPTION_TARGET_PREFIX_FOR_TESTS);
	}
}
