/*
 * Lifecycle listener that, before a Java target is transformed, copies the import lines of the
 * previously generated file into the IMPORTS section of the new output, so those imports carry
 * over. Only preTransform does work; the other three callbacks are empty. It throws a
 * JenerateITException unless the target is a JavaTarget, its base writer is a JavaWriter and a new
 * target document exists.
 */
package com.gs.gapp.generation.java.target;

import com.gs.gapp.generation.java.writer.JavaWriter;

import java.util.Collection;

import org.jenerateit.exception.JenerateITException;
import org.jenerateit.target.TargetI;
import org.jenerateit.target.TargetLifecycleListenerI;
import org.jenerateit.writer.WriterI;

public final class JavaImportMerger implements TargetLifecycleListenerI {

	@Override
	public void preTransform(TargetI<?> target) {
		if (!JavaTarget.class.isInstance(target)) {
			throw new JenerateITException("Got a preTransform(TargetI) event with a target of type '" + target.getClass() + "' but I expect a target of type '" + JavaTarget.class + "'");
		}
		
		WriterI writer = target.getBaseWriter();
		if (!JavaWriter.class.isInstance(writer)) {
			throw new JenerateITException("Got a postTransform(TargetI) event with a writer of type '" + writer.getClass() + "' but I expect a writer of type '" + JavaWriter.class + "'");
		}

		// This cast relies on the first type check above.
		JavaTarget javaTarget = (JavaTarget)target;
		JavaTargetDocument newJavaTargetDocument = javaTarget.getNewTargetDocument();
		if (newJavaTargetDocument == null) {
			throw new JenerateITException("There is no new Java target document to merge into");
		}

		JavaTargetDocument previousJavaTargetDocument = javaTarget.getPreviousTargetDocument();
		// With no previous document, or one without imports, nothing is written.
		if (previousJavaTargetDocument != null) {
			Collection<String> previousImports = previousJavaTargetDocument.getImports();
			if (!previousImports.isEmpty()) {
				for (String anImport : previousImports) {
					// Each collected line is written whole, as bytes in the platform default
					// charset.
					writer.write(JavaTargetDocument.IMPORTS, anImport.getBytes());
				}
			}
		}
	}

	@Override
	public void postTransform(TargetI<?> target) {
	}

	@Override
	public void onFound(TargetI<?> target) {
	}

	@Override
	public void onLoaded(TargetI<?> target) {
	}

}
