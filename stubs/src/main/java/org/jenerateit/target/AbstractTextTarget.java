/*
 * Stand-in for the API of the host code generator that loads this generation group.
 */
package org.jenerateit.target;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

import org.jenerateit.annotation.ModelElement;
import org.jenerateit.generationgroup.GenerationGroupConfigI;
import org.jenerateit.writer.AbstractTextWriter;
import org.jenerateit.writer.WriterI;

/**
 * A target that makes one text file. Its documents are of the class it names as its document
 * type.
 */
public abstract class AbstractTextTarget<D extends AbstractTextTargetDocument> implements TargetI<D> {

	private final List<TargetLifecycleListenerI> listeners = new ArrayList<>();
	private GenerationGroupConfigI generationGroup;
	private Object baseElement;
	private String targetRoot;
	private Map<String, String> options;
	private D newTargetDocument;
	private D previousTargetDocument;
	private WriterI baseWriter;
	private TargetSection currentSection;

	/**
	 * @return the location of the file this target makes
	 */
	protected abstract URI getTargetURI();

	@Override
	public void addTargetLifecycleListener(TargetLifecycleListenerI listener) {
		listeners.add(listener);
	}

	List<TargetLifecycleListenerI> getTargetLifecycleListeners() {
		return listeners;
	}

	void init(GenerationGroupConfigI group, Object element, String root, Map<String, String> generationOptions) {
		this.generationGroup = group;
		this.baseElement = element;
		this.targetRoot = root;
		this.options = generationOptions;
		this.newTargetDocument = newDocument();
	}

	void load(String text) {
		previousTargetDocument = newDocument();
		if (text != null) {
			previousTargetDocument.load(text);
		}
	}

	void setBaseWriter(WriterI writer) {
		this.baseWriter = writer;
	}

	void setCurrentSection(TargetSection section) {
		this.currentSection = section;
	}

	/**
	 * @return the section being transformed, which writes without a section go to
	 */
	public TargetSection getCurrentSection() {
		return currentSection;
	}

	public GenerationGroupConfigI getGenerationGroup() {
		return generationGroup;
	}

	/**
	 * @return the value of the generation option, or null
	 */
	public String getOption(String name) {
		return options.get(name);
	}

	@Override
	public Object getBaseElement() {
		return baseElement;
	}

	@Override
	public WriterI getBaseWriter() {
		return baseWriter;
	}

	@Override
	public D getNewTargetDocument() {
		return newTargetDocument;
	}

	@Override
	public D getPreviousTargetDocument() {
		return previousTargetDocument;
	}

	@Override
	public SortedSet<TargetSection> getTargetSections() {
		return newTargetDocument.getTargetSections();
	}

	@Override
	public String getTargetRoot() {
		return targetRoot;
	}

	@SuppressWarnings("unchecked")
	@Override
	public WriterI getWriterInstance(Object element) {
		Class<? extends WriterI> writerClass = generationGroup.getWriterLocator().getWriterClassForDelegation(element, (Class<? extends TargetI<?>>) getClass());
		if (writerClass == null) {
			throw new TargetException("No writer found for " + element, null, this);
		}
		return getWriterInstance(element, writerClass);
	}

	@Override
	public WriterI getWriterInstance(Object element, Class<? extends WriterI> writerClass) {
		try {
			WriterI writer = writerClass.getDeclaredConstructor().newInstance();
			setFields(writer, ModelElement.class, element);
			((AbstractTextWriter) writer).setTarget(this);
			return writer;
		} catch (ReflectiveOperationException e) {
			throw new TargetException("Can not create the writer " + writerClass.getName(), e, this);
		}
	}

	@SuppressWarnings("unchecked")
	private D newDocument() {
		for (Class<?> type = getClass(); type != null; type = type.getSuperclass()) {
			if (type.getGenericSuperclass() instanceof ParameterizedType) {
				for (Type argument : ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()) {
					if (argument instanceof Class && AbstractTextTargetDocument.class.isAssignableFrom((Class<?>) argument)) {
						try {
							return (D) ((Class<?>) argument).getDeclaredConstructor().newInstance();
						} catch (ReflectiveOperationException e) {
							throw new TargetException("Can not create the document " + argument, e, this);
						}
					}
				}
			}
		}
		throw new TargetException("No document type found", null, this);
	}

	/**
	 * @return true if every field of the type marked as model element takes the element
	 */
	static boolean isAccepted(Class<?> type, Object element) {
		for (Field field : getFields(type, ModelElement.class)) {
			if (!field.getType().isInstance(element)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Sets every field of the holder with the annotation whose type the value is an instance of.
	 */
	static void setFields(Object holder, Class<? extends Annotation> annotation, Object value) {
		for (Field field : getFields(holder.getClass(), annotation)) {
			if (field.getType().isInstance(value)) {
				try {
					field.setAccessible(true);
					field.set(holder, value);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException("Can not set " + field, e);
				}
			}
		}
	}

	private static List<Field> getFields(Class<?> type, Class<? extends Annotation> annotation) {
		List<Field> result = new ArrayList<>();
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (field.isAnnotationPresent(annotation)) {
					result.add(field);
				}
			}
		}
		return result;
	}
}
