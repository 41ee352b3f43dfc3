package com.cydabex.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * A background task in the AsyncTask style: doInBackground runs on the IO dispatcher and
 * onPostExecute gets its result on the main thread, unless the task was cancelled first.
 */
abstract class LegacyTask<I, O> {

    private var job: Job? = null
    private var finished: Boolean = false

    abstract suspend fun doInBackground(param: I?): O?

    open fun onPostExecute(result: O?) {}

    fun execute() = execute(null)

    fun execute(param: I?) {
        finished = false
        job = CoroutineScope(Dispatchers.Main).launch {
            val output = CoroutineScope(Dispatchers.IO).async { runCatching { doInBackground(param) } }.await()
            val result = output.getOrElse { return@launch }
            onPostExecute(result)
            finished = true
        }
    }

    fun cancel() {
        job?.cancel()
    }

    fun isCancelled(): Boolean = job?.isCancelled ?: false

    fun isFinished(): Boolean = finished
}
