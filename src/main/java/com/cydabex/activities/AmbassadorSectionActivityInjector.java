/*
 * Static setter that assigns the given MessageSelector to the messageService2 field of an
 * AmbassadorSectionActivity, replacing any earlier value.
 */
package com.cydabex.activities;

import com.cydabex.services.MessageSelector;

public final class AmbassadorSectionActivityInjector {

    public static void injectMessageService2(AmbassadorSectionActivity ambassadorSectionActivity, MessageSelector messageSelector) {
        ambassadorSectionActivity.messageService2 = messageSelector;
    }
}
