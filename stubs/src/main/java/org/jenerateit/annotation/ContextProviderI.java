/*
 * Stand-in for the API of the host code generator that loads this generation group.
 */
package org.jenerateit.annotation;

import java.io.Serializable;

import org.jenerateit.exception.JenerateITException;
import org.jenerateit.target.ElementNotSupportedException;
import org.jenerateit.target.TargetDocumentI;
import org.jenerateit.target.TargetI;

public interface ContextProviderI {

	Serializable[] getAllContext(Class<? extends TargetI<? extends TargetDocumentI>> targetClass, Object modelElement) throws ElementNotSupportedException, JenerateITException;
}
