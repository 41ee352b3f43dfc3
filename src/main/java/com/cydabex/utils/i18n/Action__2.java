/*
 * Holds error and success strings plus three nested delete holders, none validated.
 */
package com.cydabex.utils.i18n;

public class Action__2 {
    public String error;
    public String success;
    public DeleteOne deleteOne;
    public DeleteAll deleteAll;
    public DeleteAllTickets deleteAllTickets;
}
