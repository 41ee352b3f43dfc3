/*
 * Measures how far one bet is from meeting the double and triple quotas of a reduced play type.
 * Each constructor stores the play type and a bet, then counts the bet's numbers marked as doubles
 * and triples. It saves the shortfall against the type's required counts in final fields. isOk and
 * getHelpString read only those stored shortfalls, while hayEmptyReducidas recounts marked numbers
 * from the bet.
 */
package com.cydabex.beans.juegos.selvilix;

import com.cydabex.beans.Numero;
import com.cydabex.beans.juegos.CombinacionApuesta;
import com.cydabex.beans.juegos.CombinacionJugada;
import com.cydabex.beans.juegos.TipoJugada;

import d.f.b.k;
import d.k.m;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class SelvilixReducidaStatus {

    /**
     * Play type that supplies the required numbers of doubles and triples.
     */
    private final TipoJugada tipoReducida;
    private final CombinacionApuesta apuesta;
    /**
     * Doubles still missing; set to zero rather than negative when the bet has as many as required
     * or more.
     */
    private final int numDoblesRestantes;
    private final int numTriplesRestantes;

    public final int getNumDoblesRestantes() {
        return this.numDoblesRestantes;
    }

    public final int getNumTriplesRestantes() {
        return this.numTriplesRestantes;
    }

    public final TipoJugada getTipoReducida() {
        return this.tipoReducida;
    }

    public final CombinacionApuesta getApuesta() {
        return this.apuesta;
    }

    /**
     * The bet is taken from the first entry of the play's bets, so any later bets are ignored.
     */
    public SelvilixReducidaStatus(CombinacionJugada combinacionJugada) {
        k.c(combinacionJugada, "combinacionJugada");
        TipoJugada tipoJugada = combinacionJugada.getTipoJugada();
        k.a((Object)tipoJugada, "combinacionJugada.tipoJugada");
        this.tipoReducida = tipoJugada;
        // With an empty bet list the bet stays null, the counts come out 0, and the shortfall
        // equals the full requirement.
        CombinacionApuesta primeraApuesta = null;
        if (!combinacionJugada.getApuestas().isEmpty()) {
            primeraApuesta = (CombinacionApuesta)combinacionJugada.getApuestas().get(0);
        }

        this.apuesta = primeraApuesta;
        // The bet field must be set before this call because getReducciones reads it.
        int numDobles = this.getDobles();
        int numTriples = this.getTriples();
        int restantes;
        // When this branch is taken the shortfall is required minus counted, e.g. 3 required and 1
        // counted gives 2; otherwise the shortfall is 0.
        if (k.a(this.tipoReducida.getNumDobles().intValue(), numDobles) > 0) {
            restantes = this.tipoReducida.getNumDobles().intValue() - numDobles;
        } else {
            restantes = 0;
        }

        this.numDoblesRestantes = restantes;
        if (k.a(this.tipoReducida.getNumTriples().intValue(), numTriples) > 0) {
            restantes = this.tipoReducida.getNumTriples().intValue() - numTriples;
        } else {
            restantes = 0;
        }

        this.numTriplesRestantes = restantes;
    }

    /**
     * Same shortfall calculation as the other constructor, but for an explicitly given play type
     * and bet.
     */
    public SelvilixReducidaStatus(TipoJugada tipoJugada, CombinacionApuesta apuesta) {
        k.c(tipoJugada, "tipoJugada");
        k.c(apuesta, "apuesta");
        this.tipoReducida = tipoJugada;
        this.apuesta = apuesta;
        int numDobles = this.getDobles();
        int numTriples = this.getTriples();
        int restantes;
        if (k.a(this.tipoReducida.getNumDobles().intValue(), numDobles) > 0) {
            restantes = this.tipoReducida.getNumDobles().intValue() - numDobles;
        } else {
            restantes = 0;
        }

        this.numDoblesRestantes = restantes;
        if (k.a(this.tipoReducida.getNumTriples().intValue(), numTriples) > 0) {
            restantes = this.tipoReducida.getNumTriples().intValue() - numTriples;
        } else {
            restantes = 0;
        }

        this.numTriplesRestantes = restantes;
    }

    /**
     * True only when neither doubles nor triples are still missing.
     */
    public final boolean isOk() {
        return this.numDoblesRestantes == 0 && this.numTriplesRestantes == 0;
    }

    /**
     * True when fewer numbers are marked "R" in their value than the play type requires as doubles
     * plus triples together.
     */
    public final boolean hayEmptyReducidas() {
        int allReducciones = this.getAllReducciones();
        int numTriples = this.tipoReducida.getNumTriples();
        Integer numDobles = this.tipoReducida.getNumDobles();
        k.a((Object)numDobles, "tipoReducida.numDobles");
        return allReducciones < numTriples + numDobles.intValue();
    }

    /**
     * The text opens with a bold tooltip, then the missing triples, then the missing doubles. With
     * 1 triple and 2 doubles missing the result is "<b>tip: Te falta 1 triple y 2 dobles</b>".
     * With nothing missing it is just "<b>tip</b>".
     */
    public final String getHelpString() {
        StringBuilder builder = new StringBuilder();
        builder.append("<b>");
        builder.append(this.tipoReducida.getTooltip());
        String help = builder.toString();
        // Records whether a triples clause was written, which decides how the doubles clause is
        // joined.
        int numEventosAdded = 0;
        String helpTriples;
        String numDoblesMessage;
        if (this.numTriplesRestantes == 1) {
            helpTriples = help + ": Te falta " + this.numTriplesRestantes + " triple";
            numEventosAdded = 1;
            help = helpTriples;
        } else {
            helpTriples = help;
            if (this.numTriplesRestantes > 0) {
                help = help + ": Te faltan " + this.numTriplesRestantes + " triples";
                numEventosAdded = 1;
                helpTriples = help;
            }
        }

        int doblesRestantes = this.numDoblesRestantes;
        if (doblesRestantes == 1) {
            numDoblesMessage = this.numDoblesRestantes + " doble";
        } else if (doblesRestantes > 1) {
            numDoblesMessage = this.numDoblesRestantes + " dobles";
        } else {
            numDoblesMessage = "";
        }

        String helpCopy;
        // After a triples clause the doubles clause is joined with " y "; otherwise it gets its
        // own lead-in.
        if (numEventosAdded != 0 && this.numDoblesRestantes > 0) {
            numDoblesMessage = " y " + numDoblesMessage;
            helpCopy = helpTriples;
        } else {
            // With no triples clause and no doubles missing, numDoblesMessage stays empty and only
            // the closing tag is added.
            doblesRestantes = this.numDoblesRestantes;
            if (doblesRestantes == 1) {
                numDoblesMessage = ":Te falta " + numDoblesMessage;
                helpCopy = helpTriples;
            } else {
                helpCopy = helpTriples;
                if (doblesRestantes > 1) {
                    numDoblesMessage = ":Te faltan " + numDoblesMessage;
                    helpCopy = helpTriples;
                }
            }
        }

        helpCopy = helpCopy + numDoblesMessage + "</b>";
        return helpCopy;
    }

    /**
     * A double is a number with three combination entries, one of which is "R".
     */
    public final int getDobles() {
        return this.getReducciones(2);
    }

    /**
     * Filters the bet's numbers through containReducida and returns how many match; a null bet
     * gives 0.
     */
    private final int getReducciones(int numCombinaciones) {
        int total;
        if (this.apuesta != null) {
            Iterable numeros = this.apuesta.getNumeros();
            k.a(numeros, "apuesta.numeros");
            Collection reducidas = (Collection)(new ArrayList());
            Iterator iterator = numeros.iterator();

            while(iterator.hasNext()) {
                Object item = iterator.next();
                Numero numero = (Numero)item;
                k.a(numero, "numero");
                if (this.containReducida(numero, numCombinaciones)) {
                    reducidas.add(item);
                }
            }

            total = ((List)reducidas).size();
        } else {
            total = 0;
        }

        return total;
    }

    private final boolean containReducida(Numero numero, int numCombinaciones) {
        List combinaciones = numero.getCombinacionesNumero();
        boolean contiene;
        // The size must be exactly one more than numCombinaciones, so a triple (four entries) is
        // never counted as a double.
        if (combinaciones.size() == numCombinaciones + 1 && combinaciones.contains("R")) {
            contiene = true;
        } else {
            contiene = false;
        }

        return contiene;
    }

    /**
     * A triple is a number with four combination entries, one of which is "R".
     */
    public final int getTriples() {
        return this.getReducciones(3);
    }

    /**
     * Unlike getReducciones, this looks at each number's own value string rather than its
     * combination list.
     */
    private final int getAllReducciones() {
        int total;
        if (this.apuesta != null) {
            Iterable numeros = this.apuesta.getNumeros();
            k.a(numeros, "apuesta.numeros");
            Collection reducidas = (Collection)(new ArrayList());
            Iterator iterator = numeros.iterator();

            boolean esReducida;
            while(iterator.hasNext()) {
                Object item = iterator.next();
                Numero numero = (Numero)item;
                k.a(numero, "numero");
                // A number whose value is null is never counted.
                if (numero.getNumero() != null) {
                    String valor = numero.getNumero();
                    k.a((Object)valor, "numero.numero");
                    esReducida = m.b((CharSequence)valor, (CharSequence)"R", false, 2, (Object)null);
                } else {
                    esReducida = false;
                }

                if (esReducida) {
                    reducidas.add(item);
                }
            }

            total = ((List)reducidas).size();
        } else {
            total = 0;
        }

        return total;
    }
}
