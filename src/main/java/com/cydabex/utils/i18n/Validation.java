package com.cydabex.utils.i18n;

/**
 * Two Strings, tipDependantOn and tipDependsOf, held independently.
 */
public class Validation {
    public String tipDependantOn;
    public String tipDependsOf;
}
