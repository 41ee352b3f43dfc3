/*
 * Strings for group payment info, with separate info and terms texts and links for the join-group
 * case.
 */
package com.cydabex.utils.i18n;

public class InfoGroupPayments {

    public String title;

    public String info;

    public String infoJoinGroup;

    public String termsAndConditions;

    public String termsAndConditionsLink;

    public String termsAndConditionsJoinGroupLink;

    public String termsAndConditionsJoinGroup;

}
