package com.cydabex.beans.juegos.selvilix;

import com.cydabex.beans.juegos.CombinacionApuesta;
import com.cydabex.beans.juegos.TipoJugada;

import java.util.ArrayList;
import java.util.List;

/**
 * Marks 8 randomly chosen positions of an apuesta as Elige 8 by appending "-E" to each of their
 * numeros.
 */
public final class SelvilixElige8AleatorioGenerator {

    private final TipoJugada tipoJugada;
    private List<Integer> listRandomPositions;

    /**
     * Generate random positions of apuesta
     *
     * @param tipo tipo Jugada
     */
    public SelvilixElige8AleatorioGenerator(TipoJugada tipo) {
        super();
        this.tipoJugada = tipo;
        genRandomListPositions();
    }

    /**
     * Generate random positions of apuesta
     */
    private void genRandomListPositions() {

        listRandomPositions = new ArrayList<>();
        for (int position = 0; position <= tipoJugada.getNumNumbersNeeded() - 1; position++) {
            listRandomPositions.add(position);
        }

        // Each index i is swapped with a random index j from i to size-1, so every position stays
        // in the list exactly once.
        for (int i = 0; i <= (listRandomPositions.size() - 1); i++) {
            // swap
            int a = listRandomPositions.get(i);
            int j = i + (int) (Math.random() * (listRandomPositions.size() - i));
            int b = listRandomPositions.get(j);
            listRandomPositions.set(i, b);
            listRandomPositions.set(j, a);
        }
    }

    /**
     * Generate random positions ELIGE8
     *
     * @param apuesta apuesta
     */
    public void generateCombinacionReducidaAleatoria(
            CombinacionApuesta apuesta) {

        // Needs getNumNumbersNeeded() of at least 8, or subList throws, and the apuesta must hold
        // a numero at every shuffled position.
        genRandomElige8(apuesta, listRandomPositions.subList(0, 8));
    }

    /**
     * Generate random elige8.
     *
     * @param apuesta apuesta
     * @param subList list
     */
    private void genRandomElige8(CombinacionApuesta apuesta,
                                 List<Integer> subList) {
        for (int position : subList) {
            // Appends to the current value, so "1" becomes "1-E"; running this twice on one
            // apuesta appends a second "-E".
            apuesta.getNumeros().get(position)
                    .setNumero(apuesta.getNumeros().get(position).getNumero() + "-E");
        }
    }

}
