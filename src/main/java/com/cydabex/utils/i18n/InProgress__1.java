/*
 * Same two fields as InProgress, kept as a separate type.
 */
package com.cydabex.utils.i18n;

public class InProgress__1 {

    public String title;

    public String text;

}
