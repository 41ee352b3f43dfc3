package com.cydabex.utils.i18n;

/**
 * Holds eleven public string fields and nothing else; there are no methods, defaults or checks, so
 * each value is null until assigned.
 */
public class Ranking
{
    public String ambassadorRankingAchived;
    public String ambassadorRankingAchivedTitle;
    public String ambassadorRankingAgenda;
    public String ambassadorRankingAgendaTitle;
    public String ambassadorRankingSubtitle;
    /**
     * Differs from the field above only by its suffix; each of the two is set independently.
     */
    public String ambassadorRankingSubtitleTL;
    public String ambassadorRankingSubtitleTLTitle;
    public String ambassadorRankingTitle;
    public String errorObtainingRanking;
    public String helpTitle;
    public String helpTooltip;
}
