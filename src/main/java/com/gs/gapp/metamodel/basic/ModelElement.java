package com.gs.gapp.metamodel.basic;

/**
 * Base of all model elements: a name and a body, the documentation of the element.
 */
public abstract class ModelElement {

	private final String name;
	/**
	 * The name is fixed at construction; the body stays null until set.
	 */
	private String body;

	protected ModelElement(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}
}
