/*
 * Stand-in for the API of the host code generator that loads this generation group.
 */
package org.jenerateit.target;

import java.util.SortedSet;

import org.jenerateit.writer.WriterI;

public interface TargetI<D extends TargetDocumentI> {

	void addTargetLifecycleListener(TargetLifecycleListenerI listener);

	Object getBaseElement();

	WriterI getBaseWriter();

	D getNewTargetDocument();

	/**
	 * @return the document of the file as it exists, empty when there is no such file yet
	 */
	D getPreviousTargetDocument();

	/**
	 * @return the writer the writers of this target delegate the element to
	 */
	WriterI getWriterInstance(Object element);

	/**
	 * @return a writer of the given class for the element
	 */
	WriterI getWriterInstance(Object element, Class<? extends WriterI> writerClass);

	SortedSet<TargetSection> getTargetSections();

	/**
	 * @return the folder the generated files go to
	 */
	String getTargetRoot();
}
