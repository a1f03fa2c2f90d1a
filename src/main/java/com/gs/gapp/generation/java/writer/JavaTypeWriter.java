package com.gs.gapp.generation.java.writer;

import com.gs.gapp.generation.java.DeveloperAreaTypeEnum;
import com.gs.gapp.generation.java.target.JavaTargetDocument;
import com.gs.gapp.metamodel.java.JavaAnnotationElementI;
import com.gs.gapp.metamodel.java.JavaAnnotationUse;
import com.gs.gapp.metamodel.java.JavaBaseClass;
import com.gs.gapp.metamodel.java.JavaEnumerationEntry;
import com.gs.gapp.metamodel.java.JavaField;
import com.gs.gapp.metamodel.java.JavaMetaModelUtil;
import com.gs.gapp.metamodel.java.JavaMethod;
import com.gs.gapp.metamodel.java.JavaPackage;
import com.gs.gapp.metamodel.java.JavaTypeI;
import com.gs.gapp.metamodel.java.JavaTypeInfo;
import com.gs.gapp.metamodel.java.generics.JavaGenericDeclarationI;

import java.util.ArrayList;
import java.util.List;

import org.jenerateit.annotation.ModelElement;
import org.jenerateit.target.TargetSection;
import org.jenerateit.util.StringTools;
import org.jenerateit.writer.WriterI;

/**
 * Writer for a {@link JavaType}.
 *
 */
public class JavaTypeWriter extends FeatureWriter { 

	@ModelElement
    private JavaTypeI javaType;

	/**
	 * Returns the qualified name of the {@link JavaType} that will be written.
	 * 
	 * @return
	 */
	public String getQualifiedName() {
        return getQualifiedName(javaType);
    }
    
    
    /**
     * Writes the qualified name of the {@link JavaType}.
     * 
     * @return
     */
    public JavaTypeWriter wQualifiedName() {
        String typeName = getQualifiedName();
        if (StringTools.isNotEmpty(typeName)) {
            w(this.getQualifiedName());
        }
        return this;
    }
    
    
    /**
     * Writes the type of a {@link JavaType}, be it a simple type, i.e. a class, or
     * a parameterized type.
     * 
     * @return
     */
    public JavaTypeWriter wTypeAsString() {
        JavaTypeInfo javaTypeInfo = javaType.getTypeInfo();
        String typeName = javaType.getTypeAsString();

        if (StringTools.isNotEmpty(typeName)) {
            w(typeName);
        }
        // The type is imported even when its string is empty, and so are all types used in its
        // parameterization.
        wImport(javaType);
        if (javaTypeInfo != null) {
            wImport(javaTypeInfo.getUsedJavaTypes().toArray(new JavaTypeI[0]));
        }
        
        return this;
    }
    
    /**
     * Gets the type of _the_ represented JavaType as simple String, but DOES NOT provide
     * imports in the generated file. This is especially needed when a FeatureWriter calls a JavaTypedElementWriter
     * and needs to use the String representation of the type, but need to do the imports itself (a typical example is
     * a method with a return type).
     * @return the type of _the_ represented JavaType as simple String, but without generating imports in the generated file.
     * E.g. a JavaType for a Map<String, String> would return "Map<String, String>", a JavaType for a MyClass<?> would
     * return "MyClass<?>", ...
     */
    public String getTypeAsString() {
    	return javaType.getTypeAsString();
    }
    
    /**
     * Returns the name of a {@link JavaType} including its type variables may it has one.
     * 
     * @return
     */
    public String getGenerifiedName() {
        // A space always separates the name and the type-variable string, e.g. "Box <T>"; the cast
        // assumes the type is a generic declaration.
        return new StringBuilder(javaType.getName()).append(" ").append(JavaMetaModelUtil.getTypeVariableString((JavaGenericDeclarationI) javaType)).toString();
    }

    /**
     * Writes an additional information for a class that will be written, e.g.
     * the section that leads a "extends ..." or an "implements..." info, e.g.
     * "extends AbstractBase<MyCustomType> implements MyInterface".
     *
     * @param section The target-section that will be used for the generation
     */
    protected void wExtends(TargetSection section) {
    }

