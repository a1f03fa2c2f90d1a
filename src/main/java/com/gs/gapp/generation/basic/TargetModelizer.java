package com.gs.gapp.generation.basic;

import org.jenerateit.target.AbstractTextTargetDocument;
import org.jenerateit.target.TargetI;
import org.jenerateit.target.TargetLifecycleListenerI;

/**
 * Once a target is loaded, has its previous document analyzed, so that what the existing file
 * holds is known before the transform.
 */
public class TargetModelizer implements TargetLifecycleListenerI {

	@Override
	public void onLoaded(TargetI<?> target) {
		// On a first run there is no previous document, and instanceof is false for null, so
		// nothing is analyzed.
		if (target.getPreviousTargetDocument() instanceof AbstractTextTargetDocument) {
			((AbstractTextTargetDocument) target.getPreviousTargetDocument()).analyze();
		}
	}

	/**
	 * The other lifecycle points need no work here.
	 */
	@Override
	public void onFound(TargetI<?> target) {
	}

	@Override
	public void preTransform(TargetI<?> target) {
	}

	@Override
	public void postTransform(TargetI<?> target) {
	}
}
