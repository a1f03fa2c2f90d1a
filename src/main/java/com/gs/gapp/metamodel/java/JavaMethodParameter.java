package com.gs.gapp.metamodel.java;

import com.gs.gapp.metamodel.oo.Parameter;

import java.util.ArrayList;
import java.util.List;

/**
 * A parameter of a Java method or constructor.
 */
public class JavaMethodParameter extends Parameter implements JavaTypedElementI, JavaAnnotationElementI {

	private final JavaTypeI javaType;
	/**
	 * A live list; the order added is kept.
	 */
	private final List<JavaAnnotationUse> annotations = new ArrayList<>();

	public JavaMethodParameter(String name, int modifier, JavaTypeI javaType) {
		super(name, modifier);
		// May be null. JavaConstructor matching then compares the nulls by identity.
		this.javaType = javaType;
	}

	@Override
	public JavaTypeI getJavaType() {
		return javaType;
	}

	/**
	 * @return the type of the parameter, the same as {@link #getJavaType()}
	 */
	public JavaTypeI getType() {
		// Returns the same field as getJavaType.
		return javaType;
	}

	@Override
	public List<JavaAnnotationUse> getAnnotations() {
		return annotations;
	}
}
