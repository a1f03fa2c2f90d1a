/*
 * Adds checks for the Java-only modifier bits (synchronized, transient, volatile, native, strict)
 * to the common checks it inherits, each delegating to java.lang.reflect.Modifier on the same int
 * bit set.
 */
package com.gs.gapp.metamodel.java;

import com.gs.gapp.metamodel.oo.Modifier;

/**
 * Reads the modifier bits that only Java knows.
 */
public class JavaModifier extends Modifier {

	/**
	 * Offers only static methods; the private constructor means it can be neither instantiated nor
	 * subclassed.
	 */
	private JavaModifier() {
	}

	public static boolean isSynchronized(int modifier) {
		return java.lang.reflect.Modifier.isSynchronized(modifier);
	}

	public static boolean isTransient(int modifier) {
		return java.lang.reflect.Modifier.isTransient(modifier);
	}

	public static boolean isVolatile(int modifier) {
		return java.lang.reflect.Modifier.isVolatile(modifier);
	}

	public static boolean isNative(int modifier) {
		return java.lang.reflect.Modifier.isNative(modifier);
	}

	public static boolean isStrict(int modifier) {
		return java.lang.reflect.Modifier.isStrict(modifier);
	}
}
