package com.cydabex.beans.juegos.selvilix;

import com.cydabex.beans.Numero;
import com.cydabex.beans.juegos.CombinacionApuesta;
import com.cydabex.beans.juegos.CombinacionJugada;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports Elige 8 progress. Only the first apuesta of the combinacion is ever inspected.
 */
public final class SelvilixElige8Status {

    private final CombinacionApuesta apuesta;
    private final CombinacionJugada combinacion;
    private final int numApuesta;

    /**
     * Selvilix elige8 status.
     *
     * @param combinacion combinacion.
     * @param numApuesta  numApuesta.
     */
    public SelvilixElige8Status(CombinacionJugada combinacion, int numApuesta) {
        super();
        this.combinacion = combinacion;
        this.numApuesta = numApuesta;

        // With no apuestas the apuesta stays null, and elige8Restantes then reports all 8 as
        // remaining.
        if (this.combinacion.getApuestas().size() > 0) {
            this.apuesta = this.combinacion.getApuestas().get(0);
        } else {
            this.apuesta = null;
        }
    }

    public CombinacionJugada getCombinacion() {
        return combinacion;
    }

    public int getNumApuesta() {
        return numApuesta;
    }

    /**
     * Returns true if all the elige8 selections was done.
     *
     * @return finished.
     */
    public boolean isFinished() {
        int qtyRestantes = elige8Restantes();
        return qtyRestantes == 0;
    }

    /**
     * Gets apuesta.
     *
     * @return apuesta.
     */
    public CombinacionApuesta getApuesta() {
        return apuesta;
    }

    /**
     * Return the number of ELIGE8 restantes.
     *
     * @return num elige8 restantes.
     */
    public int elige8Restantes() {
        // Counts down from 8 per numero carrying an "E". More than 8 marked numeros give a
        // negative value, which isFinished, isOk and isElige8InittedButNotFinished all treat as
        // neither empty nor complete.
        int qtyRestantes = 8;
        if (apuesta != null) {
            List<Numero> elementosElige8 = new ArrayList<>();
            for (Numero numero : apuesta.getNumeros()) {
                if (containElige8(numero)) {
                    elementosElige8.add(numero);
                }
            }
            qtyRestantes = 8 - elementosElige8.size();
        }
        return qtyRestantes;
    }

    /**
     * A numero counts as marked when one of its combinaciones is exactly "E".
     */
    private boolean containElige8(Numero numero) {
        List<String> elementosElige8 = new ArrayList<>();
        for (String prefix : numero.getCombinacionesNumero()) {
            if ("E".equals(prefix)) {
                elementosElige8.add(prefix);
            }
        }
        return elementosElige8.size() > 0;
    }

    /**
     * Returns true if ELIGE 8 is not available, or if the selection is either empty or complete.
     *
     * @return isOk.
     */
    public boolean isOk() {
        if (isElige8Available()) {
            int qty = elige8Restantes();
            // 8 remaining means nothing was chosen and 0 means all were; only a partial selection
            // fails.
            return qty == 8 || qty == 0;
        }
        return true;
    }

    /**
     * Returns true if ELIGE 8 is incomplete.
     *
     * @return isInitted.
     */
    public boolean isElige8InittedButNotFinished() {
        int elige8Selected = elige8Restantes();
        // This holds the remaining count, not the selected one; true for 1 to 7 remaining.
        return elige8Selected > 0 && elige8Selected < 8;
    }

    /**
     * Returns true if ELIGE 8 apueta available and can be selected.
     *
     * @return isAvailable.
     */
    public boolean isElige8Available() {
        // Elige 8 applies only when exactly one apuesta is played.
        return numApuesta == 1 && combinacion.getTipoJugada().isElige8();
    }

    /**
     * Returns an string help information.
     *
     * @return help string.
     */
    public String getStringHelp() {
        int qty = elige8Restantes();
        String text = "OPCIONAL: ";
        if (qty == 8) {
            text += "Elige 8 partidos";
        } else if (qty == 0) {
            text += "Columna correcta";
        } else if (qty == 1) {
            text += "Falta 1 partido";
        } else {
            text += "Faltan " + qty + " partidos";
        }
        return text;
    }

    /**
     * Return the multiplicador by Elige8 elements.
     *
     * @return multiplicador.
     */
    public int getMultiplicadorApuestaElige8() {
        int multiplicador = 0;
        if (isOk() && isFinished()) {
            multiplicador = 1;
            if (apuesta != null && apuesta.getNumeros() != null) {
                List<Numero> elementosElige8 = new ArrayList<>();
                for (Numero numero : apuesta.getNumeros()) {
                    if (containElige8(numero)) {
                        elementosElige8.add(numero);
                    }
                }
                for (Numero numero : elementosElige8) {
                    // Each marked numero contributes its combinaciones minus the "E" itself.
                    // Example: two marked dobles and six marked single signs give 2 * 2 = 4.
                    multiplicador = multiplicador * (numero.getCombinacionesNumero().size() - 1);
                }
            }
        }
        // A numero holding only "E" contributes 0 and zeroes the whole product. Negative results
        // are clamped to 0.
        return multiplicador >= 0 ? multiplicador : 0;
    }

    /**
     * Returns true if only Elige8 was selected.
     *
     * @param numero numero
     * @return elige8 only
     */
    public boolean selectedOnlyElige8(Numero numero) {
        // A bare "E" means the position was marked but no sign was chosen.
        if ("E".equals(numero.getNumero())) {
            return true;
        }
        return false;
    }

    /**
     * Returns true if some ELIGE8 number is empty.
     *
     * @return incomplete
     */
    public boolean isSomeElige8NumberEmpty() {
        // True as soon as one numero is a bare "E", that is, marked with no sign.
        if (apuesta != null && apuesta.getNumeros() != null) {
            List<Numero> numerosIngresados = new ArrayList<>();
            for (Numero numero : apuesta.getNumeros()) {
                if ("E".equals(numero.getNumero())) {
                    numerosIngresados.add(numero);
                }
            }
            if (numerosIngresados.size() > 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns true if was completed and validated.
     *
     * @return isFinished
     */
    public boolean isApuestaElige8Finished() {
        // Without an apuesta there is nothing to validate, so this is false.
        return apuesta != null ? apuesta.isValid() : false;
    }
}
