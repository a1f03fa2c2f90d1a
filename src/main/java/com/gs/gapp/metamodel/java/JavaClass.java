/*
 * Models a plain Java class and passes its name, modifier bits and package straight to its base
 * class.
 */
package com.gs.gapp.metamodel.java;

/**
 * A Java class.
 */
public class JavaClass extends JavaBaseClass {

	public JavaClass(String name, int modifier, JavaPackage javaPackage) {
		super(name, modifier, javaPackage);
	}
}
