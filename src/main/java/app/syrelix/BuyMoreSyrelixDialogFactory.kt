/*
 * Loads the syrelix info for a ticket off the main thread and then shows the buy-more bottom
 * sheet. A waiting-mode event is posted before the load and a matching one in finally, on success
 * and on failure. Cancellation is rethrown so the coroutine stops. Any other error goes to the
 * activity's error handler with a retry action that runs this whole load again.
 */
package app.syrelix

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import de.greenrobot.event.EventBus
import com.cydabex.activities.AbstractJugarActivity
import com.cydabex.beans.Boleto
import com.cydabex.beans.events.EventPutWatingMode
import dialogs.BottomSheetDialogHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object BuyMoreSyrelixDialogFactory {
    fun loadSyrelixInfoAndShowDialog(
        boleto: Boleto,
        viewModelFactory: ViewModelProvider.Factory,
        jugarActivity: AbstractJugarActivity
    ) {
        // Runs in the activity's lifecycle scope, so the load is cancelled when that scope ends.
        jugarActivity.lifecycleScope.launch(Dispatchers.Main) {
            EventBus.getDefault().post(EventPutWatingMode(true))
            try {
                // Only the info lookup runs on the IO dispatcher; the dialog is shown back on the
                // main thread.
                val syrelixInfo = withContext(Dispatchers.IO) {
                    jugarActivity.reminderProvider.obtainSyrelixInfo(boleto.syrelix.id)
                }
                BottomSheetDialogHelper.showBottomSheet(
                    jugarActivity,
                    BuyMoreSyrelixDialog(
                        syrelixInfo,
                        boleto,
                        viewModelFactory,
                        jugarActivity
                    )
                )
            } catch (e: Throwable) {
                // Rethrown so cancellation is not reported as an error or retried.
                if (e is CancellationException) throw e
                jugarActivity.errorEvents.handleError(e) {
                    loadSyrelixInfoAndShowDialog(
                        boleto,
                        viewModelFactory,
                        jugarActivity
                    )
                }
            } finally {
                EventBus.getDefault().post(EventPutWatingMode(false))
            }
        }
    }

}
