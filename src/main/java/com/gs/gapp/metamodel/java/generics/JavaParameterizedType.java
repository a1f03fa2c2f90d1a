/*
 * Models a generic type applied to type arguments, such as List<T>, by wrapping the raw type: the
 * qualified name, package and owner all come from the raw type, and only the written form adds the
 * arguments.
 */
package com.gs.gapp.metamodel.java.generics;

import com.gs.gapp.metamodel.java.JavaPackage;
import com.gs.gapp.metamodel.java.JavaType;
import com.gs.gapp.metamodel.java.JavaTypeI;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * A generic type with its type arguments, e.g. Map&lt;String, Foo&gt;.
 */
public class JavaParameterizedType extends JavaType {

	private final JavaTypeI rawType;
	private final List<JavaTypeI> typeArguments;

	public JavaParameterizedType(JavaTypeI rawType, JavaTypeI... typeArguments) {
		// Takes the raw type's name and modifier; the package stays null because getJavaPackage is
		// overridden to ask the raw type.
		super(rawType.getName(), rawType.getModifier(), null);
		this.rawType = rawType;
		this.typeArguments = Arrays.asList(typeArguments);
	}

	public JavaTypeI getRawType() {
		return rawType;
	}

	public List<JavaTypeI> getTypeArguments() {
		return typeArguments;
	}

	@Override
	public String getTypeAsString() {
		// Each argument writes itself, so nesting recurses, e.g. Map with String and List<Foo>
		// gives Map<String, List<Foo>>.
		return rawType.getTypeAsString() + typeArguments.stream().map(JavaTypeI::getTypeAsString).collect(Collectors.joining(", ", "<", ">"));
	}

	/**
	 * @return the qualified name of the raw type
	 */
	@Override
	public String getQualifiedName() {
		return rawType.getQualifiedName();
	}

	@Override
	public JavaPackage getJavaPackage() {
		return rawType.getJavaPackage();
	}

	@Override
	public JavaTypeI getOwningJavaType() {
		return rawType.getOwningJavaType();
	}
}
