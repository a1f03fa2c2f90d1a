/*
 * Abstract base for initializer block writers: subclasses supply wInitializerBody, and
 * wDefaultImplementation writes the model's default body lines one per line, writing nothing when
 * they are null or empty.
 */
package com.gs.gapp.generation.java.writer;

import com.gs.gapp.metamodel.java.JavaInitializer;

import org.jenerateit.annotation.ModelElement;
import org.jenerateit.target.TargetSection;

public abstract class JavaInitializerWriter extends FeatureWriter {

  @ModelElement
  private JavaInitializer javaInitializer;
  
  public JavaInitializerWriter() {
  }

  protected abstract void wInitializerBody(TargetSection ts);

	protected void wDefaultImplementation() {
		if (javaInitializer.getDefaultBody() != null && javaInitializer.getDefaultBody().size() > 0) {
			for (String defaultBodyLine : javaInitializer.getDefaultBody()) {
				wNL(defaultBodyLine);				
			}
		}
	}
}
