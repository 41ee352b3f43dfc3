/*
 * Sends app events to every registered analytics back end (each an IAnalyticsImpl) and keeps
 * back-end failures away from callers. The constructor fills the back-end list once, in a fixed
 * order. In debug builds it leaves the list empty, so every dispatch loop does nothing. Most
 * public track methods wrap one loop over that list in a try and pass errors to logEventError; the
 * rest build a ContentInfo or ClickInfo id and call trackContent or trackClick. Play and credit
 * events also check stored preference flags and EventsService to choose between first-time and
 * recurring variants, and the play check runs on an RxJava io thread.
 */
package com.cydabex.services.analytics;

import android.app.Activity;
import android.content.Context;

import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.beans.FilterDescriptor;
import com.cydabex.beans.Juego;
import com.cydabex.beans.groups.GroupInfo;
import com.cydabex.beans.groups.GroupInfoBase;
import com.cydabex.beans.groups.GroupMemberUserInfo;
import com.cydabex.services.EndPointConfigService;
import com.cydabex.services.EventsService;
import com.cydabex.services.LocationService;
import com.cydabex.services.RatingService;
import com.cydabex.services.CydaBexCountry;
import com.cydabex.services.UserService;
import com.cydabex.services.analytics.beans.AdminInfo;
import com.cydabex.services.analytics.beans.ArchiveInfo;
import com.cydabex.services.analytics.beans.ClickInfo;
import com.cydabex.services.analytics.beans.ContentInfo;
import com.cydabex.services.analytics.beans.DeleteInfo;
import com.cydabex.services.analytics.beans.Method;
import com.cydabex.services.analytics.beans.PlayInfo;
import com.cydabex.services.analytics.beans.ShareInfo;
import com.cydabex.services.analytics.beans.SubscribeInfo;
import com.cydabex.services.log.LoggerService;
import com.cydabex.services.preferences.PreferencesService;
import com.cydabex.userContainerForm.UserContainerActivity;
import com.cydabex.utils.hmsGms.AbstractHmsGmsUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

public class AnalyticsService {

    /**
     * Asked whether first-credit, first-play and user-verify events should be sent; it stays null
     * in debug builds because the constructor returns before assigning it.
     */
    EventsService eventsService;
    private LocationService locationService;
    private EndPointConfigService endPointConfigService;
    private final String tag="AnalyticsService";
    /**
     * Holds the persisted flags PLAYED_AT_LEAST_ONCE and ALREADY_ASKED_IF_SHOULD_SEND_CREDIT, so
     * first-play and first-credit detection survives restarts.
     */
    private PreferencesService preferencesService;

    /**
     * Back ends in dispatch order; every loop walks it front to back inside one try, so an
     * exception from one entry stops that event from reaching the entries after it.
     */
    protected List<IAnalyticsImpl> analyticsImpls=new ArrayList<>();

    /**
     * Passed to back ends by constant name, e.g. WHATSAPP_BUTTON reaches them as the string
     * "WHATSAPP_BUTTON" in trackShareCodeGroup.
     */
    public enum GroupShareType{
        FACEBOOK_BUTTON,
        TWITTER_BUTTON,
        EMAIL_BUTTON,
        SMS_BUTTON,
        WHATSAPP_BUTTON,
    }

    /**
     * Not sent by name; trackShareAmbassadorCode maps each constant to its own click id.
     */
    public enum AmbassadorButtonType{
        FACEBOOK_BUTTON,
        TWITTER_BUTTON,
        EMAIL_BUTTON,
        SMS_BUTTON,
        WHATSAPP_BUTTON,
        SUGESTION_BUTTON,
        INSTAGRAM_BUTTON,
        TELEGRAM_BUTTON,
        COPY_CLIPBOARD_BUTTON,
    }

