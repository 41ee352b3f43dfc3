/*
 * Five public String fields and no methods; each is null until assigned.
 */
package com.cydabex.utils.i18n;

public class State {
    public String loading;
    public String resultEmptyImageText;
    public String resultEmpty;
    public String result;
    public String requiredOneSelected;
}
