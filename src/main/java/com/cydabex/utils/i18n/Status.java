/*
 * Holder of forty-five public fields and no logic: thirty-three Strings plus twelve nested
 * objects. All of them start null, and because none is final, any holder of the object can replace
 * them.
 */
package com.cydabex.utils.i18n;

public class Status {
    public String threeDifferent;
    public String threeEqual;
    public String twoEqual;
    public String correct;
    public String wrongDoubles;
    public String wrongTriples;
    /**
     * Four exceed fields follow, split by doubles or triples and by plain or extra; each is a
     * separate String, not one shared template.
     */
    public String exceedDoubles;
    public String exceedTriples;
    public String exceedExtraDoubles;
    public String exceedExtraTriples;
    public String correctBetSimple;
    public String correctBet;
    public String errorUnion;
    public String numbers;
    public String optional;
    public String overflow;
    public String correctColumn;
    public String allDistinct;
    public String twoPairsEqual;
    public String missingExtended;
    public String needsCompleting;
    public String noValidCombination;
    public String neededMultiple;
    public String andInitialTouch;
    public String forecastInitialTouchAnd;
    public String initialTouchRemaining;
    public String continuationremainingExtraType;
    public String remaining;
    public String remainingInitialType;
    public String remainingMatchesPredict;
    public String remainignExtraMatchs;
    public String wrongMultiples;
    /**
     * Nested holders from here on, apart from the choose String; each must be assigned before its
     * members are read.
     */
    public Triples triples;
    public Doubles doubles;
    public Matches matches;
    public RemainingExtrasBold remainingExtrasBold;
    public RemainingMatchs remainingMatchs;
    public RemainingNumbers remainingNumbers;
    public RevanchaMatches revanchaMatches;
    public PickMore pickMore;
    public NumbersSimple numbersSimple;
    public Missing missing;
    public InitialTouchAnd initialTouchAnd;
    public String choose;
    public Elige8Status elige8Status;
}
