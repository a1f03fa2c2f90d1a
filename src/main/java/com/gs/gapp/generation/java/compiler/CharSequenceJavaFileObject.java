package com.gs.gapp.generation.java.compiler;

import java.net.URI;

import javax.tools.SimpleJavaFileObject;

/**
 * The source of a class, held in memory.
 */
public class CharSequenceJavaFileObject extends SimpleJavaFileObject {

	private final CharSequence source;

	/**
	 * @param className the qualified name of the class
	 */
	public CharSequenceJavaFileObject(String className, CharSequence source) {
		super(URI.create("string:///" + className.replace('.', '/') + Kind.SOURCE.extension), Kind.SOURCE);
		this.source = source;
	}

	@Override
	public CharSequence getCharContent(boolean ignoreEncodingErrors) {
		// The source is held as text, so there are no encoding errors to ignore.
		return source;
	}
}
