package com.gs.gapp.generation.java.writer;

import com.gs.gapp.generation.java.DeveloperAreaTypeEnum;
import com.gs.gapp.metamodel.java.JavaAnnotation;
import com.gs.gapp.metamodel.java.JavaInterface;
import com.gs.gapp.metamodel.java.JavaMetaModelUtil;
import com.gs.gapp.metamodel.java.JavaMethod;
import com.gs.gapp.metamodel.java.JavaMethodParameter;
import com.gs.gapp.metamodel.java.JavaModifier;
import com.gs.gapp.metamodel.java.JavaTypeI;

import org.jenerateit.annotation.ModelElement;
import org.jenerateit.target.TargetSection;
import org.jenerateit.util.StringTools;

/**
 * Writes a Java method, with optional developer areas around its annotations and its body.
 * Abstract methods and the methods of interfaces and annotation types get no body.
 */
public class JavaMethodWriter extends JavaTypedElementWriter {

	@ModelElement
	private JavaMethod javaMethod;

	@Override
	public void transform(TargetSection ts) {
		wJavaDoc();

		// The area id is the owner's qualified name, the method name, each parameter's type name
		// and the area type, e.g. com.example.model.Person.getName.annotation.method. The type
		// names tell overloads apart.
		if (isDeveloperAreaTypeActive(DeveloperAreaTypeEnum.ANNOTATION_METHOD)) {
			StringBuffer sb = new StringBuffer(javaMethod.getOwningJavaType().getQualifiedName())
				.append(".")
				.append(javaMethod.getName());
			for (JavaMethodParameter jmp : javaMethod.getJavaPassedParameters()) {
				sb.append(".").append(jmp.getType().getName());
			}
			sb.append(".").append(DeveloperAreaTypeEnum.ANNOTATION_METHOD.name().replace("_", ".").toLowerCase());
			bDA(sb.toString());
		}
		if (wAnnotations(ts)) {
			wNL();
		}
		if (isDeveloperAreaTypeActive(DeveloperAreaTypeEnum.ANNOTATION_METHOD)) {
			eDA();
		}

		wModifier();
		wJavaModifier(javaMethod);
		wTypeVariables();
		// A method without a type is written as void.
		if (javaMethod.getJavaType() == null) {
			w("void");
		} else {
			wType();
		}
		w(" ");
		wName();
		w("(");
		wParameterList(ts);
		w(")");
		wThrowsClause(ts);

		JavaTypeI owner = javaMethod.getOwningJavaType();
		// Abstract methods and the methods of interfaces and annotation types end with ";" and get
		// no body.
		if (JavaModifier.isAbstract(javaMethod.getModifier()) || owner instanceof JavaInterface || owner instanceof JavaAnnotation) {
			wNL(";");
		} else {
			wNLI(" {");
			// Same id scheme as above, ending in method.body, e.g.
			// com.example.model.Person.getName.method.body.
			if (isDeveloperAreaTypeActive(DeveloperAreaTypeEnum.METHOD_BODY)) {
				StringBuffer sb = new StringBuffer(owner.getQualifiedName()).append(".").append(javaMethod.getName());
				for (JavaMethodParameter jmp : javaMethod.getJavaParameters()) {
					sb.append(".").append(jmp.getJavaType().getName());
				}
				sb.append(".").append(DeveloperAreaTypeEnum.METHOD_BODY.name().replace("_", ".").toLowerCase());
				bDA(sb.toString());
				wOperationBody(ts);
				eDA();
			} else {
				wOperationBody(ts);
			}
			wONL("}");
		}
		wNL();
	}

	/**
	 * Writes the type variables of a generic method, e.g. "&lt;T&gt; ".
	 */
	protected void wTypeVariables() {
		String typeVariables = JavaMetaModelUtil.getTypeVariableString(javaMethod);
		// Nothing is imported or written for a method without type variables.
		if (StringTools.isNotEmpty(typeVariables)) {
			w(typeVariables, " ");
			wImport(JavaMetaModelUtil.getTypeVariableImports(javaMethod).toArray(new JavaTypeI[0]));
		}
	}

	/**
	 * Writes the parameters, separated by commas.
	 */
	protected void wParameterList(TargetSection ts) {
		String comma = "";
		for (JavaMethodParameter javaMethodParameter : javaMethod.getJavaParameters()) {
			w(comma);
			// Each parameter is written by its own writer into the same section.
			getTransformationTarget().getWriterInstance(javaMethodParameter).transform(ts);
			comma = ", ";
		}
	}

	/**
	 * Writes " throws" and the exception types, if the method throws any.
	 */
	protected void wThrowsClause(TargetSection ts) {
		// The first separator is " throws ", so nothing is written for a method that throws
		// nothing.
		String comma = " throws ";
		for (JavaTypeI exceptionType : javaMethod.getExceptionTypes()) {
			wImport(exceptionType);
			w(comma, exceptionType.getTypeAsString());
			comma = ", ";
		}
	}

	/**
	 * Writes the default implementation; a method that returns a value but has none throws an
	 * UnsupportedOperationException, so the generated code compiles.
	 */
	protected void wOperationBody(TargetSection ts) {
		// A void method without body lines gets an empty body.
		if (!wDefaultImplementation() && javaMethod.getJavaType() != null) {
			wNL("throw new UnsupportedOperationException(\"", javaMethod.getName(), " is not implemented\");");
		}
	}

	/**
	 * Writes the model's default body lines one per line.
	 *
	 * @return true if any line was written
	 */
	protected boolean wDefaultImplementation() {
		for (String defaultBodyLine : javaMethod.getDefaultBody()) {
			wNL(defaultBodyLine);
		}
		// True only if the default body has at least one line.
		return !javaMethod.getDefaultBody().isEmpty();
	}
}
