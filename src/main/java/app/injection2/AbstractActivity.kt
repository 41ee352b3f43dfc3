package app.injection2

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import com.cydabex.utils.rx.RxErrorObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import java.util.concurrent.CancellationException

abstract class AbstractActivity : AppCompatActivity() {
    fun <O> launchInBackground(f: () -> O, subscriber: RxErrorObserver<O>): Job {
        // The coroutine starts on Main, so onSuccess and onError always run on the main thread,
        // while f runs on IO.
        return this.lifecycleScope.launch(Dispatchers.Main) {
            try {
                subscriber.setRepeatableJob(f)
                val response = withContext(Dispatchers.IO) { f() }
                subscriber.onSuccess(response)
            } catch (e: CancellationException) {
                Logger.info("AbstractActivityKt", "Job was cancelled: ${e.message}")
            } catch (e: Throwable) {
                subscriber.onError(e)
            }
        }
    }

    fun <O> launchSync(f: () -> O): ListenableFuture<O> {
        val listenableFuture = SettableFuture.create<O>()
        // Runs f on IO. The returned future completes with f's value or with any Exception it
        // throws.
        this.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val data = f()
                listenableFuture.set(data)
            } catch (e: Exception) {
                listenableFuture.setException(e)
            }
        }

        return listenableFuture
    }

}
