/*
 * Firebase App Indexing backend. startIndexing pushes an Indexable to the index and starts a view
 * action, endAction ends the matching action, and removeAll clears the index. Every call takes the
 * application context from the Facebook SDK, so that SDK must be initialized first.
 */
package com.cydabex.services.appindexing

import com.facebook.FacebookSdk
import com.google.firebase.appindexing.Action
import com.google.firebase.appindexing.FirebaseAppIndex
import com.google.firebase.appindexing.FirebaseUserActions
import com.google.firebase.appindexing.Indexable
import com.google.firebase.appindexing.builders.Actions

class FcmAppIndexOperator :IAppIndexOperator{

    private fun buildIndexable(indexInfo: AppIndexingInfo): Indexable {
        var indexable =Indexable.Builder()
            .setName(indexInfo.appName)
            .setDescription(indexInfo.deepLink)
            .setUrl(indexInfo.indexUrl)
            .build()
        return indexable
    }

    override fun endAction(indexInfo: AppIndexingInfo) {
        FirebaseUserActions.getInstance(FacebookSdk.getApplicationContext()).end(buildAction(indexInfo))
    }

    override fun startIndexing(indexInfo: AppIndexingInfo) {
        FirebaseAppIndex.getInstance(FacebookSdk.getApplicationContext()).update(buildIndexable(indexInfo))
        // The index is updated before the view action is started.
        FirebaseUserActions.getInstance(FacebookSdk.getApplicationContext()).start(buildAction(indexInfo))
    }

    override fun removeAll() {
        FirebaseAppIndex.getInstance(FacebookSdk.getApplicationContext()).removeAll()
    }

    /**
     * A new Action is built on each call. endAction matches startIndexing's action only because
     * both are derived from the same appName and indexUrl.
     */
    fun buildAction(indexInfo: AppIndexingInfo): Action {
        return Actions.newView(indexInfo.appName, indexInfo.indexUrl)
    }

}
