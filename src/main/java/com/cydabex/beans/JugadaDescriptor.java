/*
 * Represents a bet across one or more draws: a combination descriptor plus an amount per draw,
 * with the total price computed as the number of draw ids times that amount. The constructors pass
 * the shared bet fields to BaseJugada, and pass the group's id to setGroupIdToSpoof when a group
 * is given. A Companion factory, also exposed as a static method, builds a quick-play bet for a
 * single upcoming draw.
 */
package com.cydabex.beans;

import com.cydabex.beans.groups.GroupInfoBase;
import com.cydabex.beans.juegos.CombinacionJugadaDescriptor;

import java.util.ArrayList;
import java.util.List;

public final class JugadaDescriptor extends BaseJugada {

    public static final Companion Companion = new Companion();

    /**
     * The constructors store a new descriptor built from the argument, but the setter stores the
     * given reference as is.
     */
    private CombinacionJugadaDescriptor combinacionJugada;

    /**
     * Amount charged per draw; getPrecioTotal multiplies it by the draw count.
     */
    private double totalApuesta;

    public final CombinacionJugadaDescriptor getCombinacionJugada() {
        return combinacionJugada;
    }

    public final void setCombinacionJugada(
        CombinacionJugadaDescriptor combinacionJugadaDescriptor) {
        this.combinacionJugada = combinacionJugadaDescriptor;
    }

    public final double getTotalApuesta() {
        return totalApuesta;
    }

    public final void setTotalApuesta(double totalApuesta) {
        this.totalApuesta = totalApuesta;
    }

    public JugadaDescriptor() {
    }

    public JugadaDescriptor(List<Long> sorteoIds,
        String juego,
        int numApuestas,
        boolean enviarPorEmail,
        boolean enviarPorSms,
        boolean esBoleto,
        CombinacionJugadaDescriptor combinacionJugadaDescriptor,
        boolean isQuickBet,
        GroupInfoBase groupInfoBase,
        double totalApuesta) {
        // The last BaseJugada argument is always false from these constructors.
        super(sorteoIds, juego, numApuestas, enviarPorEmail, enviarPorSms, esBoleto, isQuickBet, groupInfoBase, false);
        this.combinacionJugada = new CombinacionJugadaDescriptor(combinacionJugadaDescriptor);
        this.totalApuesta = totalApuesta;
        // With no group, setGroupIdToSpoof is not called and keeps whatever BaseJugada set.
        if (groupInfoBase != null) {
            setGroupIdToSpoof(groupInfoBase.getId());
        }
    }

    public JugadaDescriptor(List<Long> sorteoIds,
        String juego,
        int numApuestas,
        boolean enviarPorEmail,
        boolean enviarPorSms,
        boolean esBoleto,
        CombinacionJugadaDescriptor combinacionJugadaDescriptor,
        GroupInfoBase groupInfoBase,
        double totalApuesta) {
        // Same as the full constructor with isQuickBet fixed to false.
        this(sorteoIds, juego, numApuestas, enviarPorEmail, enviarPorSms, esBoleto, combinacionJugadaDescriptor, false, groupInfoBase, totalApuesta);
    }


    /**
     * Example: with 3 draw ids and totalApuesta 2.5, the result is 3 × 2.5 = 7.5; with no draw ids
     * it is 0.
     */
    @Override
    public Double getPrecioTotal() {
        double size = getSorteoIds().size();
        double totalApuesta = this.totalApuesta;
        return size * totalApuesta;
    }

    public static final class Companion {
        /**
         * The private constructor leaves the static Companion field as the only instance.
         */
        private Companion() {
        }

        /**
         * Builds a bet for one draw with numApuestas 1, SMS on, email off, esBoleto false and
         * isQuickBet true. The per-draw amount is whatever getPrecioApuestas returns for the
         * draw's price.
         */
        public final JugadaDescriptor jugadaOfQuickPlay(ProximoSorteo proximoSorteo, CombinacionJugadaDescriptor combinacionJugadaDescriptor, GroupInfoBase groupInfoBase) {
            ArrayList<Long> ids = new ArrayList<>();
            ids.add(proximoSorteo.getSorteoId());
            List<Long> sorteoIds = ids;
            String juego = proximoSorteo.getJuego();
            Double precio = proximoSorteo.getPrecio();
            return new JugadaDescriptor(sorteoIds, juego,
                1, false, true, false, combinacionJugadaDescriptor, true, groupInfoBase,
                combinacionJugadaDescriptor.getPrecioApuestas(precio));
        }
    }


    /**
     * Static shortcut that delegates to the Companion instance.
     */
    public static final JugadaDescriptor jugadaOfQuickPlay(ProximoSorteo proximoSorteo, CombinacionJugadaDescriptor combinacionJugadaDescriptor, GroupInfoBase groupInfoBase) {
        return Companion.jugadaOfQuickPlay(proximoSorteo, combinacionJugadaDescriptor, groupInfoBase);
    }
}
