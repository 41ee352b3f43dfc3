/*
 * Chooses which upcoming draws (ProximoSorteo) the main list shows by matching each draw to a
 * generic descriptor from AllInfo by game and version. The static methods only forward to the
 * Companion singleton. A draw whose showInMain is false is dropped unless the show-all-draws
 * preference is on. With that preference on, every other draw is kept. With it off, a descriptor
 * whose getShowOnlyOneDraw is true contributes one draw. The output keeps the input order.
 */
package com.cydabex.beans.juegos;

import com.cydabex.beans.AllInfo;
import com.cydabex.beans.ProximoSorteo;
import com.cydabex.services.preferences.CredentialStore;

import f.a.CollectionsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class GenericDescriptorsHelper {
    public static final Companion Companion = new Companion();

    public static final List<ProximoSorteo> filterProximoSorteoToShowinMain(AllInfo info,
            List<? extends ProximoSorteo> sorteos, CredentialStore preferencesService) {
        return Companion.filterProximoSorteoToShowinMain(info, sorteos, preferencesService);
    }

    public static final GenericBelreRex obtainDescriptorForJuegoAndVersion(AllInfo info, String juego,
            int juegoVersion) {
        return Companion.obtainDescriptorForJuegoAndVersion(info, juego, juegoVersion);
    }

    public static final class Companion {
        private Companion() {}

        public final GenericBelreRex obtainDescriptorForJuegoAndVersion(AllInfo info, String juego,
                int juegoVersion) {
            // A null or empty descriptor list yields null. Otherwise the first descriptor whose
            // game and version both match wins, even if later ones also match.
            if (info.getGenericDescriptors() != null && !info.getGenericDescriptors().isEmpty()) {
                for (GenericBelreRex descriptor : info.getGenericDescriptors()) {
                    // Objects.equals lets a null game match a descriptor whose game is also null.
                    if (Objects.equals(juego, descriptor.getJuego()) && juegoVersion == descriptor.getJuegoVersion()) {
                        return descriptor;
                    }
                }
                return null;
            }
            return null;
        }

        public final List<ProximoSorteo> filterProximoSorteoToShowinMain(AllInfo info,
                List<? extends ProximoSorteo> sorteos, CredentialStore preferencesService) {
            List<ProximoSorteo> result = new ArrayList<>();
            List<GenericBelreRex> filteredGames = new ArrayList<>();
            for (ProximoSorteo proximoSorteo : sorteos) {
                // A null showInMain counts as shown; only an explicit false can drop the draw.
                if (proximoSorteo.getShowInMain() != null) {
                    Boolean showInMain = proximoSorteo.getShowInMain();
                    if (!showInMain && !preferencesService.isShowAllDraws()) {
                        continue;
                    }
                }
                GenericBelreRex descriptor = obtainDescriptorForJuegoAndVersion(info, proximoSorteo.getJuego(),
                        proximoSorteo.getJuegoVersion());
                // Draws with no matching descriptor, and every draw when show-all is on, skip this
                // block and are kept as they are.
                if (descriptor != null && !preferencesService.isShowAllDraws()) {
                    if (descriptor.getShowOnlyOneDraw()) {
                        // A single draw per game: the first one still open, otherwise the last one
                        if (!filteredGames.contains(descriptor)) {
                            List<ProximoSorteo> proximoSorteosJuegoDescriptor = new ArrayList<>();
                            for (ProximoSorteo it : sorteos) {
                                // Rescans the whole input, not just the draws seen so far. The
                                // current draw always qualifies: it passed the showInMain check
                                // and maps to this descriptor. So the list is never empty and the
                                // last call below cannot fail.
                                if (!Boolean.FALSE.equals(it.getShowInMain())
                                        && Objects.equals(obtainDescriptorForJuegoAndVersion(info, it.getJuego(),
                                        it.getJuegoVersion()), descriptor)) {
                                    proximoSorteosJuegoDescriptor.add(it);
                                }
                            }
                            // Despite its name, this list collects the draws whose administration
                            // is not closed.
                            List<ProximoSorteo> estadoSorteoCerradoList = new ArrayList<>();
                            for (ProximoSorteo it : proximoSorteosJuegoDescriptor) {
                                if (!it.isAdministracionCerrada()) {
                                    estadoSorteoCerradoList.add(it);
                                }
                            }
                            // Example: draws A (closed), B (open), C (open) for one descriptor
                            // select B; if all three are closed, C is chosen.
                            ProximoSorteo selected = CollectionsKt.firstOrNull(estadoSorteoCerradoList);
                            if (selected == null) {
                                selected = CollectionsKt.last(proximoSorteosJuegoDescriptor);
                            }
                            // The selected draw sits where the descriptor's first shown draw
                            // appeared, even when it comes later in the input.
                            result.add(selected);
                            filteredGames.add(descriptor);
                        }
                        continue;
                    }
                    result.add(proximoSorteo);
                    filteredGames.add(descriptor);
                    continue;
                }
                // Reached for draws without a descriptor, or for any shown draw when show-all is
                // on.
                result.add(proximoSorteo);
            }
            return result;
        }
    }
}
