package com.obrelia.sdk.ui

object ApiValues {
    /**
     * Process-wide values the widgets fill and send to the server.
     */
    var apiValues: MutableMap<String, String> = mutableMapOf()
}
