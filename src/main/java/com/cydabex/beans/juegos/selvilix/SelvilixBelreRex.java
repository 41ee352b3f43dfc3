/*
 * Counts and generates Selvilix bets on top of NumbersBelreRex. When the play type's multBet is 0,
 * the count is computed here: the first bet's numbers multiply it by 2 for each double and 3 for
 * each triple, and a correct pleno al 15 scales it further through multiplicadorMultiplePlenoAl15.
 * Any other multBet defers to the inherited count. Random plays come from
 * generateCombinacionAleatoria, which builds 14-number bets plus a two-value pleno al 15. Reduced
 * and elige-8 play types then pass the first bet to their own generators.
 * validateAndReturnErrorIfWrong rejects counts above MAX_APUESTAS before delegating.
 */
package com.cydabex.beans.juegos.selvilix;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.activities.AbstractActivity;
import com.cydabex.beans.Numero;
import com.cydabex.beans.ProximoSorteo;
import com.cydabex.beans.juegos.CombinacionApuesta;
import com.cydabex.beans.juegos.CombinacionJugada;
import com.cydabex.beans.juegos.NumbersBelreRex;
import com.cydabex.beans.juegos.TipoJugada;

import java.util.ArrayList;
import java.util.List;

import app.belrerex.BelreRexModifiers;

/**
 * Selvilix bet descriptor. It counts bets from doubles, triples and the pleno al 15, and builds
 * random plays.
 */
public class SelvilixBelreRex extends NumbersBelreRex {

    /**
     * Limit checked in validateAndReturnErrorIfWrong, whose error text spells out the same number,
     * so both must change together.
     */
    public static final int MAX_APUESTAS = 31104;

    public SelvilixBelreRex() {
        super();
        // Only the no-arg constructor sets the game code; the Parcel constructor keeps whatever
        // super(in) restores.
        this.setJuego("SELVILIX");
    }

    public SelvilixBelreRex(Parcel in) {
        super(in);
    }

    @Override
    public int getNumApuestas(CombinacionApuesta combinacion, TipoJugada tipoJugada, boolean validate, int minRange) {
        // The local count ignores validate and minRange; they reach only the inherited count used
        // for non-zero multBet.
        if (tipoJugada.getMultBet() == 0) {
            return getNumApuestas(combinacion, tipoJugada);
        } else {
            return super.getNumApuestas(combinacion, tipoJugada, validate, minRange);

        }
    }

    /**
     * Returns 0 when a reduced play still has doubles or triples left to place, or when any number
     * is null or empty. Otherwise it returns the starting factor times 2 per double and 3 per
     * triple.
     */
    private int getNumApuestas(CombinacionApuesta combinacion, TipoJugada tipoJugada) {

        if (tipoJugada.isReducida()) {
            SelvilixReducidaStatus reduccionJugadaState = new SelvilixReducidaStatus(tipoJugada, combinacion);
            // A reduced play that has not placed all its required doubles and triples counts as no
            // bet at all.
            if (reduccionJugadaState.getNumTriplesRestantes() > 0 || reduccionJugadaState.getNumDoblesRestantes() > 0) {
                return 0;
            }
        }
        //Contamos los dobles y los triples
        int nTriples = 0;
        int nDobles = 0;
        for (Numero aActual : combinacion.getNumeros()) {

            if (aActual.getNumero() == null || aActual.getNumero().length()==0) {
                return 0;
            }

            // The copy keeps the removal below from touching the list returned by
            // getCombinacionesNumero.
            List<String> combinacionesToEvaluate = new ArrayList<String>(aActual.getCombinacionesNumero());
            // remove(Object) drops only the first "E", so E is not counted toward the size of a
            // double or triple.
            combinacionesToEvaluate.remove("E");
            // For example, choices [1, X, 2] count as a triple and [1, E, X] count as a double.
            // Any set holding R, and any single choice, counts as neither.
            if (combinacionesToEvaluate.size() == 3 && !combinacionesToEvaluate.contains("R")) {
                //triple si esta sin R
                nTriples++;
            } else if (combinacionesToEvaluate.size() == 2 && !combinacionesToEvaluate.contains("R")) {
                //dobles si esta sin R
                nDobles++;
            }
        }
        // Reduced plays that have a base count start from it, and all others start from 1. For
        // example, base 9 with one double and two triples gives 9*2*3*3 = 162.
        int numPI =  tipoJugada.isReducida() && tipoJugada.getNumApuestasBase() != null? tipoJugada.getNumApuestasBase():1;
        // Without reduction, two doubles and one triple give 1*2*2*3 = 12.
        for (int i = 0; i < nDobles; i++)
            numPI *= 2;
        for (int i = 0; i < nTriples; i++)
            numPI *= 3;
        return numPI;
    }

