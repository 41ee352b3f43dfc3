/*
 * Launches a workflow's activity for a result after attaching per-widget navigation maps to the
 * shared main screen configuration. A subclass supplies the request code and activity class. start
 * builds the intent, runs attachWidgetNavigationMap, and only then starts the activity, so widgets
 * already carry their maps when the activity launches.
 */
package com.obrelia.cpsdk.external

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.obrelia.cpsdk.configurationManager
import com.obrelia.cpsdk.gson
import com.obrelia.sdk.singleton.loadResource
import com.obrelia.util.network.NetworkException

abstract class Workflow internal constructor(private val requestCode: Int,
                                             private val activityClass: Class<out AppCompatActivity>) {

    /**
     * Holds the error recorded by setPreLaunchError; it stays null until that is called.
     */
    var workFlowPreLaunchError: NetworkException? = null

    open fun attachWidgetNavigationMap(aContext: Context, aIntent: Intent) {
        var navigationsMap: Map<String, Map<String, String>>? = null
        val mainScreenConfiguration = configurationManager.mainScreenConfiguration

        // Navigation maps are keyed by the simple name of the concrete workflow class
        val navigationMaps: Map<String, Map<String, Map<String, String>>> = gson.fromJson(loadResource(aContext, "local_widget_navigation_map"), Map::class.java) as Map<String, Map<String, Map<String, String>>>
        // Only a non-empty entry under this subclass's simple name is used; otherwise the widgets
        // are left untouched.
        navigationMaps[javaClass.simpleName]?.takeIf { it.isNotEmpty() }?.let {
            navigationsMap = it
        }

        navigationsMap?.let {
            mainScreenConfiguration?.widgets?.takeIf { it.isNotEmpty() }?.apply {
                for (entry in this) {
                    // A widget whose key is missing from the map gets a null navigation map, which
                    // clears any earlier one.
                    entry.value.navigationMap = navigationsMap?.get(entry.key)
                }
            }
        }
    }

    open fun setPreLaunchError(networkException: NetworkException) {
        workFlowPreLaunchError = networkException
    }

    open fun start(appCompatActivity: AppCompatActivity) {
        val intent = Intent(appCompatActivity, activityClass)
        attachWidgetNavigationMap(appCompatActivity, intent)
        appCompatActivity.startActivityForResult(intent, requestCode)
    }
}
