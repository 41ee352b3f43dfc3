package com.cydabex.utils.i18n;

/**
 * Three field-related Strings; sizes are neither stored nor checked here.
 */
public class Validation__14 {
    public String fieldSizeExceeded;
    public String fieldRequired;
    public String fieldSize;
}
