/*
 * Facebook App Events backend of the IAnalyticsImpl contract. startSession creates the logger that
 * the reporting methods share. Only trackFirstCredit, trackUserVerify, trackCreditRecurrence and
 * trackRegister send anything, and every other override is an empty body. A reporting call made
 * before startSession fails, because the shared logger is still unset.
 */
package com.cydabex.services.analytics

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.cydabex.activities.AbstractActivity
import com.cydabex.services.RatingService
import com.cydabex.services.CydaBexCountry
import com.cydabex.services.analytics.beans.AdminInfo
import com.cydabex.services.analytics.beans.ArchiveInfo
import com.cydabex.services.analytics.beans.ClickInfo
import com.cydabex.services.analytics.beans.ContentInfo
import com.cydabex.services.analytics.beans.DeleteInfo
import com.cydabex.services.analytics.beans.Method
import com.cydabex.services.analytics.beans.PlayInfo
import com.cydabex.services.analytics.beans.ShareInfo
import com.cydabex.services.analytics.beans.SubscribeInfo
import java.math.BigDecimal
import java.util.Currency

class FacebookAppEvents : IAnalyticsImpl {
    /**
     * Assigned only in startSession. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var logger : AppEventsLogger
    override fun trackGroupJoin(context: Context, groupId: String) {}

    override fun trackGroupKick(context: Context, groupId: String) {}

    override fun trackSmsVerification(context: Context, automatic: Boolean) {}

    override fun startSession(activity: AbstractActivity) {
        // Each session start replaces the previous logger with a new one built from the given
        // activity.
        logger = AppEventsLogger.newLogger(activity)
    }

    override fun setCountry(activity: AbstractActivity, cydaBexCountry: CydaBexCountry) {}

    override fun trackGroupLanding(context: Context, groupId: String) {}

    override fun trackLogin(context: Context, method: Method) {
    }

    override fun trackCredit(context: Context, amount: Double, currency: String) {}

    override fun trackScreen(activity: Activity) {
    }

    override fun trackRating(context: Context, selection: RatingService.RatingSelection) {}

    /**
     * Sends two records: a custom "Credit" event and a purchase with its amount and currency.
     */
    override fun trackFirstCredit(context: Context, amount: Double, currency: String) {
        logger.logEvent("Credit")
        // BigDecimal is built from the double's decimal string, so 10.1 stays exactly 10.1 instead
        // of its longer binary expansion. Currency.getInstance throws IllegalArgumentException
        // when the code is not a valid ISO 4217 code such as "EUR".
        logger.logPurchase(BigDecimal(amount.toString()),java.util.Currency.getInstance(currency))
    }

    override fun trackUserVerify(context: Context) {
        // Sends only a bare custom event, with no parameters.
        logger.logEvent("AllData")
    }

    override fun trackContent(context: Context, deleteInfo: ContentInfo) {}

    override fun trackTicketSave(context: Context, playInfo: PlayInfo) {}

    override fun trackShare(context: Context, shareInfo: ShareInfo) {}

    override fun trackLogout(context: Context) {}

    override fun trackCreditRecurrence(context: Context, amount: Double, currency: String) {
        // Amount and currency are ignored. Only the event name is recorded.
        logger.logEvent("CreditRecurrence")
    }

    override fun trackRegister(context: Context, method: Method) {
        // Registration produces two events: the custom "Lead" and the standard
        // completed-registration event.
        logger.logEvent("Lead")
        val bundle = Bundle()
        // The registration method is reported as the enum constant's name.
        bundle.putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, method.name)
        logger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, bundle)

    }

    override fun trackClick(context: Context, click: ClickInfo) {}

    override fun trackGroupInvite(context: Context, groupId: String) {}

    override fun trackGroupCreate(context: Context, balanceMode: String) {}

    override fun trackSmsConsent(context: Context, resultOk: Boolean, originTag: String) {}

    override fun trackPlay(context: Context, playInfo: PlayInfo, currency: String, firstTime: Boolean) {}

    override fun trackArchive(context: Context, archiveInfo: ArchiveInfo) {}

    override fun trackGroupShareCode(context: Context, type: String) {}

    override fun trackSubscribe(context: Context, subscribeInfo: SubscribeInfo) {}

    override fun trackWithdraw(context: Context, amount: Double, currency: String) {}

    override fun trackPrefsModified(context: Context) {}

    override fun trackAdminAction(context: Context, admin: AdminInfo) {}

    override fun trackDelete(context: Context, deleteInfo: DeleteInfo) {}

    override fun trackSmsAccountVerification(context: Context, automatic: Boolean) {}
}
