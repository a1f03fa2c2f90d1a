package com.gs.gapp.generation.java.writer;

import com.gs.gapp.generation.basic.AbstractGenerationGroup;
import com.gs.gapp.generation.basic.writer.ModelElementWriter;
import com.gs.gapp.generation.java.GenerationGroupJavaOptions;
import com.gs.gapp.library.converter.JavaModelElementCache;

import org.jenerateit.target.TargetSection;
import org.jenerateit.writer.WriterException;

/**
 * Base of the writers of Java model elements.
 */
public abstract class JavaModelElementWriter extends ModelElementWriter {

	/**
	 * @return the model element cache of the running generation group
	 */
	public JavaModelElementCache getModelElementCache() {
		// Requires the group to extend AbstractGenerationGroup and hold a JavaModelElementCache;
		// otherwise a ClassCastException is thrown.
		return (JavaModelElementCache) ((AbstractGenerationGroup) getTextTransformationTarget().getGenerationGroup()).getModelElementCache();
	}

	public abstract GenerationGroupJavaOptions getGenerationGroupOptions();

	@Override
	public abstract void transform(TargetSection targetSection) throws WriterException;
}
