package com.gs.gapp.metamodel.java;

/**
 * A local variable of a method body.
 */
public class JavaLocalVariable extends JavaField {

	/**
	 * Modelled as a field, so it shares the type, annotations and default value.
	 */
	public JavaLocalVariable(String name, int modifier, JavaTypeI javaType) {
		super(name, modifier, javaType);
	}
}
