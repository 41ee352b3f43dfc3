/*
 * An abstract GpsFragment base that holds an optional AdministracionesAdapter and logs view
 * creation. While the fragment is started it is registered on the default EventBus, and an
 * EventLocationSettingEnabled event then starts the GPS service.
 */
package com.cydabex.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydabex.beans.events.EventLocationSettingEnabled
import com.cydabex.listadapters.AdministracionesAdapter
import com.cydabex.services.log.LoggerService
import de.greenrobot.event.EventBus

abstract class AdministracionFragment : GpsFragment() {

    var adapter: AdministracionesAdapter? = null

    /**
     * Arguments are ignored at this level.
     */
    override fun onReadArguments(args: Bundle?) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        LoggerService.logInfo("AdministracionFragment", "onCreateView")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * The greenrobot EventBus finds this handler by its onEvent name and parameter type; it is
     * only called between onStart and onStop, while the fragment is registered.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onEvent(event: EventLocationSettingEnabled) {
        startGpsService()
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        // Unregistering before super.onStop stops events from reaching the fragment once it is
        // stopping.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

}
