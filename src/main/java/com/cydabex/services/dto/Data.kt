/*
 * Payload wrapped by BarcodePrizeCheckDTO, which takes the first non-null of prizeData,
 * papeletaPrizeData, then prizeValidation.
 */
package com.cydabex.services.dto

import com.cydabex.beans.Boleto

class Data(
    var barcodeDataLoteria: BarcodeDataLoteriaDTO?,
    var prizeData: ValidacionResultadoDTO?,
    var papeletaPrizeData: ValidacionResultadoDTO?,
    var prizeValidation: ValidacionResultadoDTO?,
    var boletoAppInfo: List<Boleto>,
)
