/*
 * Lets callers get an Rx Scheduler without depending on which one an implementation returns.
 */
package com.cydabex.utils.rx

import rx.Scheduler

interface RxSchedulerFactoryI {
    val scheduler: Scheduler
}
