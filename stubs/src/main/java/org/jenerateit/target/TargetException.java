/*
 * Stand-in for the API of the host code generator that loads this generation group.
 */
package org.jenerateit.target;

import org.jenerateit.exception.JenerateITException;

public class TargetException extends JenerateITException {

	private static final long serialVersionUID = 1L;

	public TargetException(String message, Throwable cause, TargetI<?> target) {
		super(message + " (target " + target.getClass().getName() + ")", cause);
	}
}