    /**
     * Writes the import statements for the data referenced by a {@link JavaType}.
     *
     * @param section The target-section that will be used for the generation
     */
    protected void wImports(TargetSection section) {
        wAnnotationImports(javaType);
    }

    /**
     * Imports the annotations used on the type, on its fields, enum entries, methods, parameters
     * and constructors, and on its inner types, whose imports the top-level type writes.
     *
     * @param type
     */
    private void wAnnotationImports(JavaTypeI type) {
        List<Object> elements = new ArrayList<>(type.getFields());
        elements.add(type);
        List<JavaMethod> methods = new ArrayList<>(type.getMethods());
        if (type instanceof JavaBaseClass) {
            methods.addAll(((JavaBaseClass) type).getJavaConstructors());
        }
        for (JavaMethod method : methods) {
            elements.add(method);
            elements.addAll(method.getJavaParameters());
        }
        for (Object element : elements) {
            if (element instanceof JavaAnnotationElementI) {
                wImport(((JavaAnnotationElementI) element).getAnnotations().toArray(new JavaAnnotationUse[0]));
            }
        }
        for (JavaTypeI innerType : type.getInnerJavaTypes()) {
            wAnnotationImports(innerType);
        }
    }

    /**
     * Writes the classifier information, i.e. whether a class is a simple one, an abstract class
     * or an interface.
     *
     * @param section The target-section that will be used for the generation
     */
    protected void wClassifier(TargetSection section) {
    }

    /**
     * Writes the information about a fields of a {@link JavaType}.
     *
     * @param section The target-section that will be used for the generation
     * @return True if any field has really been written.
     */
    protected boolean wFields(TargetSection section) {
        boolean fieldWritten = false;
        for (JavaField field : javaType.getFields()) {
        	if (field.isSynthetic()) {
        		continue;
        	} else if (field instanceof JavaEnumerationEntry) {
        		continue;
			}

            // Each field gets its own writer from the transformation target and writes into the
            // same section, followed by a new line.
            WriterI fieldWriter = this.getTransformationTarget().getWriterInstance(field);
            fieldWriter.transform(section);
            wNL();

            fieldWritten = true;
        }
        return fieldWritten;
    }

    /**
     * Writes the information about a methods of a {@link JavaType}.
     *
     * @param section The target-section that will be used for the generation
     * @return True if any method has really been written.
     */
    protected boolean wMethods(TargetSection section) {
        boolean methodWritten = false;
        for (JavaMethod method : javaType.getMethods()) {
        	if (method.isSynthetic()) {
        		continue;
        	}
        	
            WriterI methodWriter = this.getTransformationTarget().getWriterInstance(method);
            methodWriter.transform(section);

            methodWritten = true;
        }
        // The developer area is written even when no method was written, so the return value only
        // reports generated methods.
        if (isDeveloperAreaTypeActive(DeveloperAreaTypeEnum.SECTION_METHOD)) {
            wNL();
            // The developer-area key is the owning type's qualified name plus ".methods", so each
            // type in a file gets its own area.
            bDA(new StringBuffer(javaType.getQualifiedName()).append(".").append("methods").toString());
            eDA();
        }
        return methodWritten;
    }

    /**
     * Writes the information about inner classes of a {@link JavaType}.
     *
     * @param section The target-section that will be used for the generation
     */
    protected void wInnerTypes(TargetSection section) {
        for (JavaTypeI innerType : javaType.getInnerJavaTypes()) {
            wInnerType(innerType);
        }
        // The blank line is written only when at least one inner type exists, so a type without
        // inner types gets no empty line here.
        if (!javaType.getInnerJavaTypes().isEmpty()) {
            wNL();
        }
        if (isDeveloperAreaTypeActive(DeveloperAreaTypeEnum.SECTION_INNER_CLASS)) {
            // The key ends in ".inner.classes" after the qualified name, which keeps it distinct
            // from the methods area of the same type.
            bDA(new StringBuffer(javaType.getQualifiedName()).append(".").append("inner.classes").toString());
            eDA();
        }
    }
    
