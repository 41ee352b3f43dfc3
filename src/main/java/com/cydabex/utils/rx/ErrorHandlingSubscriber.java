package com.cydabex.utils.rx;

import android.app.Dialog;

import com.cydabex.activities.AbstractActivity;

/**
 * A CydaBexObserver whose second argument is the progress dialog to close when the request ends;
 * null closes none.
 */
public abstract class ErrorHandlingSubscriber<T> extends CydaBexObserver<T> {

    public ErrorHandlingSubscriber(AbstractActivity activity) {
        super(activity);
    }

    public ErrorHandlingSubscriber(AbstractActivity activity, Dialog progressDialog) {
        super(activity, progressDialog);
    }
}
