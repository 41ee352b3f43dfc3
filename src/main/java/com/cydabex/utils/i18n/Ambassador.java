/*
 * Seventeen public strings plus one nested Ambassador2SubtitleDisclaimer holder, with no methods,
 * and all fields start as null. Numbered prefixes such as ambassador1 and ambassador2 only group
 * the names, since no logic in the class links those fields.
 */
package com.cydabex.utils.i18n;

public class Ambassador {
    public String ambassador1Title;
    public String ambassadorCodeNotUsed;
    public String ambassador2Title;
    public String helpTitle;
    public String code;
    public String helpButton;
    public String background;
    public String activePromotions;
    public String ambassador;
    public String ambassador1Subtitle;
    public String ambassador1SubtitleGreen;
    public String ambassador2Subtitle;
    public String ambassador2Subtitle2;
    /**
     * This is the only field whose type is not String, so check this reference before reading its
     * web string.
     */
    public Ambassador2SubtitleDisclaimer ambassador2SubtitleDisclaimer;
    public String ambassadorDialogTitle;
    public String ambassadorDialogSubtitle;
    public String ambassadorDialogCancelBtn;
    public String ambassadorDialogOkBtn;
}
