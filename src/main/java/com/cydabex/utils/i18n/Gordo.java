package com.cydabex.utils.i18n;

/**
 * Four independent String fields with no logic; each is null until assigned.
 */
public class Gordo {

    public String title;
    public String titleDesc;
    public String resultado;
    public String resultadoDesc;
}
