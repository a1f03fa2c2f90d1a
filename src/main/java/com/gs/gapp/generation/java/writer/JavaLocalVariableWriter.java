/*
 * Writes a local variable declaration: annotations, Java modifiers, type, name, the initializer
 * inherited from the field writer, and a semicolon, registering imports for the type and the types
 * it uses.
 */
package com.gs.gapp.generation.java.writer;

import com.gs.gapp.metamodel.java.JavaLocalVariable;
import com.gs.gapp.metamodel.java.JavaTypeI;
import com.gs.gapp.metamodel.java.JavaTypeInfo;

import org.jenerateit.annotation.ModelElement;
import org.jenerateit.target.TargetSection;

public  class JavaLocalVariableWriter extends JavaFieldWriter {

	@ModelElement
	private JavaLocalVariable javaLocalVariable;

	public JavaLocalVariableWriter() {
		super();
	}

	@Override
	public void transform(TargetSection ts) {

		if (wAnnotations(ts)) {
			wNL();
		}

		wJavaModifier(javaLocalVariable);
		JavaTypeInfo javaTypeInfo = this.javaLocalVariable.getJavaType().getTypeInfo();
		// The cast requires the transformation target's base element to be a JavaTypeI.
		JavaTypeI transformationTargetElement = (JavaTypeI)getTransformationTarget().getBaseElement();
		String typeString = javaTypeInfo.getTypeAsString();
		// If the variable's type string equals the simple name of the type being generated, the
		// qualified name is written instead, so a java.util.Date variable inside a generated class
		// Date is not resolved to that class.
		if (transformationTargetElement.getName().equals(javaTypeInfo.getTypeAsString())) {
			typeString = javaTypeInfo.getJavaType().getQualifiedName();
		}

		w(typeString, " ",javaLocalVariable.getName());
		wImport(javaLocalVariable.getJavaType());
		wImport(javaTypeInfo.getUsedJavaTypes().toArray(new JavaTypeI[0]));
		wInitialization(ts);
		wNL(";");
	}

	@Override
	protected FeatureWriter wModifier() {
		return this;
	}

}
