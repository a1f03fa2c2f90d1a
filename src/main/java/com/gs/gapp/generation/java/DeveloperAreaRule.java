/*
 * Defines three developer-area rule constants; getNames returns their names in declaration order:
 * ALL, NONE, DEFAULT.
 */
package com.gs.gapp.generation.java;

import java.util.ArrayList;
import java.util.List;

public enum DeveloperAreaRule {
	ALL,
	NONE,
	DEFAULT;
	
	public static List<String> getNames() {
		List<String> result = new ArrayList<String>();
		for (DeveloperAreaRule rule : DeveloperAreaRule.values()) {
			result.add(rule.name());
		}
		return result;
	}
}
