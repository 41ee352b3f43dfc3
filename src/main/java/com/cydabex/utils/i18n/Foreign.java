/*
 * Two nested objects, requestCode and introduceCode, with no logic; both start null.
 */
package com.cydabex.utils.i18n;

public class Foreign {

    public RequestCode requestCode;
    public IntroduceCode introduceCode;
}
