/*
 * Narrows a list of draws to the games allowed by a FilterDescriptor, keeping each draw whose
 * juego the descriptor accepts.
 */
package com.cydabex.services;

import com.cydabex.beans.FilterDescriptor;
import com.cydabex.beans.Filtro;
import com.cydabex.beans.Sorteo;
import com.cydabex.utils.IPredicate;
import com.cydabex.utils.Predicate;

import java.util.List;

/**
 * Clase que aplica el filtro definido al usuario
 */
public class SorteosFilter {
    public List<Sorteo> filter (final List<Sorteo> sorteos, final FilterDescriptor filter) {
        if (Filtro.TODO.equals(filter.getFiltro())) {
            return sorteos;
        } else {
            return Predicate.filter(sorteos, new IPredicate<Sorteo>() {
                @Override
                public boolean apply(Sorteo s) {
                    return filter.isJuegoOnFilter(s.getJuego());
                }
            });
        }
    }
}
