/*
 * Text document of a generated Java file, split into sections from package through class end, that
 * also finds the file's import lines. While the base class analyzes the text line by line,
 * analyzeLine runs a small state machine over three lists. getImports returns the collected lines,
 * analyzing first if needed. getSectionImports instead parses only the IMPORTS section and yields
 * qualified names.
 */
package com.gs.gapp.generation.java.target;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jenerateit.exception.JenerateITException;
import org.jenerateit.target.AbstractTextTargetDocument;
import org.jenerateit.target.TargetSection;
import org.jenerateit.util.StringTools;

public class JavaTargetDocument extends AbstractTextTargetDocument {

	private static final long serialVersionUID = -1222683702652410945L;

	private static final int TABSIZE = 4;
	
	public static final TargetSection PACKAGE = new TargetSection("package", 10);
	public static final TargetSection IMPORTS = new TargetSection("imports", 20);
	public static final TargetSection CLASSIFIER = new TargetSection("class", 30);
	/**
	 * The four sections inside the type body get TABSIZE as a third argument; the others do not.
	 */
	public static final TargetSection FIELDS = new TargetSection("attributes", 40, JavaTargetDocument.TABSIZE);
	public static final TargetSection CONSTRUCTORS = new TargetSection("constructors", 50, JavaTargetDocument.TABSIZE);
	public static final TargetSection METHODS = new TargetSection("operations", 60, JavaTargetDocument.TABSIZE);
	public static final TargetSection INNER_CLASSES = new TargetSection("inner-classes", 70, JavaTargetDocument.TABSIZE);
	public static final TargetSection CLASSIFIER_END = new TargetSection("class-end", 100);

	private static final SortedSet<TargetSection> SECTIONS = new TreeSet<>(Arrays.asList(PACKAGE, IMPORTS, CLASSIFIER, FIELDS, CONSTRUCTORS, METHODS, INNER_CLASSES, CLASSIFIER_END));
	
	/**
	 * Matches a whole single-type or wildcard import, and group 1 is the name: "import
	 * java.util.*;" gives "java.util.*". A static import never matches, because "static" is taken
	 * as the name and the following space fails.
	 */
	protected static final Pattern IMPORT_PATTERN = Pattern.compile("^\\s*import\\s+([\\w]+(\\.[\\w]+)*(\\.\\*)?)\\s*;\\s*$");

	/**
	 * Lines of all closed import blocks, including any lines that sat between two imports.
	 */
	private final ArrayList<String> importStatements = new ArrayList<>();

	private final ArrayList<String> importStatementsBlock = new ArrayList<>();

	private final ArrayList<String> otherStatementsBlock = new ArrayList<>();
	
	@Override
	protected void analyzeDocument() {
		// Cleared first so that analyzing again does not duplicate imports or take lines of the
		// first pass for imports.
		importStatements.clear();
		importStatementsBlock.clear();
		otherStatementsBlock.clear();
		
		super.analyzeDocument();
	}
	
	@Override
	protected void analyzeLine(int lineNumber, String line, int start, int end) {
		super.analyzeLine(lineNumber, line, start, end);
		
		Matcher m = null;
		// Trace for "import a.B;", "", "import c.D;", "class X {": the blank line closes the block
		// and waits in otherStatementsBlock, and the second import pulls it back in. The class
		// line then closes the block, leaving importStatements with the first three lines. Lines
		// before the first import are never kept.
		if (StringTools.isText(line) && (m = IMPORT_PATTERN.matcher(line)) != null && m.matches()) {
			if (otherStatementsBlock.size() > 0) {
				// lines between two import blocks become part of the imports block
				importStatementsBlock.addAll(otherStatementsBlock);
				otherStatementsBlock.clear();
			}
			importStatementsBlock.add(line);
		}
		else {
			if (importStatementsBlock.size() > 0) {
				// our import statements block is closed, add it to the imports
				importStatements.addAll(importStatementsBlock);
				importStatementsBlock.clear();
			}
			if (importStatements.size() > 0) {
				// keep other lines after a closed imports block, in case more imports follow
				otherStatementsBlock.add(line);
			}
		}
	}

	public Set<String> getSectionImports() {
		Set<String> imports = new LinkedHashSet<>();
		LineNumberReader lnr = new LineNumberReader(new StringReader(getImportSection()));
		String line = null;
		Matcher m = null;
		
		try {
			while ((line = lnr.readLine()) != null) {
				if (StringTools.isText(line) && (m = IMPORT_PATTERN.matcher(line)) != null && m.matches()) {
					// Only group 1 is kept, so duplicates collapse in the set while the order of
					// first appearance holds.
					imports.add(m.group(1));
				}
			}
		} catch (IOException e) {
			throw new JenerateITException("Can not read the current imports");
		}
		
		return imports;
	}
	
	public Collection<String> getImports() {
		if (!this.isDocumentAnalyzed()) {
			analyzeDocument();
		}
		return importStatements;
	}
	
	public String getImportSection() {
		// The section bytes are decoded with the platform default charset.
		return new String(super.toByte(IMPORTS));		
	}

	@Override
	public final String getCommentEnd() {
		return "";
	}

	@Override
	public final String getCommentStart() {
		return "//";
	}

	public final SortedSet<TargetSection> getTargetSections() {
		return SECTIONS;
	}


	public char getPrefixChar() {
		return ' ';
	}

}
