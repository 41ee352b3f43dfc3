/*
 * One String plus twelve nested objects, each named by a numeric suffix, with no logic; any field
 * left unassigned reads as null, and a nested one must be set before its title or message is read.
 */
package com.cydabex.utils.i18n;

public class Errors {

    public String acceptButton;
    public GenericError genericError;
    public Error101 error101;
    public Error104 error104;
    public Error106 error106;
    public Error129 error129;
    public Error180 error180;
    public Error184 error184;
    public Error190 error190;
    public Error9997 error9997;
    public Error9754 error9754;
    public Error9601 error9601;
    public Error9915 error9915;
}
