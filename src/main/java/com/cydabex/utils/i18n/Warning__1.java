/*
 * Holds three public warning strings about a code and a name.
 */
package com.cydabex.utils.i18n;

public class Warning__1 {
 public String codeUsed;
 public String nameMissing;
 public String codeLenght;
}
