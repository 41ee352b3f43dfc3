/*
 * Narrows a list of movements to one type, where three types also take in related subtypes.
 */
package com.cydabex.services;

import com.cydabex.beans.Movimiento;
import com.cydabex.utils.IPredicate;
import com.cydabex.utils.Predicate;

import java.util.List;

public class MovimientoFilter {

	public List<Movimiento> filterByTipo(List<Movimiento> movimientos, final String tipo) {
		// A null tipo returns the same list object, unfiltered.
		if (tipo == null) {
			return movimientos;
		}

		return Predicate.filter(movimientos, new IPredicate<Movimiento>() {
			@Override
			public boolean apply(Movimiento element) {
				// INGRESO, PREMIO and RETIRADA act as families: PREMIO also keeps PREMIO_GRUPO and
				// PREMIO_PROVISIONAL, whereas asking for PREMIO_GRUPO keeps only that exact type.
				if("INGRESO".equals(tipo)){
					return "INGRESO".equals(element.getTipoMovimiento())
							|| "INGRESO_PROMOCION".equals(element.getTipoMovimiento())
							|| "INGRESO_TRANSFERENCIA".equals(element.getTipoMovimiento());
				}else if ("PREMIO".equals(tipo)){
					return "PREMIO".equals(element.getTipoMovimiento())
							|| "PREMIO_GRUPO".equals(element.getTipoMovimiento())
							|| "PREMIO_PROVISIONAL".equals(element.getTipoMovimiento());
				}else if("RETIRADA".equals(tipo)){
					return "RETIRADA".equals(element.getTipoMovimiento())
							|| "RETIRADA_MANUAL".equals(element.getTipoMovimiento());
				}else{
					return tipo.equals(element.getTipoMovimiento());
				}
			}
		});

	}
	
}
