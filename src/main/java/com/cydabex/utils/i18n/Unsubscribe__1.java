package com.cydabex.utils.i18n;

/**
 * Four Strings, including buttonOK and buttonKO, held as plain public fields.
 */
public class Unsubscribe__1 {
    public String content;
    public String buttonKO;
    public String title;
    public String buttonOK;
}
