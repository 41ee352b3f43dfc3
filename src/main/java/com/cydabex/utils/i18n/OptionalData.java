/*
 * Holds form text: a title, a subtitle, one nested group for each input from image to
 * observations, and a warning string; nested groups stay null until set.
 */
package com.cydabex.utils.i18n;

public class OptionalData {
  public String title;
  public String subtitle;
  public InputImage inputImage;
  public InputAdress inputAdress;
  public InputPostalCode inputPostalCode;
  public InputCity inputCity;
  public InputProvince inputProvince;
  public InputCountry inputCountry;
  public InputState inputState;
  public InputObservations inputObservations;
  public String warningNoLocalProfileAddress;
}
