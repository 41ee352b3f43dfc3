/*
 * Loads the info for the ticket's syrelix off the main thread, then shows the configurator bottom
 * sheet built from it. A waiting-mode event is posted on before the load and off in the finally
 * block, so it is cleared on success, on failure and on cancellation. Any other failure goes to
 * the activity's network-error handler.
 */
package com.cydabex.quadalio.dialogs

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.cydabex.activities.AbstractJugarActivity
import com.cydabex.beans.Boleto
import com.cydabex.beans.events.EventPutWatingMode
import com.cydabex.dialogs.BottomSheetDialogBuilder
import de.greenrobot.event.EventBus
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object BuyMoreSyrelixParticipationsDialogFactory {
    fun loadSyrelixInfoAndShowDialog(boleto: Boleto, viewModelFactory: ViewModelProvider.Factory, jugarActivity: AbstractJugarActivity) {
        // The coroutine is tied to the activity's lifecycle scope, so destroying the activity
        // cancels a pending load.
        jugarActivity.lifecycleScope.launch(Dispatchers.Main) {
            EventBus.getDefault().post(EventPutWatingMode(true))
            try {
                val syrelixInfo = withContext(Dispatchers.IO) {
                    // Runs on the IO dispatcher, and the result comes back to the Main dispatcher
                    // before the dialog is shown.
                    jugarActivity.quadalioService.obtainSyrelixInfo2(boleto.syrelix.id)
                }
                BottomSheetDialogBuilder.show(
                    jugarActivity,
                    BuyMoreSyrelixPartConfiguratorBSDialog(
                        syrelixInfo,
                        boleto,
                        viewModelFactory,
                        jugarActivity
                    )
                )
            } catch (e: CancellationException) {
                // Rethrown so that cancellation ends the coroutine instead of being reported as a
                // network error.
                throw e
            } catch (e: Throwable) {
                // The retry action reloads the info and shows the dialog again
                jugarActivity.errorEvents.handleNetException(e) {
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
