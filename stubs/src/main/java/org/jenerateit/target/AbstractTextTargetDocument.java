/*
 * Stand-in for the API of the host code generator that loads this generation group.
 */
package org.jenerateit.target;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeMap;

/**
 * A text document: the loaded text of an existing file (the previous document), or the text that
 * the writers write into its sections (the new document). The developer areas of a loaded text
 * are read when it is analyzed; the content of such an area is written again in place of what a
 * writer writes into the area of the same id.
 */
public abstract class AbstractTextTargetDocument implements TargetDocumentI, Serializable {

	private static final long serialVersionUID = 1L;

	private static final String AREA_START = " DA-START ";
	private static final String AREA_END = " DA-END ";

	private String text;
	private boolean documentAnalyzed;
	private final Map<String, String> developerAreas = new HashMap<>();
	private final Deque<String> openAreas = new ArrayDeque<>();
	private final Map<String, StringBuilder> openAreaTexts = new HashMap<>();
	private final Map<TargetSection, Section> sections = new TreeMap<>();

	/**
	 * What is written into one section, and where its writing stands.
	 */
	private static class Section implements Serializable {

		private static final long serialVersionUID = 1L;

		private final StringBuilder text = new StringBuilder();
		private int indent;
		private boolean lineStart = true;
		/** per open developer area: true when its previous content was written */
		private final Deque<Boolean> areas = new ArrayDeque<>();
		private final Deque<String> areaIds = new ArrayDeque<>();

		private boolean isSuppressed() {
			return areas.contains(Boolean.TRUE);
		}
	}

	public abstract String getCommentStart();

	public abstract String getCommentEnd();

	public abstract SortedSet<TargetSection> getTargetSections();

	/**
	 * @return the character the lines are indented with
	 */
	public abstract char getPrefixChar();

	void load(String loadedText) {
		this.text = loadedText;
	}

	/**
	 * Analyzes the loaded text unless that was done already.
	 */
	public void analyze() {
		if (!isDocumentAnalyzed()) {
			analyzeDocument();
		}
	}

	public boolean isDocumentAnalyzed() {
		return documentAnalyzed;
	}

	/**
	 * Hands each line of the loaded text, with its line terminator, to analyzeLine.
	 */
	protected void analyzeDocument() {
		documentAnalyzed = true;
		developerAreas.clear();
		int start = 0;
		int lineNumber = 1;
		while (text != null && start < text.length()) {
			int end = text.indexOf('\n', start) + 1;
			if (end == 0) {
				end = text.length();
			}
			analyzeLine(lineNumber++, text.substring(start, end), start, end);
			start = end;
		}
	}

	/**
	 * Reads the developer areas.
	 */
	protected void analyzeLine(int lineNumber, String line, int start, int end) {
		String trimmedLine = line.trim();
		if (trimmedLine.startsWith(getCommentStart() + AREA_END) && !openAreas.isEmpty()) {
			String id = openAreas.pop();
			developerAreas.put(id, openAreaTexts.remove(id).toString());
		}
		for (StringBuilder areaText : openAreaTexts.values()) {
			areaText.append(line);
		}
		String areaStart = getCommentStart() + AREA_START;
		if (trimmedLine.startsWith(areaStart)) {
			String id = trimmedLine.substring(areaStart.length());
			if (!getCommentEnd().isEmpty() && id.endsWith(getCommentEnd())) {
				id = id.substring(0, id.length() - getCommentEnd().length());
			}
			openAreas.push(id.trim());
			openAreaTexts.put(id.trim(), new StringBuilder());
		}
	}

	/**
	 * @return what is written so far into the section
	 */
	public byte[] toByte(TargetSection targetSection) {
		Section section = sections.get(targetSection);
		return section == null ? new byte[0] : section.text.toString().getBytes(StandardCharsets.UTF_8);
	}

	/**
	 * @return the loaded text, or the sections in their order
	 */
	@Override
	public String toString() {
		if (text != null) {
			return text;
		}
		StringBuilder result = new StringBuilder();
		for (Section section : sections.values()) {
			result.append(section.text);
		}
		return result.toString();
	}

	/**
	 * Writes the text into the section, every line indented, unless the section is inside a
	 * developer area whose previous content was written.
	 */
	public void write(TargetSection targetSection, CharSequence text, boolean indented) {
		Section section = section(targetSection);
		if (section.isSuppressed()) {
			return;
		}
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (indented && section.lineStart && c != '\n' && c != '\r') {
				for (int n = 0; n < targetSection.getIndent() + section.indent; n++) {
					section.text.append(getPrefixChar());
				}
			}
			section.text.append(c);
			section.lineStart = c == '\n';
		}
	}

	/**
	 * Changes the indentation of the section by the given number of prefix characters.
	 */
	public void indent(TargetSection targetSection, int prefixCharacters) {
		Section section = section(targetSection);
		section.indent = Math.max(0, section.indent + prefixCharacters);
	}

	/**
	 * Writes the begin marker of a developer area and, if the previous document holds that area,
	 * its content, which then takes the place of what is written into the area.
	 */
	public void beginDeveloperArea(TargetSection targetSection, String id, AbstractTextTargetDocument previous) {
		Section section = section(targetSection);
		boolean restored = false;
		if (!section.isSuppressed()) {
			write(targetSection, (getCommentStart() + AREA_START + id + " " + getCommentEnd()).trim() + "\n", true);
			String previousContent = previous == null ? null : previous.developerAreas.get(id);
			if (previousContent != null) {
				write(targetSection, previousContent, false);
				restored = true;
			}
		}
		section.areas.push(restored);
		section.areaIds.push(id);
	}

	/**
	 * Ends the developer area begun last.
	 */
	public void endDeveloperArea(TargetSection targetSection) {
		Section section = section(targetSection);
		String id = section.areaIds.pop();
		section.areas.pop();
		if (!section.isSuppressed()) {
			write(targetSection, (getCommentStart() + AREA_END + id + " " + getCommentEnd()).trim() + "\n", true);
		}
	}

	private Section section(TargetSection targetSection) {
		return sections.computeIfAbsent(targetSection, ts -> new Section());
	}
}
