/*
 * Writes a Java class source file section by section. After the inherited transform runs, the
 * section object selects the part to emit: header and package, imports, the class declaration,
 * fields with initializers, constructors, methods, inner types and the closing brace. The
 * declaration is assembled from JavaDoc, annotations, modifiers, name, type variables and the
 * extends and implements clauses. Each clause registers imports for the types it names while
 * building its text. Member output is delegated to writers looked up per model element, and
 * optional developer areas keyed by the qualified class name follow the fields, initializers and
 * constructors.
 */
package com.gs.gapp.generation.java.writer;

import com.gs.gapp.generation.java.DeveloperAreaTypeEnum;
import com.gs.gapp.generation.java.target.JavaTargetDocument;
import com.gs.gapp.metamodel.java.JavaBaseClass;
import com.gs.gapp.metamodel.java.JavaClassInitializer;
import com.gs.gapp.metamodel.java.JavaConstructor;
import com.gs.gapp.metamodel.java.JavaEnumerationEntry;
import com.gs.gapp.metamodel.java.JavaField;
import com.gs.gapp.metamodel.java.JavaInstanceInitializer;
import com.gs.gapp.metamodel.java.JavaMetaModelUtil;
import com.gs.gapp.metamodel.java.JavaModifier;
import com.gs.gapp.metamodel.java.JavaPackage;
import com.gs.gapp.metamodel.java.JavaTypeI;
import com.gs.gapp.metamodel.java.JavaTypeInfo;

import java.util.ArrayList;
import java.util.List;

import org.jenerateit.annotation.ModelElement;
import org.jenerateit.target.TargetSection;
import org.jenerateit.util.StringTools;
import org.jenerateit.writer.WriterException;
import org.jenerateit.writer.WriterI;

/**
 * This is a base class writer for Java classes. All sub methods can be
 * overridden and called in a programmatic way if desired.
 *
 * @see JavaTypeWriter
 *
 * @see JavaWriter
 *
 */
public class JavaBaseClassWriter extends JavaTypeWriter {

	@ModelElement
	private JavaBaseClass javaBaseClass;

	@Override
	public void transform(TargetSection ts) {

		super.transform(ts);

		// Sections are matched by identity against the JavaTargetDocument constants, so any other
		// section object falls through to the exception, even if it has the same code.
		if(ts == JavaTargetDocument.PACKAGE) {
			wSourceFileHeader();
			wPackage(ts);
		} else if(ts == JavaTargetDocument.IMPORTS) {
			wImports(ts);
			wNL();
		} else if(ts == JavaTargetDocument.CLASSIFIER) {
			wNL();
			wClassifier(ts);
			wNL(" { // start of class");
			wNL();
		} else if(ts == JavaTargetDocument.FIELDS) {
			// Initializers share the fields section and are written after all fields, so static
			// and instance blocks appear below the field declarations.
			wFields(ts);
			wInitializers(ts);
		} else if(ts == JavaTargetDocument.CONSTRUCTORS) {
			wConstructors(ts);
		} else if(ts == JavaTargetDocument.METHODS) {
			wMethods(ts);
		} else if(ts == JavaTargetDocument.INNER_CLASSES) {
			wInnerTypes(ts);
		} else if(ts == JavaTargetDocument.CLASSIFIER_END) {
			wDeveloperAreaForAdditionalElements();
			w("} // end of java type");
		} else {
			throw new WriterException("ERROR: target section " + ts.getCode() + " is not handled", getTransformationTarget(), this);
		}
	}

