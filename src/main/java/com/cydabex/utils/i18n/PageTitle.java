/*
 * Holds two title strings, play and playGame, which Play references as pageTitle.
 */
package com.cydabex.utils.i18n;

public class PageTitle{
public String play;
public String playGame;
}
