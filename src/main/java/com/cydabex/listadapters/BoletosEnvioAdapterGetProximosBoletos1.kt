/*
 * Rx single subscriber that collects pages of boletos into a shared list. Each result is appended,
 * then the adapter either loads more for the same descriptor or processes the collected list. An
 * error only shows a short connection toast, so neither adapter call runs.
 */
package com.cydabex.listadapters

import android.widget.Toast
import com.cydabex.CydaBexApp
import com.cydabex.beans.Boleto
import com.cydabex.beans.BoletosInfo
import com.cydabex.beans.FilterDescriptor
import com.cydabex.utils.ToastCustomUtils
import rx.SingleSubscriber

class BoletosEnvioAdapterGetProximosBoletos1(
    private val list: MutableList<Boleto>,
    private val adapter: BoletosEnvioAdapter,
    private val descriptor: FilterDescriptor
) : SingleSubscriber<BoletosInfo>() {

    override fun onSuccess(value: BoletosInfo?) {
        // A null result appends nothing and, with total read as 0, goes straight to processing.
        list.addAll(value?.boletos ?: emptyList())
        // Keep paging while fewer than the total have been loaded and the last page was not empty
        if (list.size < (value?.total ?: 0) &&
            value?.boletos != null &&
            value.boletos.size > 0) {

            adapter.loadBoletosFor(list, descriptor)
        } else {
            adapter.processExtraBoletosFor(list)
        }
    }

    override fun onError(error: Throwable) {
        ToastCustomUtils.makeToast(
            adapter.activity,
            CydaBexApp.strings.withKey.global.errorConnection,
            Toast.LENGTH_SHORT
        )?.show()
    }

}
