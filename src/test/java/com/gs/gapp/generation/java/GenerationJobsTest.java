package com.gs.gapp.generation.java;

import static java.lang.reflect.Modifier.ABSTRACT;
import static java.lang.reflect.Modifier.FINAL;
import static java.lang.reflect.Modifier.PRIVATE;
import static java.lang.reflect.Modifier.PUBLIC;
import static java.lang.reflect.Modifier.STATIC;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gs.gapp.generation.java.compiler.GappJavaCompiler;
import com.gs.gapp.generation.java.target.JavaClassTarget;
import com.gs.gapp.generation.java.target.JavaUnitTestClassTarget;
import com.gs.gapp.generation.java.writer.JavaClassWriter;
import com.gs.gapp.metamodel.java.JavaAnnotation;
import com.gs.gapp.metamodel.java.JavaAnnotationUse;
import com.gs.gapp.metamodel.java.JavaClass;
import com.gs.gapp.metamodel.java.JavaClassInitializer;
import com.gs.gapp.metamodel.java.JavaConstructor;
import com.gs.gapp.metamodel.java.JavaEnumeration;
import com.gs.gapp.metamodel.java.JavaEnumerationEntry;
import com.gs.gapp.metamodel.java.JavaField;
import com.gs.gapp.metamodel.java.JavaInstanceInitializer;
import com.gs.gapp.metamodel.java.JavaInterface;
import com.gs.gapp.metamodel.java.JavaMethod;
import com.gs.gapp.metamodel.java.JavaMethodParameter;
import com.gs.gapp.metamodel.java.JavaPackage;
import com.gs.gapp.metamodel.java.JavaTypeI;
import com.gs.gapp.metamodel.java.PropertiesFile;
import com.gs.gapp.metamodel.java.generics.JavaParameterizedType;
import com.gs.gapp.metamodel.java.generics.JavaTypeVariable;

import java.io.IOException;
import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.annotation.processing.Generated;

import org.jenerateit.generationgroup.WriterLocatorI;
import org.jenerateit.target.TargetI;
import org.jenerateit.target.TargetSection;
import org.jenerateit.writer.WriterI;
import org.junit.jupiter.api.Test;
import org.osgi.service.log.LogService;

class GenerationJobsTest extends GenerationTestSupport {

	private JavaAnnotationUse generated(String value) {
		JavaAnnotationUse use = new JavaAnnotationUse((JavaAnnotation) cache.findJavaType(Generated.class));
		use.setValue(new JavaMethod("value", 0, stringType), value);
		return use;
	}

	private JavaMethod method(String name, int modifier, JavaTypeI returnType, String... body) {
		JavaMethod method = new JavaMethod(name, modifier, returnType);
		method.getDefaultBody().addAll(List.of(body));
		return method;
	}

