/*
 * Pairs a cancel string with Archive__1 and Unarchive references, all initially null.
 */
package com.cydabex.utils.i18n;

public class Action__1 {
    public String cancel;
    public Archive__1 archive;
    public Unarchive unarchive;
}
