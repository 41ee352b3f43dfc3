/*
 * Six strings and a Clubs holder; rockets and rocketsWithAmount are separate fields, and nothing
 * here picks between them.
 */
package com.cydabex.utils.i18n;

public class BottomButtons {
    public String quickPlay;
    public String rockets;
    public String rocketsWithAmount;
    public String weeklyBonoloto;
    public String clubCompanies;
    public String scan;
    public Clubs clubs;
}
