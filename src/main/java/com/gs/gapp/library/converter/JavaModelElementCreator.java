package com.gs.gapp.library.converter;

/**
 * Creates model elements, with the types of the JDK taken from the cache of its generation group.
 */
public class JavaModelElementCreator {

	private final JavaModelElementCache javaModelElementCache;

	public JavaModelElementCreator(JavaModelElementCache javaModelElementCache) {
		// The cache is kept as passed, not copied.
		this.javaModelElementCache = javaModelElementCache;
	}
}
