/*
 * Groups six nested field objects, one per field name, each null until assigned.
 */
package com.cydabex.utils.i18n;

public class Validation__32 {
 public DlIdNumber dlIdNumber;
 public FirstName firstName;
 public MiddleName middleName;
 public LastName lastName;
 public Suffix suffix;
 public BirthDate birthDate;
}
