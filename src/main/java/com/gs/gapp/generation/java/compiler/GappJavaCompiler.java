/*
 * Compiles Java source held in strings, in memory, with the system Java compiler. The standard
 * file manager is wrapped in a ClassFileManager, and the compiler's diagnostics are collected and
 * returned. Each named class is then loaded through the file manager's class loader, and the
 * loaded class is printed. The file manager is closed on both the success path and the
 * load-failure path.
 */
package com.gs.gapp.generation.java.compiler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.tools.Diagnostic;
import javax.tools.DiagnosticCollector;
import javax.tools.JavaCompiler;
import javax.tools.JavaCompiler.CompilationTask;
import javax.tools.JavaFileManager;
import javax.tools.JavaFileObject;
import javax.tools.ToolProvider;

/**
 * compile Java source code on the fly
 */
public class GappJavaCompiler {

	/**
	 * Private so the class cannot be instantiated; it offers only static methods.
	 */
	private GappJavaCompiler() {
	}
	
	/**
	 * Keys are qualified class names and values are the matching source texts; each key is also
	 * the name of the class loaded after compilation.
	 */
	public static List<Diagnostic<? extends JavaFileObject>> compile(Map<String, String> javaSources) {
		List<Diagnostic<? extends JavaFileObject>> result = null;
		
		// This requires a JDK at runtime, since ToolProvider returns null when no system compiler
		// is available.
		JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
		DiagnosticCollector<JavaFileObject> diagnostics = new DiagnosticCollector<JavaFileObject>();
		JavaFileManager fileManager = new ClassFileManager(compiler.getStandardFileManager(diagnostics, null, null));
		
		List<JavaFileObject> jfiles = new ArrayList<JavaFileObject>();
		for (String qualifiedClassName : javaSources.keySet()) {
			jfiles.add(new CharSequenceJavaFileObject(qualifiedClassName, javaSources.get(qualifiedClassName)));
		}
		
		CompilationTask task = compiler.getTask(null, fileManager, diagnostics, null, null, jfiles);
		// The boolean result of call() is not used. Compile errors appear in the returned
		// diagnostics, and a class that did not compile shows up as a load failure below.
		task.call();
		result = diagnostics.getDiagnostics();
		
		// The first class that fails to load closes the file manager and ends the loop with a
		// RuntimeException wrapping the cause, so later classes are not loaded.
		for (String qualifiedClassName : javaSources.keySet()) {
			try {
				Class<?> clazz = fileManager.getClassLoader(null).loadClass(qualifiedClassName);
				System.out.println(clazz);
			} catch (Throwable e) {
				try {
					fileManager.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
				throw new RuntimeException("ERROR: problem while loading class " + qualifiedClassName, e);
			}
		}
		
		// Failures while closing are only printed, so the diagnostics are still returned.
		try {
			fileManager.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * Single-source variant of the map-based compile: one class name and its source go through the
	 * same compile, load and close steps.
	 */
	public static List<Diagnostic<? extends JavaFileObject>> compile(String javaClassName, String javaSources) {
		List<Diagnostic<? extends JavaFileObject>> result = null;
		
		JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
		DiagnosticCollector<JavaFileObject> diagnostics = new DiagnosticCollector<JavaFileObject>();
		JavaFileManager fileManager = new ClassFileManager(compiler.getStandardFileManager(diagnostics, null, null));
		
		List<JavaFileObject> jfiles = new ArrayList<JavaFileObject>();
		jfiles.add(new CharSequenceJavaFileObject(javaClassName, javaSources));
		
		CompilationTask task = compiler.getTask(null, fileManager, diagnostics, null, null, jfiles);
		task.call();
		result = diagnostics.getDiagnostics();
		
		try {
			Class<?> clazz = fileManager.getClassLoader(null).loadClass(javaClassName);
			System.out.println(clazz);
		} catch (Throwable e) {
			try {
				fileManager.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
			// The file manager is closed before the exception is thrown, so its resources are
			// released on this path too.
			throw new RuntimeException("ERROR: problem while loading class " + javaClassName, e);
		}
		
		try {
			fileManager.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		
		return result;
	}
			
}
