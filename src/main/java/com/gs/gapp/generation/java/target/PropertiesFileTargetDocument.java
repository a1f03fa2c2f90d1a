package com.gs.gapp.generation.java.target;

import com.gs.gapp.generation.basic.target.TextTargetDocument;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parses an existing properties file into key/value pairs, joining lines continued by a backslash
 * into one value.
 */
public class PropertiesFileTargetDocument extends TextTargetDocument {

	private static final long serialVersionUID = -8035871514623001265L;
	
	private final Map<String,String> keyValuePairs = new LinkedHashMap<>();
	
	private String keyWithMultilineValue;
	private StringBuilder multilineValue;
	
	@Override
	protected void analyzeDocument() {
		// Cleared so that a new analysis starts empty.
		keyValuePairs.clear();
		super.analyzeDocument();
	}
	
	@Override
	protected void analyzeLine(int lineNumber, String line, int start, int end) {
		super.analyzeLine(lineNumber, line, start, end);
		
		String trimmedLine = line.trim();
		
		// indexOf > 0 requires a non-empty key before the first '='. Lines starting with the
		// comment start, and the lines that continue a multi-line value, are not pairs.
		if (this.keyWithMultilineValue == null && trimmedLine.indexOf("=") > 0 && !trimmedLine.startsWith(getCommentStart())) {
			// new key/value pair found
			this.resetMultilineValue();
			String[] keyValuePair = line.split("=", 2);
			
			// A trailing backslash opens a multi-line value, which is completed by the lines that
			// follow.
			if (trimmedLine.lastIndexOf('\\') == (trimmedLine.length() - 1)) {
				// we are in the middle of a multi-line value
				keyWithMultilineValue = keyValuePair[0].trim();
				multilineValue = new StringBuilder(keyValuePair[1]);
			}
			else {
				// we have a single-line value
				keyValuePairs.put(keyValuePair[0].trim(), keyValuePair[1]);
			}
		}
		else {
			if (this.keyWithMultilineValue != null) {
				// we are in the middle of a multi-line value
				multilineValue.append(line);
			}
			
			// A line without a trailing backslash ends the value, which is then stored.
			if (trimmedLine.lastIndexOf('\\') != (trimmedLine.length() - 1)) {
				// no continuation of multi-line value
				this.resetMultilineValue();
			}
		}
	}
	
	private void resetMultilineValue() {
		if (this.keyWithMultilineValue != null) {
			keyValuePairs.put(keyWithMultilineValue, multilineValue.toString());
			keyWithMultilineValue = null;
			multilineValue = null;
		}
	}
	
	public Map<String, String> getKeyValuePairs() {
		if (!this.isDocumentAnalyzed()) {
			analyzeDocument();
		}
		return keyValuePairs;
	}

}
