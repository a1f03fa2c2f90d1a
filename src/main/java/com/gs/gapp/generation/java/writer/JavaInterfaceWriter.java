/*
 * Generates an interface's source file one target section at a time. The dispatch works like the
 * enumeration writer, except that the constructors section writes nothing and unknown sections
 * throw WriterException. The header comes from wClassifier, which writes javadoc, annotations
 * (optionally inside an area), modifiers, interface Name, the type variables and the extends
 * clause. Building the extends text also registers imports for each parent interface and for the
 * types its type info reports as used.
 */
package com.gs.gapp.generation.java.writer;

import com.gs.gapp.generation.java.DeveloperAreaTypeEnum;
import com.gs.gapp.generation.java.target.JavaTargetDocument;
import com.gs.gapp.metamodel.java.JavaInterface;
import com.gs.gapp.metamodel.java.JavaMetaModelUtil;
import com.gs.gapp.metamodel.java.JavaPackage;
import com.gs.gapp.metamodel.java.JavaTypeI;
import com.gs.gapp.metamodel.java.JavaTypeInfo;

import org.jenerateit.annotation.ModelElement;
import org.jenerateit.target.TargetSection;
import org.jenerateit.util.StringTools;
import org.jenerateit.writer.WriterException;

public class JavaInterfaceWriter extends JavaTypeWriter {

	@ModelElement
	private JavaInterface javaInterface;
	
	public JavaInterfaceWriter() {
	}

	@Override
	public void transform(TargetSection ts) {
		
		if (JavaTargetDocument.PACKAGE.getCode().equals(ts.getCode())) {
			wSourceFileHeader();
			// Unlike the enumeration writer, no blank line is written after the package statement
			// here.
			wPackage(ts);
		}
		else if (JavaTargetDocument.IMPORTS.getCode().equals(ts.getCode())) {
        	wImports(ts);
        	wNL();
		}
		else if (JavaTargetDocument.CLASSIFIER.getCode().equals(ts.getCode())) {
			wNL();
        	wClassifier(ts);
        	wNL(" { // start of interface");
        	wNL();
        }
		else if (JavaTargetDocument.FIELDS.getCode().equals(ts.getCode())) {
			wFields(ts);
        }
        else if (JavaTargetDocument.CONSTRUCTORS.getCode().equals(ts.getCode())) {
        	// interfaces have no constructors, nothing to write here
		}
		else if (JavaTargetDocument.METHODS.getCode().equals(ts.getCode())) {
			wMethods(ts);
        }
		else if (JavaTargetDocument.INNER_CLASSES.getCode().equals(ts.getCode())) {
			wInnerTypes(ts);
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
	
	protected String getExtends() {
		StringBuilder result = new StringBuilder();
		String comma = "";
		String extendsClause = "extends ";
		
		// The word extends is emitted only before the first parent and then cleared, while the
		// comma starts empty, so parents A and B give extends A, B.
		for(JavaTypeI parentJavaInterfaceType : javaInterface.getGenericParentInterfaces()) {
			JavaTypeInfo javaTypeInfo = parentJavaInterfaceType.getTypeInfo();
			result.append(extendsClause).append(comma).append(parentJavaInterfaceType.getTypeAsString());
			// Imports are registered while the text is built, so callers of getExtends add imports
			// even if they discard the string.
			wImport(parentJavaInterfaceType);
			wImport(javaTypeInfo.getUsedJavaTypes().toArray(new JavaTypeI[]{}));
			comma = ", ";
			extendsClause = "";
		}
		return result.toString();
	}
	
	@Override
	protected void wExtends(TargetSection ts) {
		String extendsClause = getExtends();
		// With no parent interfaces the string is empty and nothing is written, which avoids a
		// trailing space.
		if(StringTools.isNotEmpty(extendsClause)) {
			w(" ", extendsClause);
		}
	}
	
	@Override
	protected void wClassifier(TargetSection ts)  {
		wJavaDoc();
		if (isDeveloperAreaTypeActive(DeveloperAreaTypeEnum.ANNOTATION_TYPE)) {
	    	JavaPackage owner = javaInterface.getJavaPackage();
	        // The annotation area key is the package name plus the interface name, or just the
	        // name when there is no package.
	        StringBuffer sb = new StringBuffer(owner == null ? "" : owner.getName() + ".")
	            .append(javaInterface.getName());
	        bDA(sb.toString());
		}
	    if (wAnnotations(ts)) {
	    	wNL();
	    }
	    if (isDeveloperAreaTypeActive(DeveloperAreaTypeEnum.ANNOTATION_TYPE)) {
	    	eDA(); // ANNOTATION_TYPE
	    }
		wModifier();
		wJavaModifier(javaInterface);
		w("interface ", javaInterface.getName());
		// Type variables go between the name and the extends clause, as Java syntax requires.
		wTypeVariables(ts);
		wExtends(ts);
	}
	
	protected void wTypeVariables(TargetSection ts) {
		String typeVariables = JavaMetaModelUtil.getTypeVariableString(javaInterface);
		// An empty type variable string writes nothing and registers no imports.
		if (StringTools.isNotEmpty(typeVariables)) {
			w(typeVariables);
			wImport(JavaMetaModelUtil.getTypeVariableImports(javaInterface).toArray(new JavaTypeI[]{}));
		}
	}
}
