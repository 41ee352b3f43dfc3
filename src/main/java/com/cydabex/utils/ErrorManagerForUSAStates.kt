/*
 * Turns certain REST errors into US-state UI and returns true only when it acted on one. Only a
 * USA endpoint config with a RestOperationException is considered. Location and card statuses that
 * come with a message and a subtitle get an available-states dialog. GEOLOCATION_REQUIRED inside
 * AddPaymentMethodNewCardActivity swaps GetStateOfUSAFragment into the GPS container. Everything
 * else returns false.
 */
package com.cydabex.utils

import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.DescriptorJugarActivity
import com.cydabex.dialogs.availableStates.AvailableStatesDialogBuilder
import com.cydabex.paymentMethod.activities.AddPaymentMethodNewCardActivity
import com.cydabex.paymentMethod.activities.GetStateOfUSAFragment
import com.cydabex.services.http.RestOperationException
import com.cydabex.services.log.LoggerService

abstract class ErrorManagerForUSAStates {
    companion object {
        @JvmStatic
        fun manageError(e: Throwable, activity: AbstractActivity): Boolean {
            // Every error is logged, including those that are not handled here.
            LoggerService.d("ErrorManagerForUSAStates", e)
            if (activity.endPointConfigService.isUsa()) {
                if (e is RestOperationException) {
                    val restOperationException = e
                    // Statuses are matched as substrings, so one status string can satisfy several
                    // of the checks below.
                    val restOperation = restOperationException.restOperation
                    //show map with states
                    if ((restOperation.status!!.contains("CARD_NOT_SUPPORTED") ||
                        restOperation.status!!.contains("LOCATION_STATE_INVALID_FOR_AUTOCREDIT") ||
                        restOperation.status!!.contains("CREDIT_CARD_NOT_ALLOWED_IN_LOCATION") ||
                        restOperation.status!!.contains("LOCATION_STATE_INVALID")) &&
                        restOperation.message != null && restOperation.subtitle != null
                    ) {
                        (activity.application as CydaBexApp).dismissWaitOverlay()
                        // This is exact equality, unlike the substring checks above.
                        // LOCATION_STATE_INVALID_FOR_AUTOCREDIT contains LOCATION_STATE_INVALID
                        // but is not equal to it, so it takes the header dialog branch. The wait
                        // overlay is already dismissed even on the false returns below.
                        if (restOperation.status == "LOCATION_STATE_INVALID") {
                            var state: String? = null
                            // The state comes from the user service first, then from the cached
                            // info. With neither, no dialog is shown and false is returned.
                            if (activity.userService != null && activity.userService.stateCode != null) {
                                state = activity.userService.stateCode
                            } else if (activity.boletosService.allInfoSaved2 != null) {
                                val info = activity.boletosService.allInfoSaved2
                                state = info!!.userInfo.extra.userStateCode
                            }
                            if (state != null) {
                                // Building the dialog is posted to the UI thread, so true can be
                                // returned before the dialog appears.
                                activity.runOnUiThread({
                                    AvailableStatesDialogBuilder.forOperation(
                                        state,
                                        activity.userService,
                                        activity,
                                        (e as RestOperationException).restOperation
                                    ).build(activity)
                                        .show()
                                })
                            } else return false
                        } else {
                            val info = activity.boletosService.allInfoSaved2
                            val stateCode =
                                info?.userInfo?.extra?.userStateCode ?: return false
                            // This needs the cached allInfo with a user state code; otherwise
                            // no dialog is shown and false is returned.
                            val dialog =
                                AvailableStatesDialogBuilder.forOperationWithHeader(
                                    stateCode,
                                    activity,
                                    restOperationException.restOperation,
                                    {
                                        // This is the callback handed to the builder. Only a
                                        // DescriptorJugarActivity with a credit-card-location or
                                        // autocredit status calls openCargar; other activities and
                                        // CARD_NOT_SUPPORTED do nothing here.
                                        if (activity is DescriptorJugarActivity &&
                                            (restOperation.status!!.contains("CREDIT_CARD_NOT_ALLOWED_IN_LOCATION") ||
                                                restOperation.status!!.contains("LOCATION_STATE_INVALID_FOR_AUTOCREDIT"))
                                        ) {
                                            activity.openCargar()
                                        }
                                    },
                                    if (restOperation.status!!.contains("CARD_NOT_SUPPORTED")) {
                                        // CARD_NOT_SUPPORTED picks the sweat emoji image, and the
                                        // other location statuses show the states map.
                                        R.drawable.emoji_sweat
                                    } else {
                                        R.drawable.map_states
                                    }
                                )
                            dialog.build(activity)
                                .show()
                        }
                        return true
                    }
                    // Reached when the status matched none of the location checks, or when message
                    // or subtitle was null.
                    if (restOperation.status!!.contains("GEOLOCATION_REQUIRED")) {
                        if (activity is AddPaymentMethodNewCardActivity) {
                            // Replaces whatever the GPS container holds. commitAllowingStateLoss
                            // lets the commit go through even after the activity's state has been
                            // saved, but that change is then left out of the saved state.
                            activity.supportFragmentManager.beginTransaction()
                                .replace(
                                    R.id.fragment_for_gps,
                                    GetStateOfUSAFragment()
                                )
                                .commitAllowingStateLoss()
                            return true
                        }
                    }
                }
            }
            // False for non-USA configs, other exception types, unmatched statuses, and
            // GEOLOCATION_REQUIRED in any other activity.
            return false
        }
    }
}
