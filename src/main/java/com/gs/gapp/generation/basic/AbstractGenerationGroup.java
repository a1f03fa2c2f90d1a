package com.gs.gapp.generation.basic;

import java.util.LinkedHashSet;
import java.util.Set;

import org.jenerateit.target.TargetI;

/**
 * Base of the generation groups: holds the target classes and the model element cache of the
 * group.
 */
public abstract class AbstractGenerationGroup {

	/**
	 * A LinkedHashSet keeps the order targets were added and ignores a class added twice.
	 */
	private final Set<Class<? extends TargetI<?>>> targetClasses = new LinkedHashSet<>();
	private final Object modelElementCache;

	protected AbstractGenerationGroup(Object modelElementCache) {
		this.modelElementCache = modelElementCache;
	}

	protected void addTargetClass(Class<? extends TargetI<?>> targetClass) {
		this.targetClasses.add(targetClass);
	}

	/**
	 * @return the registered target classes, in the order they were added
	 */
	public Set<Class<? extends TargetI<?>>> getAllTargets() {
		// The set itself is returned, not a copy, so later additions show through it.
		return this.targetClasses;
	}

	public Object getModelElementCache() {
		return this.modelElementCache;
	}

	public abstract Object getModelElementCreator();
}
