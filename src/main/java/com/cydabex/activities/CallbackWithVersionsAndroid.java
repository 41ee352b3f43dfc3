package com.cydabex.activities;

import com.cydabex.beans.VersionsAndroid;

/**
 * This interface is package-private, so only types in com.cydabex.activities can use it.
 */
interface CallbackWithVersionsAndroid {
    void onVersionsReceived(VersionsAndroid versionsAndroid);
}
