/*
 * Tells the generation framework which writer class handles a given model element for a given
 * target class. The constructor fills two kinds of mappings. Generation-decision mappings connect
 * the top-level element types (annotation, enumeration, class, interface, properties file) to a
 * target and a writer. Writer-delegation mappings connect the parts that appear inside Java
 * source, such as packages, members, parameters and annotation uses, to their writers for
 * JavaTarget. getWriterClass adds one rule on top of the superclass lookup: Java types owned by
 * another type get no writer of their own.
 */
package com.gs.gapp.generation.java;

import com.gs.gapp.generation.basic.AbstractWriterLocator;
import com.gs.gapp.generation.basic.WriterMapper;
import com.gs.gapp.generation.java.target.JavaAnnotationTarget;
import com.gs.gapp.generation.java.target.JavaClassTarget;
import com.gs.gapp.generation.java.target.JavaEnumerationTarget;
import com.gs.gapp.generation.java.target.JavaInterfaceTarget;
import com.gs.gapp.generation.java.target.JavaTarget;
import com.gs.gapp.generation.java.target.PropertiesFileTarget;
import com.gs.gapp.generation.java.writer.JavaAnnotationUseWriter;
import com.gs.gapp.generation.java.writer.JavaAnnotationWriter;
import com.gs.gapp.generation.java.writer.JavaClassInitializerWriter;
import com.gs.gapp.generation.java.writer.JavaClassWriter;
import com.gs.gapp.generation.java.writer.JavaConstructorWriter;
import com.gs.gapp.generation.java.writer.JavaEnumerationEntryWriter;
import com.gs.gapp.generation.java.writer.JavaEnumerationWriter;
import com.gs.gapp.generation.java.writer.JavaFieldWriter;
import com.gs.gapp.generation.java.writer.JavaInstanceInitializerWriter;
import com.gs.gapp.generation.java.writer.JavaInterfaceWriter;
import com.gs.gapp.generation.java.writer.JavaLocalVariableWriter;
import com.gs.gapp.generation.java.writer.JavaMethodParameterWriter;
import com.gs.gapp.generation.java.writer.JavaMethodWriter;
import com.gs.gapp.generation.java.writer.JavaPackageWriter;
import com.gs.gapp.generation.java.writer.JavaParameterizedTypeWriter;
import com.gs.gapp.generation.java.writer.JavaTypeVariableWriter;
import com.gs.gapp.metamodel.java.JavaAnnotation;
import com.gs.gapp.metamodel.java.JavaAnnotationUse;
import com.gs.gapp.metamodel.java.JavaClass;
import com.gs.gapp.metamodel.java.JavaClassInitializer;
import com.gs.gapp.metamodel.java.JavaConstructor;
import com.gs.gapp.metamodel.java.JavaEnumeration;
import com.gs.gapp.metamodel.java.JavaEnumerationEntry;
import com.gs.gapp.metamodel.java.JavaField;
import com.gs.gapp.metamodel.java.JavaInstanceInitializer;
import com.gs.gapp.metamodel.java.JavaInterface;
import com.gs.gapp.metamodel.java.JavaLocalVariable;
import com.gs.gapp.metamodel.java.JavaMethod;
import com.gs.gapp.metamodel.java.JavaMethodParameter;
import com.gs.gapp.metamodel.java.JavaPackage;
import com.gs.gapp.metamodel.java.JavaTypeI;
import com.gs.gapp.metamodel.java.PropertiesFile;
import com.gs.gapp.metamodel.java.generics.JavaParameterizedType;
import com.gs.gapp.metamodel.java.generics.JavaTypeVariable;

import java.util.Set;

import org.jenerateit.generationgroup.WriterLocatorI;
import org.jenerateit.target.TargetI;
import org.jenerateit.writer.WriterI;

public class WriterLocatorJava extends AbstractWriterLocator implements WriterLocatorI {

