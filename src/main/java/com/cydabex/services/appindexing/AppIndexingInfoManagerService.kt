/*
 * Builds AppIndexingInfo objects and clears the app index through a backend chosen once. A
 * GMS-capable device gets FcmAppIndexOperator, and any other device gets the logging-only
 * InactiveAppIndexOperator.
 */
package com.cydabex.services.appindexing

import android.content.Context
import com.cydabex.utils.hmsGms.AbstractHmsGmsUtils
import com.cydabex.utils.resourceTools.AndroidResourcesRepository

class AppIndexingInfoManagerService(private val context: Context,private val hmsGmsUtils: AbstractHmsGmsUtils) {
    /**
     * Evaluated once at construction, so a later change in GMS availability is not picked up.
     */
    private val appIndexOperator = when{
        hmsGmsUtils.isGmsAvailable(context) -> FcmAppIndexOperator()
        else -> InactiveAppIndexOperator()
    }
    private val resourcesRepository = AndroidResourcesRepository(context)

    /**
     * The constructor receives title before url, unlike this method's parameter order.
     */
    fun createInfo(mUrl:String,mTitle:String, mDescription:String): AppIndexingInfo = AppIndexingInfo(appIndexOperator, mTitle, mUrl, mDescription)

    fun clearIndex(){
        appIndexOperator.removeAll()
    }
}
