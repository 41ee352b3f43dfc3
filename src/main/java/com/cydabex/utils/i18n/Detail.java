/*
 * Holds strings and one nested RestPlural section. numBest, numParticipants and restParticipants
 * are strings, not numeric fields.
 */
package com.cydabex.utils.i18n;

public class Detail {

    public String toolbarLabel;
    public String labelDetailPack;
    public String labelParticipations;
    public String best;
    public RestPlural restPlural;

    public String numBest;

    public String numParticipants;

    public String restParticipants;
}
