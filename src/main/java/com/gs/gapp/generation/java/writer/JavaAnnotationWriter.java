/*
 * Produces a Java @interface source file by dispatching on the target section code: header and
 * package, imports, the declaration line, methods, inner types and the closing brace. The field
 * and constructor sections emit nothing, and the inherited implements and constructor writers
 * throw, because annotations have neither. Sections are matched by comparing codes as strings, and
 * the base class transform is not called.
 */
package com.gs.gapp.generation.java.writer;

import com.gs.gapp.generation.java.DeveloperAreaTypeEnum;
import com.gs.gapp.generation.java.target.JavaTargetDocument;
import com.gs.gapp.metamodel.java.JavaAnnotation;
import com.gs.gapp.metamodel.java.JavaMethod;
import com.gs.gapp.metamodel.java.JavaPackage;

import org.jenerateit.annotation.ModelElement;
import org.jenerateit.target.TargetSection;
import org.jenerateit.writer.WriterException;
import org.jenerateit.writer.WriterI;

public class JavaAnnotationWriter extends JavaBaseClassWriter {

	@ModelElement
     private JavaAnnotation javaAnnotation;

	@Override
	public void transform(TargetSection ts) {
    	if(JavaTargetDocument.PACKAGE.getCode().equals(ts.getCode())) {
    		wSourceFileHeader();
    		wPackage(ts);
    		wNL();
    	} else if(JavaTargetDocument.IMPORTS.getCode().equals(ts.getCode())) {
    		wImports(ts);
    		wNL();
    	} else if(JavaTargetDocument.CLASSIFIER.getCode().equals(ts.getCode())) {
    		wClassifier(ts);
    		wNL(" { // start of annotation");
    	} else if(JavaTargetDocument.FIELDS.getCode().equals(ts.getCode())) {
    		// annotations have no fields or initializers to write
    	} else if(JavaTargetDocument.CONSTRUCTORS.getCode().equals(ts.getCode())) {
    		// annotations have no constructors
    	} else if(JavaTargetDocument.METHODS.getCode().equals(ts.getCode())) {
    		wMethods(ts);
    		wNL();
    	} else if(JavaTargetDocument.INNER_CLASSES.getCode().equals(ts.getCode())) {
    		wInnerTypes(ts);
    		wNL();
    	} else if(JavaTargetDocument.CLASSIFIER_END.getCode().equals(ts.getCode())) {
    		wDeveloperAreaForAdditionalElements();
    		w("} // end of java type");
    	} else {
    		// Any section code outside the listed ones aborts generation with a WriterException
    		// naming that code.
    		throw new WriterException("ERROR: target section " + ts.getCode() + " is not handled", getTransformationTarget(), this);
    	}
	}

	@Override
	protected void wClassifier(TargetSection ts) {
		wJavaDoc();
		wNL();

		// The developer area key is the package-qualified annotation name, or only the name
		// without a package; package com.x and name Tag give "com.x.Tag". Here the newline after
		// the annotations is written before the area is closed.
		if(isDeveloperAreaTypeActive(DeveloperAreaTypeEnum.ANNOTATION_TYPE)) {
			JavaPackage owner = javaAnnotation.getJavaPackage();

			StringBuffer sb = new StringBuffer(owner == null ? "" : owner.getName() + ".");
			sb.append(javaAnnotation.getName());
			bDA(sb.toString());
		}
		if(wAnnotations(ts)) {
			wNL();
		}

		if(isDeveloperAreaTypeActive(DeveloperAreaTypeEnum.ANNOTATION_TYPE)) {
			eDA();
		}
		wModifier();
		wJavaModifier(javaAnnotation);

		w("@interface " + javaAnnotation.getName());
	}

	@Override
	protected boolean wMethods(TargetSection ts) {
		boolean result = false;
		// Each annotation method gets its own writer from the transformation target; the result is
		// true when at least one method exists.
		for (JavaMethod javaMethod : javaAnnotation.getMethods()) {
			WriterI writer = getTransformationTarget().getWriterInstance(javaMethod);
			writer.transform(ts);
			result = true;
		}
		return result;
	}

	/**
	 * Annotation files can't have the implements clause
	 */
	@Override
	protected void wImplements(TargetSection ts) {
		throw new IllegalAccessError("There is no implements clause for Java annotation files");
	}

	/**
	 * Annotation files can't have constructors
	 */
	@Override
	protected boolean wConstructors(TargetSection ts) {
		throw new IllegalAccessError("There are no constructors in Java annotation files");
	}
}
