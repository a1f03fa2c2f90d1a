/*
 * Runs the Java generation group outside its host. It gives the provider a log service that
 * prints, starts the provider and takes its generation group. It then builds a small model whose
 * library types come from that group's model element cache and generates the model into the output
 * folder. It prints every file the run returns, then shuts the provider down. The model has an
 * annotation type, an interface, a class with a nested class, an enum and a properties file.
 */
package com.gs.gapp.generation.java.example;

import com.gs.gapp.generation.java.GenerationGroupJava;
import com.gs.gapp.generation.java.GenerationGroupProviderJava;
import com.gs.gapp.library.converter.JavaModelElementCache;
import com.gs.gapp.metamodel.java.JavaAnnotation;
import com.gs.gapp.metamodel.java.JavaAnnotationUse;
import com.gs.gapp.metamodel.java.JavaClass;
import com.gs.gapp.metamodel.java.JavaClassInitializer;
import com.gs.gapp.metamodel.java.JavaConstructor;
import com.gs.gapp.metamodel.java.JavaEnumeration;
import com.gs.gapp.metamodel.java.JavaEnumerationEntry;
import com.gs.gapp.metamodel.java.JavaField;
import com.gs.gapp.metamodel.java.JavaInterface;
import com.gs.gapp.metamodel.java.JavaMethod;
import com.gs.gapp.metamodel.java.JavaMethodParameter;
import com.gs.gapp.metamodel.java.JavaPackage;
import com.gs.gapp.metamodel.java.JavaType;
import com.gs.gapp.metamodel.java.JavaTypeI;
import com.gs.gapp.metamodel.java.PropertiesFile;
import com.gs.gapp.metamodel.java.generics.JavaParameterizedType;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jenerateit.target.GenerationRun;
import org.osgi.framework.ServiceReference;
import org.osgi.service.log.LogService;

/**
 * Does what the host generator does with this generation group: binds a log service, starts the
 * provider, builds a small model and generates its files into the folder given as the argument.
 */
public class JavaGenerationExample {

	public static void main(String[] args) {
		// With no argument the folder is "generated", resolved against the working directory.
		File outputFolder = new File(args.length > 0 ? args[0] : "generated");

		GenerationGroupProviderJava provider = new GenerationGroupProviderJava();
		provider.addLogService(new PrintingLogService());
		provider.startup(null);
		// The cast holds only if the provider's config is a GenerationGroupJava; otherwise a
		// ClassCastException ends the run before any file is written.
		GenerationGroupJava group = (GenerationGroupJava) provider.getGenerationGroupConfig();

		// The model uses the group's own cache, so the types it holds are the same instances the
		// writers get through getModelElementCache. The option map is empty, so no option such as
		// target-prefix or developer-area-rule is passed in.
		for (File file : GenerationRun.run(group, buildModel(group.getModelElementCache()), outputFolder, Collections.emptyMap())) {
			System.out.println("written: " + file);
		}
		// Shutdown comes only after the loop has gone through every returned file.
		provider.shutdown(null);
	}

