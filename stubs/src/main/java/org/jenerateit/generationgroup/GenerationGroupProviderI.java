/*
 * Stand-in for the API of the host code generator that loads this generation group.
 */
package org.jenerateit.generationgroup;

public interface GenerationGroupProviderI {

	GenerationGroupConfigI getGenerationGroupConfig();
}
