package com.gs.gapp.generation.java;

import com.gs.gapp.generation.java.writer.JavaWriter;

import org.jenerateit.exception.JenerateITException;

/**
 * The generation options of the Java generation group, as the target of a writer holds them.
 */
public class GenerationGroupJavaOptions {

	public static final String OPTION_DEVELOPER_AREA_RULE = "developer-area-rule";

	private final JavaWriter writer;

	public GenerationGroupJavaOptions(JavaWriter writer) {
		this.writer = writer;
	}

	/**
	 * @return the rule of the option developer-area-rule, DEFAULT when it is not set
	 */
	public DeveloperAreaRule getDeveloperAreaRule() {
		String rule = writer.getTransformationTarget().getOption(OPTION_DEVELOPER_AREA_RULE);
		if (rule == null) {
			return DeveloperAreaRule.DEFAULT;
		}
		// Checked first so that a wrong value gets a message listing the allowed names. Matching
		// is exact and case-sensitive, as valueOf is.
		if (!DeveloperAreaRule.getNames().contains(rule)) {
			throw new JenerateITException("The option '" + OPTION_DEVELOPER_AREA_RULE + "' has the value '" + rule + "', but must be one of " + DeveloperAreaRule.getNames());
		}
		return DeveloperAreaRule.valueOf(rule);
	}
}
