/*
 * Pairs a logo string with a nested RightSidebar text group.
 */
package com.cydabex.utils.i18n;

public class Header__8 {

    public String cydabexLogo;
    public RightSidebar rightSidebar;
}
