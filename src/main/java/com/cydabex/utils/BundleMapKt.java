/*
 * Copies a Bundle into a new String-to-String HashMap by walking its key set and reading each
 * value with getString. A null bundle gives an empty map.
 */
package com.cydabex.utils;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class BundleMapKt {
    public static final Map<String, String> bundleToMap(Activity activity, Bundle bundle) {
        Map<String, String> map = new HashMap<>();
        if (bundle != null) {
            Iterator<String> keys = bundle.keySet().iterator();

            while (keys.hasNext()) {
                String key = keys.next();
                // getString returns null for a value that is not a String, so such keys map to
                // null.
                map.put(key, bundle.getString(key));
            }
        }

        return map;
    }
}
