/*
 * Stand-in for the API of the host code generator that loads this generation group.
 */
package org.jenerateit.generationgroup;

import java.util.Set;

import org.jenerateit.target.TargetI;

public interface GenerationGroupConfigI {

	String getDescription();

	Set<Class<? extends TargetI<?>>> getAllTargets();

	WriterLocatorI getWriterLocator();
}