	public WriterLocatorJava(Set<Class<? extends TargetI<?>>> targetClasses) {
		super(targetClasses);
		
		// Each top-level element type is mapped to its dedicated target class and its writer;
		// these mappings decide which targets are produced for an element.
		addWriterMapperForGenerationDecision(new WriterMapper(JavaAnnotation.class, JavaAnnotationTarget.class, JavaAnnotationWriter.class));
		addWriterMapperForGenerationDecision(new WriterMapper(JavaEnumeration.class, JavaEnumerationTarget.class, JavaEnumerationWriter.class));
		addWriterMapperForGenerationDecision(new WriterMapper(JavaClass.class, JavaClassTarget.class, JavaClassWriter.class));
		addWriterMapperForGenerationDecision(new WriterMapper(JavaInterface.class, JavaInterfaceTarget.class, JavaInterfaceWriter.class));
		// PropertiesFile uses a writer nested in its own target class and, unlike the four Java
		// types, gets no JavaTarget mapping below.
		addWriterMapperForGenerationDecision(new WriterMapper(PropertiesFile.class, PropertiesFileTarget.class, PropertiesFileTarget.PropertiesFileWriter.class));
		
		// The same four Java element types are mapped again against the general JavaTarget, with
		// the same writers as their dedicated targets.
		addWriterMapperForGenerationDecision(new WriterMapper(JavaAnnotation.class, JavaTarget.class, JavaAnnotationWriter.class));
		addWriterMapperForGenerationDecision(new WriterMapper(JavaEnumeration.class, JavaTarget.class, JavaEnumerationWriter.class));
		addWriterMapperForGenerationDecision(new WriterMapper(JavaClass.class, JavaTarget.class, JavaClassWriter.class));
		addWriterMapperForGenerationDecision(new WriterMapper(JavaInterface.class, JavaTarget.class, JavaInterfaceWriter.class));

		// Delegation mappings cover elements written as parts of an enclosing Java source rather
		// than as targets of their own; all of them use JavaTarget.
		addWriterMapperForWriterDelegation(new WriterMapper(JavaPackage.class, JavaTarget.class, JavaPackageWriter.class));

		// Generic types, type variables, static and instance initializers and constructors each
		// get their own writer for use inside a type's source.
		addWriterMapperForWriterDelegation(new WriterMapper(JavaParameterizedType.class, JavaTarget.class, JavaParameterizedTypeWriter.class));
		addWriterMapperForWriterDelegation(new WriterMapper(JavaTypeVariable.class, JavaTarget.class, JavaTypeVariableWriter.class));
		addWriterMapperForWriterDelegation(new WriterMapper(JavaClassInitializer.class, JavaTarget.class, JavaClassInitializerWriter.class));
		addWriterMapperForWriterDelegation(new WriterMapper(JavaInstanceInitializer.class, JavaTarget.class, JavaInstanceInitializerWriter.class));
		addWriterMapperForWriterDelegation(new WriterMapper(JavaConstructor.class, JavaTarget.class, JavaConstructorWriter.class));
		
		// Members, method parameters, local variables and annotation uses are delegated the same
		// way.
		addWriterMapperForWriterDelegation(new WriterMapper(JavaMethod.class, JavaTarget.class, JavaMethodWriter.class));
		addWriterMapperForWriterDelegation(new WriterMapper(JavaEnumerationEntry.class, JavaTarget.class, JavaEnumerationEntryWriter.class));
		addWriterMapperForWriterDelegation(new WriterMapper(JavaField.class, JavaTarget.class, JavaFieldWriter.class));
		addWriterMapperForWriterDelegation(new WriterMapper(JavaMethodParameter.class, JavaTarget.class, JavaMethodParameterWriter.class));
		addWriterMapperForWriterDelegation(new WriterMapper(JavaLocalVariable.class, JavaTarget.class, JavaLocalVariableWriter.class));
		addWriterMapperForWriterDelegation(new WriterMapper(JavaAnnotationUse.class, JavaTarget.class, JavaAnnotationUseWriter.class));
	}

	/* (non-Javadoc)
	 * @see com.gs.gapp.generation.basic.AbstractWriterLocator#getWriterClass(java.lang.Object, java.lang.Class)
	 */
	@Override
	public Class<? extends WriterI> getWriterClass(Object element,
			Class<? extends TargetI<?>> targetClass) {
		// The superclass lookup resolves a writer from the mappings above; a null result passes
		// through unchanged.
		Class<? extends WriterI> result = super.getWriterClass(element, targetClass);
		// Elements that are not JavaTypeI, such as JavaField or JavaMethod, keep the superclass
		// result.
		if (result != null && (element instanceof JavaTypeI)) {
			// A type with an owning type is written inside its owner. For example, a class nested
			// in Outer gets null here, while Outer itself keeps JavaClassWriter.
			if (((JavaTypeI)element).getOwningJavaType() != null) {
				result = null;
			}
		}
		return result;
	}

}
