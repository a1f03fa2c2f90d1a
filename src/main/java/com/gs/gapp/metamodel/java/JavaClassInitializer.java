/*
 * Models a static initializer block, with its name fixed as "static" and its modifier as STATIC.
 */
package com.gs.gapp.metamodel.java;

import java.lang.reflect.Modifier;

/**
 * A static initializer block.
 */
public class JavaClassInitializer extends JavaInitializer {

	public JavaClassInitializer() {
		super("static", Modifier.STATIC);
	}
}
