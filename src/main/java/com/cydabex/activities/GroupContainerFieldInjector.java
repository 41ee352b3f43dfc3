/*
 * Stores the given PushFilter in a GroupContainerActivity's pushManager field, with no null check.
 */
package com.cydabex.activities;

import com.cydabex.push.PushFilter;

public final class GroupContainerFieldInjector {
    public static void injectPushReceiver(GroupContainerActivity target, PushFilter pushManager) {
        target.pushManager = pushManager;
    }
}
