/*
 * Holds labels for share options plus nested limit and divide form text groups; nothing is
 * computed here.
 */
package com.cydabex.utils.i18n;

public class Options{
public String header;
public String totalSharesLabel;
public String limitAmountFormLabel;
public String divideAmountLabel;
public String limitAmountPerMember;
public String accept;
public LimitForm limitForm;
public DivideForm divideForm;
}
