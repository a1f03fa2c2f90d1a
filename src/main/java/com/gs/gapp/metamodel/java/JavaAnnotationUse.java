package com.gs.gapp.metamodel.java;

import com.gs.gapp.metamodel.basic.ModelElement;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;

/**
 * An annotation used on an element, with the values of its methods.
 */
public class JavaAnnotationUse extends ModelElement {

	private final JavaAnnotation annotation;
	private final Map<JavaMethod, Object> values = new LinkedHashMap<>();

	public JavaAnnotationUse(JavaAnnotation annotation) {
		super(annotation.getName());
		this.annotation = annotation;
	}

	public JavaAnnotation getAnnotation() {
		return annotation;
	}

	/**
	 * @param value a String, number, boolean, Class, Enum, JavaTypeI, JavaAnnotationUse or an
	 *            array of them
	 */
	public void setValue(JavaMethod method, Object value) {
		values.put(method, value);
	}

	public Object getValue(JavaMethod method) {
		return values.get(method);
	}

	/**
	 * @return the methods a value is given for
	 */
	public Set<JavaMethod> getUsedJavaMethods() {
		return values.keySet();
	}

	/**
	 * @return the annotation uses among the values
	 */
	public List<JavaAnnotationUse> getNestedAnnotationUses() {
		List<JavaAnnotationUse> result = new ArrayList<>();
		for (Object value : values.values()) {
			if (value.getClass().isArray()) {
				for (int i = 0; i < Array.getLength(value); i++) {
					if (Array.get(value, i) instanceof JavaAnnotationUse) {
						result.add((JavaAnnotationUse) Array.get(value, i));
					}
				}
			} else if (value instanceof JavaAnnotationUse) {
				result.add((JavaAnnotationUse) value);
			}
		}
		return result;
	}

	/**
	 * @return the annotation as written in code, e.g. @Generated("x") or @Size(min = 1, max = 5)
	 */
	public String getAnnotationString() {
		StringBuilder result = new StringBuilder("@").append(annotation.getName());
		if (values.size() == 1 && "value".equals(values.keySet().iterator().next().getName())) {
			result.append("(").append(toCode(values.values().iterator().next())).append(")");
		} else if (!values.isEmpty()) {
			StringJoiner joiner = new StringJoiner(", ", "(", ")");
			values.forEach((method, value) -> joiner.add(method.getName() + " = " + toCode(value)));
			result.append(joiner);
		}
		return result.toString();
	}

	private static String toCode(Object value) {
		if (value instanceof String) {
			return "\"" + ((String) value).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
		} else if (value instanceof JavaAnnotationUse) {
			return ((JavaAnnotationUse) value).getAnnotationString();
		} else if (value instanceof JavaTypeI) {
			return ((JavaTypeI) value).getTypeAsString() + ".class";
		} else if (value instanceof Class) {
			return ((Class<?>) value).getSimpleName() + ".class";
		} else if (value instanceof Enum) {
			return ((Enum<?>) value).getDeclaringClass().getSimpleName() + "." + ((Enum<?>) value).name();
		} else if (value.getClass().isArray()) {
			StringJoiner joiner = new StringJoiner(", ", "{", "}");
			for (int i = 0; i < Array.getLength(value); i++) {
				joiner.add(toCode(Array.get(value, i)));
			}
			return joiner.toString();
		}
		return String.valueOf(value);
	}
}
