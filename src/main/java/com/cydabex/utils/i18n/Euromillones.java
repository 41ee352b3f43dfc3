/*
 * Four independent String fields with no logic; each is null until assigned.
 */
package com.cydabex.utils.i18n;

public class Euromillones {

    public String title;
    public String titleDesc;
    public String resultado;
    public String resultadoDesc;
}
