package com.gs.gapp.metamodel.java;

import java.util.List;

/**
 * A Java type: a class, interface, enum or annotation type, a primitive, an array, a
 * parameterized type or a type variable.
 */
public interface JavaTypeI {

	/**
	 * For an array this is the component name with []; for a parameterized type, the raw name.
	 */
	String getName();

	/**
	 * @return the package and the type string, e.g. java.util.Map.Entry; the keyword of a primitive
	 */
	String getQualifiedName();

	/**
	 * @return the type as written in code, e.g. Map.Entry, String[] or Map&lt;String, Foo&gt;
	 */
	String getTypeAsString();

	/**
	 * @return the package, that of the owner for a nested type, or null
	 */
	JavaPackage getJavaPackage();

	/**
	 * @return the type this one is nested in, or null
	 */
	JavaTypeI getOwningJavaType();

	/**
	 * The bits are as in java.lang.reflect.Modifier.
	 */
	int getModifier();

	JavaTypeInfo getTypeInfo();

	/**
	 * @return the fields, enum entries among them
	 */
	List<JavaField> getFields();

	/**
	 * @return the methods, without the constructors
	 */
	List<JavaMethod> getMethods();

	List<JavaTypeI> getInnerJavaTypes();

	/**
	 * For JavaType, true only for the keywords of the primitives and void when there is no
	 * package.
	 */
	boolean isPrimitive();

	boolean isArray();
}
