/*
 * Stand-in for the API of the host code generator that loads this generation group.
 */
package org.jenerateit.exception;

public class JenerateITException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public JenerateITException(String message) {
		super(message);
	}

	public JenerateITException(String message, Throwable cause) {
		super(message, cause);
	}
}
