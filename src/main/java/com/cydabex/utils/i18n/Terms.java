/*
 * Three String fields, infoAgreement, linkTerms and desktop, without logic.
 */
package com.cydabex.utils.i18n;

public class Terms {
    public String infoAgreement;
    public String linkTerms;
    public String desktop;
}
