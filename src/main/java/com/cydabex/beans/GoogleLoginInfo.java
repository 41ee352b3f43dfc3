/*
 * Holds a list of client id strings. The list is initialised from i.a() and replaced as a whole
 * through the setter.
 */
package com.cydabex.beans;

import d.a.i;
import d.f.b.k;

import java.util.List;

public final class GoogleLoginInfo {
    private List<String> clientIds = i.a();

    public final List<String> getClientIds() {
        return this.clientIds;
    }

    public final void setClientIds(List<String> clientIds) {
       k.c(clientIds, "<set-?>");
        this.clientIds = clientIds;
    }
}
