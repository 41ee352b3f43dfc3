/*
 * Holds dialog title, content and two error texts: invalid and required.
 */
package com.cydabex.utils.i18n;

public class CodeDialog {
    public String content;
    public String errorInvalid;
    public String errorRequired;
    public String title;
}
