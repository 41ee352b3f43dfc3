package com.cydabex.utils.i18n;

/**
 * Three Strings, addingMessage, name and title, held as plain public storage.
 */
public class Trustly {
    public String addingMessage;
    public String name;
    public String title;
}
