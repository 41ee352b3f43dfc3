/*
 * Four public String fields, off, on, label and infoButtonText, without logic.
 */
package com.cydabex.utils.i18n;

public class Slider {
    public String off;
    public String on;
    public String label;
    public String infoButtonText;
}
