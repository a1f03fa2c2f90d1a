/*
 * Models a type variable with its bounds, which JavaMetaModelUtil writes after " extends ", joined
 * by " & ".
 */
package com.gs.gapp.metamodel.java.generics;

import com.gs.gapp.metamodel.java.JavaType;
import com.gs.gapp.metamodel.java.JavaTypeI;

import java.util.Arrays;
import java.util.List;

/**
 * A type variable, e.g. T extends Number.
 */
public class JavaTypeVariable extends JavaType {

	private final List<JavaTypeI> bounds;

	public JavaTypeVariable(String name, JavaTypeI... bounds) {
		super(name, 0, null);
		// A call without bounds gives an empty, fixed-size list, meaning the variable is
		// unbounded.
		this.bounds = Arrays.asList(bounds);
	}

	public List<JavaTypeI> getBounds() {
		return bounds;
	}
}
