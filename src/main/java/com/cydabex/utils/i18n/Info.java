/*
 * Three step strings plus a deliverToClient text, all public fields.
 */
package com.cydabex.utils.i18n;

public class Info {

    public String step1;

    public String step2;

    public String step3;

    public String deliverToClient;

}
