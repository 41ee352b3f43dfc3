/*
 * Holds personal data form text: name, birth and document labels, resident-category options and
 * nested validations. Separate strings cover the passport, non-resident, USA and no-passport
 * variants of the document label.
 */
package com.cydabex.utils.i18n;

public class PersonalData {
  public String title;
  public String text;
  public String textPassport;
  public String textUsa;
  public String firstName;
  public String middleName;
  public String lastName;
  public String birthDate;
  public String placeOfBirth;
  public String suffix;
  public String emptySuffix;
  public String nonResident;
  public String residentInSpain;
  public String europeanUnionCountry;
  public String restOfTheWorld;
  public String passport;
  public String idDocumentUsa;
  public String stepTitle;
  public String playingTitle;
  public String identificationDocumentLabel;
  public String identificationDocumentLabelPassport;
  public String identificationDocumentLabelNonResident;
  public String identificationDocumentLabelNoPassport;
  public String idDocumentOfCountry;
  public String userDataNotAvailable;
  public String selectPassportOrId;
  /**
   * Nested validation texts typed Validations__2; like every other field here, it is null until
   * assigned.
   */
  public Validations__2 validations;
    /**
     * The next seven strings give card types and issuing-entity labels.
     */
    public String citizenCard;
    public String countryIssuingEntity;
    public String foreignIdentificationCard;
    public String foreignServiceAndBorders;
    public String identityCard;
    public String issuingEntityPlaceholder;
    public String residentCard;
}
