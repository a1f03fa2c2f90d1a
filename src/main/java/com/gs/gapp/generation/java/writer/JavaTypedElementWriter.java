package com.gs.gapp.generation.java.writer;

import com.gs.gapp.metamodel.java.JavaTypeI;
import com.gs.gapp.metamodel.java.JavaTypeInfo;
import com.gs.gapp.metamodel.java.JavaTypedElementI;

import org.jenerateit.annotation.ModelElement;

public abstract class JavaTypedElementWriter extends FeatureWriter {
    
    /**
     * Stores the {@link JavaTypedElement} for which our writer instance shall
     * create code for.
     */
    @ModelElement
    private JavaTypedElementI javaTypedElement;

   
    /**
     * In addition to the {@link #wName()} method, the method here writes the type
     * information, i.e the information of the {@link JavaType} for a field or a
     * method.
     *
     */
    protected JavaTypedElementWriter wType() {
        String typename = null;
        
        if (javaTypedElement.getJavaType() != null) {
            wImport(javaTypedElement.getJavaType());
            JavaTypeInfo typeInfo = javaTypedElement.getJavaType().getTypeInfo();

            // The qualified name is written when the import is skipped, or when the simple type
            // string equals the name of the type being generated, to avoid a clash with that type.
            if (getTransformationTarget().isSkippedImport(javaTypedElement.getJavaType().getQualifiedName()) ||
                ((JavaTypeI)getTransformationTarget().getBaseElement()).getName().equals(javaTypedElement.getJavaType().getTypeInfo().getTypeAsString())) {
                typename = javaTypedElement.getJavaType().getQualifiedName();
            } else {
                typename = typeInfo.getTypeAsString();
            }
            // The default generics parameterization is written directly after the type name.
            w(typename, typeInfo.getDefaultGenericsParameterizationAsString());

            // A nested type is written qualified by its owner, so the owning type is imported too.
            if (javaTypedElement.getJavaType().getOwningJavaType() != null) {
                wImport(javaTypedElement.getJavaType().getOwningJavaType());
            }
            // Types used in the parameterization, e.g. String in Map<String, String>, are imported
            // after the type itself.
            wImport(typeInfo.getUsedJavaTypes().toArray(new JavaTypeI[0]));
        }
        return this;
    }

    /**
     * Writes the name of the represented typed element.
     */
    @Override
    protected void wName() {
    	w(this.javaTypedElement.getName());
    }
}
