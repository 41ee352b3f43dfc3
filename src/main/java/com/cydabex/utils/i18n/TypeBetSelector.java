package com.cydabex.utils.i18n;

/**
 * Twenty String fields and nothing else: no nested holders and no methods. Variants such as
 * typeBetManual and typeBetManualCruzRoja, or typeBetRandom and typeBetRandomCruzRoja, are stored
 * side by side. Choosing between them is left entirely to callers.
 */
public class TypeBetSelector {
    public String typeBetManualCruzRoja;
    public String numBets;
    public String typeBetRandomCruzRoja;
    public String help;
    public String betSelectorHint;
    public String titleCruzRoja;
    public String multiplesBets;
    public String typeBetRandom;
    public String descBets;
    public String title;
    public String typeBetCompany;
    public String multiplesOf;
    public String titleLottery;
    public String multiple;
    public String multipleCombiBets;
    public String and;
    public String typeBetManual;
    public String or;
    public String playMethodDesc;
    public String simple;
}
