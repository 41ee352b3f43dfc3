/*
 * Three nested holders and three strings as public fields, no logic.
 */
package com.cydabex.utils.i18n;

public class List__3 {

    public Rows rows;

    public EmptyList emptyList;

    public JoinForm joinForm;

    public String header;

    public String subHeader;

    public String failure;
}
