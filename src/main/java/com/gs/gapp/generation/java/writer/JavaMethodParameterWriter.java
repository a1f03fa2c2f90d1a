package com.gs.gapp.generation.java.writer;

import org.jenerateit.target.TargetSection;

/**
 * Writes a parameter of a method or constructor: its annotations, modifier, type and name.
 */
public class JavaMethodParameterWriter extends ParameterWriter {

	@Override
	public void transform(TargetSection ts) {
		// The space is written only when annotations were, so an unannotated parameter starts with
		// its modifier.
		if (wAnnotations(ts)) {
			w(" ");
		}
		wModifier();
		wType();
		w(" ");
		wName();
	}
}
