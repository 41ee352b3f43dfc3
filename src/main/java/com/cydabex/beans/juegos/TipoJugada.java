/*
 * A parcelable description of one kind of bet a player can pick in a game: how many main numbers
 * and extras it needs, its price multiplier, its minimum and maximum bet counts, and optional data
 * for reduced bets, Elige8 and the app version. Instances are built either with the constructors
 * plus the chainable setters, or from a Parcel. When built from a Parcel, readFromParcel must read
 * the fields in exactly the order writeToParcel writes them. getTipoBetTitle, getTooltip and
 * getTooltipNumbers turn the fields into localized text through CydaBexApp.strings, and
 * getTooltipNumbers branches on the game code. equals and hashCode use only the number count,
 * extra count, multiplier, name and reduced flag.
 */
package com.cydabex.beans.juegos;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.beans.AbstractParcelable;
import com.cydabex.utils.i18n.StringsWithI18n;

import java.util.Collections;

public class TipoJugada extends AbstractParcelable {

    /**
     * Count of main numbers the player must pick; it is part of equality and is shown in the
     * tooltip text of several games.
     */
    private int numNumbersNeeded = 0;
    private int numExtrasNeeded = 0;
    /**
     * Price multiplier: getTooltipNumbers multiplies the game's bet price by it, and a value of 1
     * selects the "simple" labels.
     */
    private int multBet;
    /**
     * Nullable; isReducida reads null as false, so null and false behave the same in equals and
     * hashCode.
     */
    private Boolean reducida;
    private String name;
    /**
     * Defaults to 1 and is shown in the minimum-bets text.
     */
    private int numMinBets = 1;
    private int numMaxBets;
    /**
     * Stays true unless the five-argument constructor or setHelp changes it.
     */
    private boolean help = true;
    /**
     * Nullable, as is numTriples; their getters return 0 in place of null.
     */
    private Integer numDobles;
    private Integer numTriples;
    private Integer numApuestasBase;
    /**
     * Null means every app version is compatible.
     */
    private Integer androidMinVersion;
    /**
     * A non-null prize is the only thing isElige8 checks.
     */
    private Double elige8Prize;

    public TipoJugada() {
    }

    /**
     * Leaves numExtrasNeeded at 0, numMinBets at 1, help at true and all nullable fields null.
     */
    public TipoJugada(int numNumbersNeeded, int numMaxBets, int multBet) {
        this.numNumbersNeeded = numNumbersNeeded;
        this.numMaxBets = numMaxBets;
        this.multBet = multBet;
    }

    public TipoJugada(int numNumbersNeeded, int numExtrasNeeded, int numMaxBets, int multBet, boolean help) {
        this(numNumbersNeeded, numMaxBets, multBet);
        this.numExtrasNeeded = numExtrasNeeded;
        this.help = help;
    }

