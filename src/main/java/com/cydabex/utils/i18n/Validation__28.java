package com.cydabex.utils.i18n;

/**
 * A single String field named empty; it is null until assigned.
 */
public class Validation__28 {
    public String empty;
}
