/*
 * Pairs one constraint annotation on a field with a validator instance that ValidatorFactory picks
 * from the annotation type and the field type. It checks a value against that validator and throws
 * ValidationException carrying the validator's message when the check fails.
 */
package app.validation;

import java.lang.annotation.Annotation;

import errors.ValidationException;

import constraints.ConstraintValidator;

import validators.ValidatorFactory;

public class ConstraintDescriptor {

	public final String fieldName;
	public final Annotation annotation;
	public final ConstraintValidator constraint;
	
	public ConstraintDescriptor(String fieldName, Annotation annotation, Class<?> fieldCls) throws ValidationException {
		try {
			this.fieldName = fieldName;
			this.annotation = annotation;
			// Each descriptor creates its own validator instance. Reflection failures during
			// creation are rethrown as ValidationException naming the field.
			constraint = (ConstraintValidator)ValidatorFactory.getValidatorClass(annotation.annotationType(), fieldCls).newInstance();
		} catch (IllegalAccessException | InstantiationException e) {
			throw new ValidationException("create constraint meta data for field:"+ fieldName +" failed, " + e.getMessage());
		}
	}
	
	public <T> void validate(T target) throws ValidationException {
		if (constraint==null) return;
		// The validator is re-initialized with the field name and annotation before every check.
		constraint.initialize(fieldName, annotation);
		if (!constraint.isValid(target)) {
			throw new ValidationException(constraint.getMessage());
		}
	}
}
