/*
 * Stand-in for com.paywithmybank.android.sdk.interfaces.PayWithMyBankCallback (PayWithMyBank / Trustly
 * Android SDK), which no registry here serves: told the widget and the transaction's answer.
 */
package com.paywithmybank.android.sdk.interfaces;

public interface PayWithMyBankCallback<T, U> {
    void handle(T payWithMyBank, U response);
}
