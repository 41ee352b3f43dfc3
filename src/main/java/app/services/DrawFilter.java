package app.services;

import com.cydabex.beans.FilterDescriptor;
import com.cydabex.beans.Filtro;
import com.cydabex.beans.Sorteo;
import com.cydabex.utils.CollectionFilter;
import com.cydabex.utils.IPredicate;

import java.util.List;

public class DrawFilter {

    public List<Sorteo> filter(List<Sorteo> sorteos, final FilterDescriptor filter) {
        if (Filtro.TODO.equals(filter.getFiltro())) {
            return sorteos;
        }
        IPredicate<Sorteo> predicate = new IPredicate<Sorteo>() {
            @Override
            public boolean apply(Sorteo type) {
                return filter.isJuegoOnFilter(type.getJuego());
            }
        };
        return CollectionFilter.filter(sorteos, predicate);
    }

}