    public AnalyticsService(Context context, AppsFlyerAnalytics appsFlyerAnalytics, GoogleAnalytics googleAnalytics, FacebookAppEvents facebookAppEvents, CydaBexFirebaseAnalytics firebaseAnalytics, EventsService eventsService, LocationService locationService, EndPointConfigService endPointConfigService, AbstractHmsGmsUtils hmsGmsUtils, PreferencesService preferencesService) {
        // In debug builds no back end is registered and no field is assigned, but the UserService
        // latch is still counted down before the early return.
        if(CydaBexApp.isDebugBuild()) {
            LoggerService.logger.logInfo("ANALYTICS", "Analytics disabled because this version is debug");
            UserService.installacionLatch.countDown();
            return;
        }

        // Registration order is dispatch order: AppsFlyer first, then Google and Firebase only
        // when GMS is available, then Facebook last.
        analyticsImpls.add(appsFlyerAnalytics);

        // Google Analytics also needs logging to be disabled, while Firebase needs only GMS; a
        // device without GMS therefore gets only AppsFlyer and Facebook.
        if(hmsGmsUtils.isGmsAvailable(context)){
            if(!CydaBexApp.isLoggingEnabled()) {
                analyticsImpls.add(googleAnalytics);
            }
            analyticsImpls.add(firebaseAnalytics);
        }

        analyticsImpls.add(facebookAppEvents);
        this.eventsService = eventsService;
        LoggerService.logger.logInfo("ANALYTICS", "Analytics implementations registered: " + analyticsImpls);
        this.locationService = locationService;
        this.endPointConfigService = endPointConfigService;
        this.preferencesService = preferencesService;
    }

    /**
     * Each back end records the screen for the given activity; a failure in one skips the rest and
     * is only logged.
     */
    public void trackNewScreen(final Activity activity){
        LoggerService.logDebug(tag, "starting newScreen()");
        try{
            for(IAnalyticsImpl analyticsImpl: analyticsImpls){
                analyticsImpl.trackScreen(activity);
            }
        }catch (Exception e){
            logEventError(e);
        }
    }

    /**
     * newId must be non-null: it is converted to a string here, before trackContent's try block
     * can catch anything.
     */
    public void trackNewsButtonClick(final Context context, final Long newId){
        LoggerService.logDebug(tag, "starting newsButtonClick()");
        trackContent(context, new ContentInfo("news_item_button_click", newId.toString()));
    }

    public void trackNewsItemView(final Context context, final Long itemId){
        LoggerService.logDebug(tag, "starting newsItemView()");
        trackContent(context, new ContentInfo("news_item", itemId.toString()));
    }

    /**
     * The content id is "news" with a null second value, which separates the list view from a
     * single item ("news_item").
     */
    public void trackNewsView(final Context context){
        LoggerService.logDebug(tag, "starting newsView()");
        trackContent(context, new ContentInfo("news", null));

    }

    /**
     * Chooses one of three play events: a ticket save for almanac plays, a synchronous first play
     * when the local flag was never set, or else an asynchronous check against EventsService.
     * Share and subscribe events may follow.
     */
    public void trackPlay(final Context context, final PlayInfo playInfo){
        LoggerService.logDebug(tag, "starting play()");
        try{
            // The flag is read before it is written, so this call still sees the first play. It is
            // also set for almanac plays, so after a first almanac play the next ordinary play is
            // not treated as first locally.
            final boolean firstPlay = !preferencesService.isPropertyTrue("PLAYED_AT_LEAST_ONCE", false);
            if(firstPlay) {
                preferencesService.setPropertyBoolean("PLAYED_AT_LEAST_ONCE", true);
            }
            // Almanac plays never produce a play event, first or not.
            if(playInfo.isAlmanac()) {
                for(IAnalyticsImpl analyticsImpl: analyticsImpls){
                    analyticsImpl.trackTicketSave(context, playInfo);
                }
            } else if(firstPlay) {
                for(IAnalyticsImpl analyticsImpl: analyticsImpls){
                    // firstPlay is always true in this branch.
                    analyticsImpl.trackPlay(context, playInfo, this.endPointConfigService.getCurrencyCode(), firstPlay);
                }
            } else {
                // Returns before the play event is sent; the back ends receive it later on an io
                // thread.
                checkIfFirstOrRecurrentPlayEventAndSendIt(context, playInfo, this.endPointConfigService.getCurrencyCode());
            }
            // Both conditions are needed: a share flag without share data sends nothing. Both
            // follow-up events carry the string "play".
            if(playInfo.isShared() && playInfo.getShare()!=null) {
                trackShare(context, new ShareInfo(playInfo.getShare(), "play"));
            }
            if(playInfo.isSubscribe()) {
                trackSubscribe(context, new SubscribeInfo(true, playInfo.getGame(), "play"));
            }
        }catch (Exception e){
            logEventError(e);
        }
    }

