package com.gs.gapp.metamodel.java;

import java.util.ArrayList;
import java.util.List;

/**
 * A Java interface.
 */
public class JavaInterface extends JavaType {

	/**
	 * A live list in the order added; it may hold parameterized types such as Comparable<E>.
	 */
	private final List<JavaTypeI> genericParentInterfaces = new ArrayList<>();

	public JavaInterface(String name, int modifier, JavaPackage javaPackage) {
		super(name, modifier, javaPackage);
	}

	/**
	 * @return the extended interfaces, maybe parameterized types
	 */
	public List<JavaTypeI> getGenericParentInterfaces() {
		return genericParentInterfaces;
	}
}
