/*
 * Receives the result of an asynchronous FCM token request and passes the token to the stored
 * callback on a new thread. A failure is logged when it carries an exception and never reaches the
 * callback.
 */
package com.cydabex.push.fcm;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.cydabex.services.log.LoggerService;

import kotlin.jvm.functions.Function1;

final class TokenCompleteListener<TResult> implements OnCompleteListener<String> {

    @Override
    public void onComplete(Task<String> task) {
        // A failed task without an exception returns silently, so nothing is logged and the
        // callback is not invoked.
        if (!task.isSuccessful()) {
            Throwable e = task.getException();
            if (e != null) {
                LoggerService.instance.logException("PUSH_FCM_TOKEN_PROVIDER", e);
                return;
            }
            return;
        }
        final String token = task.getResult();
        LoggerService.instance.info("PUSH_FCM_TOKEN_PROVIDER", "FCM token received");
        // Deliver the token off the callback thread
        new Thread(new Runnable() {
            @Override
            public final void run() {
                callback.invoke(token);
            }
        }).start();
    }

    TokenCompleteListener(Function1 callback) {
        this.callback = callback;
    }

    final Function1 callback;
}
