/*
 * Holds title and text strings plus a nested loadVideoError text object.
 */
package com.cydabex.utils.i18n;

public class Winners {
 public String title;
 public String text;
 public LoadVideoError loadVideoError;
}
