package com.gs.gapp.metamodel.java;

import java.util.List;

/**
 * An element that annotations can be used on.
 */
public interface JavaAnnotationElementI {

	/**
	 * Uses are added through the returned list; there is no separate add method.
	 */
	List<JavaAnnotationUse> getAnnotations();
}
