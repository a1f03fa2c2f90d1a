/*
 * Stand-in for the API of the host code generator that loads this generation group.
 */
package org.jenerateit.writer;

import java.nio.charset.StandardCharsets;

import org.jenerateit.target.AbstractTextTarget;
import org.jenerateit.target.AbstractTextTargetDocument;
import org.jenerateit.target.TargetI;
import org.jenerateit.target.TargetSection;

/**
 * A writer of text into the new document of its target. What is written without a section goes
 * to the section being transformed.
 */
public abstract class AbstractTextWriter implements WriterI {

	private static final int INDENT = 4;

	private AbstractTextTarget<?> target;

	public void setTarget(AbstractTextTarget<?> target) {
		this.target = target;
	}

	public TargetI<?> getTransformationTarget() {
		return target;
	}

	public AbstractTextTarget<?> getTextTransformationTarget() {
		return target;
	}

	public TargetI<?> getTarget() {
		return target;
	}

	private AbstractTextTargetDocument getDocument() {
		return target.getNewTargetDocument();
	}

	protected void w(CharSequence... texts) {
		w(target.getCurrentSection(), texts);
	}

	protected void w(TargetSection targetSection, CharSequence... texts) {
		for (CharSequence text : texts) {
			if (text != null) {
				getDocument().write(targetSection, text, true);
			}
		}
	}

	protected void wNL(CharSequence... texts) {
		wNL(target.getCurrentSection(), texts);
	}

	protected void wNL(TargetSection targetSection, CharSequence... texts) {
		w(targetSection, texts);
		w(targetSection, "\n");
	}

	/**
	 * Writes the line, then indents.
	 */
	protected void wNLI(CharSequence... texts) {
		wNL(texts);
		indent();
	}

	/**
	 * Outdents, then writes the line.
	 */
	protected void wONL(CharSequence... texts) {
		outdent();
		wNL(texts);
	}

	protected void indent() {
		getDocument().indent(target.getCurrentSection(), INDENT);
	}

	protected void outdent() {
		getDocument().indent(target.getCurrentSection(), -INDENT);
	}

	/**
	 * Writes a line comment in the comment syntax of the document.
	 */
	protected void wComment(String comment) {
		String end = getDocument().getCommentEnd();
		wNL(getDocument().getCommentStart(), " ", comment, end.isEmpty() ? "" : " " + end);
	}

	/**
	 * Begins a developer area.
	 */
	protected void bDA(String id) {
		getDocument().beginDeveloperArea(target.getCurrentSection(), id, target.getPreviousTargetDocument());
	}

	/**
	 * Ends the developer area begun last.
	 */
	protected void eDA() {
		getDocument().endDeveloperArea(target.getCurrentSection());
	}

	/**
	 * @return the lines of the text, without their line terminators
	 */
	protected String[] getLines(CharSequence text) {
		return text.toString().split("\r?\n");
	}

	@Override
	public void write(TargetSection targetSection, byte[] bytes) {
		getDocument().write(targetSection, new String(bytes, StandardCharsets.UTF_8), false);
	}
}
