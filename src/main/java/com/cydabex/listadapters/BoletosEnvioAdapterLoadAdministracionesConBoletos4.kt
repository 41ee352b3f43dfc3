/*
 * Suspend helper that shows a short connection-error toast in the adapter's activity; it yields
 * null when makeToast returns no toast.
 */
package com.cydabex.listadapters

import android.widget.Toast
import com.cydabex.CydaBexApp
import com.cydabex.utils.ToastCustomUtils

internal suspend fun BoletosEnvioAdapterLoadAdministracionesConBoletos4(adapter: BoletosEnvioAdapter): Unit? {
    return ToastCustomUtils.makeToast(
        adapter.activity,
        CydaBexApp.strings.withKey.authentication.validation.errorConnection,
        Toast.LENGTH_SHORT
    )?.show()
}
