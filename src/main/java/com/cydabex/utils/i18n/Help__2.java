/*
 * Nests five help text groups; _public and _private sidestep the Java keywords public and private.
 */
package com.cydabex.utils.i18n;

public class Help__2 {

    public Public _public;

    public Private _private;

    public Company company;

    public Rocket__1 rocket;

    public Solidary solidary;

}
