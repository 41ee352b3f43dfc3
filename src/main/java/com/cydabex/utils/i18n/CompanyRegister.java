/*
 * Holds two groups, landing and register, and no strings.
 */
package com.cydabex.utils.i18n;

public class CompanyRegister {
    public Landing landing;
    public Register register;
}
