/*
 * Stand-in for the API of the host code generator that loads this generation group.
 */
package org.jenerateit.target;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.jenerateit.annotation.Context;
import org.jenerateit.annotation.ContextObject;
import org.jenerateit.annotation.ModelElement;
import org.jenerateit.exception.JenerateITException;
import org.jenerateit.generationgroup.GenerationGroupConfigI;
import org.jenerateit.writer.WriterI;

/**
 * One generation: every model element is offered to every target class of the generation group,
 * and each target that gets a writer makes its file.
 */
public final class GenerationRun {

	private GenerationRun() {
	}

	/**
	 * @return the files written, in the order they were written
	 */
	public static List<File> run(GenerationGroupConfigI group, Collection<?> modelElements, File outputFolder, Map<String, String> options) {
		List<File> result = new ArrayList<>();
		for (Object element : modelElements) {
			for (Class<? extends TargetI<?>> targetClass : group.getAllTargets()) {
				if (!AbstractTextTarget.isAccepted(targetClass, element)) {
					continue;
				}
				Class<? extends WriterI> writerClass = group.getWriterLocator().getWriterClass(element, targetClass);
				if (writerClass == null) {
					continue;
				}
				for (Serializable context : getAllContext(targetClass, element)) {
					result.add(generate(group, targetClass, writerClass, element, context, outputFolder, options));
				}
			}
		}
		return result;
	}

	private static Serializable[] getAllContext(Class<? extends TargetI<?>> targetClass, Object element) {
		Context context = targetClass.getAnnotation(Context.class);
		if (context == null) {
			return new Serializable[] {null};
		}
		try {
			return context.provider().getDeclaredConstructor().newInstance().getAllContext(targetClass, element);
		} catch (ReflectiveOperationException e) {
			throw new JenerateITException("Can not create the context provider " + context.provider().getName(), e);
		}
	}

	private static File generate(GenerationGroupConfigI group, Class<? extends TargetI<?>> targetClass, Class<? extends WriterI> writerClass,
			Object element, Serializable context, File outputFolder, Map<String, String> options) {
		AbstractTextTarget<?> target;
		try {
			target = (AbstractTextTarget<?>) targetClass.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new JenerateITException("Can not create the target " + targetClass.getName(), e);
		}
		AbstractTextTarget.setFields(target, ModelElement.class, element);
		if (context != null) {
			AbstractTextTarget.setFields(target, ContextObject.class, context);
		}
		target.init(group, element, outputFolder.getPath(), options);
		fire(target, listener -> listener.onFound(target));
		File file = new File(target.getTargetURI().getPath());
		try {
			target.load(file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null);
			fire(target, listener -> listener.onLoaded(target));
			target.setBaseWriter(target.getWriterInstance(element, writerClass));
			fire(target, listener -> listener.preTransform(target));
			for (TargetSection section : target.getTargetSections()) {
				target.setCurrentSection(section);
				target.getBaseWriter().transform(section);
			}
			fire(target, listener -> listener.postTransform(target));
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), target.getNewTargetDocument().toString().getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new TargetException("Can not read or write " + file, e, target);
		}
		return file;
	}

	private static void fire(AbstractTextTarget<?> target, Consumer<TargetLifecycleListenerI> event) {
		for (TargetLifecycleListenerI listener : target.getTargetLifecycleListeners()) {
			event.accept(listener);
		}
	}
}
