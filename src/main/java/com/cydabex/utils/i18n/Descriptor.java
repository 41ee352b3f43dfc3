/*
 * Holds eight nested sections, each of its own class, and no methods. Each stays null until
 * assigned, so readers must check a section before dereferencing it.
 */
package com.cydabex.utils.i18n;

public class Descriptor {

    public Pick3 pick3;

    public Lottoamerica lottoamerica;

    public Powerball powerball;

    public Colorado colorado;

    public Common common;

    public Megamillions megamillions;

    public Texas2step texas2step;

    public JustTheJackpot justTheJackpot;
}
