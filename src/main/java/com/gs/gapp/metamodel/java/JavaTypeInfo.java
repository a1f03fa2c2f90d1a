package com.gs.gapp.metamodel.java;

import com.gs.gapp.metamodel.java.generics.JavaGenericDeclarationI;
import com.gs.gapp.metamodel.java.generics.JavaParameterizedType;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * How a type is used in code: its type string and the types its type arguments use.
 */
public class JavaTypeInfo {

	private final JavaTypeI javaType;

	public JavaTypeInfo(JavaTypeI javaType) {
		this.javaType = javaType;
	}

	public JavaTypeI getJavaType() {
		return javaType;
	}

	public String getTypeAsString() {
		return javaType.getTypeAsString();
	}

	/**
	 * @return the raw types in the type arguments, at any depth, e.g. String and Foo for
	 *         Map&lt;String, List&lt;Foo&gt;&gt; (and List)
	 */
	public Set<JavaTypeI> getUsedJavaTypes() {
		Set<JavaTypeI> result = new LinkedHashSet<>();
		if (javaType.isArray()) {
			// An array reports what its component uses, so List<Foo>[] gives Foo; the component
			// itself is not added.
			result.addAll(((JavaType) javaType).getComponentType().getTypeInfo().getUsedJavaTypes());
		} else if (javaType instanceof JavaParameterizedType) {
			for (JavaTypeI typeArgument : ((JavaParameterizedType) javaType).getTypeArguments()) {
				// Each argument adds its raw type, then what its own arguments use. So Map<String,
				// List<Foo>> gives String, List and Foo, in that order.
				result.addAll(JavaMetaModelUtil.getRawTypes(typeArgument));
				result.addAll(typeArgument.getTypeInfo().getUsedJavaTypes());
			}
		}
		return result;
	}

	/**
	 * @return the wildcards a generic type is used with when it is not parameterized, e.g. &lt;?,
	 *         ?&gt; for Map, else an empty string
	 */
	public String getDefaultGenericsParameterizationAsString() {
		// Counts the type's own declared variables. Map, declaring K and V, gives <?, ?>. A
		// parameterized type declares none of its own and gives an empty string.
		int count = javaType instanceof JavaGenericDeclarationI ? ((JavaGenericDeclarationI) javaType).getTypeVariables().size() : 0;
		return count == 0 ? "" : "<" + String.join(", ", Collections.nCopies(count, "?")) + ">";
	}
}
