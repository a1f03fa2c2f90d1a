/*
 * Keeps compiler output in memory. The compiler asks for an output object for each class and
 * writes the bytes into a buffer keyed by class name. The class loader returned here defines
 * classes from those buffers, so a class must have been compiled before it can be loaded.
 */
package com.gs.gapp.generation.java.compiler;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import javax.tools.FileObject;
import javax.tools.ForwardingJavaFileManager;
import javax.tools.JavaFileObject;
import javax.tools.JavaFileObject.Kind;
import javax.tools.SimpleJavaFileObject;
import javax.tools.StandardJavaFileManager;

/**
 * Keeps the compiled class files in memory; its class loader loads the classes from them.
 */
public class ClassFileManager extends ForwardingJavaFileManager<StandardJavaFileManager> {

	/**
	 * Keyed by the class name the compiler passes in; writing the same class again replaces the
	 * earlier bytes.
	 */
	private final Map<String, ByteArrayOutputStream> classFiles = new HashMap<>();

	public ClassFileManager(StandardJavaFileManager standardManager) {
		super(standardManager);
	}

	@Override
	public JavaFileObject getJavaFileForOutput(Location location, String className, Kind kind, FileObject sibling) {
		return new SimpleJavaFileObject(URI.create("string:///" + className.replace('.', '/') + kind.extension), kind) {
			@Override
			public OutputStream openOutputStream() {
				ByteArrayOutputStream classFile = new ByteArrayOutputStream();
				classFiles.put(className, classFile);
				return classFile;
			}
		};
	}

	@Override
	public ClassLoader getClassLoader(Location location) {
		// Each call makes a new loader over the shared map. Its parent is the loader of this
		// manager, so the parent is asked first and findClass runs only for classes the parent
		// cannot find.
		return new ClassLoader(getClass().getClassLoader()) {
			@Override
			protected Class<?> findClass(String name) throws ClassNotFoundException {
				ByteArrayOutputStream classFile = classFiles.get(name);
				// Names that were never compiled through this manager fail here.
				if (classFile == null) {
					throw new ClassNotFoundException(name);
				}
				byte[] bytes = classFile.toByteArray();
				return defineClass(name, bytes, 0, bytes.length);
			}
		};
	}
}
