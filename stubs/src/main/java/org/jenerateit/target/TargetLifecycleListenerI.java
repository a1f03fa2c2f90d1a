/*
 * Stand-in for the API of the host code generator that loads this generation group.
 */
package org.jenerateit.target;

/**
 * Told of a target's life, in this order: found, loaded, before and after the transform.
 */
public interface TargetLifecycleListenerI {

	void onFound(TargetI<?> target);

	void onLoaded(TargetI<?> target);

	void preTransform(TargetI<?> target);

	void postTransform(TargetI<?> target);
}
