package com.gs.gapp.metamodel.java;

import com.gs.gapp.metamodel.oo.Feature;

import java.util.ArrayList;
import java.util.List;

/**
 * A field of a Java type.
 */
public class JavaField extends Feature<JavaTypeI> implements JavaTypedElementI, JavaAnnotationElementI {

	private final JavaTypeI javaType;
	private final List<JavaAnnotationUse> annotations = new ArrayList<>();
	/**
	 * Held as Object so that both numbers and strings can be given.
	 */
	private Object defaultValue;
	private JavaTypeI initializerType;
	/**
	 * Zero when never set.
	 */
	private int arraySize;

	public JavaField(String name, int modifier, JavaTypeI javaType) {
		super(name, modifier);
		// Null for an enum entry.
		this.javaType = javaType;
	}

	@Override
	public JavaTypeI getJavaType() {
		return javaType;
	}

	/**
	 * Null until the field is added to a type through JavaType.addField.
	 */
	public JavaTypeI getDeclaringJavaType() {
		return getOwner();
	}

	@Override
	public List<JavaAnnotationUse> getAnnotations() {
		// The live list: callers add annotations to it directly, and the order added is kept.
		return annotations;
	}

	/**
	 * @return the code of the initial value, or null
	 */
	public Object getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(Object defaultValue) {
		this.defaultValue = defaultValue;
	}

	/**
	 * @return the type a new instance of which initializes the field, or null
	 */
	public JavaTypeI getInitializerType() {
		return initializerType;
	}

	public void setInitializerType(JavaTypeI initializerType) {
		this.initializerType = initializerType;
	}

	/**
	 * @return the size of the array an array field is initialized with
	 */
	public int getArraySize() {
		return arraySize;
	}

	public void setArraySize(int arraySize) {
		this.arraySize = arraySize;
	}
}
