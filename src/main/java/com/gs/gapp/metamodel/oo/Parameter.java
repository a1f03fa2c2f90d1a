package com.gs.gapp.metamodel.oo;

import com.gs.gapp.metamodel.basic.ModelElement;

/**
 * A parameter of an operation.
 */
public abstract class Parameter extends Feature<ModelElement> {

	/**
	 * The owner may be any model element, not only a type.
	 */
	protected Parameter(String name, int modifier) {
		super(name, modifier);
	}
}