    /**
     * Only five fields decide equality, so two types that differ only in max or min bets, help,
     * doubles, triples, base bets, version or prize are equal.
     */
    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o instanceof TipoJugada) {
            TipoJugada otra = (TipoJugada) o;
            // Two null names match; a null name and a non-null name do not.
            boolean equalsName = (name != null && name.equals(otra.name)) || (this.name == null && otra.name == null);
            // isReducida never returns null, so this call cannot throw, and a null reducida equals
            // false.
            boolean equalsReducida = isReducida().equals(otra.isReducida());
            result = numNumbersNeeded == otra.numNumbersNeeded && numExtrasNeeded == otra.numExtrasNeeded && multBet == otra.multBet
                    && equalsName && equalsReducida;
        }
        return result;
    }

    /**
     * Combines the same five fields as equals with the usual 31 multiplier, so equal objects get
     * equal hashes.
     */
    @Override
    public int hashCode() {
        int result = numNumbersNeeded;
        result = 31 * result + numExtrasNeeded;
        result = 31 * result + multBet;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + isReducida().hashCode();
        return result;
    }

    public Integer getAndroidMinVersion() {
        return androidMinVersion;
    }

    public Double getElige8Prize() {
        return elige8Prize;
    }

    public int getMultBet() {
        return multBet;
    }

    public String getName() {
        return name;
    }

    public Integer getNumApuestasBase() {
        return numApuestasBase;
    }

    public Integer getNumDobles() {
        return numDobles!=null?numDobles:0;
    }

    public int getNumExtrasNeeded() {
        return numExtrasNeeded;
    }

    public int getNumMaxBets() {
        return numMaxBets;
    }

    public int getNumMinBets() {
        return numMinBets;
    }

    public int getNumNumbersNeeded() {
        return numNumbersNeeded;
    }

    public Integer getNumTriples() {
        return numTriples!=null?numTriples:0;
    }

    /**
     * The name wins if it is set. Otherwise a multiplier of 1 gives the simple label, SELVILIX
     * gives the generic multiple label, and any other game fills n in the multiple-bets template;
     * for example, multBet 4 gives n = "4". juego must be non-null when the name is null and
     * multBet is not 1.
     */
    public String getTipoBetTitle(String juego){
        if(name!=null){
            return name;
        }else {
            if (getMultBet() == 1) {
                return CydaBexApp.strings.withKey.games.play.typeBetSelector.simple;
            } else {
                if (juego.equals("SELVILIX")) {
                    return CydaBexApp.strings.withKey.games.play.typeBetSelector.multiple;
                }
                return CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.games.play.typeBetSelector.multiplesBets,
                        Collections.singletonMap("n",String.valueOf(getMultBet())));
            }
        }
    }

    /**
     * The name wins if it is set. Otherwise the text starts as the multiple label, a multiplier of
     * 1 switches it to simple, and a multiplier above 1 appends it in brackets; for example,
     * multBet 3 gives "<multiple> (3)". A multiplier of 0 or less keeps the plain multiple label.
     */
    public String getTooltip() {

        if (name!=null) {
            return name;
        } else {

            String value = CydaBexApp.strings.withKey.games.play.typeBetSelector.multiple;
            if (getMultBet() == 1) {
                value = CydaBexApp.strings.withKey.games.play.typeBetSelector.simple;
            }
            if (getMultBet() > 1) {
                value = value + " (" + getMultBet() + ")";
            }

            return value;
        }
    }

    /**
     * Builds a per-game description, usually ending with a price formatted to 2 decimals; a game
     * code with no case returns an empty string.
     */
    public String getTooltipNumbers(BelreRex game, AbstractActivity activity) {
        String value = "";

        switch (game.getJuego()) {

            case "SELVILIX":
                if (isReducida()) {
                    // Reduced bets describe their doubles/triples and the number of base bets
                    boolean hasTriples = getNumTriples() > 0 && getNumDobles()>0;
                    // A reduced type needs numApuestasBase set, because it is unboxed here; the
                    // price is the bet price times the base bets, e.g. 0.50 × 12 = 6.00.
                    double priceJugada = game.getPrecioApuesta() * getNumApuestasBase();
                    // If there are neither doubles nor triples, none of the branches runs and the
                    // result stays empty.
                    if(hasTriples){
                        value = getNumDobles() + " " + CydaBexApp.strings.withQuantities(CydaBexApp.strings.withKey.games.play.manualScreen.status.doubles,getNumDobles(),null) +
                                " "+CydaBexApp.strings.withKey.games.play.typeBetSelector.and + " "
                                +getNumTriples() + " "+ CydaBexApp.strings.withQuantities(CydaBexApp.strings.withKey.games.play.manualScreen.status.triples,getNumTriples(),null) +
                                ": " + CydaBexApp.strings.withQuantities(CydaBexApp.strings.withKey.share.shareTicket.bets,getNumApuestasBase(),
                                Collections.singletonMap("n", Integer.toString(getNumApuestasBase()))) +
                                " | " + activity.getMoneyFormatter().formatCurrencyAmount(priceJugada, 2, true);
                    }else if (getNumDobles()>0){
                            value = getNumDobles() + " " + CydaBexApp.strings.withQuantities(CydaBexApp.strings.withKey.games.play.manualScreen.status.doubles,getNumDobles(),null) +
                                    ": " + CydaBexApp.strings.withQuantities(CydaBexApp.strings.withKey.share.shareTicket.bets,getNumApuestasBase(),
                                    Collections.singletonMap("n", Integer.toString(getNumApuestasBase()))) +
                                    " | " + activity.getMoneyFormatter().formatCurrencyAmount(priceJugada, 2, true);
                    } else if (getNumTriples()>0){
                            value = getNumTriples() + " " + CydaBexApp.strings.withQuantities(CydaBexApp.strings.withKey.games.play.manualScreen.status.triples, getNumTriples(), null) +
                                    ": " + CydaBexApp.strings.withQuantities(CydaBexApp.strings.withKey.share.shareTicket.bets,getNumApuestasBase(),
                                    Collections.singletonMap("n", Integer.toString(getNumApuestasBase()))) +
                                    " | " + activity.getMoneyFormatter().formatCurrencyAmount(priceJugada, 2, true);

                    }
                } else if (multBet != 0) {
                    // A non-reduced type with a non-zero multiplier shows the price of one bet,
                    // not scaled by multBet, followed by the minimum bet count.
                    value = activity.getMoneyFormatter().formatCurrencyAmount(game.getPrecioApuesta() * 1.0, 2, true) + " " + CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.games.play.minBets, Collections.singletonMap("bets", Integer.toString(numMinBets)));
                } else {
                    // A multiplier of 0 shows only the combination label, with no price.
                    value = CydaBexApp.strings.withKey.games.play.typeBetSelector.multipleCombiBets;
                }
                break;

            // Both Primitiva codes share one branch.
            case "GORDO_PRIMITIVA":
            case "PRIMITIVA":
                if (getMultBet() == 1) {
                    value = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.games.play.typeBetSelector.numBets, Collections.singletonMap("n", String.valueOf(getNumNumbersNeeded())));
                } else {
                    value = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.games.play.typeBetSelector.descBets, Collections.singletonMap("n", String.valueOf(getNumNumbersNeeded())));
                }

                // Bet price times multiplier, e.g. 1.00 × 7 = 7.00.
                double priceJugada = game.getPrecioApuesta() * multBet;
                value = value + " | " + activity.getMoneyFormatter().formatCurrencyAmount(priceJugada, 2, true);
                break;

            case "BONOLOTO":
                value = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.games.play.typeBetSelector.descBets, Collections.singletonMap("n", String.valueOf(getNumNumbersNeeded())));
                // Reuses the priceJugada declared in the Primitiva case, because all cases share
                // the switch block's scope; it is assigned here before it is read.
                priceJugada = game.getPrecioApuesta() * multBet;
                value = value + " | " + activity.getMoneyFormatter().formatCurrencyAmount(priceJugada, 2, true);
                if (getMultBet() == 1) {
                    // Only a single-multiplier Bonoloto type appends the minimum-bets note.
                    value = value + " " + CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.games.play.minBets, Collections.singletonMap("bets", Integer.toString(numMinBets)));
                }
                break;

            case "EUROMILLONES":

                value = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.games.play.typeBetSelector.numBets, Collections.singletonMap("n", String.valueOf(getNumNumbersNeeded())));
                // Appends the extras count and then the stars label.
                value += " + " + getNumExtrasNeeded() + " " + CydaBexApp.strings.withKey.games.play.stars;
                priceJugada = game.getPrecioApuesta() * multBet;
                value = value + " | " + activity.getMoneyFormatter().formatCurrencyAmount(priceJugada, 2, true);
                break;
        }

        return value;
    }

    /**
     * Compares against the running app's version code; with no minimum set, the type always
     * passes.
     */
    public boolean isCompatibleWithThisVersion() {
        return androidMinVersion == null || androidMinVersion <= CydaBexApp.getVersionCode();
    }

    public boolean isElige8() {
        return elige8Prize != null;
    }

    public boolean isHelp() {
        return help;
    }

    /**
     * Returns a boxed Boolean that is never null.
     */
    public Boolean isReducida() {
        return reducida != null && reducida;
    }

    /**
     * The fluent setters return this so that calls can chain, e.g. new
     * TipoJugada().numNumbersNeeded(6).multBet(1).
     */
    public TipoJugada multBet(int multBet) {
        setMultBet(multBet);
        return this;
    }

    public TipoJugada numExtraNeeded(int numExtrasNeeded) {
        setNumExtrasNeeded(numExtrasNeeded);
        return this;
    }

    public TipoJugada numMaxBets(int numMaxBets) {
        setNumMaxBets(numMaxBets);
        return this;
    }

    public TipoJugada numMinApuestas(int numMinApuestas) {
        setNumMinBets(numMinApuestas);
        return this;
    }

    public TipoJugada numNumbersNeeded(int numNumbersNeeded) {
        this.setNumNumbersNeeded(numNumbersNeeded);
        return this;
    }

    /**
     * A Parcel is read by position, so this order must match writeToParcel field for field; a
     * mismatch shifts every later value.
     */
    @Override
    public void readFromParcel(Parcel source) {
        numNumbersNeeded = readIntegerFromParcel(source);
        numExtrasNeeded = readIntegerFromParcel(source);
        numMaxBets = readIntegerFromParcel(source);
        multBet = readIntegerFromParcel(source);
        help = readBooleanFromParcel(source);
        numMinBets = readIntegerFromParcel(source);
        name = readStringFromParcel(source);
        reducida = readBooleanFromParcel(source);
        numDobles = readIntegerFromParcel(source);
        numTriples = readIntegerFromParcel(source);
        numApuestasBase = readIntegerFromParcel(source);
        androidMinVersion = readIntegerFromParcel(source);
        elige8Prize = readDoubleFromParcel(source);
    }

    public void setAndroidMinVersion(Integer androidMinVersion) {
        this.androidMinVersion = androidMinVersion;
    }

    public void setElige8Prize(Double elige8Prize) {
        this.elige8Prize = elige8Prize;
    }

    public void setHelp(boolean help) {
        this.help = help;
    }

    public void setMultBet(int multBet) {
        this.multBet = multBet;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumApuestasBase(Integer numApuestasBase) {
        this.numApuestasBase = numApuestasBase;
    }

    public void setNumDobles(Integer numDobles) {
        this.numDobles = numDobles;
    }

    public void setNumExtrasNeeded(int numExtrasNeeded) {
        this.numExtrasNeeded = numExtrasNeeded;
    }

    public void setNumMaxBets(int numMaxBets) {
        this.numMaxBets = numMaxBets;
    }

    public void setNumMinBets(int numMinBets) {
        this.numMinBets = numMinBets;
    }

    public void setNumNumbersNeeded(int numNumbersNeeded) {
        this.numNumbersNeeded = numNumbersNeeded;
    }

    public void setNumTriples(Integer numTriples) {
        this.numTriples = numTriples;
    }

    public void setReducida(Boolean reducida) {
        this.reducida = reducida;
    }

    /**
     * Any new field must be written at the same position here as it is read in readFromParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeIntegerToParcel(dest, numNumbersNeeded);
        writeIntegerToParcel(dest, numExtrasNeeded);
        writeIntegerToParcel(dest, numMaxBets);
        writeIntegerToParcel(dest, multBet);
        writeBooleanToParcel(dest, help);
        writeIntegerToParcel(dest, numMinBets);
        writeStringToParcel(dest, name);
        writeBooleanToParcel(dest, reducida);
        writeIntegerToParcel(dest, numDobles);
        writeIntegerToParcel(dest, numTriples);
        writeIntegerToParcel(dest, numApuestasBase);
        writeIntegerToParcel(dest, androidMinVersion);
        writeDoubleToParcel(dest, elige8Prize);
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances, and for typed arrays, from
     * a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public TipoJugada createFromParcel(Parcel in) {
            return new TipoJugada(in);
        }

        @Override
        public TipoJugada[] newArray(int size) {
            return new TipoJugada[size];
        }
    };

    /**
     * Field initializers run first, and readFromParcel then overwrites every field with the values
     * from the Parcel.
     */
    public TipoJugada(Parcel parcel) {
        readFromParcel(parcel);
    }

}
