/*
 * Flattens a Bundle into a String map; a null bundle gives an empty map, and non-string values map
 * to null.
 */
package com.cydabex.utils

import android.app.Activity
import android.os.Bundle

fun Activity.bundleToMap(bundle: Bundle?): Map<String, String?> {
    return HashMap<String, String?>().apply {
        if (bundle != null) {
            for (key in bundle.keySet()) {
                put(key, bundle.getString(key))
            }
        }
    }
}
