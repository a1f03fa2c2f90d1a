package com.gs.gapp.generation.java.writer;

import com.gs.gapp.generation.java.DeveloperAreaTypeEnum;
import com.gs.gapp.generation.java.GenerationGroupJavaOptions;
import com.gs.gapp.generation.java.target.JavaTarget;
import com.gs.gapp.generation.java.target.JavaTargetDocument;
import com.gs.gapp.metamodel.java.JavaAnnotationUse;
import com.gs.gapp.metamodel.java.JavaMetaModelUtil;
import com.gs.gapp.metamodel.java.JavaMethod;
import com.gs.gapp.metamodel.java.JavaModifier;
import com.gs.gapp.metamodel.java.JavaTypeI;
import com.gs.gapp.metamodel.oo.Feature;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.jenerateit.annotation.ModelElement;
import org.jenerateit.target.TargetSection;
import org.jenerateit.util.StringTools;
import org.jenerateit.writer.WriterException;

/**
 * Base writer for Java targets that writes package, import, annotation, comment and type text.
 * Each method returns this so calls can be chained.
 */
public abstract class JavaWriter extends JavaModelElementWriter {
	
	@SuppressWarnings("unused")
	@ModelElement
	private com.gs.gapp.metamodel.basic.ModelElement modelElement;
	
	/**
	 * Filled lazily through getGenerationGroupOptions(); read it only through that method.
	 */
	private GenerationGroupJavaOptions generationGroupOptions;
	
	/**
	 * Write the given java package name.
	 * 
	 * @param packageName
	 * @return this writer
	 */
	public JavaWriter wPackage(String packageName) {
		checkTarget();
		
		wNL(JavaTargetDocument.PACKAGE, "package ", packageName, ";");
		
		return this;
	}
	
	/**
	 * Prints import statements for the given fully qualified names.
	 * Types located directly in "java.lang" are skipped, sub-packages of "java.lang" are imported.
	 * An import is only written once per target document.
	 * 
	 * @param imports
	 * @return this writer
	 */
	public JavaWriter wImport(String... imports) {
		checkTarget();
		
		for (String anImport : imports) {
			// "java.lang." is ten characters, so its last dot sits at index 9. If the last dot is
			// also at 9, the type lies directly in java.lang and is skipped: "java.lang.String"
			// ends at 9 and is skipped, while "java.lang.annotation.Retention" has its last dot at
			// 20 and is imported.
			if (!anImport.startsWith("java.lang.") || anImport.lastIndexOf('.') != 9) {
				
				if (StringTools.isText(anImport)) {
					// check if the import was already done:
					boolean importAdded = getTransformationTarget().addImport(anImport);
					// The import is written only when the target accepts it as new and the
					// document's import section does not already list it, so neither registry can
					// produce a duplicate line.
					if (importAdded) {
						JavaTargetDocument targetDoc = JavaTarget.class.cast(getTextTransformationTarget()).getNewTargetDocument();
						Set<String> imprts = targetDoc.getSectionImports();
						
						if (!imprts.contains(anImport)) {
							imprts.add(anImport);
							wNL(JavaTargetDocument.IMPORTS, "import ", anImport, ";");
						}					
					}
				}
			}
		}
		
		return this;
	}