    @Override
    public CombinacionJugada generateCombinacionAleatoria(int numeroApuestas) {
        CombinacionJugada combinacionAleatoria = new CombinacionJugada(this);

        List<CombinacionApuesta> apuestasAleatorias = new ArrayList<CombinacionApuesta>();
        for (int i = 0; i < numeroApuestas; i++) {
            List<Numero> randomNumbers = generateRandomNumbers(14, 1, 3, true);
            for (Numero number : randomNumbers) {
                // A generated "3" is stored as "X" in each bet.
                if ("3".equals(number.getNumero())) {
                    number.setNumero("X");
                }
            }

            CombinacionApuesta comb = new CombinacionApuesta();
            comb.setNumeros(randomNumbers);
            apuestasAleatorias.add(comb);
        }

        combinacionAleatoria.setApuestas(apuestasAleatorias);

        List<Numero> randomPleno = generateRandomNumbers(2, 0, 3, true);
        for (Numero number : randomPleno) {
            if ("3".equals(number.getNumero())) {
                number.setNumero("M");
            }
        }
        Numero pleno15GeneradoAleatorio = new Numero();
        // The two values are joined as "a,b", the comma form that multiplicadorMultiplePlenoAl15
        // splits.
        pleno15GeneradoAleatorio.setNumero(randomPleno.get(0).getNumero() + "," + randomPleno.get(1).getNumero());
        combinacionAleatoria.setPlenoAl15(pleno15GeneradoAleatorio);
        return combinacionAleatoria;
    }



    @Override
    public CombinacionJugada generateCombinacionAleatoria(final int numeroApuestas, final TipoJugada tipoJugada) {
        CombinacionJugada combinacionJugada = this.generateCombinacionAleatoria(numeroApuestas);

        // The reduced generator reworks only the first bet, and only when exactly one bet was
        // requested and one exists.
        if (tipoJugada.isReducida() && numeroApuestas == 1 && combinacionJugada.getApuestas().size() > 0) {
            final SelvilixReducidaAleatorioGenerator selvilixReducidaAleatorioGenerator = new SelvilixReducidaAleatorioGenerator(tipoJugada);
            selvilixReducidaAleatorioGenerator.generateCombinacionReducidaAleatoria(combinacionJugada.getApuestas().get(0));
        }
        return combinacionJugada;
    }

    @Override
    public boolean allowJugarVariosSorteos() {
        // Selvilix plays cannot span several draws.
        return false;
    }

    /**
     * A part of length 3 multiplies the count by 2, length 5 by 3 and length 7 by 4, while other
     * lengths change nothing. An absent, null or incorrect pleno returns numApuestas unchanged.
     * For example, parts of lengths 1 and 3 with numApuestas 6 give 12, and lengths 5 and 7 give
     * 6*3*4 = 72.
     */
    public static int multiplicadorMultiplePlenoAl15(Numero pleno15, int numApuestas) {
        if (pleno15 != null && pleno15.getNumero() != null && pleno15.isPleno15Correcto()) {
            String[] vals = pleno15.getNumero().split(",");
            int count3 = 0;
            int count5 = 0;
            int count7 = 0;

            for (String val : vals) {
                if (val.length() == 3) {
                    count3++;
                } else if (val.length() == 5) {
                    count5++;
                } else if (val.length() == 7) {
                    count7++;
                }
            }
            for (int i = 0; i < count3; i++) {
                numApuestas *= 2;
            }

            for (int i = 0; i < count5; i++) {
                numApuestas *= 3;
            }

            for (int i = 0; i < count7; i++) {
                numApuestas *= 4;
            }
        }
        return numApuestas;
    }

