/*
 * Holds the result of a REST call: a status string, a message and optional url, endpoint, html and
 * boletoId fields. It also provides a subscriber that shows that result to the user.
 * RestOperationObserver.onSuccess titles a dialog from the message and shows it through the
 * activity. Only when the user taps OK does it dismiss the dialog, open the URL if there is one,
 * and then run the subclass hook for an OK or a not-OK status. isOk and isHtmlStatus compare the
 * status with the exact strings "OK" and "HTML".
 */
package com.cydabex.beans;

import android.app.Dialog;
import android.content.Context;

import com.cydabex.R;
import com.cydabex.activities.BaseActivity;
import com.cydabex.dialogs2.DialogConfig;
import com.cydabex.dialogs2.DialogOkCallback;
import com.cydabex.utils.rx.ErrorHandlingSubscriber;

import kotlin.jvm.internal.Intrinsics;

public final class RestOperation {
    private String status;
    private String message;
    private String url;
    private String endpoint;
    private String html;
    private Long boletoId;

    public final String getStatus() {
        return this.status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getEndpoint() {
        return this.endpoint;
    }

    public final void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public final String getHtml() {
        return this.html;
    }

    public final void setHtml(String html) {
        this.html = html;
    }

    public final Long getBoletoId() {
        return this.boletoId;
    }

    public final void setBoletoId(Long boletoId) {
        this.boletoId = boletoId;
    }

    public final boolean isOk() {
        // Intrinsics.areEqual is null-safe, so a null status gives false instead of throwing.
        return Intrinsics.areEqual("OK", this.status);
    }

    public final boolean isHtmlStatus() {
        return Intrinsics.areEqual("HTML", this.status);
    }

    public RestOperation() {
    }

    public RestOperation(String status, String message) {
        this.status = status;
        this.message = message;
    }

    public RestOperation(String status, String message, String url) {
        this.status = status;
        this.message = message;
        this.url = url;
    }

    public final boolean hasUrlToShow() {
        // Any non-empty string counts, including one made only of spaces.
        boolean showUrl = this.url != null && this.url.length() > 0;
        return showUrl;
    }

    /**
     * Returns alternativeMessage when the message is null or empty, and the stored message
     * otherwise.
     */
    public final String getMessage(String alternativeMessage) {
        boolean useAlternativeMessage = this.message == null || this.message.length() == 0;
        return useAlternativeMessage ? alternativeMessage : (this.message != null ? this.message : alternativeMessage);
    }

    /**
     * Subclasses supply the two hooks, which run after the user confirms the dialog and not when
     * the result arrives.
     */
    public abstract static class RestOperationObserver extends ErrorHandlingSubscriber<RestOperation> {
        protected abstract void actionsToExecWhenIsNotOK(RestOperation restOperation);

        protected abstract void actionsToExecWhenOk(RestOperation restOperation);

        public RestOperationObserver(BaseActivity activity) {
            super(activity);
        }

        public RestOperationObserver(BaseActivity activity, Dialog dialog) {
            super(activity, dialog);
        }

        @Override
        public void onSuccess(final RestOperation restOperation) {
            super.onSuccess(restOperation);
            // The callback captures restOperation, so the branch between the hooks uses the same
            // result that titled the dialog.
            DialogOkCallback okCallback = new DialogOkCallback() {
                @Override
                public boolean showProgressOnClick() {
                    // Returning false means tapping OK shows no progress indicator.
                    return false;
                }

                @Override
                public void ok(Dialog dialog) {
                    dialog.dismiss();
                    // The URL is opened before either hook runs, for OK and not-OK results alike.
                    if (restOperation.hasUrlToShow()) {
                        BaseActivity activity = RestOperationObserver.this.getActivity();
                        activity.getGroupService().openUrl(restOperation.getUrl(), (Context) RestOperationObserver.this.getActivity());
                    }

                    // Any status other than "OK", including "HTML" or null, goes to
                    // actionsToExecWhenIsNotOK.
                    if (restOperation.isOk()) {
                        actionsToExecWhenOk(restOperation);
                    } else {
                        actionsToExecWhenIsNotOK(restOperation);
                    }

                }
            };
            // Shows the operation result; a successful operation without message gets a generic text
            DialogConfig dc = new DialogConfig();
            if (restOperation.isOk()) {
                if (restOperation.getMessage() == null) {
                    dc.setTitle(getActivity().getResources().getString(R.string.operation_sucessfull));
                } else {
                    CharSequence message = restOperation.getMessage();

                    // An empty message is treated like a null one and gets the generic success
                    // text.
                    if (message.length() == 0) {
                        dc.setTitle(getActivity().getResources().getString(R.string.operation_sucessfull));
                    } else {
                        dc.setTitle(restOperation.getMessage());
                    }
                }
            } else {
                // A non-OK result has no fallback text, so the title is the message exactly as
                // received.
                dc.setTitle(restOperation.getMessage());
            }

            dc.setOkAction(okCallback);
            // With the cancel and close buttons hidden, OK is the only way out of the dialog, so a
            // hook always runs after the user dismisses it.
            dc.setHideCancelButton(true);
            dc.setHideCloseButton(true);
            getActivity().onMessageEvent(dc).show();
        }
    }
}
