/*
 * Configures the Java generation group. The constructor registers five target classes and builds a
 * writer locator from the registered targets. It also builds a model element creator over the
 * JavaModelElementCache handed to the superclass. Callers reach the cache, the locator and the
 * creator through getters, so all three share one cache instance per group.
 */
package com.gs.gapp.generation.java;

import com.gs.gapp.generation.basic.AbstractGenerationGroup;
import com.gs.gapp.generation.java.target.JavaAnnotationTarget;
import com.gs.gapp.generation.java.target.JavaClassTarget;
import com.gs.gapp.generation.java.target.JavaEnumerationTarget;
import com.gs.gapp.generation.java.target.JavaInterfaceTarget;
import com.gs.gapp.generation.java.target.PropertiesFileTarget;
import com.gs.gapp.library.converter.JavaModelElementCache;
import com.gs.gapp.library.converter.JavaModelElementCreator;
import com.gs.gapp.library.converter.JavaToElementMapperI;

import org.jenerateit.generationgroup.GenerationGroupConfigI;
import org.jenerateit.generationgroup.WriterLocatorI;

public class GenerationGroupJava extends AbstractGenerationGroup implements GenerationGroupConfigI {

    
    private final WriterLocatorI writerLocator;
    private final JavaModelElementCreator javaModelElementCreator;
    
    public GenerationGroupJava(JavaToElementMapperI javaToElementMapper) {
        super(new JavaModelElementCache(javaToElementMapper));
        // Targets are registered before getAllTargets() is passed to WriterLocatorJava, so the
        // locator is built from the set as it stands after these five additions.
        addTargetClass(JavaEnumerationTarget.class);
        addTargetClass(JavaAnnotationTarget.class);
        addTargetClass(JavaClassTarget.class);
        addTargetClass(JavaInterfaceTarget.class);
        addTargetClass(PropertiesFileTarget.class);
        this.writerLocator = new WriterLocatorJava(getAllTargets());
        // The creator is built on the same cache that was passed to super, so elements it creates
        // and elements looked up through getModelElementCache() come from one cache.
        this.javaModelElementCreator = new JavaModelElementCreator(getModelElementCache());
    }
    

    @Override
    public String getDescription() {
        // The description is the runtime simple class name, so a subclass reports its own name
        // rather than "GenerationGroupJava".
        return getName();
    }


    /**
     * @return the name of the generation group
     */
    public String getName() {
        return this.getClass().getSimpleName();
    }

    
    @Override
    public JavaModelElementCache getModelElementCache() {
        // The cast holds as long as the superclass returns the cache given in the constructor,
        // which is always a JavaModelElementCache.
        return (JavaModelElementCache) super.getModelElementCache();
    }

    public WriterLocatorI getWriterLocator() {
        return this.writerLocator;
    }

    @Override
    public JavaModelElementCreator getModelElementCreator() {
        return this.javaModelElementCreator;
    }
    
}