	private static List<Object> buildModel(JavaModelElementCache cache) {
		JavaPackage javaPackage = new JavaPackage("com.example.model");
		// The cache hands back the same model type on each request, so this one String type is
		// shared by every field, method and parameter below.
		JavaTypeI stringType = cache.findJavaType(String.class);

		JavaAnnotation audited = new JavaAnnotation("Audited", Modifier.PUBLIC, javaPackage);
		JavaMethod auditedValue = new JavaMethod("value", 0, stringType);
		audited.addMethod(auditedValue);

		JavaInterface named = new JavaInterface("Named", Modifier.PUBLIC, javaPackage);
		JavaField unknown = new JavaField("UNKNOWN", Modifier.PUBLIC | Modifier.STATIC | Modifier.FINAL, stringType);
		unknown.setDefaultValue("unknown");
		named.addField(unknown);
		named.addMethod(new JavaMethod("getName", Modifier.PUBLIC, stringType));

		JavaClass person = new JavaClass("Person", Modifier.PUBLIC, javaPackage);
		person.setBody("A person with a name.");
		person.getGenericInterfaces().addAll(Arrays.asList(named, cache.findJavaType(Serializable.class)));
		JavaAnnotationUse auditedUse = new JavaAnnotationUse(audited);
		// The only value is for a method named "value", so getAnnotationString writes
		// @Audited("person") rather than @Audited(value = "person").
		auditedUse.setValue(auditedValue, "person");
		person.getAnnotations().add(auditedUse);
		person.addField(new JavaField("serialVersionUID", Modifier.PRIVATE | Modifier.STATIC | Modifier.FINAL, cache.findJavaType(long.class)));
		person.addField(new JavaField("name", Modifier.PRIVATE, stringType));
		// Declared as List<String> but initialized as ArrayList<String>; both are parameterized
		// types built on cache types.
		JavaField nicknames = new JavaField("nicknames", Modifier.PRIVATE | Modifier.FINAL, new JavaParameterizedType(cache.findJavaType(List.class), stringType));
		nicknames.setInitializerType(new JavaParameterizedType(cache.findJavaType(ArrayList.class), stringType));
		person.addField(nicknames);
		JavaClassInitializer initializer = new JavaClassInitializer();
		initializer.getDefaultBody().add("System.out.println(\"Person loaded\");");
		// Adding the initializer sets Person as its owner, and getJavaClassInitializers returns it
		// because it is a JavaClassInitializer.
		person.addJavaInitializer(initializer);
		JavaConstructor constructor = new JavaConstructor(Modifier.PUBLIC);
		constructor.getJavaParameters().add(new JavaMethodParameter("name", 0, stringType));
		person.addJavaConstructor(constructor);
		JavaMethod getName = new JavaMethod("getName", Modifier.PUBLIC, stringType);
		// With a default body, wOperationBody writes "return name;" instead of the
		// UnsupportedOperationException line it uses for methods that return a value and have no
		// body.
		getName.getDefaultBody().add("return name;");
		person.addMethod(getName);
		// No package is given because Address is nested in Person.
		JavaClass address = new JavaClass("Address", Modifier.PUBLIC | Modifier.STATIC, null);
		address.addField(new JavaField("street", Modifier.PRIVATE, stringType));
		person.addInnerJavaType(address);

		JavaEnumeration color = new JavaEnumeration("Color", Modifier.PUBLIC, javaPackage);
		// The argument is kept as source text, quotes included, and matches the one String
		// parameter of the private constructor below.
		color.addField(new JavaEnumerationEntry("RED", "\"#ff0000\""));
		color.addField(new JavaEnumerationEntry("GREEN", "\"#00ff00\""));
		color.addField(new JavaField("code", Modifier.PRIVATE | Modifier.FINAL, stringType));
		JavaConstructor colorConstructor = new JavaConstructor(Modifier.PRIVATE);
		colorConstructor.getJavaParameters().add(new JavaMethodParameter("code", 0, stringType));
		color.addJavaConstructor(colorConstructor);
		JavaMethod getCode = new JavaMethod("getCode", Modifier.PUBLIC, stringType);
		getCode.getDefaultBody().add("return code;");
		color.addMethod(getCode);

		PropertiesFile messages = new PropertiesFile("messages.properties");
		messages.getPostfixes().add("_de");
		messages.getKeyValuePairs().put("greeting", "Hello");

		// Only these five elements go to the run; Address is part of the model only as an inner
		// type of Person.
		return Arrays.asList(person, named, color, audited, messages);
	}

	/**
	 * The log service the host would bind: it prints.
	 */
	private static class PrintingLogService implements LogService {

		@Override
		public void log(int level, String message) {
			System.out.println("log " + level + ": " + message);
		}

		/**
		 * Appends the exception's string form to the message and prints it through the
		 * two-argument form.
		 */
		@Override
		public void log(int level, String message, Throwable exception) {
			log(level, message + " " + exception);
		}

		/**
		 * The service reference is ignored; both forms that take one pass on to the forms without
		 * it.
		 */
		@Override
		public void log(@SuppressWarnings("rawtypes") ServiceReference sr, int level, String message) {
			log(level, message);
		}

		@Override
		public void log(@SuppressWarnings("rawtypes") ServiceReference sr, int level, String message, Throwable exception) {
			log(level, message, exception);
		}
	}
}
