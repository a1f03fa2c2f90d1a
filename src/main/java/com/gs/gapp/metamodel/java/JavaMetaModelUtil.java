package com.gs.gapp.metamodel.java;

import com.gs.gapp.metamodel.java.generics.JavaGenericDeclarationI;
import com.gs.gapp.metamodel.java.generics.JavaParameterizedType;
import com.gs.gapp.metamodel.java.generics.JavaTypeVariable;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Static helpers only; the class cannot be instantiated.
 */
public final class JavaMetaModelUtil {

	private JavaMetaModelUtil() {
	}

	/**
	 * @return the path of the type's file without its ending, e.g. com/example/Person
	 */
	public static String getFilePath(JavaTypeI javaType) {
		JavaPackage javaPackage = javaType.getJavaPackage();
		// Without a package the result is the bare name, e.g. Person. A nested type uses only its
		// own name after the path.
		return javaPackage == null ? javaType.getName() : javaPackage.getQualifiedName("/") + "/" + javaType.getName();
	}

	/**
	 * @return the type without type arguments, that of the component for an array
	 */
	public static Collection<JavaTypeI> getRawTypes(JavaTypeI javaType) {
		if (javaType.isArray()) {
			// The cast assumes every array is a JavaType. Nested arrays recurse, so String[][]
			// gives String.
			return getRawTypes(((JavaType) javaType).getComponentType());
		}
		if (javaType instanceof JavaParameterizedType) {
			// Only the raw type is returned here; the types in the type arguments come from
			// JavaTypeInfo.getUsedJavaTypes.
			return Collections.singletonList(((JavaParameterizedType) javaType).getRawType());
		}
		return Collections.singletonList(javaType);
	}

	/**
	 * @return the declared type variables with their bounds, e.g. &lt;K, V extends Number&gt;, or
	 *         an empty string
	 */
	public static String getTypeVariableString(JavaGenericDeclarationI genericDeclaration) {
		if (genericDeclaration.getTypeVariables().isEmpty()) {
			return "";
		}
		// E.g. K, and V bounded by Number and Comparable<V>, give <K, V extends Number &
		// Comparable<V>>.
		return genericDeclaration.getTypeVariables().stream().map(typeVariable -> typeVariable.getName()
				+ (typeVariable.getBounds().isEmpty() ? "" : typeVariable.getBounds().stream().map(JavaTypeI::getTypeAsString).collect(Collectors.joining(" & ", " extends ", ""))))
				.collect(Collectors.joining(", ", "<", ">"));
	}

	/**
	 * @return the bounds of the type variables and the types they use
	 */
	public static Collection<JavaTypeI> getTypeVariableImports(JavaGenericDeclarationI genericDeclaration) {
		// The linked set keeps first-seen order and drops duplicates across variables.
		Set<JavaTypeI> result = new LinkedHashSet<>();
		for (JavaTypeVariable typeVariable : genericDeclaration.getTypeVariables()) {
			for (JavaTypeI bound : typeVariable.getBounds()) {
				result.add(bound);
				// A parameterized bound adds itself and the raw types of its arguments.
				result.addAll(bound.getTypeInfo().getUsedJavaTypes());
			}
		}
		return result;
	}
}
