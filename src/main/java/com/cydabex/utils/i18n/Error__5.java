/*
 * Seven nested objects, each of its own type, with no logic; every one is null until assigned, so
 * reading its members needs it set first.
 */
package com.cydabex.utils.i18n;

public class Error__5 {

    public Files files;
    public Search search;
    public Permissions permissions;
    public Hardware hardware;
    public Server server;
    public Global__1 global;
    public Ambassador__1 ambassador;
}
