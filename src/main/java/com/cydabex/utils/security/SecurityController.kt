/*
 * Decides, for each guarded user action, whether to show a verification prompt or run the action
 * at once, and wraps that choice in a SecurityContainer. One lazily created controller holds the
 * times of the last check and the last success, plus the last container created; init must run
 * before any create method because the preferences field is lateinit. Each create method picks
 * success and cancel callbacks and a fromUser flag from preference switches, then passes them to
 * createSecurityContainer, which compares elapsed time against the delay window. A confirmed
 * prompt records its success time, so later calls stay silent until the window runs out.
 */
package com.cydabex.utils.security

import android.app.Application
import android.app.Dialog
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.MainActivity
import com.cydabex.activities.RetirarActivity
import message.feedback.AdaptiveMessageDisplay
import message.feedback.NoOpMessageDisplay
import security.SecurityContainer
import java.util.Date

class SecurityController private constructor() {

    companion object {
        /**
         * Set on the first getInstance call, after which every call returns the same object.
         */
        private var instance: SecurityController? = null

        @JvmStatic
        fun getInstance() : SecurityController{
            return instance ?: SecurityController().also { instance = it }
        }

        @JvmStatic
        fun requireInstance(): SecurityController = getInstance()

    }

    private lateinit var securityPrefs: SecurityPreferences
    private var lastSuccessDate: Date? = null
    private var lastCheckDate: Date? = null

    private lateinit var securityContainer: SecurityContainer
    private var lastContainer: SecurityContainer? = null

    /**
     * Thirty seconds in milliseconds, compared against differences of Date.time values.
     */
    private val defaultDelay = 30 * 1000;
    private var delay = defaultDelay

    /**
     * Returns true only when more than a second has passed since the last check and more than
     * delay since the last success. A null date counts as time 0, so the first call returns true.
     * For example, with delay 30000 and a last success 20 s ago it returns false; at 31 s, with
     * the last check 2 s ago, it returns true.
     */
    private fun needsVerification() : Boolean {
        val now = Date()
        val lastCheck = this.lastCheckDate
        // Only re-evaluate if more than a second has passed since the last check
        if (now.time - (lastCheck?.time ?: 0 ) > 1000){
            val lastSuccess = this.lastSuccessDate;
            if (now.time - (lastSuccess?.time ?: 0 ) > delay){
                return true;
            }
        }
        return false;
    }

    /**
     * Must run before updateDelay or any create method, since reading the lateinit securityPrefs
     * earlier throws UninitializedPropertyAccessException.
     */
    fun init(context: Application){
        securityPrefs = SecurityPreferences(context)
        updateDelay()
        AppLifecycleTracker.install(context)
    }

    fun updateDelay() {
        // With the preference off, the window shrinks to 1000 ms, so prompts come back after about
        // a second. The delay is recomputed only here, so this must be called again after the
        // preference changes.
        this.delay = if (securityPrefs.isMinTimeBetweenPointsEnabled) defaultDelay else 1000
    }

 //Utility functions

    fun createAbonoSecurity(context: AbstractActivity, abonoMethod:() -> Unit, onError:Boolean,dialog: Dialog?): SecurityContainer{
        // onError false selects the abonoBoleto message, and true selects desabonoBoleto.
        val error = if (!onError)  CydaBexApp.strings.withKey.security.error.abonoBoleto else CydaBexApp.strings.withKey.security.error.desabonoBoleto
        return  getInstance().createSecurityContainer(context,
                                    {  abonoMethod.invoke() },
                                    { dialog?.dismiss()
                                     context.createMessageDialog(error).show()},
                                     securityPrefs.isActivated && securityPrefs.isBuyBoletosEnabled)
    }

    fun createSecurityWithCancel(context: AbstractActivity) : SecurityContainer {
        return this.createSecurityContainer(context, {},{
            context.finish()
        },securityPrefs.isActivated && securityPrefs.isLoadEnabled)
    }

