/*
 * One String field, joinButton, with no logic; it is null until assigned.
 */
package com.cydabex.utils.i18n;

public class Footer__10 {

    public String joinButton;
}
