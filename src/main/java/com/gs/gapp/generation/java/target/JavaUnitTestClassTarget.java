/*
 * Unit test class target whose output goes under the test prefix when one is set, else under the
 * normal target prefix.
 */
package com.gs.gapp.generation.java.target;

import com.gs.gapp.metamodel.java.JavaClass;

import org.jenerateit.annotation.ModelElement;

public abstract class JavaUnitTestClassTarget extends JavaClassTarget {

	@ModelElement
	private JavaClass javaClass;

	@Override
	public String getTargetPrefix() {
		String result = getTargetPrefixForTests();
		if (result != null && result.length() > 0) {
			return result;
		}
		
		return super.getTargetPrefix();
	}

}
