/*
 * Two public String fields, prized and notPrized, and no logic.
 */
package com.cydabex.utils.i18n;

public class SocialNetworksSharing {
    public String prized;
    public String notPrized;
}
