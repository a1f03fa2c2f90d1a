package com.gs.gapp.generation.java;

import static java.lang.reflect.Modifier.FINAL;
import static java.lang.reflect.Modifier.PRIVATE;
import static java.lang.reflect.Modifier.PUBLIC;
import static java.lang.reflect.Modifier.STATIC;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gs.gapp.generation.java.target.JavaClassTarget;
import com.gs.gapp.generation.java.writer.JavaEnumerationWriter;
import com.gs.gapp.generation.java.writer.JavaFieldWriter;
import com.gs.gapp.generation.java.writer.JavaLocalVariableWriter;
import com.gs.gapp.metamodel.java.JavaAnnotation;
import com.gs.gapp.metamodel.java.JavaAnnotationUse;
import com.gs.gapp.metamodel.java.JavaClass;
import com.gs.gapp.metamodel.java.JavaConstructor;
import com.gs.gapp.metamodel.java.JavaEnumeration;
import com.gs.gapp.metamodel.java.JavaEnumerationEntry;
import com.gs.gapp.metamodel.java.JavaField;
import com.gs.gapp.metamodel.java.JavaInterface;
import com.gs.gapp.metamodel.java.JavaLocalVariable;
import com.gs.gapp.metamodel.java.JavaMethod;
import com.gs.gapp.metamodel.java.JavaMethodParameter;
import com.gs.gapp.metamodel.java.JavaTypeI;

import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import javax.annotation.processing.Generated;
import javax.annotation.processing.SupportedSourceVersion;
import javax.lang.model.SourceVersion;

import org.jenerateit.exception.JenerateITException;
import org.junit.jupiter.api.Test;

class GenerationRulesTest extends GenerationTestSupport {

	/**
	 * @param constructors the parameter types of each constructor
	 */
	private JavaClass parent(String name, JavaTypeI[]... constructors) {
		JavaClass parent = new JavaClass(name, PUBLIC, javaPackage);
		for (JavaTypeI[] parameterTypes : constructors) {
			JavaConstructor constructor = new JavaConstructor(PUBLIC);
			for (JavaTypeI parameterType : parameterTypes) {
				constructor.getJavaParameters().add(new JavaMethodParameter("p" + constructor.getJavaParameters().size(), 0, parameterType));
			}
			parent.addJavaConstructor(constructor);
		}
		return parent;
	}

	private JavaClass child(String name, JavaClass parent, String superCall) {
		JavaClass child = new JavaClass(name, PUBLIC, javaPackage);
		child.setGenericParentJavaClass(parent);
		JavaConstructor constructor = new JavaConstructor(PUBLIC);
		constructor.getJavaParameters().add(new JavaMethodParameter("text", 0, stringType));
		constructor.setSuperCall(superCall);
		child.addJavaConstructor(constructor);
		return child;
	}

	@Test
	void constructorCallsTheParentConstructor() {
		JavaTypeI[] intParameter = {cache.findJavaType(int.class)};
		JavaClass plain = parent("Plain");
		JavaClass twin = parent("Twin", new JavaTypeI[0], intParameter);
		JavaClass single = parent("Single", intParameter);

		Map<String, String> files = generate(plain, child("FromPlain", plain, null), twin, child("FromTwin", twin, null),
				single, child("FromSingle", single, "super(text.length());"));
		String hint = "// You need to call a constructor of the parent class.";

		assertTrue(files.get("src/main/java/com/example/FromPlain.java").contains("// DA-START com.example.FromPlain.String.constructor.body\n        super();\n"));
		assertTrue(files.get("src/main/java/com/example/FromTwin.java").contains(hint + " You might have to add a call here on your own.\n        super();\n"));
		assertTrue(files.get("src/main/java/com/example/FromSingle.java").contains("        super(text.length());\n"));
		assertCompiles(files);

		String withoutCall = generate(child("Unmatched", single, null)).get("src/main/java/com/example/Unmatched.java");
		assertTrue(withoutCall.contains(hint));
		assertFalse(withoutCall.contains("super("));
	}

	@Test
	void initializesFields() {
		JavaClass defaults = new JavaClass("Defaults", PUBLIC, javaPackage);
		JavaField plain = new JavaField("plain", PRIVATE, stringType);
		plain.setDefaultValue("hello");
		defaults.addField(plain);
		JavaField quoted = new JavaField("quoted", PRIVATE | STATIC, stringType);
		quoted.setDefaultValue("\"hi\"");
		defaults.addField(quoted);
		JavaField empty = new JavaField("empty", PRIVATE, stringType);
		empty.setDefaultValue("");
		defaults.addField(empty);
		for (int size : new int[] {3, -1}) {
			JavaField array = new JavaField("array" + defaults.getFields().size(), PRIVATE, cache.findJavaType(String[].class));
			array.setInitializerType(array.getJavaType());
			array.setArraySize(size);
			defaults.addField(array);
		}

		Map<String, String> files = generate(defaults);

		String source = files.get("src/main/java/com/example/Defaults.java");
		assertTrue(source.indexOf("private static String quoted = \"hi\";") < source.indexOf("private String plain = \"hello\";"));
		assertTrue(source.contains("private String empty = \"\";"));
		assertTrue(source.contains("private String[] array3 = new String[3];"));
		assertTrue(source.contains("private String[] array4 = new String[0];"));
		assertCompiles(files);
	}

	private static JavaMethod printing(String name) {
		JavaMethod method = new JavaMethod(name, PUBLIC, null);
		method.getDefaultBody().add("System.out.println(1);");
		return method;
	}

