/*
 * Wraps one web string, which Ambassador reaches through its nested field.
 */
package com.cydabex.utils.i18n;

public class Ambassador2SubtitleDisclaimer {
    public String web;
}
