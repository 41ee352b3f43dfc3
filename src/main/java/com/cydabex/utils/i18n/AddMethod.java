/*
 * Three public strings with no behaviour, each starting as null.
 */
package com.cydabex.utils.i18n;

public class AddMethod {
    public String title;
    public String description;
    public String instantAndSecureTransferWith;
}
