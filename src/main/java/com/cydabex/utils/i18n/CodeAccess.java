/*
 * Holds description and help strings plus an InputCodeAccess group.
 */
package com.cydabex.utils.i18n;

public class CodeAccess {
    public String description;
    public String help;
    public InputCodeAccess inputCodeAccess;
}
