/*
 * Writes a class initializer as an indented static block whose body is the default implementation;
 * an active INITIALIZER developer area wraps that body.
 */
package com.gs.gapp.generation.java.writer;

import com.gs.gapp.generation.java.DeveloperAreaTypeEnum;
import com.gs.gapp.metamodel.java.JavaBaseClass;
import com.gs.gapp.metamodel.java.JavaClassInitializer;

import org.jenerateit.annotation.ModelElement;
import org.jenerateit.target.TargetSection;

public class JavaClassInitializerWriter extends JavaInitializerWriter {

	@ModelElement
    private JavaClassInitializer javaClassInitializer;

	@Override
	public void transform(TargetSection ts) {

		wNL("static {");
		indent();
		if (this.isDeveloperAreaTypeActive(DeveloperAreaTypeEnum.INITIALIZER)) {
			// The key is the owner's qualified name, ".class.", then the enum name lowercased with
			// underscores turned into dots, e.g. "com.x.Foo.class.initializer"; the owner must be
			// a JavaBaseClass for the cast.
			bDA(((JavaBaseClass) this.javaClassInitializer.getOwner()).getQualifiedName() + ".class." + DeveloperAreaTypeEnum.INITIALIZER.name().replace("_", ".").toLowerCase());
		}
		wInitializerBody(ts);
		if (this.isDeveloperAreaTypeActive(DeveloperAreaTypeEnum.INITIALIZER)) {
			eDA();
		}

		outdent();
		wNL("}");
		
	}
	
	@Override
	protected void wInitializerBody(TargetSection ts) {
		wDefaultImplementation();
	}

}
