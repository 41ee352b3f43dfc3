package com.obrelia.sdk.ui

object ApiValues {
    /**
     * Process-wide values; typed read-only, so updates replace the whole map.
     */
    var apiValues: Map<String, String> = mutableMapOf()
}
