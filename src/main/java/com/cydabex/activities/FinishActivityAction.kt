/*
 * Wraps RetirarActivity.finish as a no-argument function usable as a callback.
 */
package com.cydabex.activities

class FinishActivityAction(private val activity: RetirarActivity) : Function0<Unit> {

    public override fun invoke(): Unit = activity.finish()
}
