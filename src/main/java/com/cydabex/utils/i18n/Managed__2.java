package com.cydabex.utils.i18n;

/**
 * Three nested holder fields, one being Middle__1, which is shown here.
 */
public class Managed__2 {

    public Middle__1 middle;

    public JoinAction joinAction;

    public Footer__11 footer;
}
