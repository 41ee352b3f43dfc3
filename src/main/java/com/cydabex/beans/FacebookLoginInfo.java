/*
 * Mutable holder of an app id, an optional disabled message and a comma-separated permissions
 * string. The disabled state is derived from the message rather than stored separately.
 */
package com.cydabex.beans;

import d.a.i;
import d.k.m;

import java.util.List;

public final class FacebookLoginInfo {
    private String appId;
    private String disabledMessage;
    private String permissions;

    public final String getAppId() {
        return appId;
    }

    public final void setAppId(String appId) {
        this.appId = appId;
    }

    public final String getDisabledMessage() {
        return disabledMessage;
    }

    public final void setDisabledMessage(String disabledMessage) {
        this.disabledMessage = disabledMessage;
    }

    /**
     * Any non-null message, even an empty one, marks the login as disabled.
     */
    public final boolean isDisabled() {
        return disabledMessage != null;
    }

    /**
     * A null permissions string takes the branch built from an empty array. Otherwise the text and
     * a single "," delimiter are passed to m.b, and its result to i.e.
     */
    public final List<String> getPermissionsList() {
        return this.permissions == null ?
                i.a(new String[]{})
                : i.e((Iterable) m.b((CharSequence) this.permissions, new String[]{","}, false, 0, 6, (Object) null));
    }
}
