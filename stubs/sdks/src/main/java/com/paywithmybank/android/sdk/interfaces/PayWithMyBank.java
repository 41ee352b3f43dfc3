/*
 * Stand-in for com.paywithmybank.android.sdk.interfaces.PayWithMyBank (PayWithMyBank / Trustly Android
 * SDK), which no registry here serves: the bank-payment widget's calls the app makes.
 */
package com.paywithmybank.android.sdk.interfaces;

import java.util.Map;

public interface PayWithMyBank {

    PayWithMyBank establish(Map<String, String> establishData);

    PayWithMyBank onReturn(PayWithMyBankCallback<PayWithMyBank, Map<String, String>> handler);

    PayWithMyBank onCancel(PayWithMyBankCallback<PayWithMyBank, Map<String, String>> handler);

    void proceedToChooseAccount();
}
