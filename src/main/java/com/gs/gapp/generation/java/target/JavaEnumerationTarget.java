/*
 * Target for a Java enumeration that enables the JavaTarget developer areas plus the enum
 * constants area.
 */
package com.gs.gapp.generation.java.target;

import com.gs.gapp.generation.java.DeveloperAreaTypeEnum;
import com.gs.gapp.metamodel.java.JavaEnumeration;

import java.util.Set;

import org.jenerateit.annotation.ModelElement;

public class JavaEnumerationTarget extends JavaTarget {
    
	@ModelElement
	private JavaEnumeration javaEnumeration;

	@Override
	public Set<DeveloperAreaTypeEnum> getActiveDeveloperAreaTypes() {
		// The base builds a new EnumSet on each call, so adding here affects only this result.
		// INITIALIZER is already in it, so only ENUM_CONSTANTS is new.
		Set<DeveloperAreaTypeEnum> result = super.getActiveDeveloperAreaTypes();
		result.add(DeveloperAreaTypeEnum.ENUM_CONSTANTS);
		result.add(DeveloperAreaTypeEnum.INITIALIZER);
		return result;
	}
    
}