	@Test
	void generatesClass() {
		JavaClass base = new JavaClass("Base", PUBLIC, javaPackage);
		JavaConstructor baseConstructor = new JavaConstructor(PUBLIC);
		baseConstructor.getJavaParameters().add(new JavaMethodParameter("name", 0, stringType));
		base.addJavaConstructor(baseConstructor);

		JavaClass box = new JavaClass("Box", PUBLIC, javaPackage);
		box.setBody("Holds items.");
		JavaTypeVariable t = new JavaTypeVariable("T", cache.findJavaType(Number.class));
		box.getTypeVariables().add(t);
		box.setGenericParentJavaClass(base);
		box.getGenericInterfaces().add(cache.findJavaType(Serializable.class));
		box.getAnnotations().add(generated("type"));
		JavaField count = new JavaField("count", PRIVATE, cache.findJavaType(int.class));
		count.getAnnotations().add(generated("field"));
		box.addField(count);
		JavaField items = new JavaField("items", PRIVATE | FINAL, new JavaParameterizedType(cache.findJavaType(List.class), t));
		items.setInitializerType(new JavaParameterizedType(cache.findJavaType(ArrayList.class), t));
		box.addField(items);
		box.addField(new JavaField("serialVersionUID", PRIVATE | STATIC | FINAL, cache.findJavaType(long.class)));
		JavaClassInitializer classInitializer = new JavaClassInitializer();
		classInitializer.getDefaultBody().add("System.out.println(\"loaded\");");
		box.addJavaInitializer(classInitializer);
		JavaInstanceInitializer instanceInitializer = new JavaInstanceInitializer();
		instanceInitializer.getDefaultBody().add("count = 1;");
		box.addJavaInitializer(instanceInitializer);
		JavaConstructor constructor = new JavaConstructor(PUBLIC);
		constructor.getJavaParameters().add(new JavaMethodParameter("name", 0, stringType));
		JavaMethodParameter countParameter = new JavaMethodParameter("count", FINAL, count.getJavaType());
		countParameter.getAnnotations().add(generated("parameter"));
		constructor.getJavaParameters().add(countParameter);
		box.addJavaConstructor(constructor);
		JavaMethod first = method("first", PUBLIC, t, "return items.get(0);");
		first.getExceptionTypes().add(cache.findJavaType(IOException.class));
		first.getAnnotations().add(generated("method"));
		box.addMethod(first);
		JavaClass entry = new JavaClass("Entry", PUBLIC | STATIC, null);
		box.addInnerJavaType(entry);
		JavaEnumeration kind = new JavaEnumeration("Kind", PUBLIC, null);
		kind.addField(new JavaEnumerationEntry("SMALL"));
		entry.addInnerJavaType(kind);

		Map<String, String> files = generate(base, box);

		String source = files.get("src/main/java/com/example/Box.java");
		assertTrue(source.startsWith("package com.example;"));
		assertTrue(source.contains("import javax.annotation.processing.Generated;"));
		assertTrue(source.contains(" * Holds items.\n */\n@Generated(\"type\")\npublic class Box<T extends Number> extends Base implements Serializable { "));
		assertTrue(source.indexOf("serialVersionUID = 1L;") < source.indexOf("private int count;"));
		assertTrue(source.contains("private final List<T> items = new ArrayList<T>();"));
		assertTrue(source.indexOf("static {") < source.indexOf("count = 1;"));
		assertTrue(source.contains("public Box(String name, @Generated(\"parameter\") final int count) {"));
		assertTrue(source.indexOf("super(name);") < source.indexOf("this.count = count;"));
		assertTrue(source.contains("public T first() throws IOException {"));
		assertTrue(source.contains("        public enum Kind"));
		assertCompiles(files);
	}

	@Test
	void generatesInterface() {
		JavaInterface parent = new JavaInterface("Parent", PUBLIC, javaPackage);
		JavaInterface repository = new JavaInterface("Repository", PUBLIC, javaPackage);
		JavaTypeVariable e = new JavaTypeVariable("E");
		repository.getTypeVariables().add(e);
		repository.getGenericParentInterfaces().add(parent);
		repository.getGenericParentInterfaces().add(new JavaParameterizedType(cache.findJavaType(Comparable.class), e));
		JavaField limit = new JavaField("LIMIT", PUBLIC | STATIC | FINAL, cache.findJavaType(int.class));
		limit.setDefaultValue(10);
		repository.addField(limit);
		JavaField label = new JavaField("LABEL", PUBLIC | STATIC, stringType);
		label.setDefaultValue("repository");
		repository.addField(label);
		repository.addMethod(method("findAll", PUBLIC | ABSTRACT, new JavaParameterizedType(cache.findJavaType(List.class), e)));

		Map<String, String> files = generate(parent, repository);

		String source = files.get("src/main/java/com/example/Repository.java");
		assertTrue(source.contains("public interface Repository<E> extends Parent, Comparable<E> { "));
		assertTrue(source.contains("public static final int LIMIT = 10;"));
		assertTrue(source.contains("public static String LABEL = \"repository\";"));
		assertTrue(source.contains("public abstract List<E> findAll();"));
		assertCompiles(files);
	}

	@Test
	void generatesEnumeration() {
		JavaEnumeration color = new JavaEnumeration("Color", PUBLIC, javaPackage);
		color.addField(new JavaEnumerationEntry("RED", "\"#f00\"", "1"));
		color.addField(new JavaEnumerationEntry("GREEN", "\"#0f0\"", "2"));
		color.addField(new JavaField("code", PRIVATE | FINAL, stringType));
		color.addField(new JavaField("order", PRIVATE | FINAL, cache.findJavaType(int.class)));
		JavaConstructor constructor = new JavaConstructor(PRIVATE);
		constructor.getJavaParameters().add(new JavaMethodParameter("code", 0, stringType));
		constructor.getJavaParameters().add(new JavaMethodParameter("order", 0, cache.findJavaType(int.class)));
		color.addJavaConstructor(constructor);
		color.addMethod(method("getCode", PUBLIC, stringType, "return code;"));

		Map<String, String> files = generate(color);

		String source = files.get("src/main/java/com/example/Color.java");
		assertTrue(source.contains("RED(\"#f00\", 1),"));
		assertTrue(source.contains("this.order = order;"));
		assertCompiles(files);
	}

