/*
 * Stand-in for com.google.firebase.appindexing.FirebaseUserActions (Firebase App Indexing), which no
 * registry here serves. It logs each action and answers a failed task: nothing gets recorded.
 */
package com.google.firebase.appindexing;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUserActions {

    private static FirebaseUserActions instance;

    private FirebaseUserActions() {
    }

    public static synchronized FirebaseUserActions getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseUserActions();
        }
        return instance;
    }

    public Task<Void> start(Action action) {
        Log.d("FirebaseUserActions(stand-in)", "start " + action + " (not recorded)");
        return Tasks.forException(new IllegalStateException("start: no App Indexing service here (stand-in)"));
    }

    public Task<Void> end(Action action) {
        Log.d("FirebaseUserActions(stand-in)", "end " + action + " (not recorded)");
        return Tasks.forException(new IllegalStateException("end: no App Indexing service here (stand-in)"));
    }
}
