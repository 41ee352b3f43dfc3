package com.cydabex.utils;

import com.cydabex.utils.rx.RxUtils;

import rx.Scheduler;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * RxUtils under the name older screens use: work runs on the background executor and results come
 * back on the main thread.
 */
public abstract class ObservableHelper extends RxUtils {

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler getScheduler() {
        return getExecutorScheduler();
    }

    /**
     * Runs on a new thread of its own, so it never waits behind the requests on the executor.
     */
    public static Subscription subscribeAsync(Single single, SingleSubscriber subscriber) {
        return subscribeOnNewThread(single, subscriber);
    }

    /**
     * Subscribes without putting the screen in waiting mode.
     */
    public static Subscription subscribeSilently(Single single, SingleSubscriber subscriber) {
        return subscribeOnExecutor(single, subscriber);
    }
}
