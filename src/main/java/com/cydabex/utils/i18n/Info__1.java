/*
 * Three step strings only; unlike Info, it has no deliverToClient field.
 */
package com.cydabex.utils.i18n;

public class Info__1 {

    public String step1;

    public String step2;

    public String step3;

}
