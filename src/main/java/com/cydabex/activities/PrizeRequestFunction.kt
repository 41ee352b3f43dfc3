/*
 * Builds the prize request on demand: each call reads the current ticket and the user's bank
 * account from the activity and sends them through requestPrize2, returning its RestOperation.
 */
package com.cydabex.activities

import com.cydabex.beans.Boleto
import com.cydabex.beans.RestOperation
import com.cydabex.services.dto.RequestPrize

class PrizeRequestFunction(private val activity: SolicitarPremioActivity):()-> RestOperation {
    override fun invoke(): RestOperation {
        // A missing ticket gives a null id in the request rather than an exception.
        val boleto: Boleto? = activity.getBoleto()
        return activity.userService.requestPrize2(
                RequestPrize(
                    boleto?.getId(),
                    activity.getBankAccountFilledByUser()
                )
            )
    }
}
