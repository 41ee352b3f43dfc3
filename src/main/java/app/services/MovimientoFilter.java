/*
 * Filters account movements by a type filter, where a few filter names match a family of related
 * movement types and any other name matches that type exactly.
 */
package app.services;

import com.cydabex.beans.Movimiento;
import com.cydabex.utils.CollectionFilter;
import com.cydabex.utils.IPredicate;

import java.util.List;

public class MovimientoFilter  {

    /**
     * A null tipo returns the input list itself. "INGRESO", "PREMIO" and "RETIRADA" also match
     * their subtypes, e.g. "PREMIO" keeps PREMIO_GRUPO and PREMIO_PROVISIONAL; any other value
     * needs an exact match.
     */
    public List<Movimiento> filterByTipo(List<Movimiento> list, final String tipo) {
        if (tipo == null) {
            return list;
        }

        return CollectionFilter.filter(list, new IPredicate<Movimiento>() {
            @Override
            public boolean apply(Movimiento movimiento) {
                if ("INGRESO".equals(tipo)) {
                    return "INGRESO".equals(movimiento.getTipoMovimiento()) ||
                            "INGRESO_PROMOCION".equals(movimiento.getTipoMovimiento()) ||
                            "INGRESO_TRANSFERENCIA".equals(movimiento.getTipoMovimiento());
                } else if ("PREMIO".equals(tipo)) {
                    return "PREMIO".equals(movimiento.getTipoMovimiento()) ||
                            "PREMIO_GRUPO".equals(movimiento.getTipoMovimiento()) ||
                            "PREMIO_PROVISIONAL".equals(movimiento.getTipoMovimiento());
                } else if ("RETIRADA".equals(tipo)) {
                    return "RETIRADA".equals(movimiento.getTipoMovimiento()) ||
                            "RETIRADA_MANUAL".equals(movimiento.getTipoMovimiento());
                }

                return tipo.equals(movimiento.getTipoMovimiento());
            }
        });
    }
}
