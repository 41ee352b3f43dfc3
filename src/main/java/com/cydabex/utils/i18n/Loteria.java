package com.cydabex.utils.i18n;

/**
 * Four public strings, for two titles and their descriptions, with no behaviour.
 */
public class Loteria {

    public String title;

    public String titleDesc;

    public String resultado;

    public String resultadoDesc;
}
