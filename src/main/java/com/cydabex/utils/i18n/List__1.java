package com.cydabex.utils.i18n;

/**
 * Unlike in List, empty here is a nested Empty group rather than a string.
 */
public class List__1 {

    public Empty empty;

}
