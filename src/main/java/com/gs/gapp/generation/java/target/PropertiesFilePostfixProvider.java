/*
 * Supplies context values for properties-file targets. A PropertiesFile yields the empty postfix
 * followed by each of its postfixes, trimmed; any other element yields none.
 */
package com.gs.gapp.generation.java.target;

import com.gs.gapp.metamodel.java.PropertiesFile;

import java.io.Serializable;
import java.util.ArrayList;

import org.jenerateit.annotation.ContextProviderI;
import org.jenerateit.exception.JenerateITException;
import org.jenerateit.target.ElementNotSupportedException;
import org.jenerateit.target.TargetDocumentI;
import org.jenerateit.target.TargetI;

public class PropertiesFilePostfixProvider implements ContextProviderI {

	@Override
	public Serializable[] getAllContext(Class<? extends TargetI<? extends TargetDocumentI>> targetClass, Object modelElement) throws ElementNotSupportedException, JenerateITException {
		if (modelElement instanceof PropertiesFile) {
			ArrayList<String> postfixes = new ArrayList<>();
			// An empty postfix leaves the file name unchanged in PropertiesFileTarget, so the base
			// file comes first: postfixes " _de" and "_en" give "", "_de", "_en".
			postfixes.add("");

			PropertiesFile propertiesFile = (PropertiesFile)modelElement;
			for (String postfix : propertiesFile.getPostfixes()) {
				postfixes.add(postfix.trim());
			}
			
			return postfixes.toArray(new Serializable[0]);
		}
		
        return new Serializable[0];
    }

}
