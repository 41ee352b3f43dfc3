/*
 * Holds five step groups, step0 through step4, each with its own type.
 */
package com.cydabex.utils.i18n;

public class Carousel {
    public Step0 step0;
    public Step1__1 step1;
    public Step2__1 step2;
    public Step3__1 step3;
    public Step4 step4;
}
