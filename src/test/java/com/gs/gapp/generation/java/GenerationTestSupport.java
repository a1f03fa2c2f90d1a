/*
 * Runs the generation group on model elements into a JUnit temporary folder and returns each
 * written file's text, keyed by its path relative to that folder. Tests extend this class and
 * share its group, element cache, package and String type. assertCompiles then compiles the
 * generated Java sources together and fails on any compile error.
 */
package com.gs.gapp.generation.java;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.gs.gapp.generation.java.compiler.GappJavaCompiler;
import com.gs.gapp.library.converter.JavaModelElementCache;
import com.gs.gapp.metamodel.java.JavaPackage;
import com.gs.gapp.metamodel.java.JavaTypeI;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.tools.Diagnostic;
import javax.tools.JavaFileObject;

import org.jenerateit.generationgroup.GenerationGroupConfigI;
import org.jenerateit.target.GenerationRun;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the generation group as the host does, into a temporary folder.
 */
abstract class GenerationTestSupport {

	/**
	 * Within one test, repeated generate calls write into this same folder, so a later run finds
	 * the files of an earlier one.
	 */
	@TempDir
	Path folder;

	final GenerationGroupJava group = (GenerationGroupJava) new GenerationGroupProviderJava().getGenerationGroupConfig();
	final JavaModelElementCache cache = group.getModelElementCache();
	final JavaPackage javaPackage = new JavaPackage("com.example");
	final JavaTypeI stringType = cache.findJavaType(String.class);

	/**
	 * @return the text of each file written, by its path in the folder
	 */
	Map<String, String> generate(Object... elements) {
		// With an empty option map, no generation option such as developer-area-rule is set.
		return generate(group, new HashMap<>(), elements);
	}

	Map<String, String> generate(GenerationGroupConfigI generationGroup, Map<String, String> options, Object... elements) {
		// Keeps the files in the order the run returned them.
		Map<String, String> result = new LinkedHashMap<>();
		for (File file : GenerationRun.run(generationGroup, Arrays.asList(elements), folder.toFile(), options)) {
			// Path.toString uses the platform separator, so keys such as
			// src/main/java/com/example/Person.java match the tests' lookups only where the
			// separator is '/'.
			result.put(folder.relativize(file.toPath()).toString(), read(file.toPath()));
		}
		return result;
	}

	static String read(Path file) {
		try {
			return Files.readString(file);
		} catch (IOException e) {
			// Wrapped unchecked, so callers need not declare IOException.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Compiles the Java files among the generated ones together and fails on any error.
	 */
	static void assertCompiles(Map<String, String> files) {
		// Non-Java files are dropped, and src/main/java/com/example/Person.java becomes the class
		// name com.example.Person. Two paths that map to the same name make toMap throw
		// IllegalStateException.
		Map<String, String> sources = files.entrySet().stream().filter(file -> file.getKey().endsWith(".java")).collect(Collectors.toMap(
				file -> file.getKey().replaceFirst("^src/\\w+/java/", "").replace(".java", "").replace('/', '.'), Map.Entry::getValue));
		List<Diagnostic<? extends JavaFileObject>> errors = GappJavaCompiler.compile(sources).stream()
				.filter(diagnostic -> diagnostic.getKind() == Diagnostic.Kind.ERROR).collect(Collectors.toList());
		// The supplier builds the message only on failure, and the message holds every generated
		// file's text.
		assertEquals(List.of(), errors, () -> String.join("\n", files.values()));
	}
}
