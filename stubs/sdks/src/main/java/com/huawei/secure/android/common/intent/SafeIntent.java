/*
 * Stand-in for com.huawei.secure.android.common.intent.SafeIntent (Huawei SecureX), which no registry
 * here serves. It copies an intent and tells whether that intent's extras can be read.
 */
package com.huawei.secure.android.common.intent;

import android.content.Intent;
import android.util.Log;

public class SafeIntent extends Intent {

    public SafeIntent(Intent intent) {
        super(intent == null ? new Intent() : intent);
    }

    /** True when reading the extras throws (malformed or hostile extras). */
    public boolean hasIntentBomb() {
        try {
            getStringExtra("ANYTHING");
            return false;
        } catch (Throwable t) {
            Log.w("SafeIntent(stand-in)", "extras can't be read: " + t);
            return true;
        }
    }
}
