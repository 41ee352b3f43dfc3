package com.cydabex.utils.i18n;

/**
 * Distinct from Phone and Phone__1; the nested zalvaTix and notRegisteredError groups start
 * null.
 */
public class Phone__2{
public ZalvaTix zalvaTix;
public String banner;
public String registered;
public NotRegisteredError notRegisteredError;
public String operationCancelled;
}
