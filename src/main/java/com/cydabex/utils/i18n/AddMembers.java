/*
 * One public button string, left null until some code sets it.
 */
package com.cydabex.utils.i18n;

public class AddMembers {
    public String button;
}
