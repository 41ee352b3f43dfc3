/*
 * Holds a title and a copied-to-clipboard message string.
 */
package com.cydabex.utils.i18n;

public class CodeCopy {
    public String clipboardCopiedMessage;
    public String title;
}
