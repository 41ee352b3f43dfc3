/*
 * Base for activities that list a user's saved payment methods. It marks a card as favourite,
 * deletes a method after a confirmation dialog, and shows a waiting view while the list is
 * reloaded. Whether the list has changed is decided by comparing countOfPaymentMethods with the
 * snapshot in countOfPaymentMethodsBefore. hideWaitingViewOrRetry keeps calling the subclass's
 * refreshPaymentMethods until the count differs or MAX_RETRIES is reached.
 */
package com.cydabex.paymentMethod.activities

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.UserPaymentMethod
import com.cydabex.library.databinding.ViewWaitingBinding
import com.cydabex.services.dto.PaymentMethodRestOperation
import com.cydabex.services.log.LoggerService
import com.cydabex.utils.rx.CRCydaBexObserver
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class ActivityWithPaymentMethods : AbstractActivity() {

    /**
     * Cleared when the last remaining method is deleted.
     */
    var selectedPaymentMethod: UserPaymentMethod? = null

    /**
     * Snapshot taken before an operation; the waiting view stays up while the current count still
     * equals it.
     */
    var countOfPaymentMethodsBefore: Int = 0

    var countOfPaymentMethods: Int = 0

    /**
     * Retries are scheduled only while this is true, and both ways out of the wait reset it to
     * false.
     */
    var waitingForNewPaymentMethod: Boolean = false

    /**
     * Number of delayed refreshes scheduled so far, compared against MAX_RETRIES.
     */
    var timesTriedToLoad: Int = 0

    var noPaymentMethods: Boolean = false

    abstract val waitingViewBinding: ViewWaitingBinding

    abstract fun refreshPaymentMethods()

    abstract fun reloadPaymentMethods()

    fun changeFavoriteCard(idTarjeta: Long) {
        // The flag is set locally and the list reloaded before the server call; on error,
        // refreshPaymentMethods resyncs with the server.
        selectedPaymentMethod?.favorite = true
        reloadPaymentMethods()
        launchInBackground(
            backgroundFunction = { userService.markCardAsFavorite2(idTarjeta) },
            observer = object : CRCydaBexObserver<Unit>(activity = this) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    refreshPaymentMethods()
                }
            },
        )
    }

    fun deletePaymentMethod(paymentMethod: UserPaymentMethod) {
        LoggerService.trace(TAG, "deletePaymentMethod")
        alertDialogsFactory.createDeletePaymentMethodDialog {
            // The snapshot must be taken before the delete, so that a later change in count can be
            // detected.
            countOfPaymentMethodsBefore = countOfPaymentMethods
            showWaitingViewIfNotObtained()
            launchInBackground(
                backgroundFunction = {
                    if (endPointConfigService.isMexico && endPointConfigService.isPciEnabled()) {
                        // The id is force-unwrapped, so a method without an id throws here.
                        userService.deleteSavedCardMX(paymentMethod.id!!)
                    } else {
                        userService.deletePaymentMethod(paymentMethod)
                    }
                },
                observer = object : CRCydaBexObserver<PaymentMethodRestOperation?>(activity = this) {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        refreshPaymentMethods()
                    }

                    override fun onNext(value: PaymentMethodRestOperation?) {
                        super.onNext(value)
                        // Reads the old count before it is overwritten below. For example, a count
                        // of 1 and an empty or null list gives true, while a count of 2 with an
                        // empty list gives false.
                        noPaymentMethods = countOfPaymentMethods == 1 && value?.paymentMethods.isNullOrEmpty()
                        // A null response or null list counts as zero methods.
                        countOfPaymentMethods = value?.paymentMethods?.size ?: 0
                        if (noPaymentMethods) {
                            selectedPaymentMethod = null
                        }
                        refreshPaymentMethods()
                    }
                })
        }.show()
    }

    protected fun hideWaitingViewOrRetry() {
        LoggerService.log(TAG, "countOfUserPaymentMethods: $countOfPaymentMethods. countOfUserPaymentMethodsBefore: $countOfPaymentMethodsBefore")
        // For example, a snapshot of 3 and a current count of 2 after a deletion hides the view.
        if (countOfPaymentMethods != countOfPaymentMethodsBefore) {
            LoggerService.log(TAG, "New UserPaymentMethod already obtained")
            waitingViewBinding.root.visibility = View.GONE
            waitingForNewPaymentMethod = false
        } else if (waitingForNewPaymentMethod) {
            LoggerService.log(TAG, "timesTriedToLoadUserPaymentMethods: $timesTriedToLoad / $MAX_RETRIES")
            // With MAX_RETRIES at 10, up to ten refreshes run one second apart before the error
            // dialog is shown.
            if (timesTriedToLoad < MAX_RETRIES) {
                LoggerService.log(TAG, "Will try again to obtain the new UserPaymentMethod")
                lifecycleScope.launch {
                    delay(1000)
                    refreshPaymentMethods()
                }
                // Incremented as soon as the retry is scheduled, before the delayed refresh runs.
                timesTriedToLoad++
            } else {
                LoggerService.log(TAG, "Max retries done")
                waitingViewBinding.root.visibility = View.GONE
                waitingForNewPaymentMethod = false
                alertDialogsFactory.createPaymentMethodLoadErrorDialog().show()
            }
        }
    }

    protected fun showWaitingViewIfNotObtained() {
        LoggerService.log(TAG, "countOfUserPaymentMethods: $countOfPaymentMethods. countOfUserPaymentMethodsBefore: $countOfPaymentMethodsBefore")
        // If the count has already changed, no waiting view is shown.
        if (countOfPaymentMethods == countOfPaymentMethodsBefore) {
            LoggerService.log(TAG, "New UserPaymentMethod still not obtained. Showing waiting dialog and retrying...")
            waitingViewBinding.root.visibility = View.VISIBLE
        }
    }

    companion object {
        private const val TAG = "ActivityWithPaymentMethods"
        const val MAX_RETRIES = 10
    }
}
