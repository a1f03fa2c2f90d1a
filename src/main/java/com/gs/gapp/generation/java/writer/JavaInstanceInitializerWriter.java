package com.gs.gapp.generation.java.writer;

import com.gs.gapp.generation.java.DeveloperAreaTypeEnum;
import com.gs.gapp.metamodel.java.JavaBaseClass;
import com.gs.gapp.metamodel.java.JavaInstanceInitializer;

import org.jenerateit.annotation.ModelElement;
import org.jenerateit.target.TargetSection;

public class JavaInstanceInitializerWriter extends JavaInitializerWriter {

    @ModelElement
    private JavaInstanceInitializer javaInstanceInitializer;

    public JavaInstanceInitializerWriter() {
    }

    @Override
    public void transform(TargetSection ts) {
        // The braces stay outside the developer area, so the block always compiles no matter what
        // is kept inside it.
        wNL("{");
        indent();
        if (isDeveloperAreaTypeActive(DeveloperAreaTypeEnum.INITIALIZER)) {
          // The key is the owner's qualified name followed by .instance and the lowercased type
          // name with underscores turned into dots; the cast assumes the owner is a
          // JavaBaseClass.
          bDA(((JavaBaseClass) javaInstanceInitializer.getOwner()).getQualifiedName() + ".instance" + "." + DeveloperAreaTypeEnum.INITIALIZER.name().replace("_", ".").toLowerCase());
        }
		wInitializerBody(ts);
        if (isDeveloperAreaTypeActive(DeveloperAreaTypeEnum.INITIALIZER)) {
          eDA(); // INITIALIZER
        }
        outdent();
        wNL("}");
    }

    @Override
    protected void wInitializerBody(TargetSection ts) {
    	wDefaultImplementation();
    }

}
