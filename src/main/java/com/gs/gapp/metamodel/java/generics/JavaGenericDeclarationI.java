package com.gs.gapp.metamodel.java.generics;

import java.util.List;

/**
 * An element that declares type variables.
 */
public interface JavaGenericDeclarationI {

	/**
	 * Empty when nothing is declared; for JavaType and JavaMethod this is the live list.
	 */
	List<JavaTypeVariable> getTypeVariables();
}
