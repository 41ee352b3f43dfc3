/*
 * Stand-in for com.google.firebase.appindexing.FirebaseAppIndex (Firebase App Indexing), which no
 * registry here serves. It logs each request and answers a failed task: nothing gets indexed.
 */
package com.google.firebase.appindexing;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;

public class FirebaseAppIndex {

    private static FirebaseAppIndex instance;

    private FirebaseAppIndex() {
    }

    public static synchronized FirebaseAppIndex getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAppIndex();
        }
        return instance;
    }

    public Task<Void> update(Indexable... indexables) {
        Log.d("FirebaseAppIndex(stand-in)", "update " + Arrays.toString(indexables) + " (not indexed)");
        return Tasks.forException(new IllegalStateException("update: no App Indexing service here (stand-in)"));
    }

    public Task<Void> removeAll() {
        Log.d("FirebaseAppIndex(stand-in)", "removeAll (nothing indexed)");
        return Tasks.forException(new IllegalStateException("removeAll: no App Indexing service here (stand-in)"));
    }
}
