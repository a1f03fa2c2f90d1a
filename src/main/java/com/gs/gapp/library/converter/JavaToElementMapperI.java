package com.gs.gapp.library.converter;

/**
 * A service that maps Java elements to model elements; the host binds it to the generation group
 * provider when there is one.
 */
public interface JavaToElementMapperI {
}
