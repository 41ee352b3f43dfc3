/*
 * Holds the display state of a scanned ticket's result screen in v holders, which the screen reads
 * through the getters. updateResult picks a PrizeStatus from a validation result, and
 * updateGameIcon maps a game code to a drawable. The format and bind methods build labelled text
 * from localized strings and store null when the source value is missing. The boletos list is
 * stored and returned as given.
 */
package com.cydabex.scanner;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.v;

import com.cydabex.R;
import com.cydabex.beans.Boleto;
import com.cydabex.services.dto.ValidacionResultadoDTO;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ScanViewModel extends ViewModel {

    private final v<PrizeStatus> resultStatus = new v<>();
    private final v<Double> prize = new v<>();
    private final v<String> gameTitle = new v<>();
    private final v<String> gameSubtitle = new v<>();
    private final v<String> dateText = new v<>();
    private final v<String> drawText = new v<>();
    private final v<Integer> gameIcon = new v<>();
    private final v<String> priceText = new v<>();
    private final v<String> serieText = new v<>();
    private final v<String> fractionText = new v<>();
    private final v<String> combinationText = new v<>();
    private final v<String> reintegroText = new v<>();
    private final v<String> jokerText = new v<>();
    private final v<String> extraText = new v<>();
    private final v<String> millonText = new v<>();
    /**
     * Null until setBoletos is called; getBoletos returns the same list through an unchecked cast,
     * without copying.
     */
    private List<? extends Boleto> boletos;

    public final v<PrizeStatus> getResultStatus() {
        return this.resultStatus;
    }

    public final v<Double> getPrize() {
        return this.prize;
    }

    public final v<String> getGameTitle() {
        return this.gameTitle;
    }

    public final v<String> getGameSubtitle() {
        return this.gameSubtitle;
    }

    public final v<String> getDateText() {
        return this.dateText;
    }

    public final v<String> getDrawText() {
        return this.drawText;
    }

    public final v<Integer> getGameIcon() {
        return this.gameIcon;
    }

    public final v<String> getPriceText() {
        return this.priceText;
    }

    public final v<String> getSerieText() {
        return this.serieText;
    }

    public final v<String> getFractionText() {
        return this.fractionText;
    }

    public final v<String> getCombinationText() {
        return this.combinationText;
    }

    public final v<String> getReintegroText() {
        return this.reintegroText;
    }

    public final v<String> getJokerText() {
        return this.jokerText;
    }

    public final v<String> getMillonText() {
        return this.millonText;
    }

    public final void setBoletos(List<? extends Boleto> boletos) {
        this.boletos = boletos;
    }

    public final List<Boleto> getBoletos() {
        return (List<Boleto>) this.boletos;
    }

    /**
     * Stores the game code itself in drawText, then sets the icon. Three lottery codes share one
     * drawable, an unknown code stores a null icon, and a null code throws NullPointerException
     * from the string switch.
     */
    public final void updateGameIcon(String juego) {
        this.drawText.b(juego);
        v<Integer> vVar = this.gameIcon;
        Integer num;
        switch (juego) {
            case "LOTERIA_NACIONAL":
                num = R.drawable.loteria;
                break;
            case "BONOLOTO":
                num = R.drawable.bonoloto;
                break;
            case "LOTERIA_NAVIDAD":
                num = R.drawable.loteria;
                break;
            case "GORDO_PRIMITIVA":
                num = R.drawable.gordo;
                break;
            case "SELVILIX":
                num = R.drawable.selvilix;
                break;
            case "LOTERIA_NINYO":
                num = R.drawable.loteria;
                break;
            case "PRIMITIVA":
                num = R.drawable.primitiva;
                break;
            case "EUROMILLONES":
                num = R.drawable.euromillones;
                break;
            default:
                num = null;
                break;
        }
        vVar.b(num);
    }

    /**
     * The result-pending check wins over the prize. A total of 0.0 gives NO_PREMIADO, and 12.5
     * stores 12.5 and then PREMIADO. The prize holder is not cleared in the other two cases, so it
     * keeps any earlier value.
     */
    public final void updateResult(ValidacionResultadoDTO resultado) {
        if (resultado.isNotResultStatus()) {
            this.resultStatus.b(PrizeStatus.FUTURO);
        } else if (!(Double.compare(resultado.getTotalPrize(), 0) > 0)) {
            this.resultStatus.b(PrizeStatus.NO_PREMIADO);
        } else {
            this.prize.b(resultado.getTotalPrize());
            this.resultStatus.b(PrizeStatus.PREMIADO);
        }
    }

    /**
     * A serie of 5 gives the localized serie label followed by ": 5"; a null serie stores null.
     */
    public final void formatSerie(Context context, Integer serie) {
        this.serieText.b(serie != null ? context.getString(R.string.result_loteria_serie) + ": " + serie.intValue() : null);
    }

    public final void formatFraction(Context context, Integer fraction) {
        this.fractionText.b(fraction != null ? context.getString(R.string.result_loteria_fraccion) + ": " + fraction.intValue() : null);
    }

    /**
     * Splits the combination into lines and numbers them from 1, each number followed by a dot and
     * three spaces. The counter advances on every line, the pleno line included, so a line after
     * it keeps its position number.
     */
    public final void bindBoleto(ScanActivity activity, Boleto boleto) {
        List arrayList = new ArrayList();
        String pleno15 = activity.getString(R.string.pleno_al_15);
        String combinacion = boleto.getApuesta().getCombinacion();
        Iterator it = StringsKt.split(combinacion, new String[]{"\n"}, false, 0).iterator();
        int i = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int i2 = i + 1;
            String str = (String) next;
            // The "pleno al 15" line is shown apart and without numbering
            if (StringsKt.b(str, pleno15, false, 2, null)) {
                arrayList.add("\n\n" + StringsKt.a(str, ",", " - ", false, 4, null));
            } else {
                StringBuilder append = new StringBuilder().append(i2).append(".   ");
                String str2 = append.append(StringsKt.a(StringsKt.a(str, ",", ", ", false, 4, null), ":", ": ", false, 4, null)).toString();
                arrayList.add(str2);
            }
            i = i2;
        }
        // Joined with an empty separator and a limit of -1, which means no truncation, so the
        // numbered entries follow one another with nothing added between them.
        this.combinationText.b(CollectionsKt.joinToString(arrayList, "", "", "", -1, "...", null));
        v<String> vVar = this.reintegroText;
        // The reintegro line is built for any game whenever a reintegro is present.
        vVar.b(boleto.getApuesta().getReintegro() != null ? activity.getString(R.string.reintegro) + ": " + boleto.getApuesta().getReintegro() : null);
        v<String> vVar2 = this.jokerText;
        // Joker text is set only for PRIMITIVA and millon text only for EUROMILLONES, both taken
        // from getJoker; any other game stores null in both.
        vVar2.b(Intrinsics.areEqual(boleto.getApuesta().getJuego(), "PRIMITIVA") ? boleto.getApuesta().getJoker() != null ? activity.getString(R.string.joker) + ": " + boleto.getApuesta().getJoker() : null : null);
        v<String> vVar3 = this.millonText;
        vVar3.b(Intrinsics.areEqual(boleto.getApuesta().getJuego(), "EUROMILLONES") ? boleto.getApuesta().getJoker() != null ? activity.getString(R.string.el_millon) + ": " + boleto.getApuesta().getJoker() : null : null);
    }
}
