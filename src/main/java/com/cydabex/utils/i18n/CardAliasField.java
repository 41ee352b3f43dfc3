/*
 * Holds name, placeholder and saved strings plus a nested Validation__30 group.
 */
package com.cydabex.utils.i18n;

public class CardAliasField {
    public String name;
    public String placeholder;
    public String saved;
    public Validation__30 validation;
}
