/*
 * Turns a failed REST operation into a US-state dialog or a fragment swap, and returns a Boolean
 * that says whether it handled the error. The static handleError forwards to one shared
 * ErrorHandler. That handler acts only when the activity's money formatter reports USA and the
 * throwable is a RestOperationException. Substrings of the status pick the dialog, where its state
 * code comes from, and its icon. A false return leaves the error for the caller.
 */
package com.cydabex.utils

import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.DescriptorJugarActivity
import com.cydabex.paymentMethod.activities.AddPaymentMethodNewCardActivity
import app.injection.AvailableStatesDialogBuilder
import app.network.RestOperationException
import logging.Logger
import com.cydabex.paymentMethod.activities.GetStateOfUSAFragment

/**
 * Muestra diálogos para los errores de operaciones relacionados con los estados de EE. UU.
 */
class ErrorManager {
    companion object {
        /**
         * A single shared handler; it holds no fields, so every call goes through this one
         * instance.
         */
        private val instance = ErrorHandler()

        @JvmStatic
        fun handleError(
            e: Throwable,
            activity: AbstractActivity,
        ): Boolean {
            return instance.handleError(e, activity)
        }
    }

    class ErrorHandler {

        fun handleError(
            e: Throwable,
            activity: AbstractActivity,
        ): Boolean {
            Logger.d("ErrorManagerForUSAStates", e)
            if (activity.moneyFormatter.isUsa() && e is RestOperationException) {
                val restOperation = e.restOperation
                // Status must be non-null here. The four codes are matched as substrings, so any
                // status containing one of them enters this branch. A dialog also needs both
                // message and subtitle.
                if ((restOperation.status!!.contains("CARD_NOT_SUPPORTED") ||
                        restOperation.status!!.contains("LOCATION_STATE_INVALID_FOR_AUTOCREDIT") ||
                        restOperation.status!!.contains("CREDIT_CARD_NOT_ALLOWED_IN_LOCATION") ||
                        restOperation.status!!.contains("LOCATION_STATE_INVALID"))
                    && restOperation.message != null && restOperation.subtitle != null
                ) {
                    (activity.application as CydaBexApp).dismissWaitOverlay()
                    var stateCode: String? = null
                    // This is exact equality, unlike the substring tests above:
                    // LOCATION_STATE_INVALID_FOR_AUTOCREDIT contains LOCATION_STATE_INVALID but
                    // takes the other branch.
                    if ("LOCATION_STATE_INVALID" == restOperation.status) {
                        // Prefers the user service's last state, then the profile state. With
                        // neither, no dialog is shown and false is returned.
                        if (activity.userService != null && activity.userService.stateCode != null) {
                            stateCode = activity.userService.stateCode
                        } else if (activity.session.allInfoSaved != null) {
                            stateCode = activity.session.allInfoSaved!!.userInfo.extra.userStateCode
                        }
                        if (stateCode != null) {
                            AvailableStatesDialogBuilder.createForOperation(
                                stateCode,
                                activity.userService, activity, restOperation
                            ).createDialog(activity).show()
                        } else {
                            return false
                        }
                    } else {
                        // Requires session info with a user state code; returns false otherwise.
                        val stateCodeDefault: String = activity.session.allInfoSaved?.userInfo?.extra?.userStateCode ?: return false
                        // The last argument picks the icon: emoji_sweat when the status contains
                        // CARD_NOT_SUPPORTED, map_states for the other codes.
                        AvailableStatesDialogBuilder.createWithCallback(
                            stateCodeDefault, activity, restOperation, {
                                // Abrir el panel de carga cuando tdc no es soportado
                                if (activity is DescriptorJugarActivity && (restOperation.status!!.contains("CREDIT_CARD_NOT_ALLOWED_IN_LOCATION") || restOperation.status!!.contains("LOCATION_STATE_INVALID_FOR_AUTOCREDIT"))) {
                                    run {
                                        activity.openCargar()
                                    }
                                }
                            }, if (restOperation.status!!.contains("CARD_NOT_SUPPORTED")) R.drawable.emoji_sweat else R.drawable.map_states
                        )
                            .createDialog(activity).show()
                    }
                    // Reached after either dialog is shown; the wait overlay has already been
                    // dismissed above.
                    return true
                } else if (restOperation.status!!.contains("GEOLOCATION_REQUIRED")) {
                    // GEOLOCATION_REQUIRED is handled only on the add-card screen by swapping in
                    // GetStateOfUSAFragment; elsewhere it returns false.
                    if (activity is AddPaymentMethodNewCardActivity) {
                        // Puts the fragment into the fragment_for_gps container, replacing
                        // whatever it holds; commit schedules the transaction rather than running
                        // it at once.
                        activity.supportFragmentManager
                            .beginTransaction()
                            .replace(
                                R.id.fragment_for_gps,
                                GetStateOfUSAFragment()
                            ).commit()
                        return true
                    }

                }
                // Also reached when a listed status lacks message or subtitle, since it then falls
                // through to the geolocation test.
                return false
            } else return false
        }
    }
}
