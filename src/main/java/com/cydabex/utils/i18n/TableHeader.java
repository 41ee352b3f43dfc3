/*
 * Two String fields, description and value, with no logic.
 */
package com.cydabex.utils.i18n;

public class TableHeader {
    public String description;
    public String value;
}