    /**
     * Writes an inner type.
     *  
     * @param innerType
     */
    protected void wInnerType(JavaTypeI innerType) {
        WriterI innerTypeWriter = this.getTransformationTarget().getWriterInstance(innerType);
        // The inner type is written section by section, using the sections of the enclosing target
        // in their given order.
        for (TargetSection innerTypeSection : this.getTarget().getTargetSections()) {
            if (JavaTargetDocument.IMPORTS.getCode().equals(innerTypeSection.getCode())) {
                // the imports for an inner class will already be taken care of by its top-level class
                continue;
            } else if (JavaTargetDocument.PACKAGE.getCode().equals(innerTypeSection.getCode())) {
                // there's no package name for an inner class that needs to be written
                continue;
            } else if (JavaTargetDocument.CLASSIFIER_END.getCode().equals(innerTypeSection.getCode())) {
                // Outdenting before the closing section undoes the indent added after the
                // classifier, so the closing brace lines up with the opening line.
                this.outdent();
            }
            if (JavaTargetDocument.CLASSIFIER.getCode().equals(innerTypeSection.getCode())) {
                wNL();
            }
            // Every section except imports and package goes to the inner type's writer, including
            // the classifier end after the outdent.
            innerTypeWriter.transform(innerTypeSection);
            if (JavaTargetDocument.CLASSIFIER.getCode().equals(innerTypeSection.getCode())) {
                // Indenting right after the classifier makes the inner type's body one level
                // deeper than its declaration.
                indent();
            }
        }
    }

    /**
     * Writes the package information for a {@link JavaType}.
     *
     * @param section The target-section that will be used for the generation
     */
    protected void wPackage(TargetSection section) {
        JavaPackage javaPackage = javaType.getJavaPackage();

        if (javaPackage != null) {
            // Without a package nothing is written, so the type ends up in the default package.
            WriterI methodWriter = this.getTransformationTarget().getWriterInstance(javaPackage);
            methodWriter.transform(section);
        }
    }
    
    
    
    /**
     * Writes the generified name of the type.
     * 
     * @return
     */
    public JavaTypeWriter wGenerifiedName() {
        // Primitive types never get an import; any other type is imported before its name is
        // written.
        if (!javaType.isPrimitive()) {
            wImport(javaType);
        }
        String typeName = getGenerifiedName();
        if (StringTools.isNotEmpty(typeName)) {
            w(typeName);
        }
        return this;
    }

    
    protected void wSourceFileHeader() {
    }
    
    /**
     * Returns the prefix for developer zones that are placed in inner classes, where
     * specific names are needed in order to make sure a unique name is printed.
     * 
     * @return The prefix, or an empty string, but never null
     */
    protected String getDAPrefixForInnerClasses() {
        // Counts the owning types above the direct owner, e.g. C inside B inside top-level A gives
        // 1 and the prefix "1_"; B gives 0 and an empty string.
        int len = 0; 
        // Assumes the type has an owning type; a top-level type with no owner would fail on the
        // loop condition.
        JavaTypeI owningType = javaType.getOwningJavaType();
        while (owningType.getOwningJavaType() != null) {
            len++;
            owningType = owningType.getOwningJavaType();
        }
        
        if (len > 0) {
            StringBuilder result = new StringBuilder();
            result.append(len);
            result.append("_");
            return result.toString();
        }
        return "";
    }
    
    
	@Override
	public void transform(TargetSection section) {
		// The base writer only runs the do-not-write check; subclasses that write sections must
		// extend this.
		checkForDoNotWriteCase(section);
	}


	protected void checkForDoNotWriteCase(TargetSection section) {
	}
	
	protected void wDeveloperAreaForAdditionalElements() {
		if (isDeveloperAreaTypeActive(DeveloperAreaTypeEnum.ADDITIONAL_ELEMENTS_IN_TYPE)) { 
			// Indenting around the area places it one level inside the type body.
			indent();
			// The key is the qualified name plus the enum name in lower case with underscores
			// turned into dots.
			bDA(javaType.getQualifiedName() + "." +
					DeveloperAreaTypeEnum.ADDITIONAL_ELEMENTS_IN_TYPE.name().replace("_", ".").toLowerCase());
			wComment("add any additional element in here that you need in your Java type but is not generated");
			eDA();
			outdent();
		}
	}

}
