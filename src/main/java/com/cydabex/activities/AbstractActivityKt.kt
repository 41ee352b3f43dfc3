package com.cydabex.activities

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import com.cydabex.services.log.LoggerService
import com.cydabex.utils.rx.CRCydaBexObserver
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class AbstractActivityKt : AppCompatActivity() {

    /**
     * The returned future never completes if the scope is cancelled before the coroutine starts,
     * or if f throws an Error rather than an Exception.
     */
    fun launchSync(f : () -> Any) : ListenableFuture<Any> {
        val completableFuture: SettableFuture<Any> = SettableFuture.create()
        lifecycleScope.launch(Dispatchers.b()) {
           try {
               completableFuture.set(f.invoke())
           }
           catch (e: Exception) {
               completableFuture.setException(e)
            }
        }
        return completableFuture;
    }

    fun launchInBackground(f : () -> Any, subscriber: CRCydaBexObserver) : Job {
        return lifecycleScope.launch(Dispatchers.c()) {

            try {
                // This is set before f runs, even if f later fails.
                subscriber.setRepeatableJob(f)
                val response = withContext(Dispatchers.b()) {
                    f.invoke()
                }

                subscriber.onNext(response)
            }
            catch (e: CancellationException) {
                LoggerService.log("AbstractActivityKt", "Job was cancelled: ${e.message}")
            }
            catch (e: Throwable) {
                subscriber.onError(e)
            }
        }
    }


}
