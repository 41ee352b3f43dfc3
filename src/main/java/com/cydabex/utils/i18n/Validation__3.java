/*
 * Holds two public message strings and no behavior; unset fields stay null.
 */
package com.cydabex.utils.i18n;

public class Validation__3 {
 public String required;
 public String specialCharsNotAllowed;
}
