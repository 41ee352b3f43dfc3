/*
 * Shared helpers for price text, a plural-aware ticket counter and the error shown when AllInfo is
 * missing.
 */
package com.cydabex.loteriaEspanya.viewModel

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.cydabex.CydaBexApp
import com.cydabex.beans.AllInfo
import com.cydabex.services.log.LoggerService
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

object EnviosRecogidasCommon {

    /**
     * Pattern 0.## with the currency symbol as a suffix and a comma as decimal separator: 12.5
     * becomes 12,5 followed by the symbol, 20.0 becomes 20 followed by it, and no grouping
     * separator is added.
     */
    fun buildPriceFormat(allInfo: AllInfo): DecimalFormat {
        val symbolos = DecimalFormatSymbols()
        symbolos.decimalSeparator = ','
        return DecimalFormat("0.##${allInfo.endPoint.currencySymbol}", symbolos)
    }

    /**
     * Picks the plural form of the ticket counter for numApuestas and fills its n placeholder with
     * the number.
     */
    fun formatBetCount(numApuestas: Int): String {
        return CydaBexApp.S.withQuantities(
            CydaBexApp.S.withKey.games.play.lotteryManualScreen.ticketRow.ticketsCounter,
            numApuestas,
            mapOf("n" to numApuestas.toString())
        )
    }

    fun showAllInfoError(context: Context) {
        LoggerService.logError("EnviosRecogidasCommon", "allInfo is null")
        Toast.makeText(context, CydaBexApp.S.withKey.global.errorUnexpected, Toast.LENGTH_LONG).show()
    }

    /**
     * When allInfo is null, the LiveData keeps its old value and the error is logged and shown as
     * a long toast; assigning value must happen on the main thread.
     */
    fun updateImporteDecimos(
        context: Context,
        allInfo: AllInfo?,
        precioJugada: Double,
        importeDecimosText: MutableLiveData<String>
    ) {
        if (allInfo != null) {
            val format = buildPriceFormat(allInfo)
            importeDecimosText.value = format.format(precioJugada)
        } else {
            showAllInfoError(context)
        }
    }
}
