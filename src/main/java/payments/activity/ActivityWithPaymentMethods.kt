/*
 * Keeps an activity's list of saved payment methods in step with the server after the user marks
 * one as favorite or deletes one. Each change runs through launchInBackground, and both its
 * success and failure paths end in refreshPaymentMethods, which subclasses implement. A confirmed
 * delete first records the current method count. hideWaitingViewOrRetry later compares the new
 * count with that snapshot. It then either hides the waiting view or schedules another refresh one
 * second later, up to MAX_RETRIES_TO_LOAD_THE_USER_PAYMENT_METHODS times, before giving up with a
 * dialog.
 */
package payments.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.UserPaymentMethod
import com.cydabex.services.dto.PaymentMethodRestOperation
import com.cydabex.utils.rx.RxErrorObserver
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger

abstract class ActivityWithPaymentMethods : AbstractActivity() {

    var selectedPaymentMethod: UserPaymentMethod? = null

    abstract fun refreshPaymentMethodView()

    /**
     * Snapshot of countOfUserPaymentMethods taken when a delete is confirmed; the waiting and
     * retry logic treats the list as unchanged while the two counts are equal.
     */
    var countOfUserPaymentMethodsBefore = 0
    var countOfUserPaymentMethods = 0
    /**
     * Only when this is true does hideWaitingViewOrRetry schedule more refreshes on an unchanged
     * count; it is cleared when the count changes or the retries run out.
     */
    var retryPending = false
    var timesTriedToLoadUserPaymentMethods = 0
    /**
     * Set after a delete, and true only when exactly one method was known and the server returned
     * none.
     */
    var noPaymentMethods = false

    fun markAsFavorite(id: Long){
        // The selected method is flagged and redrawn before the server call, so the screen changes
        // at once; an error reloads the list from the server instead.
        selectedPaymentMethod?.favorite = true
        refreshPaymentMethodView()
        launchInBackground(
            {
                userService.markCardAsFavorite(id)
            },
            object : RxErrorObserver<Unit>(this@ActivityWithPaymentMethods) {
                override fun onError2(e: Throwable) {
                    super.onError2(e)
                    refreshPaymentMethods()
                }
            }
        )
    }


    fun deletePaymentMethod(paymentMethod: UserPaymentMethod){
        Logger.debug("ActivityWithPaymentMethods","deletePaymentMethod")
        dialogFactory.createDeleteMethodDialog {
            // The snapshot is taken just before showWaitingView, so the counts are equal at that
            // point and the waiting view is always shown.
            countOfUserPaymentMethodsBefore = countOfUserPaymentMethods
            showWaitingView()
            launchInBackground(
                {
                    if (endPointConfigService.isMexico && endPointConfigService.isPciEnabled()) {
                        // This path needs a non-null id; the !! throws NullPointerException if the
                        // method has none.
                        userService.deleteSavedCardMX(paymentMethod.id!!)
                    } else {
                        userService.deleteUserPaymentMethod(paymentMethod)
                    }
                },
                object : RxErrorObserver<PaymentMethodRestOperation?>(this@ActivityWithPaymentMethods) {
                    override fun onError2(e: Throwable) {
                        super.onError2(e)
                        this@ActivityWithPaymentMethods.refreshPaymentMethods()
                    }

                    override fun onSuccess2(operation: PaymentMethodRestOperation?) {
                        super.onSuccess2(operation)
                        // Example: with one method known and an empty or missing list in the
                        // response, this becomes true; with two known, or with a non-empty list,
                        // it becomes false.
                        noPaymentMethods =
                            if(this@ActivityWithPaymentMethods.countOfUserPaymentMethods == 1 && operation?.paymentMethods.isNullOrEmpty()){
                                true
                            }else {
                                false
                            }
                        // The count is updated only after noPaymentMethods is computed, because
                        // that check needs the count from before the delete; a null response or
                        // list counts as zero.
                        this@ActivityWithPaymentMethods.countOfUserPaymentMethods =
                            operation?.paymentMethods?.size?:0
                        this@ActivityWithPaymentMethods.refreshPaymentMethods()
                    }
                }
            )
        }.show()
    }



    abstract fun refreshPaymentMethods()
    
    protected fun hideWaitingViewOrRetry() {
        Logger.info(
            "ActivityWithPaymentMethods",
            "countOfUserPaymentMethods: $countOfUserPaymentMethods. countOfUserPaymentMethodsBefore: $countOfUserPaymentMethodsBefore"
        )
        // A changed count means the refreshed list already reflects the operation, so waiting
        // ends.
        if (this.countOfUserPaymentMethods != this.countOfUserPaymentMethodsBefore) {
            // El countOfUserPaymentMethods ha cambiado
            Logger.info(
                "ActivityWithPaymentMethods",
                "New UserPaymentMethod already obtained"
            )
            waitingView.root.visibility = View.GONE
            retryPending = false
        } else {
            // With an unchanged count and no retry pending, nothing happens and the waiting view
            // keeps its current visibility.
            if (retryPending) {
                Logger.info(
                    "ActivityWithPaymentMethods",
                    "timesTriedToLoadUserPaymentMethods: " + this.timesTriedToLoadUserPaymentMethods + " / " + MAX_RETRIES_TO_LOAD_THE_USER_PAYMENT_METHODS
                )
                // Example: with the counter at 9, a further refresh is scheduled and the counter
                // becomes 10; the next unchanged result hides the view and shows the max-retries
                // dialog.
                if (timesTriedToLoadUserPaymentMethods < MAX_RETRIES_TO_LOAD_THE_USER_PAYMENT_METHODS) {
                    Logger.info(
                        "ActivityWithPaymentMethods",
                        "Will try again to obtain the new UserPaymentMethod"
                    )
                    // The refresh runs one second later in lifecycleScope, so it is cancelled if
                    // the activity is destroyed; the counter below is incremented at once, before
                    // that refresh runs.
                    lifecycleScope.launch {
                        delay(1000)
                        refreshPaymentMethods()
                    }
                    timesTriedToLoadUserPaymentMethods += 1
                } else {
                    Logger.info("ActivityWithPaymentMethods", "Max retries done")
                    waitingView.root.visibility = View.GONE
                    retryPending = false
                    createMaxRetriesDialog().show()
                }
            }
        }
    }

    protected fun showWaitingView() {
        Logger.info(
            "ActivityWithPaymentMethods",
            "countOfUserPaymentMethods: $countOfUserPaymentMethods. countOfUserPaymentMethodsBefore: $countOfUserPaymentMethodsBefore"
        )
        // After a delete confirmation the counts are equal, so this shows the view; once they
        // differ, the call does nothing.
        if (this.countOfUserPaymentMethods == this.countOfUserPaymentMethodsBefore) {
            // Aún no se obtuvo el nuevo UserPaymentMethod. Mostramos la vista de carga y hacemos reintentos después
            Logger.info(
                "ActivityWithPaymentMethods",
                "New UserPaymentMethod still not obtained. Showing waiting dialog and retrying..."
            )
            waitingView.root.visibility = View.VISIBLE
        }
    }

    /**
     * Binding whose root is shown or hidden while the list is being reloaded.
     */
    abstract val waitingView: ViewBinding

    /** Tells the user the new payment method is still on its way (the bank answers later). */
    private fun createMaxRetriesDialog() =
        CydaBexApp.S.withKey.payments.load.addMethod.waitMessageAfterAddingBankAccount.let {
            createRichDialog(it.title, null, it.ok, null, true)
        }

    companion object {
        const val MAX_RETRIES_TO_LOAD_THE_USER_PAYMENT_METHODS = 10
    }

}
