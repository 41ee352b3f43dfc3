package com.cydabex.beans.juegos.selvilix;

import com.cydabex.beans.Numero;
import com.cydabex.beans.juegos.CombinacionApuesta;
import com.cydabex.beans.juegos.TipoJugada;

import java.util.ArrayList;
import java.util.List;

/**
 * Assigns triples and dobles of a reducida to random, non-overlapping positions of one apuesta.
 */
public final class SelvilixReducidaAleatorioGenerator {

	private final TipoJugada tipoJugada;
	private final int numDobles;
	private final int numTriples;

	private List<Integer> listRandomPositions;

	/**
	 * Generate random positions of apuesta.
	 *
	 * @param tipoJugada tipo Jugada
	 */
	public SelvilixReducidaAleatorioGenerator(TipoJugada tipoJugada) {
		super();
		this.tipoJugada = tipoJugada;
		Integer intDobles = tipoJugada.getNumDobles();
		// A null count from the tipo de jugada is treated as 0.
		this.numDobles = intDobles != null ? intDobles : 0;
		Integer intTriples = tipoJugada.getNumTriples();
		this.numTriples = intTriples != null ? intTriples : 0;
		genRandomListPositions();
	}

	/**
	 * Generate random positions of apuesta.
	 */
	private void genRandomListPositions() {

		listRandomPositions = new ArrayList<>();
		for (int position = 0; position <= tipoJugada.getNumNumbersNeeded() - 1; position++) {
			listRandomPositions.add(position);
		}

		// Each index is swapped with a random index from itself to size-1, keeping every position
		// exactly once.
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
	 * Generate random positions DOBLES y TRIPLES
	 *
	 * @param apuestaReducida apuesta reducida
	 */
	public void generateCombinacionReducidaAleatoria(CombinacionApuesta apuestaReducida) {

		// Triples take the first numTriples shuffled positions and dobles the following ones, so
		// the two sets never share a position. Their sum must not exceed getNumNumbersNeeded() or
		// subList throws.
		genRandomTriples(apuestaReducida, listRandomPositions.subList(0, numTriples));

		genRandomDobles(apuestaReducida, listRandomPositions.subList(numTriples, numDobles + numTriples));
	}

	/**
	 * Generate random triples
	 *
	 * @param apuestaReducida apuesta reducida
	 * @param subList         list
	 */
	private void genRandomTriples(CombinacionApuesta apuestaReducida, List<Integer> subList) {
		for (int position : subList) {
			// All three signs plus the "R" marker that getNumApuestas uses to skip this position
			// when multiplying.
			apuestaReducida.getNumeros().get(position).setNumero("1-X-2-R");
		}
	}

	/**
	 * Generate random dobles.
	 *
	 * @param apuestaReducida apuesta reducida
	 * @param subList         list
	 */
	private void genRandomDobles(CombinacionApuesta apuestaReducida, List<Integer> subList) {
		String numero, dobleRandom;
		for (int position : subList) {
			dobleRandom = "";

			// Two random values with 3 rewritten as X, joined by "-" and ended with "R"; the
			// values 1 and 3 give "1-X-R".
			for (Numero num : Numero.generateRandomNumbers(2, 1, 3, false)) {
				numero = num.getNumero();
				if ("3".equals(numero)) {
					numero = "X";
				}
				dobleRandom += numero + "-";
			}
			dobleRandom += "R";
			apuestaReducida.getNumeros().get(position).setNumero(dobleRandom);
		}
	}

}
