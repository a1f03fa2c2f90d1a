/*
 * Models a Java enum whose entries are stored in its field list, so reading them back means
 * filtering that list.
 */
package com.gs.gapp.metamodel.java;

import java.util.List;
import java.util.stream.Collectors;

/**
 * A Java enum; its entries are added as fields.
 */
public class JavaEnumeration extends JavaBaseClass {

	public JavaEnumeration(String name, int modifier, JavaPackage javaPackage) {
		super(name, modifier, javaPackage);
	}

	public List<JavaEnumerationEntry> getEnumerationEntries() {
		// Keeps only the JavaEnumerationEntry fields, in list order; other fields, such as the
		// enum's instance fields, are left out.
		return getFields().stream().filter(JavaEnumerationEntry.class::isInstance).map(JavaEnumerationEntry.class::cast).collect(Collectors.toList());
	}
}
