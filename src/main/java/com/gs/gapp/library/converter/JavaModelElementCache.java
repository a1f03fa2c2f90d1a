/*
 * Gives each reflected Class one model type, chosen by its kind on the first request and reused
 * after that. Arrays wrap the model type of their component, nested classes get their declaring
 * type as owner, and generic classes keep the names of their type parameters.
 */
package com.gs.gapp.library.converter;

import com.gs.gapp.metamodel.java.JavaAnnotation;
import com.gs.gapp.metamodel.java.JavaClass;
import com.gs.gapp.metamodel.java.JavaEnumeration;
import com.gs.gapp.metamodel.java.JavaInterface;
import com.gs.gapp.metamodel.java.JavaPackage;
import com.gs.gapp.metamodel.java.JavaType;
import com.gs.gapp.metamodel.java.JavaTypeI;
import com.gs.gapp.metamodel.java.generics.JavaTypeVariable;

import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the one model type of each class of the JDK (or of any other library) that a model uses.
 */
public class JavaModelElementCache {

	private final JavaToElementMapperI javaToElementMapper;
	private final Map<Class<?>, JavaTypeI> javaTypes = new HashMap<>();

	public JavaModelElementCache(JavaToElementMapperI javaToElementMapper) {
		this.javaToElementMapper = javaToElementMapper;
	}

	/**
	 * @return the model type of the class, made on the first request
	 */
	public JavaTypeI findJavaType(Class<?> clazz) {
		JavaTypeI result = javaTypes.get(clazz);
		if (result == null) {
			JavaType javaType;
			// Primitives, arrays, nested classes and classes in the unnamed package get no
			// package; a nested class is placed through its owner instead. For example, Map.Entry
			// has no package and its owner is the model type of Map.
			JavaPackage javaPackage = clazz.isPrimitive() || clazz.isArray() || clazz.getDeclaringClass() != null
					|| clazz.getPackageName().isEmpty() ? null : new JavaPackage(clazz.getPackageName());
			if (clazz.isArray()) {
				// The component type is found recursively, so String[][] wraps the type for
				// String[], which wraps the type for String.
				javaType = new JavaType(findJavaType(clazz.getComponentType()));
			} else if (clazz.isAnnotation()) {
				javaType = new JavaAnnotation(clazz.getSimpleName(), clazz.getModifiers(), javaPackage);
			} else if (clazz.isEnum()) {
				javaType = new JavaEnumeration(clazz.getSimpleName(), clazz.getModifiers(), javaPackage);
			} else if (clazz.isInterface()) {
				javaType = new JavaInterface(clazz.getSimpleName(), clazz.getModifiers(), javaPackage);
			} else if (clazz.isPrimitive()) {
				javaType = new JavaType(clazz.getName(), clazz.getModifiers(), null);
			} else {
				javaType = new JavaClass(clazz.getSimpleName(), clazz.getModifiers(), javaPackage);
			}
			for (TypeVariable<?> typeVariable : clazz.getTypeParameters()) {
				// Only the names of the type parameters are kept, e.g. K and V for Map; their
				// bounds are not.
				javaType.getTypeVariables().add(new JavaTypeVariable(typeVariable.getName()));
			}
			javaTypes.put(clazz, javaType);
			if (clazz.getDeclaringClass() != null) {
				// The declaring class is looked up, or made, in the same cache, so every nested
				// class of a type shares one owner instance.
				javaType.setOwner(findJavaType(clazz.getDeclaringClass()));
			}
			result = javaType;
		}
		return result;
	}
}
