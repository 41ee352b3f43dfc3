/*
 * Holds an immutable code string and an optional boleto identifier. Only the code string is passed
 * to k.c before storing.
 */
package com.cydabex.beans.events;

import d.f.b.k;

public final class EventPapeletaCanjeada {
    private final String codeToShow;
    /**
     * Boxed Long that skips the k.c call, so the constructor accepts null here.
     */
    private final Long boletoId;

    public final String getCodeToShow() {
        return this.codeToShow;
    }

    public final Long getBoletoId() {
        return this.boletoId;
    }

    public EventPapeletaCanjeada(String codeToShow, Long boletoId) {
        k.c(codeToShow, "codeToShow");
        this.codeToShow = codeToShow;
        this.boletoId = boletoId;
    }
}