	/**
	 * We have to compare imports with each other, to check if we have a type with the same name as the one to import.
	 * All imports of the current target document will be regarded!
	 *
	 * @param javaType
	 * @return true if a type with the same simple name but a different qualified name is imported
	 */
	public boolean isTypeWithSameNameButDifferentPackageImported(JavaTypeI javaType) {
		
		checkTarget();
		
		Set<String> imprts = JavaTarget.class.cast(getTextTransformationTarget()).getNewTargetDocument().getSectionImports();
		
		// The leading dot makes this match whole simple names only, so ".List" matches "a.b.List"
		// but not "a.b.MyList".
		String simpleName = "." + javaType.getTypeAsString();
		
		for (String importStr : imprts) {
			
			if (!importStr.endsWith(simpleName)) {
				// not the same simple name as the one to import
				continue;
			}
			
			// same qualified name -> this is the type itself, not a different one:
			if (importStr.equals(javaType.getQualifiedName())) {
				continue;
			}
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Prints import statements for the given classes.
	 * An array class imports its component class. Primitives and classes of the package "java.lang" are skipped
	 * and an import is only written once per target document.
	 * 
	 * @param imports
	 * @return this writer
	 */
	public JavaWriter wImport(Class<?>... imports) {
		checkTarget();

		JavaTargetDocument targetDoc = JavaTarget.class.cast(this.getTextTransformationTarget()).getNewTargetDocument();
		Set<String> imprts = targetDoc.getSectionImports();
		
		for (Class<?> cls : imports) {
			if (cls == null) {
				continue;
			}
			while (cls.isArray()) {
				cls = cls.getComponentType();
			}
			// Primitives and classes directly in java.lang are skipped; unlike the String overload,
			// sub-packages are compared by exact package name, so they are imported.
			if (cls.isPrimitive() || cls.getPackage().getName().equals("java.lang")) {
				continue;
			}
			String clsName = cls.getName();
			// Class.getName() separates nested classes with '$', so "java.util.Map$Entry" must
			// become "java.util.Map.Entry" to be a valid import.
			clsName = clsName.replace("$", ".");
			
			if (!imprts.contains(clsName)) {
				imprts.add(clsName);
				wNL(JavaTargetDocument.IMPORTS, "import ", clsName, ";");
			}
		}
		
		return this;
	}
	
	/**
	 * Prints import statements for the parameterized types
	 * 
	 * @param parameterizedTypes
	 * @return this writer
	 */
	public JavaWriter wImport(ParameterizedType... parameterizedTypes) {
		// A null array writes nothing, and raw types that are not a Class are ignored.
		if (parameterizedTypes != null) {
			for (ParameterizedType pt : parameterizedTypes) {
				if (pt != null && pt.getRawType() instanceof Class) {
					wImport((Class<?>) pt.getRawType());
				}
			}
		}
		
		return this;
	}
	
	/**
	 * Prints the java import statements
	 * 
	 * @param javaTypes
	 * @return this writer
	 */
	public JavaWriter wImport(JavaTypeI... javaTypes) {
		
		if (javaTypes != null) {
			
			for (JavaTypeI javaType : javaTypes) {
				
				if (javaType != null) {
				
					for (JavaTypeI rawType : JavaMetaModelUtil.getRawTypes(javaType)) {
						if (rawType.getJavaPackage() != null
								// skip types without a package and the writer's own model element
								&& rawType != this.modelElement
								) {
							if (getTransformationTarget().getBaseElement() instanceof JavaTypeI) {
								JavaTypeI baseElement = (JavaTypeI)getTransformationTarget().getBaseElement();
								// Skip the import when the type has the base element's simple
								// name, lives in the base element's package, or is nested in
								// another type. If the base element has no package, only the name
								// and nesting checks apply.
								if (!baseElement.getName().equals(rawType.getName())
									&& (baseElement.getJavaPackage() == null || !rawType.getJavaPackage().getQualifiedName(".").equals(baseElement.getJavaPackage().getQualifiedName(".")))
									&& rawType.getOwningJavaType() == null
									) {
									 
									wImport(getQualifiedName(rawType));
								}  
							} else {
								wImport(getQualifiedName(rawType));
							}
		
							// make sure that the owning type and its owning type are imported, since the current
							// nested rawType is written qualified by its owner
							if (rawType.getOwningJavaType() != null) {
								wImport(rawType.getOwningJavaType());
							}
						}
					}
				}
			}
			
			return this;
		} else {
			// Unlike the other import overloads, a null array here is rejected instead of ignored.
			throw new NullPointerException("parameter 'javaTypes' must not be null");
		}
	}
	
	public JavaWriter wImport(JavaAnnotationUse... javaAnnotationUses) {
		if (javaAnnotationUses != null) {
			
			for (JavaAnnotationUse annotationUse : javaAnnotationUses) {
				
				if (annotationUse != null) {
				
					wImport(annotationUse.getAnnotation());
					
					for (JavaMethod method : annotationUse.getUsedJavaMethods()) {
						List<Object> values = new ArrayList<>();
						Object value = annotationUse.getValue(method);
						if (value != null) {
							// Array attribute values are flattened one level. Each element is then
							// imported by its runtime kind, and values of other kinds, such as
							// strings or numbers, need no import.
							if (value.getClass().isArray()) {
								for (int cnt = 0; cnt < Array.getLength(value); cnt++) {
									values.add(Array.get(value, cnt));
								}
							} else {
								values.add(value);
							}
							
							for (Object object : values) {
								if (object instanceof Enum) {
									wImport(((Enum<?>)object).getDeclaringClass());
								} else if (object instanceof Class) {
									wImport(((Class<?>) object));
								} else if (object instanceof ParameterizedType) {
									wImport((ParameterizedType)object);
								} else if (object instanceof JavaTypeI) {
									wImport((JavaTypeI)object);
								}
							}
						}
					}
				}
			}
		}

		return this;
	}
	
	/**
	 * Without a package, only the type string is returned; package "a.b" with type "C" gives
	 * "a.b.C".
	 */
	public static String getQualifiedName(JavaTypeI javaType) {
		StringBuilder sb = new StringBuilder();
		
		if (javaType.getJavaPackage() != null) {
			sb.append(javaType.getJavaPackage().getQualifiedName(".")).append(".");
		}
		
		sb.append(javaType.getTypeAsString());
		
		return sb.toString();
	}
	
	/**
	 * Write an annotation from the given class and with the given attributes.
	 * The import for the annotation class will be written.
	 *
	 * @param annotationClass
	 * @return this writer
	 */
	public JavaWriter wAnnotation(Class<? extends Annotation> annotationClass, String attributes) {
		// The class is imported first so that the simple name written next resolves.
		wImport(annotationClass);
		return wAnnotation(annotationClass.getSimpleName(), attributes);
	}
	
	/**
	 * Write an annotation from the given class.
	 * The import for the annotation class will be written.
	 *
	 * @param annotationClass
	 * @return this writer
	 */
	public JavaWriter wAnnotation(Class<? extends Annotation> annotationClass) {
		return wAnnotation(annotationClass, null);
	}
	
	/**
	 * Write the annotation with the given name (without '@').
	 * No imports will be written!
	 *
	 * @param annotationName
	 * @return this writer
	 */
	public JavaWriter wAnnotation(String annotationName) {
		return wAnnotation(annotationName, null);
	}
	
	/**
	 * Write the annotation with the given name and with the given attributes
	 * (without '@' and without '(' and ')').<br>
	 * <b>No imports will be written!</b><br>
	 * If StringTools.isText(annotationAttributes) then the attribute list
	 * with '(' and ')' will be generated.
	 *
	 * @param annotationName
	 * @param annotationAttributes
	 * @return this writer
	 */
	public JavaWriter wAnnotation(String annotationName, String annotationAttributes) {
		checkTarget();
		
		w("@", annotationName);
		// The parentheses are written only when there is attribute text, so "Override" with no
		// attributes gives "@Override" followed by a newline.
		if (StringTools.isText(annotationAttributes)) {
			w("(", annotationAttributes, ")");
		}
		wNL();
		
		return this;
	}
	
	/**
	 * Write a comment as a Java block style comment.
	 * 
	 * @param lines
	 * @return this writer
	 */
	public JavaWriter wBlockComment(String... lines) {
		return wBlockComment(null, lines);
	}
	
	/**
	 * Write a comment as a Java block style comment in the given target section of the under produce file.
	 * 
	 * @param targetSection
	 * @param lines
	 * @return this writer
	 */
	public JavaWriter wBlockComment(TargetSection targetSection, String... lines) {
		return wBlockComment(targetSection, false, lines);
	}

	/**
	 * Write a comment as a Javadoc style comment.
	 * 
	 * @param lines
	 * @return this writer
	 */
	public JavaWriter wJavaBlockComment(String... lines) {
		return wJavaBlockComment(null, lines);
	}
	
	/**
	 * Write a comment as a Javadoc style comment in the given target section of the under produce file.
	 * 
	 * @param targetSection
	 * @param comments
	 * @return this writer
	 */
	public JavaWriter wJavaBlockComment(TargetSection targetSection, String... comments) {
		return wBlockComment(targetSection, true, comments);
	}
	
	private JavaWriter wBlockComment(TargetSection targetSection, boolean isJavaDoc, CharSequence... comments) {
		// assertions:
		if (comments == null) {
			return this;
		}
		if (comments.length == 0) {
			return this;
		}
		
		checkTarget();
		
		if (targetSection != null) {
			wNL(targetSection, isJavaDoc ? "/**" : "/*");
		} else {
			wNL(isJavaDoc ? "/**" : "/*");
		}
		
		for (CharSequence comment : comments) {
			for (CharSequence line : getLines(comment)) {
				if (targetSection != null) {
					// Empty lines get " *" without the trailing space.
					if (line.length() == 0) {
						wNL(targetSection, " *");
					} else {
						wNL(targetSection, " * ", line.toString().replace("/*", "??").replace("*/", "??").trim());
					}
				} else {
					if (line.length() == 0) {
						wNL(" *");
					} else {
						wNL(" * ", line.toString().replace("/*", "??").replace("*/", "??").trim());
					}
				}
			}
		}
		
		if (targetSection != null) {
			wNL(targetSection, " */");
		} else {
			wNL(" */");
		}
		
		return this;
	}
	
	
	/**
	 * Returns the body attribute as a javadoc comment if one exists in the given model element,
	 * otherwise it returns an empty string.
	 * 
	 * @param modelElement
	 * @return the javadoc text
	 */
	public static String getJavaDoc(com.gs.gapp.metamodel.basic.ModelElement modelElement) {
		if(StringTools.isText(modelElement.getBody())) {
			return modelElement.getBody();
		}
		
		return "";
	
	}
	
	/**
	 * Returns the body element of the current model element as a javadoc comment if one exists, otherwise
	 * it returns an empty string
	 * 
	 * @return the javadoc text
	 */
	public String getJavaDoc() {
		return getJavaDoc(this.modelElement);
	}
	
	JavaModelElementWriter wJavaDoc() {
		String javaDoc = getJavaDoc();
		// getJavaDoc() returns "" when the body has no text, so no empty Javadoc block is emitted.
		if (javaDoc != null && javaDoc.trim().length() > 0) {
			wJavaBlockComment(javaDoc);
		}
		return this;
	}
	
	/**
	 * Writes the type declaration of a java type and imports involved classes accordingly
	 * 
	 * @param t
	 * @return this writer
	 */
	public JavaWriter wType(Type t) {
		return wType(null, t);
	}
	
	/**
	 * Writes the type declaration of a java type and imports involved classes accordingly
	 * 
	 * @param targetSection
	 * @param t
	 * @return this writer
	 */
	public JavaWriter wType(TargetSection targetSection, Type t) {
		// getType imports the classes it names as a side effect, even when the result is written
		// to a given section.
		String type = getType(t);
		if (StringTools.isNotEmpty(type)) {
			if (targetSection == null) {
				w(type);
			} else {
				w(targetSection, type);
			}
		}
		
		return this;
	}
	
	/**
	 * Returns the type declaration of a java type and imports involved classes accordingly
	 * 
	 * @param t
	 * @return the type declaration
	 */
	public String getType(Type t) {
		if (t == null) {
			throw new NullPointerException("parameter 't' must not be null");
		}
		
		StringBuffer sb = new StringBuffer();
		
		if (t instanceof ParameterizedType) {
			ParameterizedType pt = (ParameterizedType) t;
			// raw:
			sb.append(getType(pt.getRawType()));
			
			// arguments, e.g. '<String, Integer>'
			Type[] actualTypeArguments = pt.getActualTypeArguments();
			if (actualTypeArguments != null && actualTypeArguments.length > 0) {
				sb.append("<");
				for (int cnt = 0; cnt < actualTypeArguments.length; cnt++) {
					Type argument = actualTypeArguments[cnt];
					// The separator goes after every argument except the last, giving "Map<String,
					// Integer>".
					sb.append(getType(argument)).append(cnt < actualTypeArguments.length - 1 ? ", " : "");
				}
				sb.append(">");
			}
		} else if (t instanceof WildcardType) {
			WildcardType wt = (WildcardType) t;
			sb.append("?");
			
			// super
			Type[] lowerBounds = wt.getLowerBounds();
			if (lowerBounds != null && lowerBounds.length > 0) {
				sb.append(" super ");
				for (int cnt = 0; cnt < lowerBounds.length; cnt++) {
					Type t2 = lowerBounds[cnt];
					sb.append(getType(t2)).append(cnt < lowerBounds.length - 1 ? ", " : "");
				}
			}
			
			// extends
			// ...remove type Object from upper bounds:
			List<Type> upperBoundsWithoutObject = new ArrayList<>();
			for (Type tt : wt.getUpperBounds()) {
				if (tt instanceof Class<?>) {
					// An unbounded wildcard reports Object as its upper bound. Dropping it yields
					// "?" instead of "? extends Object".
					if (!Object.class.equals(tt)) {
						upperBoundsWithoutObject.add(tt);
					}
				} else {
					upperBoundsWithoutObject.add(tt);
				}
			}
			if (!upperBoundsWithoutObject.isEmpty()) {
				sb.append(" extends ");
				Type[] upperBounds = upperBoundsWithoutObject.toArray(new Type[upperBoundsWithoutObject.size()]);
				for (int cnt = 0; cnt < upperBounds.length; cnt++) {
					Type t2 = upperBounds[cnt];
					sb.append(getType(t2)).append(cnt < upperBounds.length - 1 ? ", " : "");
				}
			}
		} else if (t instanceof GenericArrayType) {
			GenericArrayType gat = (GenericArrayType) t;
			sb.append(getType(gat.getGenericComponentType())).append("[]");
		} else if (t instanceof Class<?>) {
			Class<?> clazz = (Class<?>) t;
			// Primitives have no package and need no import; all other classes, and the component
			// class of an array, are imported so the simple name below compiles.
			if (!clazz.isPrimitive()) {
				wImport(clazz);
			}
			sb.append(void.class.equals(t) ? "void" : clazz.getSimpleName());
		}
		
		return sb.toString();
	}

	private void checkTarget() {
		// if transformationTarget is not a subtype of JavaTarget, throw an exception:
		if (! JavaTarget.class.isInstance(this.getTransformationTarget()) ) {
			throw new WriterException("The target '"+this.getTransformationTarget().getClass().getName()+"' in the TransformationContext is not of type '"+JavaTarget.class.getName() + "'", this.getTransformationTarget(), this) ;
		}
	}
	
	public static String getJavaModifier(Feature<?> feature) {
		StringBuffer sb = new StringBuffer();
		// The keywords appear in this fixed order, each followed by a space, so the result can be
		// written directly before the type. It is empty when no modifier is set.
		if (JavaModifier.isSynchronized(feature.getModifier())) sb.append("synchronized ");
		if (JavaModifier.isTransient(feature.getModifier())) sb.append("transient ");
		if (JavaModifier.isVolatile(feature.getModifier())) sb.append("volatile ");
		if (JavaModifier.isNative(feature.getModifier())) sb.append("native ");
		if (JavaModifier.isStrict(feature.getModifier())) sb.append("strictfp ");
		
		return sb.toString();
	}
	
	public void wJavaModifier(Feature<?> feature) {

		String mod = getJavaModifier(feature);
		// Nothing is written when the feature has none of these modifiers.
		if (StringTools.isNotEmpty(mod)) {
			w(mod);
		}
	}
	
	protected boolean isDeveloperAreaTypeActive(DeveloperAreaTypeEnum devAreaType) {
		if (devAreaType != null) {
			boolean result = false;
			
			// ALL and NONE ignore the target. DEFAULT asks the target for its active types and
			// stays false if the target is not a JavaTarget. Any rule not listed here throws
			// rather than silently returning false.
			switch (this.getGenerationGroupOptions().getDeveloperAreaRule()) {
			case ALL :
				result = true;
				break;
			case NONE:
				result = false;
				break;
			case DEFAULT:
				if (getTransformationTarget() instanceof JavaTarget) {
					JavaTarget target = (JavaTarget)getTransformationTarget();
					result = target.getActiveDeveloperAreaTypes().contains(devAreaType);
				}

				break;
			default:
				throw new WriterException("unhandled developer area rule '"+this.getGenerationGroupOptions().getDeveloperAreaRule()+"' found", this.getTransformationTarget(), this);
			}
			
			return result;
		} else {
			throw new NullPointerException("parameter 'devArea' must not be null");
		}
	}

	/**
	 * Returns the generation group options, created on first access.
	 *
	 * @return the generation group options
	 */
	@Override
	public GenerationGroupJavaOptions getGenerationGroupOptions() {
		// Created on first call and reused for the lifetime of this writer.
		if (generationGroupOptions == null) {
			generationGroupOptions = new GenerationGroupJavaOptions(this);
		}
		return generationGroupOptions;
	}
	
	/**
	 * Does nothing here; subclasses write their content.
	 *
	 * @see com.gs.gapp.generation.java.writer.JavaModelElementWriter#transform(org.jenerateit.target.TargetSection)
	 */
	@Override
	public void transform(TargetSection targetSection) throws WriterException {
		// implemented in sub-classes
	}

	@Override
	public JavaTarget getTransformationTarget() {
		return (JavaTarget) super.getTransformationTarget();
	}	
}
