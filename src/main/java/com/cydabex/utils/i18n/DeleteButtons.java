/*
 * Holds deleteAll and deleteCurrent button strings.
 */
package com.cydabex.utils.i18n;

public class DeleteButtons {
    public String deleteAll;
    public String deleteCurrent;
}
