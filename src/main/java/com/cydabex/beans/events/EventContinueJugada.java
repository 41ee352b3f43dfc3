/*
 * Bundles two views, a Single that yields JugadaInfo, and a SingleSubscriber for that result, all
 * final and set once. The class never subscribes the subscriber to the task; pairing them is left
 * to whoever reads the getters. Only task and subscriber go through k.c. The two views are stored
 * without it, so null views are accepted.
 */
package com.cydabex.beans.events;

import android.view.View;

import com.cydabex.beans.JugadaInfo;

import d.f.b.k;

import rx.Single;
import rx.SingleSubscriber;

public final class EventContinueJugada {
    private final View progressJugarLayout;
    private final View jugarButton;
    private final Single<JugadaInfo> task;
    /**
     * Typed to the same JugadaInfo as task, so it can subscribe to it directly.
     */
    private final SingleSubscriber<JugadaInfo> subscriber;

    public final View getProgressJugarLayout() {
        return this.progressJugarLayout;
    }

    public final View getJugarButton() {
        return this.jugarButton;
    }

    public final Single<JugadaInfo> getTask() {
        return this.task;
    }

    public final SingleSubscriber<JugadaInfo> getSubscriber() {
        return this.subscriber;
    }

    public EventContinueJugada(View progressJugarLayout, View jugarButton, Single<JugadaInfo> task, SingleSubscriber<JugadaInfo> subscriber) {
        k.c(task, "task");
        k.c(subscriber, "subscriber");
        this.progressJugarLayout = progressJugarLayout;
        this.jugarButton = jugarButton;
        this.task = task;
        this.subscriber = subscriber;
    }
}
