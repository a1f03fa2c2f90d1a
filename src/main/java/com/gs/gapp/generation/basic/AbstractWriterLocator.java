package com.gs.gapp.generation.basic;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.jenerateit.generationgroup.WriterLocatorI;
import org.jenerateit.target.TargetI;
import org.jenerateit.writer.WriterI;

/**
 * Finds writers by mappings: those that decide whether an element gets a target of its own, and
 * those for the elements a writer delegates to.
 */
public abstract class AbstractWriterLocator implements WriterLocatorI {

	private final Set<Class<? extends TargetI<?>>> targetClasses;
	private final List<WriterMapper> generationDecisionMappers = new ArrayList<>();
	private final List<WriterMapper> writerDelegationMappers = new ArrayList<>();

	/**
	 * The set is kept as given; a target class counts only if the set holds it at lookup time.
	 */
	protected AbstractWriterLocator(Set<Class<? extends TargetI<?>>> targetClasses) {
		this.targetClasses = targetClasses;
	}

	protected void addWriterMapperForGenerationDecision(WriterMapper writerMapper) {
		this.generationDecisionMappers.add(writerMapper);
	}

	protected void addWriterMapperForWriterDelegation(WriterMapper writerMapper) {
		this.writerDelegationMappers.add(writerMapper);
	}

	@Override
	public Class<? extends WriterI> getWriterClass(Object element, Class<? extends TargetI<?>> targetClass) {
		return findWriterClass(this.generationDecisionMappers, element, targetClass);
	}

	/**
	 * Searches the delegation mappings, then those for the generation decision.
	 */
	@Override
	public Class<? extends WriterI> getWriterClassForDelegation(Object element, Class<? extends TargetI<?>> targetClass) {
		Class<? extends WriterI> result = findWriterClass(this.writerDelegationMappers, element, targetClass);
		return result != null ? result : findWriterClass(this.generationDecisionMappers, element, targetClass);
	}

	/**
	 * A mapping for the element's own class wins over one for a superclass of it; otherwise the
	 * first mapping that takes the element and the target class, or a superclass of it, is used.
	 */
	private Class<? extends WriterI> findWriterClass(List<WriterMapper> mappers, Object element, Class<? extends TargetI<?>> targetClass) {
		// A null element or a target class not in the set never gets a writer.
		if (element == null || !this.targetClasses.contains(targetClass)) {
			return null;
		}
		// Two passes, exact class first, then instanceof: for a JavaClass element, a mapping for
		// JavaClass beats an earlier one for ModelElement.
		for (boolean ownClass : new boolean[] {true, false}) {
			for (WriterMapper mapper : mappers) {
				if ((ownClass ? mapper.elementClass == element.getClass() : mapper.elementClass.isInstance(element))
						&& mapper.targetClass.isAssignableFrom(targetClass)) {
					return mapper.writerClass;
				}
			}
		}
		return null;
	}
}
