/*
 * Do-nothing app-indexing backend used when GMS is unavailable. Every method only writes an
 * error-level log line naming what was skipped, and nothing is indexed or removed.
 */
package com.cydabex.services.appindexing

import com.cydabex.services.log.LoggerService

class InactiveAppIndexOperator: IAppIndexOperator {


    // =============================
    // METODOS DE APPINDEXING
    // =============================


    override fun endAction(indexInfo: AppIndexingInfo) = LoggerService.e(TAG, "Stop de AppIndexInfo con info " + indexInfo.appName + " y " + indexInfo.indexUrl + " obviado")

    /**
     * The log message includes the info's appName and indexUrl, which helps identify the skipped
     * entry.
     */
    override fun startIndexing(indexInfo: AppIndexingInfo) = LoggerService.e(TAG, "Start de AppIndexInfo con info " + indexInfo.appName + " y " + indexInfo.indexUrl + " obviado")

    override fun removeAll() = LoggerService.e(TAG, "Remove  obviado")

    companion object {

        private const val TAG = "INACTIVE_APP_INDEX_OPERATOR"
    }

}
