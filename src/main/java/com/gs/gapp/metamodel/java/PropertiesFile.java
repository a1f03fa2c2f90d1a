package com.gs.gapp.metamodel.java;

import com.gs.gapp.metamodel.basic.ModelElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A .properties file, made once plainly and once per postfix, e.g. messages.properties and
 * messages_de.properties.
 */
public class PropertiesFile extends ModelElement {

	/**
	 * Each postfix is placed before the ending, e.g. _de.
	 */
	private final List<String> postfixes = new ArrayList<>();
	/**
	 * Keeps keys in insertion order; putting an existing key again replaces its value in place.
	 */
	private final Map<String, String> keyValuePairs = new LinkedHashMap<>();

	/**
	 * @param name the file name with its ending, e.g. messages.properties
	 */
	public PropertiesFile(String name) {
		super(name);
	}

	public List<String> getPostfixes() {
		return postfixes;
	}

	public Map<String, String> getKeyValuePairs() {
		return keyValuePairs;
	}
}
