package app.services;

import com.cydabex.beans.FilterDescriptor;
import com.cydabex.beans.Filtro;
import com.cydabex.beans.ProximoSorteo;
import com.cydabex.utils.CollectionFilter;
import com.cydabex.utils.IPredicate;

import java.util.List;

public class UpcomingDrawFilter {

    public List<ProximoSorteo> filter(List<ProximoSorteo> proximosSorteo, final FilterDescriptor filter) {
        if (!Filtro.TODO.equals(filter.getFiltro())) {
            IPredicate<ProximoSorteo> predicate = new IPredicate<ProximoSorteo>() {
                @Override
                public boolean apply(ProximoSorteo type) {
                    return filter.isJuegoOnFilter(type.getJuego());
                }
            };
            return CollectionFilter.filter(proximosSorteo, predicate);
        }
        return proximosSorteo;
    }

}
