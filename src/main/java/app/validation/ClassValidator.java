/*
 * Builds a validator for a class by reflection. It collects the constrained fields of the class
 * and all its superclasses, then runs each of them against an object. The classPath is the class's
 * simple name, prefixed by the parent path when the validator is nested.
 */
package app.validation;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import errors.ValidationException;

public class ClassValidator<T> {

	public final String classPath;
	public final List<FieldValidator> fieldValidators = new ArrayList<FieldValidator>();
	
	public ClassValidator(Class<T> cls) throws ValidationException {
		this(null,cls);
	}
	
	public ClassValidator(String parentClassPath, Class<?> cls) throws ValidationException {
		this.classPath = parentClassPath == null? cls.getSimpleName() : parentClassPath + "." + cls.getSimpleName();
		collectFields(cls);
	}
	
	private void collectFields(Class<?> cls) throws ValidationException {
		if (cls==null) return;
		// Recursing first puts superclass fields ahead of the class's own fields. The recursion
		// stops once getSuperclass returns null above Object.
		collectFields(cls.getSuperclass());
		Field[] fields = cls.getDeclaredFields();
		for (Field field : fields) {
			FieldValidator fieldValidator = new FieldValidator(classPath, field);
			if (fieldValidator.hasConstraints()) fieldValidators.add(fieldValidator);
		}
	}
	
	public boolean hasConstraints() { 
		return fieldValidators.size() > 0; 
	}
	
	public void validate(T t) throws ValidationException {
		// A null object passes without any checks, which also ends nested validation of a null
		// field.
		if (t == null) return;
		for (FieldValidator fieldValidator : fieldValidators) {
			if(fieldValidator.hasConstraints()) fieldValidator.validate(t);
		}
	}
}
