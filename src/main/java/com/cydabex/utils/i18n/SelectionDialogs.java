package com.cydabex.utils.i18n;

/**
 * Four nested objects, including the SelectFar and SelectNew types; each is null until set.
 */
public class SelectionDialogs
{
    public ChangeAdmin changeAdmin;
    public SelectFar selectFar;
    public SelectNew selectNew;
    public UnselectAdmin unselectAdmin;
}
