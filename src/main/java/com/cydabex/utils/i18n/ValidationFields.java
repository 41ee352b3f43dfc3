package com.cydabex.utils.i18n;

/**
 * Groups six nested per-field objects, one for each form field; all stay null until assigned.
 */
public class ValidationFields {
	public MiddleName middleName;
	public LastName lastName;
	public FirstName firstName;
	public BirthDate birthDate;
	public Suffix suffix;
	public DlIdNumber dlIdNumber;

	public ValidationFields() {
	}
}
