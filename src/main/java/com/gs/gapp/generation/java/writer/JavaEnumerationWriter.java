/*
 * Generates an enum's source file one target section at a time. transform compares the section
 * code against each JavaTargetDocument section and throws WriterException for any section it does
 * not know. The fields section writes the constants before fields and initializers, because Java
 * requires constants to open an enum body. Each constant is rendered by the writer instance the
 * transformation target supplies for that entry. wClassifier writes the header, consisting of
 * javadoc, annotations (optionally inside an area), modifiers, enum Name and the implements
 * clause.
 */
package com.gs.gapp.generation.java.writer;

import com.gs.gapp.generation.java.DeveloperAreaTypeEnum;
import com.gs.gapp.generation.java.target.JavaTargetDocument;
import com.gs.gapp.metamodel.java.JavaEnumeration;
import com.gs.gapp.metamodel.java.JavaEnumerationEntry;
import com.gs.gapp.metamodel.java.JavaPackage;

import org.jenerateit.annotation.ModelElement;
import org.jenerateit.target.TargetSection;
import org.jenerateit.writer.WriterException;
import org.jenerateit.writer.WriterI;

public class JavaEnumerationWriter extends JavaBaseClassWriter {

	@ModelElement
	private JavaEnumeration javaEnumeration;
	
	public JavaEnumerationWriter() {
	}

	@Override
	public void transform(TargetSection ts) {
		
		if (JavaTargetDocument.PACKAGE.getCode().equals(ts.getCode())) {
			wSourceFileHeader();
			wPackage(ts);
			wNL();
		}
		else if (JavaTargetDocument.IMPORTS.getCode().equals(ts.getCode())) {
        	wImports(ts);
        	wNL();
		}
		else if (JavaTargetDocument.CLASSIFIER.getCode().equals(ts.getCode())) {
			wNL();
        	wClassifier(ts);
        	wNL(" { // start of class");
        }
		else if (JavaTargetDocument.FIELDS.getCode().equals(ts.getCode())) {
			// Constants must come first in an enum body, and wEnumConstants closes their list with
			// a semicolon before the fields follow.
			wEnumConstants(ts);
        	wNL();
        	wFields(ts);
        	wNL();
        	if (wInitializers(ts)) {
        		wNL();
        	}
        }
        else if (JavaTargetDocument.CONSTRUCTORS.getCode().equals(ts.getCode())) {
			// A blank line follows only when at least one constructor was written.
			if (wConstructors(ts)) {
				wNL();
			}
        }
		else if (JavaTargetDocument.METHODS.getCode().equals(ts.getCode())) {
			wMethods(ts);
			wNL();
        }
		else if (JavaTargetDocument.INNER_CLASSES.getCode().equals(ts.getCode())) {
			wInnerTypes(ts);
			wNL();
		}
        else if (JavaTargetDocument.CLASSIFIER_END.getCode().equals(ts.getCode())) {
        	wDeveloperAreaForAdditionalElements();
        	w("} // end of java type");
        }
		else {
			// Any section code not handled above is an error rather than being skipped silently.
			throw new WriterException("ERROR: target section " + ts.getCode() + " is not handled", getTransformationTarget(), this);
		}
	}
	
	protected void wEnumConstants(TargetSection ts) {
		for (JavaEnumerationEntry javaEnumerationEntry : javaEnumeration.getEnumerationEntries()) {
			wNL();
			// Each entry is written by its own writer from the transformation target, and a comma
			// follows every entry including the last, which Java accepts before the closing
			// semicolon.
			WriterI entryWriter = getTransformationTarget().getWriterInstance(javaEnumerationEntry);
			entryWriter.transform(ts);
			wNL(",");			
		}
		if (isDeveloperAreaTypeActive(DeveloperAreaTypeEnum.ENUM_CONSTANTS)) {
	    	JavaPackage owner = javaEnumeration.getJavaPackage();
	        // The key is package name, enum name and enum.constants joined by dots, e.g.
	        // p.Color.enum.constants, or Color.enum.constants when the enum has no package.
	        StringBuffer sb = new StringBuffer(owner == null ? "" : owner.getName() + ".")
	            .append(this.javaEnumeration.getName())
	            .append(".")
	            .append(DeveloperAreaTypeEnum.ENUM_CONSTANTS.name().replace("_", ".").toLowerCase());
	        bDA(sb.toString());
			wComment("add additional enum entries here");
	        eDA(); // ENUM_CONSTANTS
	      }
		// The semicolon is written even with no entries, and enum X { ; ... } is valid Java, so
		// members after it still compile.
		wNL(";");
	}

	@Override
	protected void wClassifier(TargetSection ts)  {
		wJavaDoc();
		wNL();
		if (isDeveloperAreaTypeActive(DeveloperAreaTypeEnum.ANNOTATION_TYPE)) {
	    	JavaPackage owner = javaEnumeration.getJavaPackage();
	        // The annotation area key is the package name plus the enum name, e.g. p.Color, or
	        // just Color without a package.
	        StringBuffer sb = new StringBuffer(owner == null ? "" : owner.getName() + ".")
	            .append(javaEnumeration.getName());
	        bDA(sb.toString());
		}
	    if (wAnnotations(ts)) {
	    	wNL();
	    }
	    if (isDeveloperAreaTypeActive(DeveloperAreaTypeEnum.ANNOTATION_TYPE)) {
	    	eDA(); // ANNOTATION_TYPE
	    }
		wModifier();
		wJavaModifier(javaEnumeration);
		w("enum ", javaEnumeration.getName());
		// Enums cannot extend a class or declare type variables, so only the implements clause
		// follows the name.
		wImplements(ts);
	}
}
