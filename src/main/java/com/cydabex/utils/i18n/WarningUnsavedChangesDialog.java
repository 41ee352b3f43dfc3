/*
 * Holds a title and message string for an unsaved-changes dialog.
 */
package com.cydabex.utils.i18n;

public class WarningUnsavedChangesDialog {
  public String title;
  public String message;
}
