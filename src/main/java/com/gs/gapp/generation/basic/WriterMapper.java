package com.gs.gapp.generation.basic;

import org.jenerateit.target.TargetI;
import org.jenerateit.writer.WriterI;

/**
 * Maps model elements of a class, in targets of a class, to a writer class.
 */
public class WriterMapper {

	/**
	 * Package-private so AbstractWriterLocator can read them; the target class also matches its
	 * subclasses.
	 */
	final Class<?> elementClass;
	final Class<? extends TargetI<?>> targetClass;
	final Class<? extends WriterI> writerClass;

	public WriterMapper(Class<?> elementClass, Class<? extends TargetI<?>> targetClass, Class<? extends WriterI> writerClass) {
		this.elementClass = elementClass;
		this.targetClass = targetClass;
		this.writerClass = writerClass;
	}
}