    fun createSecurityContainer(context: FragmentActivity, success: () -> Unit, cancel: () -> Unit, fromUser: Boolean) : SecurityContainer{

        val needVerification =  needsVerification()
        // A fromUser value of false always counts as verified. When it is true, the no-op path
        // runs success only if the last success lies within delay. For example, with a last
        // success 40 s ago and delay 30000, noOpSuccess is empty.
        val verifiedRecently = !fromUser || Date().time - (lastSuccessDate?.time ?: 0) <= delay
        val noOpSuccess: () -> Unit = if (verifiedRecently) success else ({})
        // While the previous prompt is still showing, no second one is stacked, and a no-op display
        // is used instead; it runs success only within the verified window.
        securityContainer = if (!needVerification || lastContainer?.display?.isShowing ?: false ){
            SecurityContainer(NoOpMessageDisplay(noOpSuccess), fromUser);
        }else{
            // The wrapper records the success time before calling success, which opens the window
            // that lets later calls skip the prompt.
            SecurityContainer(AdaptiveMessageDisplay(context,
                {
                    this.setLastSuccessDate(Date())
                    success.invoke()
                },
                cancel
                ), fromUser)
        }
        // The display is linked to its container before any pumping starts.
        securityContainer.display.attach(securityContainer)
        // Pump the container until its display is ready
        while(!securityContainer.display.isAvailable){
            securityContainer.pump()
        }

        // Set on every call, including no-op ones, so calls less than a second apart never prompt.
        lastCheckDate = Date()

        // A container whose display is still showing stays in lastContainer, so the showing check
        // at the top keeps seeing that prompt.
        if (lastContainer?.display?.isShowing != true){
            lastContainer = securityContainer
        }

        return securityContainer
    }

    fun createPushSecurity(context: MainActivity, pushUrl: String) : SecurityContainer{
        return getInstance().createSecurityContainer(context,
            { context.urlIntentFactory.openUrl(pushUrl, context)},
            {context.finish()},
            securityPrefs.isActivated && securityPrefs.initAppDone);
    }

    fun createHomeSecurity(context:AbstractActivity): SecurityContainer {
        // Once the success callback sets the session flag, later calls return a no-op container
        // and leave both timers untouched.
        if (!securityPrefs.sessionVerified){
            return createSecurityContainer(context,
                {
                   securityPrefs.setSessionFlag(true)
                },
                {
                    // Cancelling sends the user to the launcher home screen rather than finishing
                    // the activity.
                    val intent = Intent()
                    intent.action = Intent.ACTION_MAIN
                    intent.addCategory(Intent.CATEGORY_HOME)
                    context.startActivity(intent)
                },securityPrefs.isActivated && securityPrefs.initAppDone
            )
        }else{
            return SecurityContainer(NoOpMessageDisplay {  } , true );
        }

    }

    fun createJugarSecurity(context: AbstractActivity, jugarMethod: () -> Unit, onCancel: (() -> Unit)?): SecurityContainer{
        return  getInstance().createSecurityContainer(context,
            {  jugarMethod.invoke() },
            {
                onCancel?.invoke();
                context.createMessageDialog(CydaBexApp.strings.withKey.security.error.buyBoleto).show()},
            securityPrefs.isActivated && securityPrefs.isBuyBoletosEnabled)
    }

    fun createFragmentSecurity(context: FragmentActivity) : SecurityContainer{
        return getInstance().createSecurityContainer(context,{},{
            context.finish()
        },securityPrefs.isActivated);
    }


    fun createCallbackSecurity(context: AbstractActivity, successCallback:()->Unit, cancelCallback:()->Unit, showError: Boolean) : SecurityContainer{
        // showError true forces fromUser to false, which makes the no-op path run successCallback.
        return createSecurityContainer(context,successCallback,cancelCallback,(!showError && securityPrefs.isActivated && securityPrefs.isModifyUserDataEnabled))
    }

    fun createRepeatSecurity(context: AbstractActivity, repetirMehtod: () -> Unit, dialog: Dialog?) : SecurityContainer{
        val error = CydaBexApp.strings.withKey.security.error.repeatBoleto
        return getInstance().createSecurityContainer(context,
                            { repetirMehtod.invoke() },
                            {
                                dialog?.dismiss();
                                context.createMessageDialog(error).show() },
                            (securityPrefs.isActivated && securityPrefs.isBuyBoletosEnabled))
    }

    fun createRetirarSecurity(context: RetirarActivity) : SecurityContainer{
        return getInstance().createSecurityContainer(context, {
            context.onSecurityValidated()
        },
            { context.createMessageDialog(CydaBexApp.strings.withKey.security.error.retrieveBoleto).show() },
            securityPrefs.isActivated && securityPrefs.isWithdrawEnabled)
    }

//Maintenance
    fun clearContainer(){
        // Clearing lastCheckDate lets the next call pass the one-second gate. lastSuccessDate is
        // kept, so the delay window still applies.
        lastContainer?.display?.dismiss()
        lastCheckDate = null
    }

    /**
     * The prompt's success path also calls this, so any caller setting a date here shifts the
     * window that needsVerification measures from.
     */
    fun setLastSuccessDate(lastSuccessDate: Date) {
        this.lastSuccessDate = lastSuccessDate
    }

}
