package com.cydabex.utils.rx

import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers

/**
 * Always returns the Android main-thread scheduler, for delivering results on the UI thread.
 */
class AndroidSchedulerProvider : SchedulerProvider {
    override fun getScheduler(): Scheduler {
        return AndroidSchedulers.mainThread()
    }
}
