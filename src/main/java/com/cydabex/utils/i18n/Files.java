/*
 * A single public String field, image, with no logic; it is null until set.
 */
package com.cydabex.utils.i18n;

public class Files {

    public String image;
}
