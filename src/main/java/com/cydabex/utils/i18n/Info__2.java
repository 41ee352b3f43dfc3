/*
 * Holds three public strings, step1 to step3, with no logic.
 */
package com.cydabex.utils.i18n;

public class Info__2 {

    /**
     * Step 1
     */
    public String step1;

    /**
     * Step2
     */
    public String step2;

    /**
     * Step 3
     */
    public String step3;
}
