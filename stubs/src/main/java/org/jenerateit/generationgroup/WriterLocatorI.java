/*
 * Stand-in for the API of the host code generator that loads this generation group.
 */
package org.jenerateit.generationgroup;

import org.jenerateit.target.TargetI;
import org.jenerateit.writer.WriterI;

public interface WriterLocatorI {

	/**
	 * @return the writer for a target of its own for the element, or null when the element gets
	 *         no such target
	 */
	Class<? extends WriterI> getWriterClass(Object element, Class<? extends TargetI<?>> targetClass);

	/**
	 * @return the writer that a writer of the target delegates the element to, or null
	 */
	Class<? extends WriterI> getWriterClassForDelegation(Object element, Class<? extends TargetI<?>> targetClass);
}
