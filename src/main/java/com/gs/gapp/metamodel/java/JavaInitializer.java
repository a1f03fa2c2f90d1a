package com.gs.gapp.metamodel.java;

import com.gs.gapp.metamodel.oo.Feature;

import java.util.ArrayList;
import java.util.List;

/**
 * An initializer block of a Java class.
 */
public abstract class JavaInitializer extends Feature<JavaTypeI> {

	/**
	 * A live list; callers add lines, and they are kept in the order added.
	 */
	private final List<String> defaultBody = new ArrayList<>();

	/**
	 * Subclasses fix the name and the modifier; only the body varies.
	 */
	protected JavaInitializer(String name, int modifier) {
		super(name, modifier);
	}

	/**
	 * @return the lines of the body the initializer is generated with
	 */
	public List<String> getDefaultBody() {
		return defaultBody;
	}
}
