/*
 * Holds nine lottery-check strings, from add prompts to prize and store labels, plus a nested
 * Stored group.
 */
package com.cydabex.utils.i18n;

public class CheckLottery {
    public String addParticipationCode;
    public String addQuestion;
    public String addTicketNumber;
    public String firstPrize;
    public String fraction;
    public String reimbursement;
    public String secondPrize;
    public String sequence;
    public String store;
    public Stored stored;
}