    public void trackPrefsModified(final Context context){
        LoggerService.logDebug(tag, "starting prefsModified()");
        try{
            for(IAnalyticsImpl analyticsImpl: analyticsImpls){
                analyticsImpl.trackPrefsModified(context);
            }
        }catch (Exception e){
            logEventError(e);
        }
    }

    public void trackRate(final Context context, final RatingService.RatingSelection ratingSelection){
        LoggerService.logDebug(tag, "starting rate()");
        try{
            for(IAnalyticsImpl analyticsImpl: analyticsImpls){
                analyticsImpl.trackRating(context, ratingSelection);
            }
        }catch (Exception e){
            logEventError(e);
        }
    }

    public void trackRegister(final Context context, final Method method){
        LoggerService.logDebug(tag, "starting register()");
        try{
            for(IAnalyticsImpl analyticsImpl: analyticsImpls){
                analyticsImpl.trackRegister(context, method);
            }
        }catch (Exception e){
            logEventError(e);
        }
    }

    public void trackShare(final Context context, final ShareInfo shareInfo){
        LoggerService.logDebug(tag, "starting share()");
        try{
            for(IAnalyticsImpl analyticsImpl: analyticsImpls){
                analyticsImpl.trackShare(context, shareInfo);
            }
        }catch (Exception e){
            logEventError(e);
        }
    }

    /**
     * The click's second value depends only on fromContact: "from_ambassador_contact" or
     * "from_ambassador". For example, INSTAGRAM_BUTTON from a contact sends
     * ClickInfo("ambassador_instagram", "from_ambassador_contact").
     */
    public void trackShareAmbassadorCode(final Context context, final AmbassadorButtonType ambassadorButtonType, final boolean fromContact){
        LoggerService.logDebug(tag, "starting shareAmbassadorCode()");
        String id;
        if(fromContact) {
            id = "from_ambassador_contact";
        } else {
            id = "from_ambassador";
        }
        try{
            // Stays empty only if the switch matches no case; every declared constant has one.
            String buttonId = "";
            switch (ambassadorButtonType) {
                case FACEBOOK_BUTTON: buttonId = "share_ambassador_facebook"; break;
                case TWITTER_BUTTON: buttonId = "share_ambassador_twitter"; break;
                case EMAIL_BUTTON: buttonId = "share_ambassador_email"; break;
                case SMS_BUTTON: buttonId = "share_ambassador_sms"; break;
                case WHATSAPP_BUTTON: buttonId = "share_ambassador_whatsapp"; break;
                case SUGESTION_BUTTON: buttonId = "ambassador_suggestions"; break;
                case INSTAGRAM_BUTTON: buttonId = "ambassador_instagram"; break;
                case TELEGRAM_BUTTON: buttonId = "ambassador_telegram"; break;
                case COPY_CLIPBOARD_BUTTON: buttonId = "ambassador_copy_clipboard"; break;
            }
            // trackClick has its own catch, so this outer catch mainly covers the switch above,
            // e.g. a null button type.
            trackClick(context, new ClickInfo(buttonId, id));

        }catch (Exception e){
            logEventError(e);
        }
    }

    public void trackShareCodeGroup(final Context context, final GroupShareType groupShareType){
        LoggerService.logDebug(tag, "starting shareCodeGroup()");
        try{
            for(IAnalyticsImpl analyticsImpl: analyticsImpls){
                // A null share type is sent as an empty string instead of failing.
                analyticsImpl.trackGroupShareCode(context, groupShareType!=null ? groupShareType.toString() : "");
            }
        }catch (Exception e){
            logEventError(e);
        }
    }

    /**
     * Maps the ambassador section to a content id, and any section without a case sends a null id.
     * This switch is outside any try, so it runs before trackContent's catch applies.
     */
    public void trackAmbassadorRanking(final Context context, final UserContainerActivity.EmbajadorSection fragmentEnum ){
        LoggerService.logDebug(tag, "starting showAmbassadorRanking()");
        final String id;
        switch(fragmentEnum){
            case RankingSection: id="ambassador_ranking_section"; break;
            case ConseguidosSection: id="ambassador_achieved_section"; break;
            case AgendaSection: id="ambassador_agenda_section"; break;
            case AmigosTLSection: id="ambassador_tl_friends_section"; break;
            default: id=null;
        }
        trackContent(context, new ContentInfo(id, null));
    }

