/*
 * Target for a Java annotation model element; its generated file enables no developer areas at
 * all.
 */
package com.gs.gapp.generation.java.target;

import com.gs.gapp.generation.java.DeveloperAreaTypeEnum;
import com.gs.gapp.metamodel.java.JavaAnnotation;

import java.util.EnumSet;
import java.util.Set;

import org.jenerateit.annotation.ModelElement;

public class JavaAnnotationTarget extends JavaTarget {
    
	@ModelElement
	private JavaAnnotation javaAnnotation;
	
	@Override
	public Set<DeveloperAreaTypeEnum> getActiveDeveloperAreaTypes() {
		// Replaces the base set from JavaTarget rather than extending it.
		return EnumSet.noneOf(DeveloperAreaTypeEnum.class);
	}
    
}
