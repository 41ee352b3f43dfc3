/*
 * Holds the title, titleDesc, resultado and resultadoDesc strings.
 */
package com.cydabex.utils.i18n;

public class Primitiva{
public String title;
public String titleDesc;
public String resultado;
public String resultadoDesc;
}
