/*
 * Selects and counts Boleto entries for list views. countUpcoming scans a list against the bounds
 * of the current day. filter and filterWithGroup pick one predicate from the descriptor's Filtro
 * value and hand it to CollectionFilter.filter. Most predicates limit results to an optional group
 * by id, where null means any group, and drop archived entries. Several of them also let through
 * any non-archived BoletoAgrupado via isActiveGroup, whatever its group or other fields.
 */
package app.services;

import com.cydabex.beans.Boleto;
import com.cydabex.beans.BoletoAgrupado;
import com.cydabex.beans.FilterDescriptor;
import com.cydabex.beans.Filtro;
import com.cydabex.beans.groups.GroupInfoBase;
import com.cydabex.utils.CollectionFilter;

import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class BoletoFilters {

	/**
	 * Counts entries whose timeline date is after the end of today, skipping BoletoAgrupado. The
	 * first entry dated within today stops the scan with the count so far. The first entry dated
	 * before today stops it with one less, never below zero. Example: dates tomorrow, next week,
	 * yesterday give 2, then 1 at yesterday.
	 */
	public static int countUpcoming(List<Boleto> boletos) {
		// Last millisecond of the current day in the default time zone; minDay is its first
		// millisecond.
		Date maxDay = new DateTime().millisOfDay().withMaximumValue().toDate();
		Date minDay = new DateTime().millisOfDay().withMinimumValue().toDate();
		int count = 0;

		for (Boleto b : boletos) {
			if (b instanceof BoletoAgrupado) {
				continue;
			}
			if (b.getFechaTimeline().after(maxDay)) {
				count++;
			} else if (b.getFechaTimeline().after(minDay)) {
				return count;
			} else {
				count--;
				return count < 0 ? 0 : count;
			}
		}
		// Reached only when every non-grouped entry is after today, so count is never negative
		// here.
		return count < 0 ? 0 : count;
	}

	/**
	 * Same as filterWithGroup with no group, so every group check in the predicates passes.
	 */
	public static List<Boleto> filter(List<Boleto> boletos, final FilterDescriptor f) {
		return filterWithGroup(boletos, f, null);
	}

	/**
	 * Compares f.getFiltro() with each Filtro constant in turn; any other value, null included,
	 * falls through to matchesJuego. GROUP and INDIVIDUALES ignore the group argument. f must be
	 * non-null.
	 */
	public static List<Boleto> filterWithGroup(List<Boleto> boletos, final FilterDescriptor f,
	                                           final GroupInfoBase group) {
		return CollectionFilter.filter(boletos,
				Filtro.PROXIMOS.equals(f.getFiltro()) ? (b -> matchesUpcoming(group, b))
				: Filtro.TODO.equals(f.getFiltro()) ? (b -> matchesActive(group, b))
				: Filtro.ABONADOS.equals(f.getFiltro()) ? (b -> matchesAbonados(group, b))
				: Filtro.ARCHIVADOS.equals(f.getFiltro()) ? (b -> matchesArchived(group, b))
				: Filtro.PREMIADOS.equals(f.getFiltro()) ? (b -> matchesPremiados(group, b))
				: Filtro.GROUP.equals(f.getFiltro()) ? (BoletoFilters::matchesGroup)
				: Filtro.INDIVIDUALES.equals(f.getFiltro()) ? (BoletoFilters::matchesIndividual)
				: Filtro.ALMACENADOS.equals(f.getFiltro()) ? (b -> matchesAlmacenados(group, b))
				: b -> matchesJuego(group, f, b));
	}

	private static boolean matchesUpcoming(GroupInfoBase group, Boleto b) {
		return (group == null || group.getId().equals(b.getGroupId())) && !b.isArchivado() && !b.isPasadoInTimeline();
	}

	private static boolean matchesActive(GroupInfoBase group, Boleto b) {
		return (group == null || group.getId().equals(b.getGroupId())) && !b.isArchivado();
	}

	/**
	 * Since && binds tighter than ||, a non-archived BoletoAgrupado passes even in another group
	 * or when not abonado.
	 */
	private static boolean matchesAbonados(GroupInfoBase group, Boleto b) {
		//Abonados + grupo activo
		return (group == null || group.getId().equals(b.getGroupId())) && b.isAbonado() && !b.isArchivado() ||
				isActiveGroup(b);
	}

	/**
	 * Any BoletoAgrupado passes, archived or not, in any group; other entries must be archived and
	 * in the group.
	 */
	private static boolean matchesArchived(GroupInfoBase group, Boleto b) {
		return (group == null || group.getId().equals(b.getGroupId())) && b.isArchivado() ||
				b instanceof BoletoAgrupado;
	}

	private static boolean matchesPremiados(GroupInfoBase group, Boleto b) {
		//Boleto tiene premio > 0 o es grupo
		return ((group == null || group.getId().equals(b.getGroupId())) && b.getPremio() != null && b.getPremio() > 0 && !b.isArchivado()) ||
				isActiveGroup(b);
	}

	private static boolean matchesGroup(Boleto b) {
		return b.getGroupId() != null && !b.isArchivado() || isActiveGroup(b);
	}

	private static boolean matchesIndividual(Boleto b) {
		//Individuales + grupo activo
		return b.getGroupId() == null && !b.isArchivado() || isActiveGroup(b);
	}

	private static boolean matchesAlmacenados(GroupInfoBase group, Boleto b) {
		return (group == null || group.getId().equals(b.getGroupId())) && b.getApuesta() != null && b.getApuesta().isAlmanaque() && !b.isArchivado() ||
				isActiveGroup(b);
	}

	private static boolean matchesJuego(GroupInfoBase group, FilterDescriptor f, Boleto b) {
		// An entry without an apuesta passes the game check; otherwise f decides from the
		// apuesta's juego.
		return (group == null || group.getId().equals(b.getGroupId())) && (b.getApuesta() == null || (f.isJuegoOnFilter(b.getApuesta().getJuego()))) && !b.isArchivado();
	}

	private static boolean isActiveGroup(Boleto b) {
		return b instanceof BoletoAgrupado && !b.isArchivado();
	}

}
