package com.gs.gapp.metamodel.java;

import java.util.List;

/**
 * A constructor of a Java class; it is named after its type.
 */
public class JavaConstructor extends JavaMethod {

	private String superCall;

	public JavaConstructor(int modifier) {
		// No name and no return type. The name comes from the owning type, so it stays null until
		// the constructor is added to one.
		super(null, modifier, null);
	}

	@Override
	public String getName() {
		return getOwningJavaType() == null ? null : getOwningJavaType().getName();
	}

	/**
	 * @return true if the constructor takes parameters of the same types, in the same order
	 */
	public boolean isMatchingParameters(JavaMethodParameter... parameters) {
		List<JavaMethodParameter> ownParameters = getJavaPassedParameters();
		if (ownParameters.size() != parameters.length) {
			return false;
		}
		for (int i = 0; i < parameters.length; i++) {
			// Types are compared by identity, so two equal but separate type objects, such as two
			// parameterized types built alike, do not match.
			if (ownParameters.get(i).getJavaType() != parameters[i].getJavaType()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * @return the statement that calls the constructor of the parent class, or null
	 */
	public String getSuperCall() {
		return superCall;
	}

	public void setSuperCall(String superCall) {
		this.superCall = superCall;
	}
}
