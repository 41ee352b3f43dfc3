/*
 * Package-private callback whose single method is handed a VersionsAndroid value.
 */
package com.cydabex.activities;

import com.cydabex.beans.VersionsAndroid;

interface VersionsAndroidListener {

     void onVersions(VersionsAndroid versions);
}
