/*
 * Formats amounts and ticket counts for display and reports a missing AllInfo to the user.
 * postFormattedAmount builds a currency format from AllInfo and posts the text to the given
 * LiveData, or shows an error toast when AllInfo is null, leaving the LiveData unchanged.
 */
package app.recogidas

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.cydabex.CydaBexApp
import com.cydabex.beans.AllInfo
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import logging.Logger

object ShippingFormatter {

    // Up to two decimals with a comma separator, followed by the endpoint's currency symbol
    fun createCurrencyFormat(allInfo: AllInfo): DecimalFormat {
        val symbols = DecimalFormatSymbols()
        symbols.decimalSeparator = ','
        // For 3.5 this gives "3,5" plus the symbol; 2.0 gives "2", as the # digits drop trailing
        // zeros.
        return DecimalFormat("0.##" + allInfo.endPoint.currencySymbol, symbols)
    }

    fun getTicketsCountText(quantity: Int): String {
        return CydaBexApp.S.withQuantities(
            CydaBexApp.S.withKey.games.play.lotteryManualScreen.ticketRow.ticketsCounter,
            quantity,
            mapOf("n" to quantity.toString())
        )
    }

    fun showUnexpectedError(context: Context) {
        Logger.log("EnviosRecogidasCommon", "allInfo is null")
        Toast.makeText(context, CydaBexApp.S.withKey.global.errorUnexpected, Toast.LENGTH_LONG).show()
    }

    fun postFormattedAmount(
        context: Context,
        allInfo: AllInfo?,
        amount: Double,
        importeDecimosText: MutableLiveData<String>
    ) {
        if (allInfo != null) {
            val importeDecimosString = createCurrencyFormat(allInfo).format(amount)
            // postValue lets this run off the main thread; observers get the value later.
            importeDecimosText.postValue(importeDecimosString)
        } else {
            showUnexpectedError(context)
        }
    }
}