	/**
	 * Class initializers are all written before instance initializers, each followed by a newline.
	 * An active SECTION_INITIALIZER area adds begin and end markers keyed "<qualified
	 * name>.initializer" with nothing between them, and it makes the result true even when no
	 * initializers exist.
	 */
	protected boolean wInitializers(TargetSection ts) {
		boolean result = false;
		for (JavaClassInitializer javaClassInitializer : javaBaseClass.getJavaClassInitializers()) {
			WriterI writer = getTransformationTarget().getWriterInstance(javaClassInitializer);
			writer.transform(ts);
			wNL();
			result = true;
		}

		for (JavaInstanceInitializer javaInstanceInitializer : javaBaseClass.getJavaInstanceInitializers()) {
			WriterI writer = getTransformationTarget().getWriterInstance(javaInstanceInitializer);
			writer.transform(ts);
			wNL();
			result = true;
		}

		if (this.isDeveloperAreaTypeActive(DeveloperAreaTypeEnum.SECTION_INITIALIZER)) {
			wNL();
			this.bDA(new StringBuffer(javaBaseClass.getQualifiedName()).append(".").append("initializer").toString());
			this.eDA();
			result = true;
		}
		return result;
	}

	/**
	 * Returns an empty string when there is no generic parent, so wExtends writes nothing;
	 * otherwise the text starts with a space, as in " extends Base".
	 */
	protected String getExtends() {
		StringBuilder result = new StringBuilder();

		if(javaBaseClass.getGenericParentJavaClass() != null) {

			JavaTypeI parentClass = javaBaseClass.getGenericParentJavaClass();
			JavaTypeInfo javaTypeInfo = parentClass.getTypeInfo();
			wImport(parentClass);

			String typeNameForExtends = javaTypeInfo.getTypeAsString();
			// When the parent's qualified name is a skipped import, the fully qualified name
			// replaces the short type string in the clause.
			if(getTransformationTarget().isSkippedImport(parentClass.getQualifiedName())) {
				typeNameForExtends = parentClass.getQualifiedName();
			}

			result.append(" ").append("extends").append(" ").append(typeNameForExtends);
			// A nested parent also needs its enclosing type imported, and every type used in the
			// parent's type info is imported as well.
			if(parentClass.getOwningJavaType() != null) {
				wImport(parentClass.getOwningJavaType());
			}
			wImport(javaTypeInfo.getUsedJavaTypes().toArray(new JavaTypeI[0]));
		}
		return result.toString();
	}

	@Override
	protected void wExtends(TargetSection ts) {
		String extendsClause = getExtends();

		if (StringTools.isNotEmpty(extendsClause)) {
			w(extendsClause);
		}
	}

	@Override
	protected void wClassifier(TargetSection ts) {

		wJavaDoc();

		if (isDeveloperAreaTypeActive(DeveloperAreaTypeEnum.ANNOTATION_TYPE)) {
			JavaPackage owner = javaBaseClass.getJavaPackage();

			StringBuffer sb = new StringBuffer(owner == null ? "" : owner.getName() + ".");
			sb.append(javaBaseClass.getName());
			bDA(sb.toString());
		}

		// Annotations are written inside the developer area, and the newline after them comes only
		// once that area is closed.
		boolean annotationsWritten = this.wAnnotations(ts);

		if (isDeveloperAreaTypeActive(DeveloperAreaTypeEnum.ANNOTATION_TYPE)) {
			eDA();
		}

		if (annotationsWritten) {
			wNL();
		}

		wModifier();
		wJavaModifier(javaBaseClass);

		w("class" + " " + javaBaseClass.getName());

		wTypeVariables(ts);
		wExtends(ts);
		wImplements(ts);
	}

	/**
	 * Writes the type variable string built from the class, and imports the types it uses only
	 * when that string is non-empty.
	 */
	protected void wTypeVariables(TargetSection ts) {
		String typeVariableString = JavaMetaModelUtil.getTypeVariableString(javaBaseClass);
		if (StringTools.isNotEmpty(typeVariableString)) {
			w(typeVariableString);

			wImport(JavaMetaModelUtil.getTypeVariableImports(javaBaseClass).toArray(new JavaTypeI[0]));
		}
	}

