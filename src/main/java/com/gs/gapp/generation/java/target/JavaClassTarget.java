/*
 * Target for a Java class model element that keeps every JavaTarget default unchanged.
 */
package com.gs.gapp.generation.java.target;

import com.gs.gapp.metamodel.java.JavaClass;

import org.jenerateit.annotation.ModelElement;

public class JavaClassTarget extends JavaTarget {
    
	@ModelElement
	private JavaClass javaClass;
	
}
