/*
 * Stand-in for the API of the host code generator that loads this generation group.
 */
package org.jenerateit.target;

/**
 * A part of a target document, placed by its order. Every line of a section starts with indent
 * prefix characters.
 */
public class TargetSection implements Comparable<TargetSection> {

	private final String code;
	private final int order;
	private final int indent;

	public TargetSection(String code, int order) {
		this(code, order, 0);
	}

	public TargetSection(String code, int order, int indent) {
		this.code = code;
		this.order = order;
		this.indent = indent;
	}

	public String getCode() {
		return code;
	}

	public int getIndent() {
		return indent;
	}

	@Override
	public int compareTo(TargetSection other) {
		return Integer.compare(order, other.order);
	}
}
