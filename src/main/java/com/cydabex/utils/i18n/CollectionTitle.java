/*
 * Holds one title string and nothing else.
 */
package com.cydabex.utils.i18n;

public class CollectionTitle {
    public String title;
}
