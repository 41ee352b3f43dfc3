/*
 * Same task behaviour, with process running on the IO dispatcher.
 */
package com.cydabex.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

abstract class TaskLegacyOnIoDispatcher<I, O> : TaskLegacy<I, O>(CoroutineScope(Dispatchers.IO))
