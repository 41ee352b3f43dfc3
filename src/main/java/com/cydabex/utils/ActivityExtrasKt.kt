/*
 * Copies every key of a possibly null Bundle into a new map; values that are not strings come back
 * from getString as null.
 */
package com.cydabex.utils

import android.app.Activity
import android.os.Bundle

fun Activity.getExtrasMap(extras: Bundle?): MutableMap<String, String?> {
    val configs = hashMapOf<String, String?>()
    for (key in extras?.keySet() ?: emptySet()) {
        configs[key] = extras?.getString(key)
    }
    return configs
}