	/**
	 * Generates, edits the method bodies by hand and generates again: the edit stays inside the methods only.
	 */
	private Map<String, String> generateAfterEdit(String rule, Object... elements) throws IOException {
		for (String file : generate(group, Map.of("developer-area-rule", rule), elements).keySet()) {
			Files.writeString(folder.resolve(file), read(folder.resolve(file)).replace("println(1)", "println(2)"));
		}
		Map<String, String> files = generate(group, Map.of("developer-area-rule", rule), elements);
		assertEquals(3, String.join("", files.values()).split("println\\(2\\)", -1).length);
		assertFalse(String.join("", files.values()).contains("println(1)"));
		assertCompiles(files);
		return files;
	}

	@Test
	void developerAreaRuleChoosesTheAreas() throws IOException {
		JavaClass person = new JavaClass("Person", PUBLIC, javaPackage);
		person.addField(new JavaField("name", PRIVATE, stringType));
		JavaInterface named = new JavaInterface("Named", PUBLIC, javaPackage);
		named.addMethod(new JavaMethod("name", PUBLIC, stringType));
		JavaEnumeration color = new JavaEnumeration("Color", PUBLIC, javaPackage);
		color.addField(new JavaEnumerationEntry("RED"));
		person.addMethod(printing("name"));
		color.addMethod(printing("show"));

		Map<String, String> all = generateAfterEdit("ALL", person, color);
		assertTrue(all.get("src/main/java/com/example/Person.java").contains("// DA-START com.example.Person.fields"));
		assertTrue(all.get("src/main/java/com/example/Person.java").contains("// DA-START com.example.Person.name"));

		// Types without a package: the class annotation area and the body of a constructor without
		// parameters must not share an id.
		JavaClass counter = new JavaClass("Counter", PUBLIC, null);
		JavaConstructor start = new JavaConstructor(PUBLIC);
		start.getDefaultBody().add("System.out.println(1);");
		counter.addJavaConstructor(start);
		JavaEnumeration level = new JavaEnumeration("Level", PUBLIC, null);
		level.addField(new JavaEnumerationEntry("LOW"));
		generateAfterEdit("ALL", counter, new JavaInterface("Counting", PUBLIC, null), level, new JavaAnnotation("Marker", PUBLIC, null), color);

		assertFalse(generate(group, Map.of("developer-area-rule", "NONE"), person).get("src/main/java/com/example/Person.java").contains("DA-START"));

		Map<String, String> defaults = generateAfterEdit("DEFAULT", person, named, color);
		assertTrue(defaults.get("src/main/java/com/example/Person.java").contains("// DA-START com.example.Person.name"));
		assertFalse(defaults.get("src/main/java/com/example/Person.java").contains("// DA-START com.example.Person.fields"));
		assertEquals(2, defaults.get("src/main/java/com/example/Named.java").split("DA-START com.example.Named.additional.elements.in.type", -1).length);
		assertEquals(2, defaults.get("src/main/java/com/example/Named.java").split("DA-START", -1).length);
		assertTrue(defaults.get("src/main/java/com/example/Color.java").contains("// DA-START example.Color.enum.constants"));

		JenerateITException unknown = assertThrows(JenerateITException.class, () -> generate(group, Map.of("developer-area-rule", "SOME"), person));
		assertTrue(unknown.getMessage().contains("[ALL, NONE, DEFAULT]"));
	}

	@Test
	void writerLocatorPrefersTheOwnClassAndLeavesNestedTypesToTheirOwner() {
		WriterLocatorJava locator = new WriterLocatorJava(group.getAllTargets());
		JavaClass outer = new JavaClass("Outer", PUBLIC, javaPackage);
		JavaEnumeration inner = new JavaEnumeration("Inner", PUBLIC, null);
		outer.addInnerJavaType(inner);

		assertEquals(JavaLocalVariableWriter.class, locator.getWriterClassForDelegation(new JavaLocalVariable("local", FINAL, stringType), JavaClassTarget.class));
		assertEquals(JavaFieldWriter.class, locator.getWriterClassForDelegation(new JavaField("field", 0, stringType), JavaClassTarget.class));
		assertNull(locator.getWriterClass(inner, JavaClassTarget.class));
		assertEquals(JavaEnumerationWriter.class, locator.getWriterClassForDelegation(inner, JavaClassTarget.class));
		assertNull(locator.getWriterClass(outer, GenerationJobsTest.TestClassTarget.class));
	}

	@Test
	void annotationUsesWriteTheirValuesAndImportThem() {
		JavaClass processor = new JavaClass("Processor", PUBLIC, javaPackage);
		JavaAnnotationUse generated = new JavaAnnotationUse((JavaAnnotation) cache.findJavaType(Generated.class));
		generated.setValue(new JavaMethod("value", 0, stringType), new String[] {"a", "b"});
		generated.setValue(new JavaMethod("comments", 0, stringType), "say \"hi\"");
		processor.getAnnotations().add(generated);
		JavaAnnotationUse version = new JavaAnnotationUse((JavaAnnotation) cache.findJavaType(SupportedSourceVersion.class));
		version.setValue(new JavaMethod("value", 0, cache.findJavaType(SourceVersion.class)), SourceVersion.RELEASE_8);
		processor.getAnnotations().add(version);

		Map<String, String> files = generate(processor);

		String source = files.get("src/main/java/com/example/Processor.java");
		assertTrue(source.contains("@Generated(value = {\"a\", \"b\"}, comments = \"say \\\"hi\\\"\")\n@SupportedSourceVersion(SourceVersion.RELEASE_8)\n"));
		assertTrue(source.contains("import javax.lang.model.SourceVersion;"));
		assertCompiles(files);
	}
}
