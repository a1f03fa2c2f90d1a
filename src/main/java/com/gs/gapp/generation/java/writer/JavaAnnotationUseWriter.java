/*
 * Writes one annotation use as its prepared annotation string after registering imports for its
 * nested annotation uses; an empty string writes nothing and adds no imports.
 */
package com.gs.gapp.generation.java.writer;

import com.gs.gapp.metamodel.java.JavaAnnotationUse;

import org.jenerateit.annotation.ModelElement;
import org.jenerateit.target.TargetSection;
import org.jenerateit.util.StringTools;

public class JavaAnnotationUseWriter extends FeatureWriter {

	@ModelElement
    private JavaAnnotationUse javaAnnotationUse;

    @Override
    public void transform(TargetSection ts) {

    	String annotationString = javaAnnotationUse.getAnnotationString();

    	if (StringTools.isNotEmpty(annotationString)) {

    		wImport(javaAnnotationUse.getNestedAnnotationUses().toArray(new JavaAnnotationUse[javaAnnotationUse.getNestedAnnotationUses().size()]));

    		w(annotationString);
    	}
    }
}
