/*
 * Writes a field declaration for the FIELDS section, made up of javadoc, annotations (optionally
 * inside an area), modifiers, type, name, initializer and semicolon. wInitialization picks the
 * initializer in a fixed order. A model default value comes first, then 1L for a static long
 * serialVersionUID, then a new instance of the declared initializer type. Subclasses such as the
 * local variable writer reuse wInitialization.
 */
package com.gs.gapp.generation.java.writer;

import com.gs.gapp.generation.java.DeveloperAreaTypeEnum;
import com.gs.gapp.generation.java.target.JavaTargetDocument;
import com.gs.gapp.metamodel.java.JavaField;
import com.gs.gapp.metamodel.java.JavaTypeI;
import com.gs.gapp.metamodel.oo.Modifier;

import org.jenerateit.annotation.ModelElement;
import org.jenerateit.target.TargetSection;

public class JavaFieldWriter extends JavaTypedElementWriter {

	@ModelElement
	private JavaField javaField;

	public JavaFieldWriter() {
	}

	@Override
	public void transform(TargetSection ts) {
		
		// The section is matched by identity with JavaTargetDocument.FIELDS, and every other
		// section writes nothing.
		if (ts == JavaTargetDocument.FIELDS) {
			wJavaDoc();
			if (isDeveloperAreaTypeActive(DeveloperAreaTypeEnum.ANNOTATION_FIELD)) {
				// calculate fully qualified name of field
				JavaTypeI owner = javaField.getDeclaringJavaType();
				// The area key is the declaring type's qualified name plus the field name, e.g.
				// p.Person.name.
				StringBuffer sb = new StringBuffer(owner.getQualifiedName())
				.append(".")
				.append(javaField.getName());
				bDA(sb.toString());
			}
			if (wAnnotations(ts)) {
				wNL();
			}
			if (isDeveloperAreaTypeActive(DeveloperAreaTypeEnum.ANNOTATION_FIELD)) {
				eDA();
			}
			wModifier();
			wJavaModifier(javaField);
			wType();
			w(" ");
			wName();
			wInitialization(ts);
			wNL(";");
		}
	}

	protected void wInitialization(TargetSection ts) {
		if (javaField.getDefaultValue() != null) {
			StringBuilder sbForDefault = new StringBuilder(javaField.getDefaultValue().toString());
			// A String field is detected by identity with the cached model type for
			// java.lang.String; other types get the default verbatim, e.g. 5 becomes = 5.
			JavaTypeI stringType = getModelElementCache().findJavaType(String.class);
			if (this.javaField.getJavaType() == stringType) {
				// String defaults get quotes added only at the ends that lack them, so hello and
				// "hello" both give "hello", and an empty default gives "".
				if (sbForDefault.length() == 0 || sbForDefault.charAt(0) != '\"') {
					sbForDefault.insert(0, '\"');
				}
				// The length-1 check closes a lone quote: an empty default becomes " after the
				// insert and then "".
				if (sbForDefault.length() == 1 || sbForDefault.charAt(sbForDefault.length()-1) != '\"') {
					sbForDefault.append('\"');
				}
			}
			w(" = ", sbForDefault.toString());
		}
		else if ((this.javaField.getJavaType().getQualifiedName().compareTo(Long.TYPE.getName()) == 0) && Modifier.isStatic(this.javaField.getModifier()) && "serialVersionUID".equals(this.javaField.getName())) {
        	w(" = ", "1L");
        }
		else if (javaField.getInitializerType() != null) {
			wImport(javaField.getInitializerType());
			if (javaField.getJavaType().isArray()) {
				// A negative array size is clamped to 0, and every [] in the type string is
				// replaced, so int[] with size 3 gives = new int[3].
				int size = javaField.getArraySize();
				if (size < 0) size = 0;
				w(" = new " + javaField.getInitializerType().getTypeAsString().replace("[]", "[" + size + "]"));
			}
			else {
				// Non-array fields get a no-argument constructor call of the initializer type,
				// whose import is registered first.
				w(" = new " + javaField.getInitializerType().getTypeAsString() + "()");
			}
			
		}
	}

}
