package com.cydabex.listadapters

import com.cydabex.beans.BoletoCheckable
import java.util.Comparator

// Boletos that already have an envioCasaId are placed after those that have none
class BoletosEnvioAdapterComparatorBoletos1 : Comparator<BoletoCheckable>{

    /**
     * A null boleto or apuesta counts as having no envioCasaId; ties return 0, so a stable sort
     * keeps their order.
     */
    override fun compare(p0: BoletoCheckable?, p1: BoletoCheckable?): Int {
        if (p0?.apuesta?.envioCasaId != null && p1?.apuesta?.envioCasaId == null) {
            return 1
        }else if (p1?.apuesta?.envioCasaId != null && (p0?.apuesta?.envioCasaId == null)) {
            return -1
        }else{
            return 0
        }
    }


}
