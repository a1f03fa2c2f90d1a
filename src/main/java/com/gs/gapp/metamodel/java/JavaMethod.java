package com.gs.gapp.metamodel.java;

import com.gs.gapp.metamodel.java.generics.JavaGenericDeclarationI;
import com.gs.gapp.metamodel.java.generics.JavaTypeVariable;
import com.gs.gapp.metamodel.oo.Feature;

import java.util.ArrayList;
import java.util.List;

/**
 * A method of a Java type; its Java type is the return type, null for void.
 */
public class JavaMethod extends Feature<JavaTypeI> implements JavaTypedElementI, JavaAnnotationElementI, JavaGenericDeclarationI {

	/**
	 * Null for void and for every constructor.
	 */
	private final JavaTypeI javaType;
	/**
	 * These are live, mutable lists. Callers add to them directly, and the order added is kept.
	 */
	private final List<JavaMethodParameter> javaParameters = new ArrayList<>();
	private final List<JavaTypeI> exceptionTypes = new ArrayList<>();
	private final List<String> defaultBody = new ArrayList<>();
	private final List<JavaTypeVariable> typeVariables = new ArrayList<>();
	private final List<JavaAnnotationUse> annotations = new ArrayList<>();

	public JavaMethod(String name, int modifier, JavaTypeI javaType) {
		super(name, modifier);
		this.javaType = javaType;
	}

	@Override
	public JavaTypeI getJavaType() {
		return javaType;
	}

	public List<JavaMethodParameter> getJavaParameters() {
		return javaParameters;
	}

	/**
	 * @return the parameters the callers pass, which in Java are all of them
	 */
	public List<JavaMethodParameter> getJavaPassedParameters() {
		// Returns the same list as getJavaParameters, so a change through either shows in both.
		return javaParameters;
	}

	/**
	 * @return the types of the exceptions the method throws
	 */
	public List<JavaTypeI> getExceptionTypes() {
		return exceptionTypes;
	}

	/**
	 * @return the lines of the body the method is generated with
	 */
	public List<String> getDefaultBody() {
		return defaultBody;
	}

	public JavaTypeI getOwningJavaType() {
		// Null until the method is added through JavaType.addMethod. JavaConstructor takes its
		// name from this owner.
		return getOwner();
	}

	@Override
	public List<JavaTypeVariable> getTypeVariables() {
		return typeVariables;
	}

	@Override
	public List<JavaAnnotationUse> getAnnotations() {
		return annotations;
	}
}
