/*
 * Holds a title and subtitle pair; Phone__2 refers to it as notRegisteredError.
 */
package com.cydabex.utils.i18n;

public class NotRegisteredError{
public String title;
public String subtitle;
}