	/**
	 * Each interface contributes one name, fully qualified when its import is skipped. The
	 * interface and its used types are registered as imports while the list is built, so calling
	 * this method has import side effects.
	 */
	protected List<String> getImplements() {
		List<String> result = new ArrayList<String>();
		for (JavaTypeI interfaceType : javaBaseClass.getGenericInterfaces()) {
			JavaTypeInfo javaTypeInfo = interfaceType.getTypeInfo();

			String implementsInterface = javaTypeInfo.getTypeAsString();

			if(getTransformationTarget().isSkippedImport(interfaceType.getQualifiedName())) {
				implementsInterface = interfaceType.getQualifiedName();
			}

			result.add(implementsInterface);
			wImport(interfaceType);
			wImport(javaTypeInfo.getUsedJavaTypes().toArray(new JavaTypeI[0]));
		}
		return result;
	}

	/**
	 * Names are joined with ", " and prefixed with " implements " only when at least one exists;
	 * Runnable and Serializable give " implements Runnable, Serializable", and no interfaces write
	 * nothing.
	 */
	protected void wImplements(TargetSection ts) {
		StringBuilder sb = new StringBuilder();
		String comma = "";
		for (String interfaceName : getImplements()) {
			sb.append(comma).append(interfaceName);
			comma = ", ";
		}

		if(sb.length() > 0) {
			sb.insert(0, " implements ");
		}

		if(sb.length() > 0) {
			w(sb.toString());
		}
	}

	/**
	 * Synthetic constructors are skipped. The result is true when any constructor was written or
	 * the constructor developer area is active.
	 */
	protected boolean wConstructors(TargetSection ts) {
		boolean result = false;
		for (JavaConstructor javaConstructor : javaBaseClass.getJavaConstructors()) {
			if(javaConstructor.isSynthetic()) {
				continue;
			}
			WriterI writer = getTransformationTarget().getWriterInstance(javaConstructor);
			writer.transform(ts);
			result = true;
		}

		if (this.isDeveloperAreaTypeActive(DeveloperAreaTypeEnum.SECTION_CONSTRUCTOR)) {
			this.wNL();
			this.bDA(new StringBuffer(this.javaBaseClass.getQualifiedName()).append(".").append("constructors").toString());
			this.eDA();
			result = true;
		}
		return result;
	}

	/**
	 * This is the overridden method to handle the case for enumeration entries, which are
	 * also just fields in the java model.
	 */
	@Override
	protected boolean wFields(TargetSection ts) {

		boolean result = false;

		// Static fields are collected first and written before all non-static ones, and each group
		// keeps model order; synthetic fields and enumeration entries are left out.
		List<JavaField> staticFields = new ArrayList<JavaField>();
		List<JavaField> nonStaticFields = new ArrayList<JavaField>();

		for (JavaField javaField : javaBaseClass.getFields()) {
			if(javaField.isSynthetic() || javaField instanceof JavaEnumerationEntry) {
				continue;
			}

			if (JavaModifier.isStatic(javaField.getModifier())) {
				staticFields.add(javaField);
			} else {
				nonStaticFields.add(javaField);
			}
		}

		for (JavaField javaField : staticFields) {
			WriterI writer = getTransformationTarget().getWriterInstance(javaField);
			writer.transform(ts);
			wNL();
			result = true;
		}

		for (JavaField javaField : nonStaticFields) {
			WriterI writer = getTransformationTarget().getWriterInstance(javaField);
			writer.transform(ts);
			wNL();
			result = true;
		}

		// Unlike the initializer and constructor areas, an active fields area does not change the
		// returned result.
		if (this.isDeveloperAreaTypeActive(DeveloperAreaTypeEnum.SECTION_FIELDS)) {
			this.wNL();
			this.bDA(new StringBuffer(this.javaBaseClass.getQualifiedName()).append(".").append("fields").toString());
			this.eDA();
		}

		return result;
	}

	@Override
	protected void wPackage(TargetSection ts) {
		// Without a package nothing is written, not even the newline.
		JavaPackage javaPackage = javaBaseClass.getJavaPackage();
		if(javaPackage != null) {
			WriterI writer = getTransformationTarget().getWriterInstance(javaPackage);
			writer.transform(ts);
			wNL();
		}
	}
}
