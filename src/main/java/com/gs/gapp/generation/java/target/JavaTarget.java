/*
 * Base for targets that generate one Java source file per Java type model element. Each instance
 * registers the import merger and the modelizer as lifecycle listeners. It keeps a per-file import
 * table from simple type name to qualified name. Generation code calls addImport for each
 * referenced type and isSkippedImport to ask whether a name was refused.
 */
package com.gs.gapp.generation.java.target;

import com.gs.gapp.generation.basic.TargetModelizer;
import com.gs.gapp.generation.basic.target.BasicTextTarget;
import com.gs.gapp.generation.java.DeveloperAreaTypeEnum;
import com.gs.gapp.metamodel.java.JavaMetaModelUtil;
import com.gs.gapp.metamodel.java.JavaTypeI;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.jenerateit.annotation.ModelElement;
import org.jenerateit.target.TargetException;
import org.jenerateit.target.TargetLifecycleListenerI;

public abstract class JavaTarget extends BasicTextTarget<JavaTargetDocument> {

	/**
	 * A single instance of each listener is shared by all JavaTarget objects.
	 */
	private static final TargetLifecycleListenerI JAVA_IMPORT_MERGER = new JavaImportMerger();
	private static final TargetLifecycleListenerI TARGET_MODELIZER = new TargetModelizer();

	@ModelElement
	private JavaTypeI javaType;
	   
	/**
	 * Maps each simple name to one qualified name, kept in insertion order.
	 */
	private final Map<String, String> imports = new LinkedHashMap<String, String>();
	/**
	 * Qualified names that addImport refused because their simple name was already mapped to
	 * another name.
	 */
	private final Set<String> skippedImports = new LinkedHashSet<String>();
	
	public JavaTarget() {
		this.addTargetLifecycleListener(JAVA_IMPORT_MERGER); // merge imports that exist previously
		this.addTargetLifecycleListener(TARGET_MODELIZER);
	}

    public Set<DeveloperAreaTypeEnum> getActiveDeveloperAreaTypes() {
    	// A new set is built on each call, so subclasses may add to it or replace it.
    	return EnumSet.of(
    			DeveloperAreaTypeEnum.CONSTRUCTOR_BODY, 
    			DeveloperAreaTypeEnum.METHOD_BODY,
    			DeveloperAreaTypeEnum.ADDITIONAL_ELEMENTS_IN_TYPE,
    			DeveloperAreaTypeEnum.INITIALIZER
		);
    }
	
	public URI getTargetURI() {
    	StringBuilder sb = new StringBuilder();
    	String targetRoot = getTargetRoot();
    	if (targetRoot.endsWith("/")) {
    		targetRoot = targetRoot.substring(0, targetRoot.lastIndexOf("/"));
    	}
    	
    	sb.append(targetRoot).append("/").append(getTargetPrefix()).append("/");
    	
    	sb.append(JavaMetaModelUtil.getFilePath(this.javaType)).append(".java");
    	try {
    		return new URI(sb.toString());
    	} catch (URISyntaxException use) {
    		throw new TargetException("Error while creating target URI for file path " + sb.toString(), use, this);
    	}
    }

    public boolean addImport(String qualifiedTypeName) {
        boolean result = true;
        String typeName = null;
        // Example: "java.util.List" is stored under "List" and returns true. A later
        // "java.awt.List" returns false and is recorded as skipped, while repeating
        // "java.util.List" returns true. A wildcard such as "java.util.*" is ignored and returns
        // true.
        if (qualifiedTypeName.contains(".")) {
            typeName = qualifiedTypeName.substring(qualifiedTypeName.lastIndexOf(".") + 1);
        } else {
            typeName = qualifiedTypeName;
        }
        
        if (!"*".equals(typeName)) {
            if (this.imports.containsKey(typeName)) {
                if (!qualifiedTypeName.equals(this.imports.get(typeName))) {
                    result = false;
                    this.skippedImports.add(qualifiedTypeName);
                }
            } else {
                this.imports.put(typeName, qualifiedTypeName);
            }
        }
        
        return result;
    }
    
    public boolean isSkippedImport(String importedType) {
        return this.skippedImports.contains(importedType);
    }

}
