/*
 * Stand-in for the API of the host code generator that loads this generation group.
 */
package org.jenerateit.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Makes the generator create one target per context value that the provider yields.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Context {

	Class<? extends ContextProviderI> provider();
}
