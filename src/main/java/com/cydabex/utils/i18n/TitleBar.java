/*
 * A single balance String; it is public, mutable and null until assigned.
 */
package com.cydabex.utils.i18n;

public class TitleBar {
    public String balance;
}
