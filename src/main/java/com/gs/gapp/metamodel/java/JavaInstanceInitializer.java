package com.gs.gapp.metamodel.java;

/**
 * An instance initializer block.
 */
public class JavaInstanceInitializer extends JavaInitializer {

	public JavaInstanceInitializer() {
		// No modifier bits are set, so isStatic is false for this block.
		super("instance", 0);
	}
}
