/*
 * Base screen that receives an injected map fragment and handles the answer from the
 * location-settings dialog. For request code 56, onActivityResult posts
 * EventLocationSettingEnabled on the default EventBus when the user accepts and only logs a
 * refusal. Other request codes go to the base class alone.
 */
package app.injection2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.fragments.AdministrationMapFragment
import de.greenrobot.event.EventBus
import com.cydabex.CydaBexApp
import com.cydabex.activities.BaseActivity
import com.cydabex.beans.events.EventLocationSettingEnabled
import javax.inject.Inject
import logging.Logger

abstract class MapActivity : BaseActivity() {
    @Inject
    lateinit var mapFragment: AdministrationMapFragment

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // request code of the dialog that asks to enable the Location setting
            56 ->             when (resultCode) {
                Activity.RESULT_OK -> {
                    Logger.error("GpsActivity", "User enabled the Location setting")
                    EventBus.getDefault().post(EventLocationSettingEnabled())
                }
                Activity.RESULT_CANCELED -> {
                    Logger.error("GpsActivity", "User did not accept enabling the Location setting")
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.debug("GpsActivity", "onCreate")
        (application as CydaBexApp).component.inject(this)
        // Runs after the component's inject, so mapFragment is already set when the base onCreate
        // executes.
        super.onCreate(savedInstanceState)
    }


}
