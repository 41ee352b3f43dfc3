package com.cydabex.utils;

import android.app.Dialog;

import com.cydabex.activities.AbstractActivity;
import com.cydabex.utils.rx.CydaBexObserver;

/**
 * A CydaBexObserver bound to a screen; the dialog, when given, is closed as the request ends.
 */
public class ActivitySubscriber<T> extends CydaBexObserver<T> {

    public ActivitySubscriber(AbstractActivity activity) {
        super(activity);
    }

    public ActivitySubscriber(AbstractActivity activity, Dialog dialogToDismiss) {
        super(activity, dialogToDismiss);
    }
}
