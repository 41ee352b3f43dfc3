package com.cydabex.services.dto

import com.cydabex.beans.Boleto
import com.google.gson.annotations.SerializedName

class BarcodePrizeCheckDTO(var status: String, var message: String, @field:SerializedName("object") private var data: Data) {

    val boletoAppInfos: List<Boleto>
        get() = data.boletoAppInfo

    val decimoData: BarcodeDataLoteriaDTO?
        get() = data.barcodeDataLoteria

    // Los datos de comprobación de los premios no junta definidos igual para loterías y apuestas, forzamos el nombre para facilitar el uso y ya hago el mapeo si es necesario
    val prizeData: ValidacionResultadoDTO?
        get() {
            // The first non-null source wins: prizeData, then papeletaPrizeData, then
            // prizeValidation. The result is null only when all three are null.
            var res: ValidacionResultadoDTO? = data.prizeData
            if (res == null) {
                res = data.papeletaPrizeData
                if (res == null) {
                    res = data.prizeValidation
                }
            }
            return res
        }

    // Se asume que si tiene el campo papeletaPrizeData a null es un boleto
    val isBoleto: Boolean
        get() = !isPapeleta

    /**
     * Only papeletaPrizeData decides this. A response carrying just prizeData or prizeValidation
     * still counts as a boleto.
     */
    val isPapeleta: Boolean
        get() = data.papeletaPrizeData != null

}
