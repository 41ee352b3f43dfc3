/*
 * Assigns the given AdminsListFragment to a BaseMapActivity's mapFragment field, with no check or
 * other side effect.
 */
package com.cydabex.activities;

import com.cydabex.fragments.AdminsListFragment;

public final class DetailFieldInjector {
    public static void injectDetailField(BaseMapActivity target, AdminsListFragment mapFragment) {
        target.mapFragment = mapFragment;
    }
}
