/*
 * Three independent String fields with no logic; each is null until something assigns it.
 */
package com.cydabex.utils.i18n;

public class ErrorNotExists {

    public String title;
    public String description;
    public String acceptText;
}
