package com.cydabex.services.dto;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

/**
 * Clase que representa los datos de un decimo
 */
@Getter @Setter
@AllArgsConstructor
public final class BarcodeDataLoteriaDTO {
    /**
     * The all-args constructor takes these six ints in this declared order, so reordering the
     * fields changes its signature.
     */
    private int game, year, fraction, serie, bet, serial;
}
