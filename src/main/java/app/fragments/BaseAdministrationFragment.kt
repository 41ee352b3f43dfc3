/*
 * Base for GPS-based fragments that restarts the GPS service whenever an
 * EventLocationSettingEnabled event arrives on the default EventBus. Registration follows onStart
 * and onStop, so events reach the fragment only while it is started.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapters.AdministracionesAdapter
import de.greenrobot.event.EventBus
import com.cydabex.beans.events.EventLocationSettingEnabled
import com.cydabex.fragments.GpsFragment
import logging.Logger

abstract class BaseAdministrationFragment : GpsFragment() {
    var presenter: AdministracionesAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.log("AdministracionFragment", "onCreateView")
        return super.onCreateView(inflater,container,savedInstanceState)
    }

    /**
     * The greenrobot EventBus finds this method by its onEvent name and parameter type, so
     * renaming it stops delivery.
     */
    fun onEvent(event: EventLocationSettingEnabled) {
        startGpsService()
    }


    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onReadArguments(arguments: Bundle?) {}
}
