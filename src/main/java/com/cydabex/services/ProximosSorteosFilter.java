/*
 * Narrows a list of upcoming draws to the games allowed by a FilterDescriptor, keeping each entry
 * whose juego the descriptor accepts.
 */
package com.cydabex.services;

import com.cydabex.beans.FilterDescriptor;
import com.cydabex.beans.Filtro;
import com.cydabex.beans.ProximoSorteo;
import com.cydabex.utils.IPredicate;
import com.cydabex.utils.Predicate;

import java.util.List;

/**
 * Clase que aplica el filtro definido al usuario
 */
public class ProximosSorteosFilter {
    public List<ProximoSorteo> filter (final List<ProximoSorteo> proximosSteos, final FilterDescriptor filter) {
        if (Filtro.TODO.equals(filter.getFiltro())) {
            return proximosSteos;
        } else {
            return Predicate.filter(proximosSteos, new IPredicate<ProximoSorteo>() {
                @Override
                public boolean apply(ProximoSorteo pt) {
                    return filter.isJuegoOnFilter(pt.getJuego());
                }
            });
        }
    }
}
