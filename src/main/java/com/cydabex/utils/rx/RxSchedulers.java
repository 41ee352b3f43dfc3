package com.cydabex.utils.rx;

/**
 * RxUtils under the name some screens use (subscribeWithActivity, getBackgroundScheduler...).
 */
public abstract class RxSchedulers extends RxUtils {
}
