package com.cydabex.utils.i18n;

/**
 * Four public string fields with no logic; each is null until set.
 */
public class Selvilix
{
    public String resultado;
    public String resultadoDesc;
    public String title;
    public String titleDesc;
}
