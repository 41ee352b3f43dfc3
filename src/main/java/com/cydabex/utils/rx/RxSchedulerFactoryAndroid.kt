/*
 * Implements RxSchedulerFactoryI by returning the Android main-thread scheduler on every read.
 */
package com.cydabex.utils.rx

import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers

class RxSchedulerFactoryAndroid : RxSchedulerFactoryI {
    override val scheduler: Scheduler
        get() = AndroidSchedulers.mainThread()
}
