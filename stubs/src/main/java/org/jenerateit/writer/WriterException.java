/*
 * Stand-in for the API of the host code generator that loads this generation group.
 */
package org.jenerateit.writer;

import org.jenerateit.exception.JenerateITException;
import org.jenerateit.target.TargetI;

public class WriterException extends JenerateITException {

	private static final long serialVersionUID = 1L;

	public WriterException(String message, TargetI<?> target, WriterI writer) {
		super(message + " (writer " + writer.getClass().getName() + ")");
	}
}