    /**
     * Forwards the consent outcome and the denial reason exactly as given.
     */
    public void trackSmsConsentRequested(final Context context, final boolean consentGranted, final String deniedReason){
        LoggerService.logDebug(tag, "starting smsConsentRequested()");
        try{
            for(IAnalyticsImpl analyticsImpl: analyticsImpls){
                analyticsImpl.trackSmsConsent(context, consentGranted, deniedReason);
            }
        }catch (Exception e){
            logEventError(e);
        }
    }

    /**
     * Account verification goes to trackSmsAccountVerification, while phone verification below
     * goes to trackSmsVerification.
     */
    public void trackSmsVerificationAccountAttempted(final Context context, final boolean success){
        LoggerService.logDebug(tag, "starting smsVerificationAccountAttempted()");
        try{
            for(IAnalyticsImpl analyticsImpl: analyticsImpls){
                analyticsImpl.trackSmsAccountVerification(context, success);
            }
        }catch (Exception e){
            logEventError(e);
        }
    }

    public void trackSmsVerificationPhoneAttempted(final Context context, final boolean success){
        LoggerService.logDebug(tag, "starting smsVerificationPhoneAttempted()");
        try{
            for(IAnalyticsImpl analyticsImpl: analyticsImpls){
                analyticsImpl.trackSmsVerification(context, success);
            }
        }catch (Exception e){
            logEventError(e);
        }
    }

    public void trackSponsorView(final Context context){
        LoggerService.logDebug(tag, "starting sponsorView()");
        trackContent(context, new ContentInfo("sponsor", null));

    }

    public void trackSubscribe(final Context context, final SubscribeInfo subscribeInfo){
        LoggerService.logDebug(tag, "starting subscribe()");
        try{
            for(IAnalyticsImpl analyticsImpl: analyticsImpls){
                analyticsImpl.trackSubscribe(context, subscribeInfo);
            }
        }catch (Exception e){
            logEventError(e);
        }
    }

    /**
     * Sent only when EventsService says all data should be sent. Unlike most methods, failures
     * here are logged as full exceptions through logException rather than the fixed logEventError
     * message.
     */
    public void trackUserVerified(final Context context){
        LoggerService.logDebug(tag, "starting userVerified()");
        try{
            if(eventsService.shouldSendAllData()) {
                for(IAnalyticsImpl analyticsImpl: analyticsImpls){
                    analyticsImpl.trackUserVerify(context);
                }
            }
        }catch (Exception e){
            LoggerService.logger.logException("ANALYTICS", e);
        }
    }

    /**
     * The current currency code from EndPointConfigService is passed as the balance mode, as in
     * credit and play.
     */
    public void trackWithdraw(final Context context, final double amount){
        LoggerService.logDebug(tag, "starting withdraw()");
        try{
            String balanceMode = this.endPointConfigService.getCurrencyCode();

            for(IAnalyticsImpl analyticsImpl: analyticsImpls){
                analyticsImpl.trackWithdraw(context, amount, balanceMode);
            }

        }catch (Exception e){
            logEventError(e);
        }
    }

    public void trackAdminSelected(final Context context, final AdminInfo adminInfo){
        LoggerService.logDebug(tag, "starting adminSelected()");
        try{
            for(IAnalyticsImpl analyticsImpl: analyticsImpls){
                analyticsImpl.trackAdminAction(context, adminInfo);
            }
        }catch (Exception e){
            logEventError(e);
        }
    }

    public void trackArchive(final Context context, final ArchiveInfo archiveInfo){
        LoggerService.logDebug(tag, "starting archive()");
        try{
            for(IAnalyticsImpl analyticsImpl: analyticsImpls){
                analyticsImpl.trackArchive(context, archiveInfo);
            }
        }catch (Exception e){
            logEventError(e);
        }
    }

    /**
     * Each back end receives the new country through setCountry rather than a track call.
     */
    public void trackChangeCountry(final AbstractActivity activity, final CydaBexCountry cydaBexCountry){
        LoggerService.logDebug(tag, "starting changeCountry()");
        try{
            for(IAnalyticsImpl analyticsImpl: analyticsImpls){
                analyticsImpl.setCountry(activity, cydaBexCountry);
            }
        }catch (Exception e){
            logEventError(e);
        }
    }

