/*
 * Static helpers that subscribe RxJava 1 Singles so work runs off the main thread and results
 * arrive on the scheduler from schedulerFactory, optionally registering the Subscription with an
 * activity. Executor-based helpers share one single-thread executor, so those Singles run one
 * after another in subscription order, while the new-thread helpers each get their own thread.
 * Each subscribe helper first hands the Single to a CydaBexObserver subscriber, so a verification
 * error can repeat it. Most named variants are aliases for subscribeOnExecutor or
 * subscribeOnExecutorForActivity.
 */
package com.cydabex.utils.rx;

import com.cydabex.activities.AbstractActivity;
import com.cydabex.beans.events.EventPutWatingMode;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Scheduler;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

import de.greenrobot.event.EventBus;

public abstract class RxUtils {

    /**
     * Public and non-final, so it can be swapped; every helper reads it at subscribe time for
     * observeOn.
     */
    public static RxSchedulerFactoryI schedulerFactory = new RxSchedulerFactoryAndroid();

    /**
     * A single thread runs all executor-based work, so a long-running Single delays every one
     * queued behind it.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void unsubscribeIfActive(Subscription subscription) {
        // Null and already unsubscribed subscriptions are skipped, so calling this twice is
        // harmless.
        if (subscription == null || subscription.isUnsubscribed()) return;


        subscription.unsubscribe();
    }

    public static void unsubscribeAll(Iterable<Subscription> subscription) {

        // The collection itself must not be null, but null entries are skipped.
        for (Subscription s : subscription) {
            unsubscribeIfActive(s);
        }
    }

    /**
     * Only a CydaBexObserver keeps the single; its onError needs it to offer SMS verification and
     * repeat.
     */
    private static void setRepeatSingle(Single single, SingleSubscriber subscriber) {
        if (subscriber instanceof CydaBexObserver) {
            ((CydaBexObserver) subscriber).setSingleToRepeat(single);
        }
    }


    public static Subscription subscribeOnExecutor(Single single, SingleSubscriber subscriber) {
        setRepeatSingle(single, subscriber);
        return getExecutorScheduler() != null ?
                single.subscribeOn(getExecutorScheduler())
                        .observeOn(RxUtils.schedulerFactory.getScheduler())
                        .subscribe(subscriber) : null;
    }

    public static Subscription subscribeOnExecutorForActivity(Single single, SingleSubscriber subscriber, final AbstractActivity activity) {
        setRepeatSingle(single, subscriber);
        Subscription subscription = subscribeOnExecutor(single, subscriber);
        // A null activity is allowed: the work still runs, but its subscription is not registered
        // with any activity.
        if (activity != null) {
            activity.addSubscription(subscription);
        }
        return subscription;
    }

    public static Subscription subscribeOnNewThread(Single single, SingleSubscriber subscriber) {
        setRepeatSingle(single, subscriber);
        return single.subscribeOn(Schedulers.newThread())
                .observeOn(RxUtils.schedulerFactory.getScheduler())
                .subscribe(subscriber);
    }

    public static Subscription subscribeOnNewThreadForActivity(Single single, SingleSubscriber subscriber, final AbstractActivity activity) {
        setRepeatSingle(single, subscriber);
        Subscription subscription = single.subscribeOn(Schedulers.newThread())
                .observeOn(RxUtils.schedulerFactory.getScheduler())
                .subscribe(subscriber);
        // Unlike the executor variant, this requires a non-null activity, and registration happens
        // only after subscribing.
        activity.addSubscription(subscription);
        return subscription;
    }

    /**
     * subscribe, subscribeSingle, runSingle and runSingleOperation all delegate to
     * subscribeOnExecutor unchanged.
     */
    public static Subscription subscribe(Single single, SingleSubscriber subscriber) {
        return subscribeOnExecutor(single, subscriber);
    }

    public static Subscription subscribe(Single single, SingleSubscriber subscriber, AbstractActivity activity) {
        return subscribeOnExecutorForActivity(single, subscriber, activity);
    }

    public static Subscription subscribeSingle(Single single, SingleSubscriber subscriber) {
        return subscribeOnExecutor(single, subscriber);
    }

    public static Subscription subscribeWithActivity(Single single, SingleSubscriber subscriber, AbstractActivity activity) {
        return subscribeOnExecutorForActivity(single, subscriber, activity);
    }

    public static Subscription subscribeBoundToActivity(Single single, SingleSubscriber subscriber, AbstractActivity activity) {
        return subscribeOnExecutorForActivity(single, subscriber, activity);
    }

    /**
     * Puts the screen in waiting mode before subscribing; the subscriber's doAlways ends it.
     */
    public static Subscription subscribeWithProgress(Single single, SingleSubscriber subscriber) {
        EventBus.getDefault().post(new EventPutWatingMode(true));
        return subscribeOnExecutor(single, subscriber);
    }

    public static Subscription subscribeWithProgress(Single single, SingleSubscriber subscriber, AbstractActivity activity) {
        // Same as above, and the subscription is also registered with the activity.
        EventBus.getDefault().post(new EventPutWatingMode(true));
        return subscribeOnExecutorForActivity(single, subscriber, activity);
    }

    public static Subscription runSingle(Single single, SingleSubscriber subscriber) {
        return subscribeOnExecutor(single, subscriber);
    }

    public static Subscription runSingleOperation(Single single, SingleSubscriber subscriber) {
        return subscribeOnExecutor(single, subscriber);
    }

    /**
     * backgroundScheduler and getBackgroundScheduler both return the single-thread executor
     * scheduler, not Schedulers.io.
     */
    public static Scheduler backgroundScheduler() {
        return getExecutorScheduler();
    }

    public static Scheduler getBackgroundScheduler() {
        return getExecutorScheduler();
    }

    /**
     * Schedulers.io grows its thread pool as needed, so work here can run in parallel, unlike on
     * the executor scheduler.
     */
    public static Scheduler ioScheduler() {
        return Schedulers.io();
    }

    public static Scheduler getExecutorScheduler() {
        // A new Scheduler wrapper is created on each call, but every one wraps the same executor
        // and so shares its one thread.
        return executor != null ? Schedulers.from(executor) : null;
    }
}
