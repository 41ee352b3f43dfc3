package com.obrelia.sdk.ui

import android.os.Bundle
import com.obrelia.util.utils.FragmentUtils

class TestHarnessActivity: SDKActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        replaceFragment(intent.extras)
    }

    /**
     * The widget fragment replaces android.R.id.content and receives the launch extras, which may
     * be null.
     */
    fun replaceFragment(bundle: Bundle?) = FragmentUtils.replaceFragment(this, WidgetFragment(), bundle, android.R.id.content, false, false)
}