    /**
     * juego must be non-null; its toString becomes the content value.
     */
    public void trackCheckPrize(final Context context, final Juego juego){
        LoggerService.logDebug(tag, "starting checkPrize()");
        trackContent(context, new ContentInfo("check_prize", juego.toString()));

    }

    public void trackCheckScrutiny(final Context context, final String id){
        LoggerService.logDebug(tag, "starting checkScrutiny()");
        trackContent(context, new ContentInfo("scrutiny", id));

    }

    /**
     * Shared target for trackShareAmbassadorCode; other click ids come from callers.
     */
    public void trackClick(final Context context, final ClickInfo clickInfo){
        LoggerService.logDebug(tag, "starting click()");
        try{
            for(IAnalyticsImpl analyticsImpl: analyticsImpls){
                analyticsImpl.trackClick(context, clickInfo);
            }
        }catch (Exception e){
            logEventError(e);
        }
    }

    /**
     * Shared target for the news, sponsor, prize, scrutiny, ranking and filter methods; an
     * exception stops delivery to later back ends.
     */
    public void trackContent(final Context context, final ContentInfo contentInfo){
        LoggerService.logDebug(tag, "starting content()");
        try{
            for(IAnalyticsImpl analyticsImpl: analyticsImpls){
                analyticsImpl.trackContent(context, contentInfo);
            }
        }catch (Exception e){
            logEventError(e);
        }
    }

    /**
     * Back ends receive a balance mode derived from the group, not the currency code; see
     * obtainBalanceModeFromGroup.
     */
    public void trackCreateGroup(final Context context, final GroupInfo groupInfo){
        LoggerService.logDebug(tag, "starting createGroup()");
        try{
            for(IAnalyticsImpl analyticsImpl: analyticsImpls){
                analyticsImpl.trackGroupCreate(context, obtainBalanceModeFromGroup(groupInfo));
            }
        }catch (Exception e){
            logEventError(e);
        }
    }

    /**
     * Always sends the plain credit event first, then at most one of first credit or credit
     * recurrence. sendCredit catches its own errors, so a failure there still lets the follow-up
     * run.
     */
    public void trackCredit(final Context context, final double amount){
        LoggerService.logDebug(tag, "starting credit()");
        try{
            String balanceMode = this.endPointConfigService.getCurrencyCode();

            sendCredit(context, amount, balanceMode);

            checkIfFirstOrRecurrentCreditEventAndSendIt(context, amount, balanceMode);

        }catch (Exception e){
            logEventError(e);
        }
    }

    public void trackDelete(final Context context, final DeleteInfo deleteInfo){
        LoggerService.logDebug(tag, "starting delete()");
        try{
            for(IAnalyticsImpl analyticsImpl: analyticsImpls){
                analyticsImpl.trackDelete(context, deleteInfo);
            }
        }catch (Exception e){
            logEventError(e);
        }
    }

    /**
     * Ids start with "boletos_filter", e.g. "boletos_filter_stored" for ALMACENADOS.
     */
    public void trackFilterBoletosWith(final Context context, final FilterDescriptor filterDescriptor){
        LoggerService.logDebug(tag, "starting filterBoletosWith()");
        filterGenericWith(context, filterDescriptor, "boletos_filter");

    }

    public void trackFilterGamesWith(final Context context, final FilterDescriptor filterDescriptor){
        LoggerService.logDebug(tag, "starting filterGamesWith()");
        filterGenericWith(context, filterDescriptor, "games_filter");
    }



    /**
     * Each back end opens its session from the given activity.
     */
    public void trackInit(final AbstractActivity activity){
        LoggerService.logDebug(tag, "starting init()");
        try{
            for(IAnalyticsImpl analyticsImpl: analyticsImpls){
                analyticsImpl.startSession(activity);
            }
        }catch (Exception e){
            logEventError(e);
        }
    }

    /**
     * Back ends receive only the group id, converted to a string.
     */
    public void trackInviteUsersGroup(final Context context, final GroupInfoBase groupInfoBase){
        LoggerService.logDebug(tag, "starting inviteUsersGroup()");
        try{
            for(IAnalyticsImpl analyticsImpl: analyticsImpls){
                analyticsImpl.trackGroupInvite(context, String.valueOf(groupInfoBase.getId()));
            }
        }catch (Exception e){
            logEventError(e);
        }
    }

