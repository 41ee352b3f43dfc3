/*
 * Base for each settings step fragment; it keeps a typed reference to the hosting
 * SettingsActivity.
 */
package app.settings

import android.os.Bundle
import app.fragments.AbstractMainFragment
import com.cydabex.settings.SettingsActivity
import logging.Logger

abstract class SettingsStepFragment() : AbstractMainFragment() {

    lateinit var settingsActivity: SettingsActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.debug("SettingsStepFragment","onCreate")
        super.onCreate(savedInstanceState)
        // The cast throws if the fragment is attached to any other activity, or to none.
        settingsActivity = activity as SettingsActivity
    }

}
