/*
 * Five parallel Strings, one per named game; there is no lookup method, so callers read the fields
 * directly.
 */
package com.cydabex.utils.i18n;

public class Title__6 {
    public String bonoloto;
    public String gordo;
    public String quinigol;
    public String primitiva;
    public String euromillones;
}
