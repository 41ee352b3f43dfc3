package com.cydabex.utils.i18n;

/**
 * Strings for the leave-group flow: a title, buttons, confirmations, and messages that vary by
 * group type, admin role, balance and active tickets. The class has only public fields and no
 * selection logic.
 */
public class Leave {

    public String title;

    public String cancelButton;

    public String deleteButton;

    public String okButton;

    public String leftMessage;

    public String acceptAction;

    public String confirm;

    public String confirmNoAdmin;

    public String confirmMandatoryCharge;

    /**
     * The moneybox confirmations mirror the three confirm variants just above.
     */
    public String moneyboxConfirm;

    public String moneyboxConfirmNoAdmin;

    public String moneyboxConfirmMandatoryCharge;

    public String failure;

    public String messageUserHasMoneyboxPrizes;

    /**
     * The messages below split by free, managed or mandatory group, and by admin status.
     */
    public String titleActiveTickets;

    public String messageFreeGroupWithActiveTickets;

    public String messageFreeGroupWithBalance;

    public String messageManagedGroupWithBalance;

    public String messageMandatoryActiveTickets;

    public String messageActiveTicketsAdmin;

    public String messageActiveTicketsNoAdmin;

    public String messageMandatoryDeleteAmin;

    public String messageMandatoryNoAdminPending;

    public String messageMandatoryBalanceNoAdmin;

    public String messageMandatoryNoBalanceNoAdmin;

    public String messageFreeNoTicketsAdmin;

    public String messageFreeNoTicketsNoAdmin;

}
