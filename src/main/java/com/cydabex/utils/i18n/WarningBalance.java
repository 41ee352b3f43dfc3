package com.cydabex.utils.i18n;

/**
 * Seven strings; the Syrelix variants are separate fields with no fallback here.
 */
public class WarningBalance {
  public String title;
  public String description;
  public String descriptionGroup;
  public String descriptionSyrelix;
  public String titleSyrelix;
  public String cancelAction;
  public String acceptAction;
}
