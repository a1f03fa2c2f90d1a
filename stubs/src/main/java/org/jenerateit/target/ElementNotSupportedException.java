/*
 * Stand-in for the API of the host code generator that loads this generation group.
 */
package org.jenerateit.target;

import org.jenerateit.exception.JenerateITException;

public class ElementNotSupportedException extends JenerateITException {

	private static final long serialVersionUID = 1L;

	public ElementNotSupportedException(String message) {
		super(message);
	}
}
