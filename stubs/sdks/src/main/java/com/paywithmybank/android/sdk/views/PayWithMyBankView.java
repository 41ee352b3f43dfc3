/*
 * Stand-in for com.paywithmybank.android.sdk.views.PayWithMyBankView (PayWithMyBank / Trustly Android
 * SDK), which no registry here serves. The real view opens the bank's pages in a web view; here no bank
 * service exists, so a transaction is logged and never completes: neither the return nor the cancel
 * handler is ever called by the stand-in.
 */
package com.paywithmybank.android.sdk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.paywithmybank.android.sdk.interfaces.PayWithMyBank;
import com.paywithmybank.android.sdk.interfaces.PayWithMyBankCallback;

import java.util.Map;
import java.util.TreeMap;

public class PayWithMyBankView extends FrameLayout implements PayWithMyBank {

    private static final String TAG = "PayWithMyBank(stand-in)";

    private PayWithMyBankCallback<PayWithMyBank, Map<String, String>> returnHandler;
    private PayWithMyBankCallback<PayWithMyBank, Map<String, String>> cancelHandler;

    public PayWithMyBankView(Context context) {
        super(context);
    }

    public PayWithMyBankView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PayWithMyBankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public PayWithMyBank establish(Map<String, String> establishData) {
        // The keys are logged, not the values (they carry the customer's data).
        Log.i(TAG, "establish " + new TreeMap<>(establishData).keySet() + ": no bank service here, the transaction stays open");
        return this;
    }

    @Override
    public PayWithMyBank onReturn(PayWithMyBankCallback<PayWithMyBank, Map<String, String>> handler) {
        returnHandler = handler;
        return this;
    }

    @Override
    public PayWithMyBank onCancel(PayWithMyBankCallback<PayWithMyBank, Map<String, String>> handler) {
        cancelHandler = handler;
        return this;
    }

    @Override
    public void proceedToChooseAccount() {
        Log.i(TAG, "proceedToChooseAccount: no bank service here (return handler " + (returnHandler != null ? "set" : "unset")
                + ", cancel handler " + (cancelHandler != null ? "set" : "unset") + ")");
    }
}
