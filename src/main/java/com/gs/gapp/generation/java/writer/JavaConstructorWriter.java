/*
 * Generates the Java source for one constructor of the model. transform writes javadoc,
 * annotations, modifiers, type variables, the owning type's simple name, the parameter list, the
 * throws clause and a braced body. When the ANNOTATION_CONSTRUCTOR or CONSTRUCTOR_BODY area types
 * are active, the annotations or the body are placed between bDA and eDA calls under keys built
 * from the owner's qualified name and parameter type names. wDefaultImplementation produces body
 * statements in one of two ways. It either copies the model's default body lines, or it assigns
 * parameters to matching fields and picks a super call from the parent class's constructors.
 */
package com.gs.gapp.generation.java.writer;

import com.gs.gapp.generation.java.DeveloperAreaTypeEnum;
import com.gs.gapp.metamodel.java.JavaBaseClass;
import com.gs.gapp.metamodel.java.JavaClass;
import com.gs.gapp.metamodel.java.JavaConstructor;
import com.gs.gapp.metamodel.java.JavaField;
import com.gs.gapp.metamodel.java.JavaMethodParameter;
import com.gs.gapp.metamodel.java.JavaTypeI;
import com.gs.gapp.metamodel.java.generics.JavaParameterizedType;

import java.util.ArrayList;
import java.util.List;

import org.jenerateit.annotation.ModelElement;
import org.jenerateit.target.TargetSection;

public class JavaConstructorWriter extends JavaMethodWriter {

	@ModelElement
	private JavaConstructor javaConstructor;

	public JavaConstructorWriter() {
		super();
	}

	@Override
	public void transform(TargetSection ts) {

		// The owning type is dereferenced later for the constructor name and the area keys, so a
		// constructor without an owner fails here with a clear message.
		if(javaConstructor.getOwningJavaType() == null) {
			throw new RuntimeException("The constructor does not belong to any type");
		}
		
		wJavaDoc();

		if (isDeveloperAreaTypeActive(DeveloperAreaTypeEnum.ANNOTATION_CONSTRUCTOR)) {
	        JavaTypeI owner = javaConstructor.getOwningJavaType();
	        // The annotation area key joins the owner's qualified name, the constructor's name and
	        // each passed parameter's type name with dots; owner p.Person, name n and one String
	        // parameter give p.Person.n.String.
	        StringBuffer sb = new StringBuffer(owner.getQualifiedName())
	            .append(".")
	            .append(javaConstructor.getName());
	        for (JavaMethodParameter jmp : javaConstructor.getJavaPassedParameters()) {
	          sb.append(".").append(jmp.getType().getName());
	        }
	        bDA(sb.toString());
	    }
		// A newline follows only when at least one annotation was written, so an unannotated
		// constructor gets no blank line.
		if (wAnnotations(ts)) {
			wNL();
		}
	    if (isDeveloperAreaTypeActive(DeveloperAreaTypeEnum.ANNOTATION_CONSTRUCTOR)) {
	        eDA();
	    }			
		
		wModifier();
		wJavaModifier(javaConstructor);
		wTypeVariables();
		// The name written is always the owning type's simple name, not javaConstructor.getName(),
		// so the generated constructor stays valid Java even if the model name differs.
		w(javaConstructor.getOwningJavaType().getName(), "(");
		wParameterList(ts);
		w(")");
		wThrowsClause(ts); // throwable element writer

		wNLI(" {");
		if (isDeveloperAreaTypeActive(DeveloperAreaTypeEnum.CONSTRUCTOR_BODY)) {
        	// The body area key uses getJavaParameters rather than the passed parameters, leaves
        	// out the constructor name and ends in its kind, e.g. "p.Person.String.constructor.body",
        	// so its key differs from the annotation area key and from the type's own area.
        	StringBuffer sb = new StringBuffer(javaConstructor.getOwningJavaType().getQualifiedName());
        	for (JavaMethodParameter jmp : javaConstructor.getJavaParameters()) {
        		sb.append(".").append(jmp.getJavaType().getName());
        	}
        	sb.append(".").append(DeveloperAreaTypeEnum.CONSTRUCTOR_BODY.name().replace("_", ".").toLowerCase());
            bDA(sb.toString());
        	wOperationBody(ts);
            eDA();
        }
		else {
			// Without an active body area, the same body is written directly with no surrounding
			// area.
			wOperationBody(ts);
		}
        wONL("}");
		wNL();
	}

