package com.gs.gapp.metamodel.java;

import com.gs.gapp.metamodel.basic.ModelElement;

/**
 * A Java package; its name is its own segment of the qualified name.
 */
public class JavaPackage extends ModelElement {

	private final JavaPackage parent;

	/**
	 * @param qualifiedName e.g. com.example.model
	 */
	public JavaPackage(String qualifiedName) {
		// With no dot, lastIndexOf returns -1, so the whole name is kept, e.g. com.
		super(qualifiedName.substring(qualifiedName.lastIndexOf('.') + 1));
		int lastDot = qualifiedName.lastIndexOf('.');
		// Each parent is a new object, so equal names are not the same instance. For
		// com.example.model, packages for model, example and com are built.
		this.parent = lastDot < 0 ? null : new JavaPackage(qualifiedName.substring(0, lastDot));
	}

	/**
	 * @return the names of the package and its parents, joined by the separator
	 */
	public String getQualifiedName(String separator) {
		return parent == null ? getName() : parent.getQualifiedName(separator) + separator + getName();
	}
}
