package com.gs.gapp.metamodel.java;

/**
 * An element that has a Java type.
 */
public interface JavaTypedElementI {

	/**
	 * Null for a void method, a constructor or an enum entry.
	 */
	JavaTypeI getJavaType();

	String getName();
}
