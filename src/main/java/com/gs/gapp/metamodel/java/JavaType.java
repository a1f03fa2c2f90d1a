package com.gs.gapp.metamodel.java;

import com.gs.gapp.metamodel.java.generics.JavaGenericDeclarationI;
import com.gs.gapp.metamodel.java.generics.JavaTypeVariable;
import com.gs.gapp.metamodel.oo.Feature;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A Java type, and as such the type of a primitive or an array. The declared kinds of types
 * are its subclasses.
 */
public class JavaType extends Feature<JavaTypeI> implements JavaTypeI, JavaAnnotationElementI, JavaGenericDeclarationI {

	/**
	 * void counts as primitive here.
	 */
	private static final Set<String> PRIMITIVES = new HashSet<>(Arrays.asList("boolean", "byte", "char", "short", "int", "long", "float", "double", "void"));

	private final JavaPackage javaPackage;
	private final JavaTypeI componentType;
	private final List<JavaField> fields = new ArrayList<>();
	private final List<JavaMethod> methods = new ArrayList<>();
	private final List<JavaTypeI> innerJavaTypes = new ArrayList<>();
	private final List<JavaTypeVariable> typeVariables = new ArrayList<>();
	private final List<JavaAnnotationUse> annotations = new ArrayList<>();

	/**
	 * A type in the package, or a primitive when the name is its keyword and the package null.
	 * A nested type has no package of its own.
	 */
	public JavaType(String name, int modifier, JavaPackage javaPackage) {
		super(name, modifier);
		this.javaPackage = javaPackage;
		this.componentType = null;
	}

	/**
	 * An array of the component type.
	 */
	public JavaType(JavaTypeI componentType) {
		// The name gets [] per level, e.g. int[][] for an array of int[]. An array has no
		// modifiers and no package.
		super(componentType.getName() + "[]", 0);
		this.javaPackage = null;
		this.componentType = componentType;
	}

	@Override
	public String getQualifiedName() {
		if (componentType != null) {
			return componentType.getQualifiedName() + "[]";
		}
		// For a nested type this gives e.g. com.example.Order.Line, because getTypeAsString adds
		// the chain of owners.
		return getJavaPackage() == null ? getTypeAsString() : getJavaPackage().getQualifiedName(".") + "." + getTypeAsString();
	}

	@Override
	public String getTypeAsString() {
		if (componentType != null) {
			return componentType.getTypeAsString() + "[]";
		}
		// Owners are prefixed recursively, so Line inside Order gives Order.Line.
		return getOwningJavaType() == null ? getName() : getOwningJavaType().getTypeAsString() + "." + getName();
	}

	@Override
	public JavaPackage getJavaPackage() {
		// Once the type has an owner, its own package argument is ignored.
		return getOwningJavaType() == null ? javaPackage : getOwningJavaType().getJavaPackage();
	}

	@Override
	public JavaTypeI getOwningJavaType() {
		return getOwner();
	}

	@Override
	public JavaTypeInfo getTypeInfo() {
		// Creates a new info object on every call; it holds nothing but the type.
		return new JavaTypeInfo(this);
	}

	@Override
	public boolean isPrimitive() {
		// Requires no package, so a type named e.g. int inside a package is not taken as
		// primitive.
		return componentType == null && getJavaPackage() == null && PRIMITIVES.contains(getName());
	}

	@Override
	public boolean isArray() {
		return componentType != null;
	}

	/**
	 * @return the type of the elements of an array, else null
	 */
	public JavaTypeI getComponentType() {
		return componentType;
	}

	@Override
	public List<JavaField> getFields() {
		return fields;
	}

	public void addField(JavaField field) {
		// The owner is set on adding. Adding the same field to two types leaves it owned by the
		// last one.
		field.setOwner(this);
		fields.add(field);
	}

	@Override
	public List<JavaMethod> getMethods() {
		return methods;
	}

	public void addMethod(JavaMethod method) {
		method.setOwner(this);
		methods.add(method);
	}

	@Override
	public List<JavaTypeI> getInnerJavaTypes() {
		return innerJavaTypes;
	}

	public void addInnerJavaType(JavaType innerJavaType) {
		innerJavaType.setOwner(this);
		innerJavaTypes.add(innerJavaType);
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
