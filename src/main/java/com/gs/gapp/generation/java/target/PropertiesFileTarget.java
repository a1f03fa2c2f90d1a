/*
 * Target that writes a properties file for a PropertiesFile model element, placed under root and
 * prefix, with its name extended by the context postfix. Its writer keeps the previous file's text
 * and appends only the model pairs whose keys that file lacks. Existing values are therefore never
 * overwritten.
 */
package com.gs.gapp.generation.java.target;

import com.gs.gapp.generation.basic.target.BasicTextTarget;
import com.gs.gapp.generation.basic.writer.ModelElementWriter;
import com.gs.gapp.metamodel.java.PropertiesFile;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.jenerateit.annotation.Context;
import org.jenerateit.annotation.ContextObject;
import org.jenerateit.annotation.ModelElement;
import org.jenerateit.target.TargetException;
import org.jenerateit.target.TargetSection;
import org.jenerateit.writer.WriterException;

@Context(provider=PropertiesFilePostfixProvider.class)
public class PropertiesFileTarget extends BasicTextTarget<PropertiesFileTargetDocument> {

	@ModelElement
	private PropertiesFile propertiesFile;
	
	@ContextObject
	private String fileNamePostfix;

	protected URI getTargetURI() {
		String fileName = propertiesFile.getName();
		if (fileNamePostfix != null && fileNamePostfix.length() > 0) {
			// The postfix goes before the last extension: "app.properties" with "_de" becomes
			// "app_de.properties".
			String fileEnding = fileName.substring(fileName.lastIndexOf("."));
			fileName = fileName.replace(fileEnding, fileNamePostfix + fileEnding);
		}
		StringBuilder sb = new StringBuilder(getTargetRoot()).append("/").append(getTargetPrefix()).append("/").append(fileName);
		try {
			return new URI(sb.toString());
		} catch (URISyntaxException use) {
			throw new TargetException("Error while creating target URI for file path " + sb.toString(), use, this);
		}
	}
	
	public static class PropertiesFileWriter extends ModelElementWriter {

		@ModelElement
		private PropertiesFile propertiesFile;
		
		@Override
		public void transform(TargetSection ts) throws WriterException {
			SortedMap<String, String> output = new TreeMap<>();
			// Keys of the previous file, parsed on demand by PropertiesFileTargetDocument and
			// trimmed there, so they are compared without surrounding spaces.
			Map<String, String> existingKeyValuePairs = ((PropertiesFileTarget)this.getTextTransformationTarget()).getPreviousTargetDocument().getKeyValuePairs();
			
			boolean keepOriginalFormatting = true;
			if (keepOriginalFormatting) {
				// The previous document's whole text is written back first, keeping its comments,
				// order and values.
				w(((PropertiesFileTarget)this.getTextTransformationTarget()).getPreviousTargetDocument().toString());

				for (String key : this.propertiesFile.getKeyValuePairs().keySet()) {
					// Example: a previous "a=1" with model pairs a=2 and b=" 3 " gives the old
					// text followed by "b=3", and a keeps 1.
					if (!existingKeyValuePairs.containsKey(key)) {
						output.put(key, this.propertiesFile.getKeyValuePairs().get(key).trim());
						wNL(key, "=", this.propertiesFile.getKeyValuePairs().get(key).trim());
					}
				}
			}
			else {
				for (String key : propertiesFile.getKeyValuePairs().keySet()) {
					if (existingKeyValuePairs.containsKey(key)) {
						output.put(key, existingKeyValuePairs.get(key).trim());
					} else {
						output.put(key, this.propertiesFile.getKeyValuePairs().get(key).trim());
					}
				}
				
				for (String key : existingKeyValuePairs.keySet()) {
					if (!this.propertiesFile.getKeyValuePairs().containsKey(key)) {
						output.put(key, existingKeyValuePairs.get(key).trim());
					}
				}
				
				if (output.keySet().size() > 0) {
					wNL();
					wNL();
					wNL();
					wNL();
				}
				for (String key : output.keySet()) {
					wNL(key, "=", output.get(key));
				}
			}
		}

	}

}
