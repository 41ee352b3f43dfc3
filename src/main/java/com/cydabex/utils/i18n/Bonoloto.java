package com.cydabex.utils.i18n;

/**
 * Four strings; AppIndexing holds this type in its bonoloto field.
 */
public class Bonoloto {
    public String title;
    public String titleDesc;
    public String resultado;
    public String resultadoDesc;
}
