/*
 * Adds what a type with a body carries to a model type: a superclass, implemented interfaces,
 * constructors and initializers. Adding a constructor or an initializer makes this type its owner.
 * Static and instance initializers share one list in the order they were added and are split by
 * kind each time they are read.
 */
package com.gs.gapp.metamodel.java;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * A type with a class body: a class, an enum or an annotation type.
 */
public abstract class JavaBaseClass extends JavaType {

	/**
	 * Null means no superclass has been set.
	 */
	private JavaTypeI genericParentJavaClass;
	private final List<JavaTypeI> genericInterfaces = new ArrayList<>();
	private final List<JavaConstructor> javaConstructors = new ArrayList<>();
	private final List<JavaInitializer> javaInitializers = new ArrayList<>();

	protected JavaBaseClass(String name, int modifier, JavaPackage javaPackage) {
		super(name, modifier, javaPackage);
	}

	/**
	 * @return the class this one extends, maybe a parameterized type, or null
	 */
	public JavaTypeI getGenericParentJavaClass() {
		return genericParentJavaClass;
	}

	public void setGenericParentJavaClass(JavaTypeI genericParentJavaClass) {
		this.genericParentJavaClass = genericParentJavaClass;
	}

	/**
	 * @return the implemented interfaces, maybe parameterized types
	 */
	public List<JavaTypeI> getGenericInterfaces() {
		// The live list is returned, so callers add interfaces to it directly.
		return genericInterfaces;
	}

	public List<JavaConstructor> getJavaConstructors() {
		return javaConstructors;
	}

	public void addJavaConstructor(JavaConstructor javaConstructor) {
		// The owner is set before the constructor is stored, so each listed constructor points
		// back at this type.
		javaConstructor.setOwner(this);
		javaConstructors.add(javaConstructor);
	}

	public void addJavaInitializer(JavaInitializer javaInitializer) {
		javaInitializer.setOwner(this);
		javaInitializers.add(javaInitializer);
	}

	public List<JavaClassInitializer> getJavaClassInitializers() {
		// Builds a new list on each call, so adding to the result does not change the model; use
		// addJavaInitializer instead.
		return javaInitializers.stream().filter(JavaClassInitializer.class::isInstance).map(JavaClassInitializer.class::cast).collect(Collectors.toList());
	}

	public List<JavaInstanceInitializer> getJavaInstanceInitializers() {
		return javaInitializers.stream().filter(JavaInstanceInitializer.class::isInstance).map(JavaInstanceInitializer.class::cast).collect(Collectors.toList());
	}
}
