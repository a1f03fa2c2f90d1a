/*
 * Stand-in for the API of the host code generator that loads this generation group.
 */
package org.jenerateit.writer;

import org.jenerateit.target.TargetSection;

public interface WriterI {

	void transform(TargetSection targetSection) throws WriterException;

	/**
	 * Writes the bytes as they are into the section of the new target document.
	 */
	void write(TargetSection targetSection, byte[] bytes);
}
