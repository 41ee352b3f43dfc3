/*
 * Declares a chainable contract for a data-connection widget: it starts a session from a string
 * map and registers cancel, error and return handlers.
 */
package com.obrelia.cpsdk.widget

interface AllData {

    fun establish(establishData: Map<String, String>?): AllData

    fun onCancel(handler: AllDataCallback<AllData, Map<String, String>>?): AllData

    fun onError(handler: AllDataCallback<AllData, Map<String, String>>?): AllData

    fun onReturn(handler: AllDataCallback<AllData, Map<String, String>>?): AllData

}