	@Test
	void generatesAnnotationType() {
		JavaAnnotation audited = new JavaAnnotation("Audited", PUBLIC, javaPackage);
		audited.addMethod(new JavaMethod("value", 0, stringType));
		audited.addMethod(new JavaMethod("level", 0, cache.findJavaType(int.class)));
		audited.addMethod(new JavaMethod("unit", 0, cache.findJavaType(TimeUnit.class)));
		JavaAnnotationUse retention = new JavaAnnotationUse((JavaAnnotation) cache.findJavaType(Retention.class));
		retention.setValue(new JavaMethod("value", 0, cache.findJavaType(RetentionPolicy.class)), RetentionPolicy.RUNTIME);
		audited.getAnnotations().add(retention);

		Map<String, String> files = generate(audited);

		String source = files.get("src/main/java/com/example/Audited.java");
		assertTrue(source.contains("import java.lang.annotation.Retention;\nimport java.lang.annotation.RetentionPolicy;\n"));
		assertTrue(source.contains("import java.util.concurrent.TimeUnit;\n"));
		assertTrue(source.contains("@Retention(RetentionPolicy.RUNTIME)\npublic @interface Audited { "));
		assertTrue(source.contains("    String value();\n"));
		assertTrue(source.contains("    int level();\n"));
		assertFalse(source.contains("DA-START"));
		assertCompiles(files);
	}

	@Test
	void generatesPropertiesFilesAndAppendsOnlyNewKeys() throws IOException {
		PropertiesFile messages = new PropertiesFile("messages.properties");
		messages.getPostfixes().add("_de");
		messages.getKeyValuePairs().put("greeting", "Hello");
		messages.getKeyValuePairs().put("farewell", "Bye");

		Map<String, String> files = generate(messages);

		assertEquals(Map.of("src/main/java/messages.properties", "greeting=Hello\nfarewell=Bye\n",
				"src/main/java/messages_de.properties", "greeting=Hello\nfarewell=Bye\n"), files);

		Path german = folder.resolve("src/main/java/messages_de.properties");
		String edited = "# note = not a key\ngreeting=Hallo\nfarewell = Auf \\\n  wieder=sehen\ntitle=Titel\n";
		Files.writeString(german, edited);
		messages.getKeyValuePairs().put("wieder", "Again");
		messages.getKeyValuePairs().put("title", "Title");
		messages.getKeyValuePairs().put("note", "Note");
		generate(messages);

		assertEquals(edited + "wieder=Again\nnote=Note\n", read(german));
	}

	@Test
	void keepsDeveloperAreaOnRegeneration() throws IOException {
		JavaClass person = new JavaClass("Person", PUBLIC, javaPackage);
		person.addMethod(method("greet", PUBLIC, stringType, "return \"hello\";"));
		Path file = folder.resolve("src/main/java/com/example/Person.java");

		generate(person);
		Files.writeString(file, read(file).replace("return \"hello\";", "return \"typed by hand\";"));
		Map<String, String> files = generate(person);

		assertTrue(read(file).contains("return \"typed by hand\";"));
		assertFalse(read(file).contains("return \"hello\";"));
		assertCompiles(files);
	}

	@Test
	void writesEachImportOnceAndQualifiesATakenName() throws IOException {
		JavaClass person = new JavaClass("Person", PUBLIC, javaPackage);
		person.addField(new JavaField("names", PRIVATE, cache.findJavaType(List.class)));
		person.addField(new JavaField("aliases", PRIVATE, cache.findJavaType(List.class)));
		person.addField(new JavaField("awtList", PRIVATE, cache.findJavaType(java.awt.List.class)));
		person.addField(new JavaField("name", PRIVATE, stringType));
		JavaClass order = new JavaClass("Order", PUBLIC, new JavaPackage("com.example.shop"));
		JavaClass line = new JavaClass("Line", PUBLIC | STATIC, null);
		order.addInnerJavaType(line);
		person.setGenericParentJavaClass(line);
		person.addField(new JavaField("line", PRIVATE, line));
		person.addField(new JavaField("entry", PRIVATE, new JavaParameterizedType(cache.findJavaType(Map.Entry.class), stringType, stringType)));
		Path file = folder.resolve("src/main/java/com/example/Person.java");

		generate(person, order);
		String source = read(file);
		for (String name : new String[] {"java.util.List", "java.util.Map", "com.example.shop.Order"}) {
			assertEquals(1, source.split("import " + name + ";", -1).length - 1);
		}
		assertTrue(source.contains("private java.awt.List awtList;"));
		assertTrue(source.contains("extends Order.Line"));
		assertFalse(source.contains("import java.lang"));

		Files.writeString(file, source.replace("import java.util.List;", "import java.util.List;\n\n// kept\nimport java.util.Set;\n"));
		Map<String, String> files = generate(person, order);
		assertTrue(read(file).contains("import java.util.List;\n\n// kept\nimport java.util.Set;\n"));
		assertCompiles(files);
	}

