/*
 * Base for settings step screens; logs each creation and keeps the hosting activity as
 * SettingsActivity.
 */
package com.cydabex.settings

import android.os.Bundle

import com.cydabex.fragments.AbstractMainFragment
import com.cydabex.services.log.LoggerService

abstract class SettingsStepFragment : AbstractMainFragment() {

    lateinit var settingsActivity: SettingsActivity

    override fun onCreate(savedInstanceState: Bundle?) {

        LoggerService.g(
            "SettingsStepFragment",
            "onCreate"
        )
        super.onCreate(savedInstanceState)
        // Throws ClassCastException if hosted by any other activity.
        settingsActivity = activity as SettingsActivity
    }

}
