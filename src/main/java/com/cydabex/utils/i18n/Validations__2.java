/*
 * Holds public identification-document message strings: required and not-valid pairs for a
 * general, passport and non-resident label, plus community and document-type required messages.
 */
package com.cydabex.utils.i18n;

public class Validations__2 {
  public String identificationDocumentLabelRequired;
 public String identificationDocumentLabelNotValid;

 public String identificationDocumentLabelPassportRequired;
 public String identificationDocumentLabelPassportNotValid;
 public String identificationDocumentLabelNonResidentRequired;
 public String identificationDocumentLabelNonResidentNotValid;

 public String communityRequired;
 public String documentTypeRequired;
}
