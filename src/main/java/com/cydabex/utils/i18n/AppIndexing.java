/*
 * Six nested holders, one field per type, all null until assigned, and no strings held directly.
 */
package com.cydabex.utils.i18n;

public class AppIndexing {
    public Selvilix selvilix;
    public Primitiva primitiva;
    public Bonoloto bonoloto;
    public Euromillones euromillones;
    public Gordo gordo;
    public Loteria loteria;
}
