/*
 * Selects boletos for a list view and counts upcoming ones. filterBoletos turns the descriptor's
 * Filtro into one IPredicate whose apply calls a single matches test per element, and
 * Predicate.filter applies it to the list. filter is the same call with no group. Most tests share
 * a group clause: a null grupo accepts every boleto, and otherwise the grupo id must equal the
 * boleto's group id. Most tests also exclude archived boletos, and several let any unarchived
 * BoletoAgrupado through whatever the group or criterion. The class keeps no state, so its static
 * methods can be called in any order.
 */
package com.cydabex.services;

import com.cydabex.beans.Boleto;
import com.cydabex.beans.BoletoAgrupado;
import com.cydabex.beans.FilterDescriptor;
import com.cydabex.beans.Filtro;
import com.cydabex.beans.groups.GroupInfoBase;
import com.cydabex.utils.IPredicate;
import com.cydabex.utils.Predicate;

import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class BoletosFilter {

    /**
     * Filters OR this in, so an unarchived grouped boleto passes regardless of the category test
     * and of grupo.
     */
    private static boolean isActiveBoletoAgrupado(Boleto boleto){
        return boleto instanceof BoletoAgrupado && !boleto.isArchivado();
    }

    /**
     * A null grupo satisfies every group clause, so no group restriction applies.
     */
    public static List filter(List boletos, final FilterDescriptor descriptor) {
        return filterBoletos(boletos, descriptor, null);
    }

    public static List filterBoletos(List boletos, final FilterDescriptor filterDescriptor, GroupInfoBase grupo) {

        IPredicate<Boleto> predicado;
        // Comparing with Filtro constant .equals means a null getFiltro() matches no named case
        // and falls through to the final descriptor-based branch.
        if (Filtro.PROXIMOS.equals(filterDescriptor.getFiltro())) {
            predicado = new IPredicate<Boleto>() {
                @Override
                public boolean apply(Boleto element) {
                    return matchesUpcoming(grupo, element);
                }
            };
        } else if (Filtro.TODO.equals(filterDescriptor.getFiltro())) {
            predicado = new IPredicate<Boleto>() {
                @Override
                public boolean apply(Boleto element) {
                    return matchesAll(grupo, element);
                }
            };
        } else if (Filtro.ABONADOS.equals(filterDescriptor.getFiltro())) {
            predicado = new IPredicate<Boleto>() {
                @Override
                public boolean apply(Boleto element) {
                    return matchesAbonados(grupo, element);
                }
            };
        } else if (Filtro.ARCHIVADOS.equals(filterDescriptor.getFiltro())) {
            predicado = new IPredicate<Boleto>() {
                @Override
                public boolean apply(Boleto element) {
                    return matchesArchivados(grupo, element);
                }
            };
        } else if (Filtro.PREMIADOS.equals(filterDescriptor.getFiltro())) {
            predicado = new IPredicate<Boleto>() {
                @Override
                public boolean apply(Boleto element) {
                    return matchesPremiados(grupo, element);
                }
            };
        } else if (Filtro.GROUP.equals(filterDescriptor.getFiltro())) {
            predicado = new IPredicate<Boleto>() {
                @Override
                public boolean apply(Boleto element) {
                    return matchesGroup(element);
                }
            };
        } else if (Filtro.INDIVIDUALES.equals(filterDescriptor.getFiltro())) {
            predicado = new IPredicate<Boleto>() {
                @Override
                public boolean apply(Boleto element) {
                    return matchesIndividuales(element);
                }
            };
        }  else if (Filtro.ALMACENADOS.equals(filterDescriptor.getFiltro())) {
            predicado = new IPredicate<Boleto>() {
                @Override
                public boolean apply(Boleto element) {
                    return matchesAlmacenados(grupo, element);
                }
            };
        }else {
            // Any other filter value, including null, keeps unarchived boletos of the group whose
            // apuesta is absent or whose juego is on the descriptor's filter.
            predicado = new IPredicate<Boleto>() {
                @Override
                public boolean apply(Boleto element) {
                    return matchesDescriptor(grupo, filterDescriptor, element);
                }
            };
        }

        return Predicate.filter(boletos, predicado);
    }

    /**
     * Walks the list from its start, counting non-grouped boletos dated after today until it meets
     * one dated today or earlier.
     */
    public static int countUpcomingBoletos(List boletos) {

        int count = 0;
        // These are the last and first millisecond of the current day in Joda's default time zone.
        // A date after the first one and not after the last one counts as today.
        Date finOfDay = new DateTime().millisOfDay().withMaximumValue().toDate();
        Date iniOfDay = new DateTime().millisOfDay().withMinimumValue().toDate();

        for (Object o : boletos) {
            Boleto boleto = (Boleto) o;
            // Grouped boletos are skipped without counting them or stopping the scan.
            if (boleto instanceof BoletoAgrupado) {
                continue;
            }
            // A boleto after today adds one and the scan goes on. The first one dated today ends
            // the scan. The first one at or before the start of today subtracts one and ends it.
            // For example, future, future, past yields 2 - 1 = 1, and a list starting with a past
            // boleto yields -1.
            if (boleto.getFechaTimeline().after(finOfDay)) {
                count++;
            } else if (boleto.getFechaTimeline().after(iniOfDay)) {
                //Es hoy
                break;
            } else {
                //es pasado
                count -= 1;
                break;
            }
        }
        // Negative results become 0. An empty list, or one holding only grouped boletos, also
        // gives 0.
        return count >= 0 ? count : 0;
    }

    /**
     * Keeps unarchived boletos of the group that isPasadoInTimeline does not report as past.
     */
    private static boolean matchesUpcoming(GroupInfoBase grupo, Boleto b) {
        return (
                (grupo == null || grupo.getId().equals(b.getGroupId()))
                        && !b.isArchivado() && !b.isPasadoInTimeline())
                ;
    }

    private static  boolean matchesAll(GroupInfoBase grupo, Boleto b) {
        return ((grupo == null || grupo.getId().equals(b.getGroupId()))
                && !b.isArchivado());
    }

    private static boolean matchesAbonados(GroupInfoBase grupo, Boleto b) {
        return (
                ((grupo == null || grupo.getId().equals(b.getGroupId()))
                        && b.isAbonado()
                        && !b.isArchivado())
                        || isActiveBoletoAgrupado(b));
    }
    /**
     * Here every BoletoAgrupado passes, archived or not, and other boletos must be archived rather
     * than unarchived.
     */
    private static boolean matchesArchivados(GroupInfoBase grupo, Boleto b) {
        return ( //Mostrar agrupados en individuales para revisar que depende de grupos/individuales seleccionados
                ((grupo == null || grupo.getId().equals(b.getGroupId()))
                        && b.isArchivado())
                        || b instanceof BoletoAgrupado);
    }
    /**
     * The null check runs before the comparison so a missing prize is rejected instead of failing
     * on unboxing. A prize of 0 is excluded.
     */
    private static boolean matchesPremiados(GroupInfoBase grupo, Boleto b) {
        return (
                (
                        (grupo == null || grupo.getId().equals(b.getGroupId()))
                                && b.getPremio() != null
                                && b.getPremio() > 0
                                && !b.isArchivado())
                        || isActiveBoletoAgrupado(b));
    }

    /**
     * Ignores grupo: any unarchived boleto with a non-null group id passes, plus active grouped
     * boletos.
     */
    private static boolean matchesGroup(Boleto b) {
        return((b.getGroupId() != null
                && !b.isArchivado())
                || isActiveBoletoAgrupado(b));
    }

    /**
     * Individual means no group, no participations and no syrelix.
     */
    private static boolean matchesIndividuales(Boleto b) {
        // Besides the documented rule, the boleto must be unarchived, and active grouped boletos
        // still pass.
        return((b.getGroupId() == null
                && !b.isArchivado()
                && b.getNumParticipaciones() == 0
                && b.getSyrelix() == null)
                || isActiveBoletoAgrupado(b));
    }

    /**
     * The apuesta null check runs before isAlmanaque, so boletos without one are rejected instead
     * of throwing.
     */
    private static boolean matchesAlmacenados(GroupInfoBase grupo, Boleto b) {
        return (
                (
                        (grupo == null || grupo.getId().equals(b.getGroupId()))
                                && (b.getApuesta() != null && b.getApuesta().isAlmanaque())
                                && !b.isArchivado())
                        || isActiveBoletoAgrupado(b));
    }

    /**
     * A boleto without apuesta passes the juego clause, so only the group and archive tests apply
     * to it.
     */
    private static boolean matchesDescriptor(GroupInfoBase grupo, FilterDescriptor filterDescriptor, Boleto b) {
        return(
                (grupo == null || grupo.getId().equals(b.getGroupId()))
                        && (b.getApuesta() == null || filterDescriptor.isJuegoOnFilter(b.getApuesta().getJuego()))
                        && !b.isArchivado());
    }
}
