/*
 * Gives TaskLegacy subclasses their own coroutine scope on the IO dispatcher.
 */
package com.cydabex.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

abstract class DefaultLegacyTask<I,O>: TaskLegacy<I,O>(CoroutineScope(Dispatchers.IO))
