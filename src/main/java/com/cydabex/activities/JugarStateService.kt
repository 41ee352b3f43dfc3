package com.cydabex.activities

import com.cydabex.beans.groups.GroupInfoBase
import com.cydabex.dialogs.customDialog.CustomDialog
import rx.Single
import rx.SingleSubscriber

class JugarStateService {
    var isActive: Boolean = false
    var amount: Double? = null
    var total: Double? = null
    var group: GroupInfoBase? = null
    var request: Single<*>? = null
    var subscriber: SingleSubscriber<*>? = null
    var isLoading = false
    var dialog: CustomDialog? = null

    /**
     * Clears everything except dialog, which keeps its reference; isActive and isLoading go back to
     * false.
     */
    fun reset() {
        isActive = false
        amount = null
        total = null
        group = null
        request = null
        subscriber = null
        isLoading = false
    }
}