	public static class TestClassTarget extends JavaUnitTestClassTarget {
	}

	@Test
	void placesUnitTestClassesUnderTheTestPrefix() {
		GenerationGroupJava testGroup = new GenerationGroupJava(null) {
			{
				addTargetClass(TestClassTarget.class);
			}
		};
		JavaClass personTest = new JavaClass("PersonTest", PUBLIC, javaPackage);

		assertEquals(List.of("src/main/java/com/example/PersonTest.java", "src/test/java/com/example/PersonTest.java"),
				List.copyOf(generate(testGroup, Map.of("target-prefix-for-tests", "src/test/java"), personTest).keySet()));
		assertEquals(List.of("src/main/java/com/example/PersonTest.java"), List.copyOf(generate(testGroup, Map.of(), personTest).keySet()));
	}

	@Test
	void compilesAndLoadsOrFails() {
		assertTrue(GappJavaCompiler.compile("a.B", "package a; public class B {}").isEmpty());
		assertThrows(RuntimeException.class, () -> GappJavaCompiler.compile(Map.of("a.C", "package a; public class C { int x = \"no\"; }")));
	}

	@Test
	void providerLogsItsLifecycleAndMakesTheGroup() {
		List<Object> messages = new ArrayList<>();
		LogService log = (LogService) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {LogService.class},
				(proxy, method, arguments) -> messages.add(arguments[1]));
		GenerationGroupProviderJava provider = new GenerationGroupProviderJava();
		provider.addLogService(log);

		provider.startup(null);
		provider.shutdown(null);

		assertEquals(List.of("startup of GenerationGroupProviderJava", "shutdown of GenerationGroupProviderJava"), messages);
		assertEquals("GenerationGroupJava", provider.getGenerationGroupConfig().getDescription());
		assertEquals(5, provider.getGenerationGroupConfig().getAllTargets().size());
		provider.removeLogService(log);
		assertThrows(NullPointerException.class, () -> provider.startup(null));
	}

	/**
	 * A writer of another generation group that uses the helpers of JavaWriter.
	 */
	public static class HelperWriter extends JavaClassWriter {

		static Map<String, List<? extends Number>> sample() {
			return null;
		}

		@Override
		protected boolean wMethods(TargetSection ts) {
			wJavaBlockComment("Returns a sample.");
			wAnnotation(SuppressWarnings.class, "\"unused\"");
			w("static ");
			try {
				wType(HelperWriter.class.getDeclaredMethod("sample").getGenericReturnType());
			} catch (NoSuchMethodException e) {
				throw new IllegalStateException(e);
			}
			wNL(" sample() {");
			wBlockComment("nothing yet");
			wNL("return null;");
			wNL("}");
			w("static ");
			wType(Locale[].class);
			w(" locales(");
			wType(int[].class);
			wNL(" numbers) {");
			wNL("return null;");
			wNL("}");
			wImport(Map.Entry.class, Map.Entry.class, Locale[][].class);
			return true;
		}
	}

	@Test
	void javaWriterHelpersWriteTypesAnnotationsCommentsAndImports() {
		GenerationGroupJava helperGroup = new GenerationGroupJava(null) {
			private final WriterLocatorI writerLocator = new WriterLocatorJava(getAllTargets()) {
				@Override
				public Class<? extends WriterI> getWriterClass(Object element, Class<? extends TargetI<?>> targetClass) {
					return targetClass == JavaClassTarget.class ? HelperWriter.class : null;
				}
			};

			@Override
			public WriterLocatorI getWriterLocator() {
				return writerLocator;
			}
		};

		Map<String, String> files = generate(helperGroup, Map.of(), new JavaClass("Sample", PUBLIC, javaPackage));

		String source = files.get("src/main/java/com/example/Sample.java");
		assertTrue(source.contains("import java.util.Map;\nimport java.util.List;\nimport java.util.Locale;\nimport java.util.Map.Entry;\n\n"));
		assertTrue(source.contains("    static Locale[] locales(int[] numbers) {\n"));
		assertTrue(source.contains("/**\n     * Returns a sample.\n     */\n    @SuppressWarnings(\"unused\")\n"
				+ "    static Map<String, List<? extends Number>> sample() {\n    /*\n     * nothing yet\n     */\n"));
		assertCompiles(files);
	}
}
