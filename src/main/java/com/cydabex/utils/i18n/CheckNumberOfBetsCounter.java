/*
 * Holds counter titles and subtitles, with separate lottery single and plural title fields.
 */
package com.cydabex.utils.i18n;

public class CheckNumberOfBetsCounter {
    public String lotterySubtitle;
    public String numberOfBetsByDay;
    public String perDay;
    public String title;
    public String titleLottery;
    public String titleLotterySingle;
}
