/*
 * Runs process on the given scope and hands its result to onResult on the main thread. The scope
 * uses the Default dispatcher unless a subclass passes another. done becomes true only after
 * onResult returns, and isCancelled reflects the main-thread job of the latest execute call.
 */
package com.cydabex.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

abstract class TaskLegacy<I, O>(
		private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)
) {

	private var job: Job? = null
	private var done: Boolean = false

	abstract suspend fun process(input: I?): O?

	open fun onResult(result: O?) {}

	fun cancel() = job?.cancel()

	fun execute() = execute(null)

	fun execute(input: I?) {
		done = false
		job = CoroutineScope(Dispatchers.Main).launch {
			// runCatching turns any exception from process into a failure. The next line then ends
			// the job silently, so onResult is skipped and done stays false.
			val result = scope.async { runCatching { process(input) } }.await()
			val output = result.getOrElse { return@launch }
			onResult(output)
			done = true
		}
	}

	fun isCancelled() = job?.isCancelled ?: false

	fun isDone() = done

}
