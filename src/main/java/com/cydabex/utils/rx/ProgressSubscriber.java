package com.cydabex.utils.rx;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;

import com.cydabex.activities.AbstractActivity;
import com.cydabex.beans.events.EventPutWatingMode;

import de.greenrobot.event.EventBus;

/**
 * A CydaBexObserver that puts the screen in waiting mode while the request runs. doAlways takes it
 * out of waiting mode and closes the given dialog on either outcome.
 */
public class ProgressSubscriber<T> extends CydaBexObserver<T> {

    public ProgressSubscriber(AbstractActivity activity) {
        super(activity);
        showProgress();
    }

    public ProgressSubscriber(AbstractActivity activity, Dialog dialogToDismiss) {
        super(activity, dialogToDismiss);
        showProgress();
    }

    public ProgressSubscriber(AbstractActivity activity, DialogFragment dialogFragmentToDismiss) {
        super(activity, dialogFragmentToDismiss);
        showProgress();
    }

    private void showProgress() {
        EventBus.getDefault().post(new EventPutWatingMode(true));
    }
}
