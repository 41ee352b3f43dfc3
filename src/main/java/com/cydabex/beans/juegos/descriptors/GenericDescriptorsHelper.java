/*
 * Selects which draws appear in the main list and finds the generic descriptor for a game name and
 * version. The outer static methods only forward to the Companion instance. Filtering walks the
 * draws in input order and drops those with showInMain false unless hidden draws are shown. For
 * descriptors with showOnlyOneDraw, it keeps one representative per descriptor, at the position
 * where the first draw of that descriptor was met.
 */
package com.cydabex.beans.juegos.descriptors;

import com.cydabex.beans.AllInfo;
import com.cydabex.beans.ProximoSorteo;
import com.cydabex.services.preferences.AppPreferences;

import d.a.i;
import d.f.b.g;
import d.f.b.k;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class GenericDescriptorsHelper {
    public static final Companion Companion = new Companion();

    public static final List<ProximoSorteo> filterProximoSorteoToShowinMain(AllInfo allInfo, List<? extends ProximoSorteo> sorteos, AppPreferences preferencesService) {
        return Companion.filterProximoSorteoToShowinMain(allInfo, sorteos, preferencesService);
    }

    public static final GenericBelreRex obtainDescriptorForJuegoAndVersion(AllInfo allInfo, String juego, int juegoVersion) {
        return Companion.obtainDescriptorForJuegoAndVersion(allInfo, juego, juegoVersion);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The g argument is unused; this only calls the private constructor.
         */
        public Companion(g marker) {
            this();
        }

        public final List<ProximoSorteo> filterProximoSorteoToShowinMain(AllInfo allInfo, List<? extends ProximoSorteo> sorteos, AppPreferences preferencesService) {
            k.c(allInfo, "info");
            k.c(sorteos, "sorteos");
            k.c(preferencesService, "preferencesService");
            // arrayList is the result; arrayList2 records descriptors already placed, so a
            // showOnlyOneDraw group is emitted only once.
            List arrayList = new ArrayList();
            List arrayList2 = new ArrayList();
            for (ProximoSorteo proximoSorteo : sorteos) {
                // A null showInMain counts as visible; only an explicit false hides the draw, and
                // even then it is kept when isShowHidden is on.
                if (proximoSorteo.getShowInMain() != null) {
                    Boolean showInMain = proximoSorteo.getShowInMain();
                    k.a((Object) showInMain, "proximoSorteo.showInMain");
                    if (!showInMain.booleanValue()) {
                        if (!preferencesService.isShowHidden()) {
                            continue;
                        }
                    }
                }
                String juego = proximoSorteo.getJuego();
                k.a((Object) juego, "proximoSorteo.juego");
                GenericBelreRex obtainDescriptorForJuegoAndVersion = obtainDescriptorForJuegoAndVersion(allInfo, juego, proximoSorteo.getJuegoVersion());
                // With no descriptor, or with hidden draws shown, the draw is added as is and no
                // grouping happens.
                if (obtainDescriptorForJuegoAndVersion != null && !preferencesService.isShowHidden()) {
                    Collection arrayList3;
                    List list3;
                    if (obtainDescriptorForJuegoAndVersion.getShowOnlyOneDraw()) {
                        // The group is built from the input list, without draws that the
                        // showInMain check skipped.
                        if (!arrayList2.contains(obtainDescriptorForJuegoAndVersion)) {
                            Collection arrayList4 = new ArrayList();
                            for (Object next : sorteos) {
                                String juego2 = ((ProximoSorteo) next).getJuego();
                                k.a((Object) juego2, "it.juego");
                                if (!Boolean.FALSE.equals(((ProximoSorteo) next).getShowInMain())
                                        && k.a(obtainDescriptorForJuegoAndVersion(allInfo, juego2, ((ProximoSorteo) next).getJuegoVersion()), obtainDescriptorForJuegoAndVersion)) {
                                    arrayList4.add(next);
                                }
                            }
                            List list4 = (List) arrayList4;
                            arrayList3 = (Collection) new ArrayList();
                            for (Object next2 : list4) {
                                if (!((ProximoSorteo) next2).isAdministracionCerrada()) {
                                    arrayList3.add(next2);
                                }
                            }
                            list3 = (List) arrayList3;
                            // Takes the result of i.d on the subset whose administration is not
                            // closed; if that is null, i.c is applied to the whole group instead.
                            // Example: for a group of closed A, open B and open C, meeting A picks
                            // from B and C, and B and C are later skipped.
                            ProximoSorteo proximoSorteo2 = (ProximoSorteo) i.d(list3);
                            if (proximoSorteo2 == null) {
                                proximoSorteo2 = (ProximoSorteo) i.c(list4);
                            }
                            arrayList.add(proximoSorteo2);
                            arrayList2.add(obtainDescriptorForJuegoAndVersion);
                        }
                        // Reached for every draw whose descriptor is already handled, so the other
                        // members of a group add nothing.
                        continue;
                    }
                    arrayList.add(proximoSorteo);
                    // Recorded here too, though arrayList2 is only checked for showOnlyOneDraw
                    // descriptors.
                    arrayList2.add(obtainDescriptorForJuegoAndVersion);
                } else {
                    arrayList.add(proximoSorteo);
                }
            }
            return arrayList;
        }

        /**
         * Returns the first descriptor, in list order, whose juegoVersion equals the argument and
         * whose juego passes k.a against the given name. Returns null when the list is null, empty
         * or has no match. Example: juego "X" with version 2 skips an entry for "X" with version
         * 1.
         */
        public final GenericBelreRex obtainDescriptorForJuegoAndVersion(AllInfo allInfo, String juego, int juegoVersion) {
            k.c(allInfo, "info");
            k.c(juego, "juego");
            List genericDescriptors = allInfo.getGenericDescriptors();
            if (genericDescriptors == null) {
                return null;
            }
            if (allInfo.getGenericDescriptors().isEmpty()) {
                return null;
            }
            Iterable<GenericBelreRex> genericDescriptors2 = allInfo.getGenericDescriptors();
            k.a((Object) genericDescriptors2, "info.genericDescriptors");
            for (GenericBelreRex genericBelreRex : genericDescriptors2) {
                boolean matches = k.a((Object) juego, (Object) genericBelreRex.getJuego()) && juegoVersion == genericBelreRex.getJuegoVersion();
                if (matches) {
                    return genericBelreRex;
                }
            }
            return null;
        }
    }
}
