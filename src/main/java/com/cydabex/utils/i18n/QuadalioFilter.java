/*
 * Holds filter labels; the field is named _private because private is a reserved word in Java.
 */
package com.cydabex.utils.i18n;

public class QuadalioFilter{
public String _private;
public String all;
public String publics;
public String privateAndCompanies;
public String fixed;
public String rocket;
public String supportive;
}
