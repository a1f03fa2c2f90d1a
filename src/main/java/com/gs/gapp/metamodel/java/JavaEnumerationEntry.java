package com.gs.gapp.metamodel.java;

import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;

/**
 * An entry of a Java enum.
 */
public class JavaEnumerationEntry extends JavaField {

	private final List<String> constructorParamValues;

	/**
	 * @param constructorParamValues the code of the arguments the enum's constructor is called with
	 */
	public JavaEnumerationEntry(String name, String... constructorParamValues) {
		// The type is null because the entry's type is the enum that owns it.
		super(name, Modifier.PUBLIC | Modifier.STATIC | Modifier.FINAL, null);
		// A fixed-size list backed by the varargs array; giving no values yields an empty list.
		this.constructorParamValues = Arrays.asList(constructorParamValues);
	}

	public List<String> getConstructorParamValues() {
		return constructorParamValues;
	}
}
