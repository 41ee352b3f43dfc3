package com.cydabex.activities

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.cydabex.CydaBexApp
import com.cydabex.beans.events.EventLocationSettingEnabled
import com.cydabex.fragments.AdministracionMapFragment
import com.cydabex.services.log.LoggerService
import de.greenrobot.event.EventBus
import javax.inject.Inject

abstract class GpsActivity : AbstractActivity() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mapFragment: AdministracionMapFragment

    /**
     * Result codes other than OK and CANCELED are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // request code of the location settings resolution
            56 -> when (resultCode) {
                Activity.RESULT_OK ->  {
                    LoggerService.e("GpsActivity", "User enabled the Location setting")
                    EventBus.getDefault().post(EventLocationSettingEnabled())
                }
                Activity.RESULT_CANCELED -> {
                    LoggerService.e("GpsActivity", "User did not accept enabling the Location setting")
                }
            }
        }
    }

    /**
     * Injection runs before super.onCreate so injected fields are set when the base class setup
     * runs. The cast fails unless the application is a CydaBexApp.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LoggerService.trace("GpsActivity", "onCreate");
        val application : Application = getApplication()
        (application as CydaBexApp).appComponent.inject(this)
        super.onCreate(savedInstanceState);
    }
}
