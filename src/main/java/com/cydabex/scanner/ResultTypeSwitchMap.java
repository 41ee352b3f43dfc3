/*
 * Maps a PrizeStatus ordinal to a case number: FUTURO 1, NO_PREMIADO 2, PREMIADO 3. The array is
 * sized by the enum, so any slot left unassigned reads 0.
 */
package com.cydabex.scanner;

public final class ResultTypeSwitchMap {

    // Maps PrizeStatus ordinals to switch case indices
    public static final int[] $SwitchMap$com$cydabex$scanner$PrizeStatus = new int[PrizeStatus.values().length];

    static {
        $SwitchMap$com$cydabex$scanner$PrizeStatus[PrizeStatus.FUTURO.ordinal()] = 1;
        $SwitchMap$com$cydabex$scanner$PrizeStatus[PrizeStatus.NO_PREMIADO.ordinal()] = 2;
        $SwitchMap$com$cydabex$scanner$PrizeStatus[PrizeStatus.PREMIADO.ordinal()] = 3;
    }
}
