package com.cydabex.utils.i18n;

/**
 * Steps 0 and 4 use types without a Carousel prefix; all start null.
 */
public class Carousel {
    public Step0 step0;
    public CarouselStep1 step1;
    public CarouselStep2 step2;
    public CarouselStep3 step3;
    public Step4 step4;
}
