package com.gs.gapp.metamodel.oo;

import com.gs.gapp.metamodel.basic.ModelElement;

/**
 * A model element with modifiers, owned by another element.
 *
 * @param <O> the type of the owner
 */
public abstract class Feature<O> extends ModelElement {

	/** the bit the JVM marks compiler-made elements with */
	private static final int SYNTHETIC = 0x1000;

	private final int modifier;
	/**
	 * Null until the owner sets it when the element is added.
	 */
	private O owner;

	/**
	 * @param modifier the bits as in {@link java.lang.reflect.Modifier}
	 */
	protected Feature(String name, int modifier) {
		super(name);
		this.modifier = modifier;
	}

	public int getModifier() {
		return modifier;
	}

	public O getOwner() {
		return owner;
	}

	public void setOwner(O owner) {
		this.owner = owner;
	}

	/**
	 * @return true if the element exists in the model only and is not written
	 */
	public boolean isSynthetic() {
		// Other bits are ignored, so an element that is both public and synthetic still counts as
		// synthetic.
		return (modifier & SYNTHETIC) != 0;
	}
}
