/*
 * Handles one reflected field. Of its annotations, only those whose own type is marked
 * ConstraintAnnotation are used. ValidateNested becomes a nested ClassValidator for the field's
 * type, and every other such annotation becomes a ConstraintDescriptor named
 * "classPath.fieldName". Validation reads the field's value from an object and runs all of these
 * against it.
 */
package app.validation;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import errors.ValidationException;

import annotations.ConstraintAnnotation;
import annotations.ValidateNested;

public class FieldValidator {

	public final String classPath;
	public final Field field;
	public final List<ConstraintDescriptor> constraintDescriptors = new ArrayList<ConstraintDescriptor>();
	public ClassValidator nestedValidator;
	
	public FieldValidator(String parentClassPath, Field field) throws ValidationException {
		this.classPath = parentClassPath;
		this.field = field;
		// Makes private fields readable, so that field.get in validate does not fail on access.
		field.setAccessible(true);
	
		for (Annotation annotation : field.getDeclaredAnnotations()) {
			if (!annotation.annotationType().isAnnotationPresent(ConstraintAnnotation.class)) continue;
			if (annotation.annotationType() != ValidateNested.class) {
				constraintDescriptors.add(new ConstraintDescriptor(getPropertyPath(), annotation, field.getType()));
			} else {
				// The nested validator gets the parent path, not the field path. For example,
				// parent "Order" with a field of type Address gives the classPath "Order.Address".
				nestedValidator = new ClassValidator(parentClassPath, field.getType());
			}
		}
	}
	
	private String getPropertyPath() {
		return classPath + "." + field.getName();
	}
	
	public boolean hasConstraints() { 
		return constraintDescriptors.size() > 0 || nestedValidator != null;
	}
	
	public <T> void validate(T t) throws ValidationException {
		try {
			// The value may be null. Each descriptor still receives it, while the nested
			// ClassValidator returns immediately on null.
			Object fieldValue = field.get(t);
			for (ConstraintDescriptor constraintDescriptor : constraintDescriptors) {
				constraintDescriptor.validate(fieldValue);
			}
			
			if (nestedValidator != null) nestedValidator.validate(fieldValue);
		} catch (IllegalAccessException e) {
			throw new ValidationException("field validate failed:"+e.getMessage());
		}
	}
}
