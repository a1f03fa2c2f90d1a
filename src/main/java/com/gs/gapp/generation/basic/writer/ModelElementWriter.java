package com.gs.gapp.generation.basic.writer;

import com.gs.gapp.metamodel.basic.ModelElement;

import org.jenerateit.writer.AbstractTextWriter;

/**
 * Base of the writers of model elements.
 */
public abstract class ModelElementWriter extends AbstractTextWriter {

	@org.jenerateit.annotation.ModelElement
	private ModelElement modelElement;

	/**
	 * Writes the name of the model element.
	 */
	protected void wName() {
		// The element must be set before the writer runs; a null element fails here with a
		// NullPointerException.
		w(this.modelElement.getName());
	}
}
