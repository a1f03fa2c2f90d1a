/*
 * Renders a model feature's Java modifier keywords and annotation uses as helpers for the writers
 * that extend it. The static getModifier builds the keyword text and wModifier writes it.
 * wAnnotations looks up a writer for each annotation use and lets it write into the given section.
 */
package com.gs.gapp.generation.java.writer;

import com.gs.gapp.metamodel.java.JavaAnnotationElementI;
import com.gs.gapp.metamodel.java.JavaAnnotationUse;
import com.gs.gapp.metamodel.oo.Feature;
import com.gs.gapp.metamodel.oo.Modifier;

import org.jenerateit.annotation.ModelElement;
import org.jenerateit.target.TargetSection;
import org.jenerateit.util.StringTools;

public abstract class FeatureWriter extends JavaWriter {

	@ModelElement
	private Feature<?> feature;

	public String getModifier() {
		return FeatureWriter.getModifier(feature);
	}

	/**
	 * At most one access keyword is emitted, checked in public, protected, private order, and
	 * static, final and abstract follow in that order, each with a trailing space; a public static
	 * feature yields "public static ".
	 */
	public static String getModifier(Feature<?> feature) {
		StringBuffer sb = new StringBuffer();

		if(Modifier.isPublic(feature.getModifier())) {
			sb.append("public ");
		} else if(Modifier.isProtected(feature.getModifier())) {
			sb.append("protected ");
		} else if(Modifier.isPrivate(feature.getModifier())) {
			sb.append("private ");
		}

		if(Modifier.isStatic(feature.getModifier())) {
			sb.append("static ");
		}

		if(Modifier.isFinal(feature.getModifier())) {
			sb.append("final ");
		}

		if(Modifier.isAbstract(feature.getModifier())) {
			sb.append("abstract ");
		}

		return sb.toString();
	}

	protected FeatureWriter wModifier() {

		String mod = this.getModifier();

		if (StringTools.isText(mod)) {
			w(mod);
		}

		return this;
	}

	/**
	 * Returns true only if at least one annotation use found a writer; a feature that is not a
	 * JavaAnnotationElementI writes nothing and returns false.
	 */
	protected boolean wAnnotations(TargetSection ts) {
		boolean result = false;

		if(feature instanceof JavaAnnotationElementI) {

			JavaAnnotationElementI javaAnnotationElement = (JavaAnnotationElementI)feature;
			boolean writeMoreThanOneAnnotationUsage = false;

			for (JavaAnnotationUse javaAnnotationUse : javaAnnotationElement.getAnnotations()) {
				// A newline goes before every annotation except the first, so no trailing newline
				// is written and callers add one when the result is true.
				if (writeMoreThanOneAnnotationUsage) {
					wNL();
				}

				JavaAnnotationUseWriter javaAnnotationUseWriter = (JavaAnnotationUseWriter)getTransformationTarget().getWriterInstance(javaAnnotationUse, JavaAnnotationUseWriter.class);
				if (javaAnnotationUseWriter != null) {
					javaAnnotationUseWriter.transform(ts);
					result = true;
				}
				writeMoreThanOneAnnotationUsage = true;
			}
		}
		return result;
	}
}
