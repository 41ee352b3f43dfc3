package com.cydabex.listadapters

import com.cydabex.beans.BoletoCheckable
import java.util.Comparator

// Boletos that already have an envioCasaId are placed after those that have none
class BoletosEnvioAdapterComparatorBoletos1 : Comparator<BoletoCheckable>{

    /**
     * A null boleto or apuesta counts as having no envioCasaId; ties return 0, so a stable sort
     * keeps their order.
     */
    override fun compare(o1: BoletoCheckable?, o2: BoletoCheckable?): Int {
        if (o1?.apuesta?.envioCasaId != null && o2?.apuesta?.envioCasaId == null) {
            return 1
        }else if (o2?.apuesta?.envioCasaId != null && (o1?.apuesta?.envioCasaId == null)) {
            return -1
        }else{
            return 0
        }
    }


}