    /**
     * The id comes from the member record's group id rather than from a group object.
     */
    public void trackJoinGroup(final Context context, final GroupMemberUserInfo groupMemberUserInfo){
        LoggerService.logDebug(tag, "starting joinGroup()");
        try{
            for(IAnalyticsImpl analyticsImpl: analyticsImpls){
                analyticsImpl.trackGroupJoin(context, String.valueOf(groupMemberUserInfo.getGroupId()));
            }
        }catch (Exception e){
            logEventError(e);
        }
    }

    public void trackKickUserGroup(final Context context, final GroupInfoBase groupInfoBase){
        LoggerService.logDebug(tag, "starting kickUserGroup()");
        try{
            for(IAnalyticsImpl analyticsImpl: analyticsImpls){
                analyticsImpl.trackGroupKick(context, String.valueOf(groupInfoBase.getId()));
            }
        }catch (Exception e){
            logEventError(e);
        }
    }

    public void trackLandingGroup(final Context context, final GroupInfoBase groupInfoBase){
        LoggerService.logDebug(tag, "starting landingGroup()");
        try{
            for(IAnalyticsImpl analyticsImpl: analyticsImpls){
                analyticsImpl.trackGroupLanding(context, String.valueOf(groupInfoBase.getId()));
            }
        }catch (Exception e){
            logEventError(e);
        }
    }

    public void trackLogin(final Context context, final Method method){
        LoggerService.logDebug(tag, "starting login()");
        try{
            for(IAnalyticsImpl analyticsImpl: analyticsImpls){
                analyticsImpl.trackLogin(context, method);
            }
        }catch (Exception e){
            logEventError(e);
        }
    }

    public void trackLogout(final Context context){
        LoggerService.logDebug(tag, "starting logout()");
        try{
            for(IAnalyticsImpl analyticsImpl: analyticsImpls){
                analyticsImpl.trackLogout(context);
            }
        }catch (Exception e){
            logEventError(e);
        }
    }


    /**
     * isWithdrawRequiredMode true gives "group_balance_mandatory"; false gives
     * "group_balance_free".
     */
    private String obtainBalanceModeFromGroup(GroupInfo groupInfo) {
        LoggerService.logDebug(tag, "starting obtainBalanceModeFromGroup()");
        String balanceMode;
        if (groupInfo.isWithdrawRequiredMode()) {
            balanceMode = "group_balance_mandatory";
        } else {
            balanceMode = "group_balance_free";
        }
        return balanceMode;
    }

    /**
     * Uses the same balance mode as the first or recurrent event that trackCredit sends after it.
     */
    private void sendCredit(Context context, double amount, String balanceMode) {
        LoggerService.logDebug(tag, "starting sendCredit()");
        try {
            for (IAnalyticsImpl analyticsImpl : analyticsImpls) {
                analyticsImpl.trackCredit(context, amount, balanceMode);
            }
        } catch (Exception e) {
            logEventError(e);
        }
    }

    /**
     * Asks EventsService at most once per preferences store, because the flag is saved right after
     * the answer, whatever it is. A first call answering true sends trackFirstCredit and returns.
     * Every later call, and a first call answering false, sends trackCreditRecurrence.
     */
    private void checkIfFirstOrRecurrentCreditEventAndSendIt(Context context, Double amount, String balanceMode) {
        LoggerService.logDebug(tag, "starting checkIfFirstOrRecurrentCreditEventAndSendIt()");
        try {
            // The events service is only asked once whether this is the first credit
            if (!preferencesService.isPropertyTrue("ALREADY_ASKED_IF_SHOULD_SEND_CREDIT", false)) {
                // If this call throws, the flag stays unset and no event is sent for this credit;
                // the next credit asks again.
                boolean firstCredit = eventsService.shouldSendFirstCredit();
                preferencesService.setPropertyBoolean("ALREADY_ASKED_IF_SHOULD_SEND_CREDIT", true);

                if (firstCredit) {
                    for (IAnalyticsImpl analyticsImpl : analyticsImpls) {
                        analyticsImpl.trackFirstCredit(context, amount, balanceMode);
                    }
                    // Returning here keeps a first credit from also counting as a recurrence.
                    return;
                }
            }

            for (IAnalyticsImpl analyticsImpl : analyticsImpls) {
                analyticsImpl.trackCreditRecurrence(context, amount, balanceMode);
            }
        } catch (Exception e) {
            LoggerService.logger.logException("ANALYTICS", e);
        }
    }

