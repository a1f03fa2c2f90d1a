/*
 * A model of an annotation type; its methods stand for the annotation's elements.
 */
package com.gs.gapp.metamodel.java;

/**
 * A Java annotation type.
 */
public class JavaAnnotation extends JavaBaseClass {

	public JavaAnnotation(String name, int modifier, JavaPackage javaPackage) {
		super(name, modifier, javaPackage);
	}
}
