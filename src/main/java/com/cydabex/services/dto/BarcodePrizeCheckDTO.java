/*
 * Wraps a prize-check response: status and message plus a Data payload read from the JSON key
 * "object", exposed only through accessors that delegate to it and so need data to be non-null.
 */
package com.cydabex.services.dto;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.cydabex.beans.Boleto;

import lombok.Getter;
import lombok.Setter;

import java.util.List;

public final class BarcodePrizeCheckDTO {
    @Getter
    @Setter
    private String status, message;
    @SerializedName("object")
    private Data data;

    public BarcodePrizeCheckDTO(@NonNull String status, @NonNull String message, @NonNull Data data) {
        this.status = status;
        this.message = message;
        this.data = data;
    }

    /**
     * Tries prizeData, then papeletaPrizeData, then prizeValidation, and returns the first
     * non-null one, or null when all three are absent.
     */
    public ValidacionResultadoDTO getPrizeData() {
        var prizeResult = this.data.getPrizeData();

        if (prizeResult == null) {
            prizeResult = this.data.getPapeletaPrizeData();
        }

        if (prizeResult == null) {
            prizeResult = this.data.getPrizeValidation();
        }

        return prizeResult;
    }

    public BarcodeDataLoteriaDTO getDecimoData() {
        return this.data.getBarcodeDataLoteria();
    }

    public List<Boleto> getBoletoAppInfos() {
        return this.data.getBoletoAppInfo();
    }

    public boolean isPapeleta() {
        return this.data.getPapeletaPrizeData() != null;
    }

    /**
     * Any response without papeleta prize data counts as a boleto, including one that carries no
     * prize data at all.
     */
    public boolean isBoleto() {
        return !this.isPapeleta();
    }
}
