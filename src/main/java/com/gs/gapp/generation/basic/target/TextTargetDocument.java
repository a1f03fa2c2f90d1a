/*
 * Describes a plain text document with one section, DOCUMENT, whose comments start with '#' and
 * have no end marker.
 */
package com.gs.gapp.generation.basic.target;

import java.util.Collections;
import java.util.SortedSet;
import java.util.TreeSet;

import org.jenerateit.target.AbstractTextTargetDocument;
import org.jenerateit.target.TargetSection;

/**
 * A plain text document of one section, with comments that start with '#'.
 */
public class TextTargetDocument extends AbstractTextTargetDocument {

	private static final long serialVersionUID = 1L;

	public static final TargetSection DOCUMENT = new TargetSection("document", 10);

	/**
	 * A single sorted set that every instance shares, holding only DOCUMENT.
	 */
	private static final SortedSet<TargetSection> SECTIONS = new TreeSet<>(Collections.singleton(DOCUMENT));

	@Override
	public String getCommentStart() {
		return "#";
	}

	@Override
	public String getCommentEnd() {
		return "";
	}

	@Override
	public SortedSet<TargetSection> getTargetSections() {
		return SECTIONS;
	}

	@Override
	public char getPrefixChar() {
		return ' ';
	}
}
