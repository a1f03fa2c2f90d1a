/*
 * Writes the package statement of a generated file from the model package's dot-separated
 * qualified name.
 */
package com.gs.gapp.generation.java.writer;

import com.gs.gapp.metamodel.java.JavaPackage;

import org.jenerateit.annotation.ModelElement;
import org.jenerateit.target.TargetSection;

/**
 * Writes the package statement.
 */
public class JavaPackageWriter extends JavaWriter {

	@ModelElement
	private JavaPackage javaPackage;

	@Override
	public void transform(TargetSection ts) {
		wPackage(javaPackage.getQualifiedName("."));
	}
}