    @Override
    public CombinacionJugada fillCombinacionAleatoria(int numeroApuestas, CombinacionJugada currentCombinacionAleatoria) {
        CombinacionJugada combinacionAleatoriaGenerada = super.fillCombinacionAleatoria(numeroApuestas, currentCombinacionAleatoria);

        // Only for a count of 0 does the current play take the generated pleno al 15. For elige-8
        // plays, the first generated bet is also reworked, which needs at least one bet in the
        // generated play.
        if (numeroApuestas == 0) {
            currentCombinacionAleatoria.setPlenoAl15(combinacionAleatoriaGenerada.getPlenoAl15());

            if (currentCombinacionAleatoria.getTipoJugada().isElige8()) {
                final SelvilixElige8AleatorioGenerator selvilixElige8AleatorioGenerator = new SelvilixElige8AleatorioGenerator(currentCombinacionAleatoria.getTipoJugada());
                selvilixElige8AleatorioGenerator.generateCombinacionReducidaAleatoria(combinacionAleatoriaGenerada.getApuestas().get(0));
            }

        }
        return combinacionAleatoriaGenerada;
    }

    @Override
    public int getNumApuestas(CombinacionJugada combinacionJugada, boolean validateJustOfficialElementos) {
        if (combinacionJugada.getTipoJugada().isElige8()) {
            SelvilixElige8Status elige8Status = new SelvilixElige8Status(combinacionJugada, 1);
            // An elige-8 play that is started but unfinished, has an empty number, or has not
            // finished its bet counts as 0.
            if (elige8Status.isElige8InittedButNotFinished() || elige8Status.isSomeElige8NumberEmpty() || !elige8Status.isApuestaElige8Finished()) {
                return 0;
            }
        }

        // Only the first bet is counted. A count of 1 stays 1 whatever the pleno holds, while a
        // larger count is scaled. For example, a count of 4 with pleno parts of lengths 3 and 5
        // gives 4*2*3 = 24. A missing or incorrect pleno gives 0.
        if (combinacionJugada.getTipoJugada().getMultBet() == 0) {
            Numero pleno15 = combinacionJugada.getPlenoAl15();
            if (pleno15 != null && pleno15.getNumero() != null && pleno15.isPleno15Correcto()) {
                int numApuestas = getNumApuestas(combinacionJugada.getApuestas().get(0), combinacionJugada.getTipoJugada());
                return numApuestas == 1?1:multiplicadorMultiplePlenoAl15(combinacionJugada.getPlenoAl15(), numApuestas);
            }
            return 0;
        } else {
            Numero pleno15 = combinacionJugada.getPlenoAl15();
            // This branch checks only isPleno15Correcto before taking the inherited count.
            if (pleno15 != null && pleno15.isPleno15Correcto()) {
                return super.getNumApuestas(combinacionJugada, validateJustOfficialElementos);
            } else {
                return 0;
            }
        }
    }

    @Override
    public String validateAndReturnErrorIfWrong(AbstractActivity activity, List<ProximoSorteo> selectedProximosSorteos, int numApuestas, Boolean purchaseAllAtOnce, boolean isApuestasAleatoriasAllowed, boolean validatePromotions, CombinacionJugada combinacionJugada, BelreRexModifiers modifiers) {
        // The comparison is strictly greater, so exactly MAX_APUESTAS passes on to the inherited
        // checks.
        if (numApuestas > MAX_APUESTAS)
            return "El n\u00famero m\u00e1ximo de apuestas es 31104";

        return super.validateAndReturnErrorIfWrong(activity, selectedProximosSorteos, numApuestas, purchaseAllAtOnce, isApuestasAleatoriasAllowed, validatePromotions, combinacionJugada, modifiers);

    }

    /**
     * Rebuilds instances through the Parcel constructor.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public SelvilixBelreRex createFromParcel(Parcel in) {
            return new SelvilixBelreRex(in);
        }

        public SelvilixBelreRex[] newArray(int size) {
            return new SelvilixBelreRex[size];
        }
    };
}
