/*
 * Supplies the RxJava Scheduler that callers should run on.
 */
package com.cydabex.utils.rx

import rx.Scheduler

interface SchedulerProvider {

    fun getScheduler() : Scheduler
}
