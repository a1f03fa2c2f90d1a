/*
 * Abstract writer base for parameters that adds only a Parameter field tagged with @ModelElement.
 */
package com.gs.gapp.generation.java.writer;

import com.gs.gapp.metamodel.oo.Parameter;

import org.jenerateit.annotation.ModelElement;

public abstract class ParameterWriter extends JavaTypedElementWriter {
	
	@SuppressWarnings("unused")
	@ModelElement
	private Parameter parameter;
	
}
