/*
 * Stand-in for the API of the host code generator that loads this generation group.
 */
package org.jenerateit.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field of a target or a writer that the generator sets to the model element when the
 * element is an instance of the field's type.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ModelElement {
}