	/**
	 * renders constructor statements for setting needed and storing passed parameters in
	 * corresponding attributes and the call of a super constructor
	 */
	@Override
	protected boolean wDefaultImplementation() {
		
		boolean somethingGotWritten = false;
		
		List<JavaMethodParameter> remainingParameters = new ArrayList<JavaMethodParameter>();
		List<JavaTypeI> remainingParametersTypes      = new ArrayList<JavaTypeI>();
		List<StringBuilder> fieldSettingStatements    = new ArrayList<StringBuilder>();
		
		// A non-empty default body wins outright: its lines are written verbatim, and no field
		// assignments or super call are generated.
		if (javaConstructor.getDefaultBody() != null && javaConstructor.getDefaultBody().size() > 0) {
			for (String defaultBodyLine : javaConstructor.getDefaultBody()) {
				wNL(defaultBodyLine);
				somethingGotWritten = true;				
			}
			return somethingGotWritten;
		}
		
		// Each passed parameter is matched to the owner's fields by identical type object and
		// equal name; for parameters (String name, int age) and a String field name, this yields
		// this.name = name; and leaves age for the super call.
		for (JavaMethodParameter methodParameter : javaConstructor.getJavaPassedParameters()) {
			JavaTypeI parameterType = methodParameter.getJavaType();
			boolean fieldIsBeingSet = false;
			for (JavaField javaField : javaConstructor.getOwningJavaType().getFields()) {
				if (javaField.getJavaType() == parameterType &&
						javaField.getName().equals(methodParameter.getName())) {
					fieldSettingStatements.add(new StringBuilder("this.").append(javaField.getName()).append(" = ").append(methodParameter.getName()).append(";"));
					fieldIsBeingSet = true;
                }
            }
			if (!fieldIsBeingSet) {
				remainingParameters.add(methodParameter);
				remainingParametersTypes.add(methodParameter.getJavaType());
			}
        }
		
		// The cast requires the owner to be a JavaBaseClass; any other owner type throws
		// ClassCastException here.
		JavaBaseClass owningClass = (JavaBaseClass)javaConstructor.getOwningJavaType(); 
		JavaTypeI parentType = owningClass.getGenericParentJavaClass();
		JavaClass effectiveParentClass = null;
		// A parameterized parent such as Base<T> is reduced to its raw type, because constructors
		// are looked up on the class itself.
		if (parentType instanceof JavaParameterizedType) {
			effectiveParentClass = (JavaClass)((JavaParameterizedType) parentType).getRawType();
		} else {
			effectiveParentClass = (JavaClass)parentType;
		}
		
		// With no parent class, no super call or comment is written at all.
		if(effectiveParentClass != null) {
			StringBuilder superCall = new StringBuilder();
			boolean hasEmptySuperConstructor = false;
			// The first parent constructor whose parameters match the leftover parameters gets a
			// call with them in order, e.g. super(age);, and the search stops.
			for (JavaConstructor superConstructor : effectiveParentClass.getJavaConstructors()) {
				if (superConstructor.isMatchingParameters(remainingParameters.toArray(new JavaMethodParameter[]{}))) {
					String comma = "";
					superCall.append("super(");
					for (JavaMethodParameter constructorParameter : remainingParameters) {
						superCall.append(comma).append(constructorParameter.getName());
						comma = ", ";
					}
					superCall.append(");");
					wNL(superCall);
					somethingGotWritten = true;
					break;
				}
				if (superConstructor.getJavaPassedParameters().size() == 0) {
					hasEmptySuperConstructor = true;
				}
			}
			// If no constructor matched, a parent without declared constructors gets super().
			// Otherwise the model's own superCall text is used if present. Failing that, a
			// reminder comment is written, followed by super() when a no-argument parent
			// constructor was seen before the loop ended.
			if (superCall.length() <= 0) {
				somethingGotWritten = true;
				if(effectiveParentClass.getJavaConstructors().size() == 0){
					wNL("super();");
				} else {
					if (javaConstructor.getSuperCall() != null && javaConstructor.getSuperCall().length() > 0) {
						wNL(javaConstructor.getSuperCall());
					} else {
						wComment("You need to call a constructor of the parent class. You might have to add a call here on your own.");
						if (hasEmptySuperConstructor) {
							wNL("super();");
						}
					}
				}
			}
		}
		
		// Field assignments are written after the super call, because Java requires the super call
		// to be the first statement of a constructor.
		for (StringBuilder sb : fieldSettingStatements) {
			if(sb.length() > 0){
				wNL(sb);
				somethingGotWritten = true;
			}
        }
		
		// The result reports whether any line was written, which lets the caller tell an empty
		// body from a filled one.
		return somethingGotWritten;
	}
}
