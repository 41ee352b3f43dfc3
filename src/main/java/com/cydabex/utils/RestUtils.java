package com.cydabex.utils;

import android.app.Dialog;

import com.cydabex.activities.AbstractActivity;

/**
 * ObservableHelper and ActivitySubscriber as nested names, the way some screens reach them.
 */
public final class RestUtils {

    private RestUtils() {
    }

    public abstract static class ObservableHelper extends com.cydabex.utils.ObservableHelper {
    }

    public static class ActivitySubscriber<T> extends com.cydabex.utils.ActivitySubscriber<T> {

        public ActivitySubscriber(AbstractActivity activity) {
            super(activity);
        }

        public ActivitySubscriber(AbstractActivity activity, Dialog dialogToDismiss) {
            super(activity, dialogToDismiss);
        }
    }
}