    /**
     * Runs EventsService.shouldSendPlay off the calling thread, then sends trackPlay to every back
     * end with the answer as the first-play flag. The caller is not blocked and gets no result.
     */
    private void checkIfFirstOrRecurrentPlayEventAndSendIt(final Context context,final PlayInfo playInfo, final String balanceMode) {
        LoggerService.logDebug(tag, "starting checkIfFirstOrRecurrentPlayEventAndSendIt()");
        // Recuperamos sync si es el primer evento o no en un thread separado y recuperando el valor se envía el correspondiente evento al resto de analytics impls
        Single.<Boolean>create(this::fetchEventsResult)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new SingleSubscriber<Boolean>() {
                    // Only Boolean.TRUE marks a first play, and a null result counts as recurring.
                    // Errors from the back ends go through handleSendException.
                    @Override
                    public void onSuccess(Boolean result) {
                        try {
                            for (IAnalyticsImpl analyticsImpl : analyticsImpls) {
                                analyticsImpl.trackPlay(context, playInfo, balanceMode, Boolean.TRUE == result);
                            }
                        } catch (Exception e) {
                            handleSendException(AnalyticsService.this, e);
                        }
                    }

                    // If fetching the answer fails, no play event is sent at all; only the
                    // exception is logged.
                    @Override
                    public void onError(Throwable error) {
                        LoggerService.logger.logException("ANALYTICS", error);
                    }
                });
    }

    /**
     * Builds a content id from the prefix plus a suffix: a fixed word for the known filter
     * constants, the constant's name for any other, or the descriptor id when no filter is set.
     * For example, "games_filter" with PREMIADOS gives "games_filter_with_prize", and with no
     * filter and id 7 it gives "games_filter_7".
     */
    private void filterGenericWith(Context context, FilterDescriptor filterDescriptor, String eventIdPrefix) {
        LoggerService.logDebug(tag, "starting filterGenericWith()");
        String id;
        if (filterDescriptor.getFiltro()!=null) {
            switch (filterDescriptor.getFiltro()) {
                case PROXIMOS:
                    id = eventIdPrefix + "_active";
                    break;
                case ABONADOS:
                    id = eventIdPrefix + "_subscribed";
                    break;
                case ALMACENADOS:
                    id = eventIdPrefix + "_stored";
                    break;
                case ARCHIVADOS:
                    id = eventIdPrefix + "_archieved";
                    break;
                case PREMIADOS:
                    id = eventIdPrefix + "_with_prize";
                    break;
                case TODO:
                    id = eventIdPrefix + "_all";
                    break;
                default:
                    // Constants without a dedicated word are appended by their enum name after an
                    // underscore.
                    id = eventIdPrefix + "_" + filterDescriptor.getFiltro().name();
            }
        }else{
            id=eventIdPrefix+"_"+filterDescriptor.getId();
        }

        trackContent(context, new ContentInfo(id, null));
    }

    /**
     * Lets the anonymous subscriber reach the private logEventError through the given instance.
     */
    static void handleSendException(AnalyticsService analyticsService, Exception e) {
        analyticsService.logEventError(e);
    }

    /**
     * Adapts the blocking shouldSendPlay call to a Single: the answer goes to onSuccess, and an
     * exception from that call goes to onError.
     */
    private void fetchEventsResult(SingleSubscriber singleSubscriber) {
        try{
            singleSubscriber.onSuccess(this.eventsService.shouldSendPlay());
        }catch(Exception e){
            singleSubscriber.onError(e);
        }
    }

    /**
     * Debug builds log a warning with the exception message; release builds log only a fixed error
     * text, so the exception details are not recorded there.
     */
    private void logEventError(Exception e) {
        if (CydaBexApp.isDebugBuild()) {
            LoggerService.logWarning(tag, "Could not send event (debug version): " + e.getMessage());
        } else {
            LoggerService.logger.logError(tag, "Problem sending event");
        }
    }

}
