/*
 * Target for a Java interface where, unlike the JavaTarget default, only the area for additional
 * elements in the type is active.
 */
package com.gs.gapp.generation.java.target;

import com.gs.gapp.generation.java.DeveloperAreaTypeEnum;
import com.gs.gapp.metamodel.java.JavaInterface;

import java.util.EnumSet;
import java.util.Set;

import org.jenerateit.annotation.ModelElement;

public class JavaInterfaceTarget extends JavaTarget {
    
	@ModelElement
	private JavaInterface javaInterface;
	
	@Override
	public Set<DeveloperAreaTypeEnum> getActiveDeveloperAreaTypes() {
		return EnumSet.of(
				DeveloperAreaTypeEnum.ADDITIONAL_ELEMENTS_IN_TYPE
		);
	}
    
}
