package com.cydabex.utils.i18n;

/**
 * codeEmpty and codeNotFound Strings; nothing here inspects a code.
 */
public class Validation__22 {
    public String codeEmpty;
    public String codeNotFound;
}
