/*
 * Contract that app-indexing backends implement: start, end and clear indexing.
 */
package com.cydabex.services.appindexing

interface IAppIndexOperator {

    fun endAction(indexInfo: AppIndexingInfo)

    fun startIndexing(indexInfo: AppIndexingInfo)

    fun removeAll()

}
