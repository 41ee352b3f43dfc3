/*
 * Holds the payload of a barcode prize check: decoded ticket data, up to three alternative prize
 * results and a list of boleto items, all with generated getters and setters.
 */
package com.cydabex.services.dto;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydabex.beans.Boleto;

import lombok.Getter;
import lombok.Setter;

import java.util.List;

@Getter
@Setter
public final class Data {
    private BarcodeDataLoteriaDTO barcodeDataLoteria;
    private ValidacionResultadoDTO prizeData, papeletaPrizeData, prizeValidation;
    private List<? extends Boleto> boletoAppInfo;

    public Data(@Nullable BarcodeDataLoteriaDTO barcodeDataLoteria,
                @Nullable ValidacionResultadoDTO prizeData,
                @Nullable ValidacionResultadoDTO papeletaPrizeData,
                @Nullable ValidacionResultadoDTO prizeValidation,
                @NonNull List<? extends Boleto> boletoAppInfo) {
        this.barcodeDataLoteria = barcodeDataLoteria;
        this.prizeData = prizeData;
        this.papeletaPrizeData = papeletaPrizeData;
        this.prizeValidation = prizeValidation;
        this.boletoAppInfo = boletoAppInfo;
    }

    /**
     * Narrows the wildcard list to List<Boleto> with an unchecked cast; callers should only read
     * from it, since the stored list may be typed to a narrower Boleto subtype.
     */
    @SuppressWarnings("unchecked")
    public List<Boleto> getBoletoAppInfo() {
        return (List<Boleto>) boletoAppInfo;
    }
}
