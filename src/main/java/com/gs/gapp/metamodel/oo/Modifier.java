/*
 * Tests single modifier bits of an int bit set, each method delegating to
 * java.lang.reflect.Modifier, so feature modifiers use the JDK's bit values.
 */
package com.gs.gapp.metamodel.oo;

/**
 * Reads the modifier bits of a feature, which are those of {@link java.lang.reflect.Modifier}.
 */
public class Modifier {

	/**
	 * Protected rather than private so that JavaModifier can extend it and offer these checks next
	 * to its own.
	 */
	protected Modifier() {
	}

	public static boolean isPublic(int modifier) {
		return java.lang.reflect.Modifier.isPublic(modifier);
	}

	public static boolean isProtected(int modifier) {
		return java.lang.reflect.Modifier.isProtected(modifier);
	}

	public static boolean isPrivate(int modifier) {
		return java.lang.reflect.Modifier.isPrivate(modifier);
	}

	public static boolean isStatic(int modifier) {
		return java.lang.reflect.Modifier.isStatic(modifier);
	}

	public static boolean isFinal(int modifier) {
		return java.lang.reflect.Modifier.isFinal(modifier);
	}

	public static boolean isAbstract(int modifier) {
		return java.lang.reflect.Modifier.isAbstract(modifier);
	}
}
