/*
 * Holds three button strings and a nested Description section.
 */
package com.cydabex.utils.i18n;

public class EmptyList__1 {

    public String button;
    public String buttonStoreBundleView;
    public String buttonBuyBundleView;
    public Description description;
}
