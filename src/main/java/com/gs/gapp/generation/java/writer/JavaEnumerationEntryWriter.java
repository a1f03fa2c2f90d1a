/*
 * Writes one enum constant: javadoc, annotations, the name and, when argument values exist, those
 * values in parentheses; no comma or newline is added, since the enumeration writer appends them.
 */
package com.gs.gapp.generation.java.writer;

import com.gs.gapp.metamodel.java.JavaEnumerationEntry;

import org.jenerateit.annotation.ModelElement;
import org.jenerateit.target.TargetSection;

public class JavaEnumerationEntryWriter extends JavaFieldWriter {

	@ModelElement
	private JavaEnumerationEntry javaEnumerationEntry;
	
	public JavaEnumerationEntryWriter() {
	}

	@Override
	public void transform(TargetSection ts) {
		
		// An empty builder means no arguments, so values ["1", null] give RED(1, null), while no
		// values give just RED.
		StringBuilder sb = getEnumConstructorCall(ts);
		
		wJavaDoc();
		if (wAnnotations(ts)) {
			wNL();
		}
		w(javaEnumerationEntry.getName());
		if(sb.length() > 0) {
			w("(");
			w(sb);
			w(")");
		}
	}
	
	// builds the comma separated argument list of the enum constant's constructor call
	protected StringBuilder getEnumConstructorCall(TargetSection ts) {
		String comma = "";
		StringBuilder sb = new StringBuilder();
		
		// Null values become the literal null; other values are copied as-is, so string arguments
		// must already carry their quotes.
		for (String expression : javaEnumerationEntry.getConstructorParamValues()) {
			sb.append(comma);
			if(expression == null){
			    sb.append("null");
			} else {
			    sb.append(expression);
			}
			comma = ", ";
		}
		return sb;
	}
}
