/*
 * Fans analytics events out to a list of trackers chosen once in the constructor, so callers make
 * one call here instead of one per tracker. Most public methods log a trace line, then pass their
 * event to each registered tracker inside a try block whose catch hands the exception to logError,
 * so tracking failures do not reach the caller. Some events are first shaped here into event
 * names, such as filter, ambassador-share and group-balance labels. Play and credit events also
 * decide "first" versus "recurrent" using flags kept in preferences and answers from the events
 * service; the play query runs asynchronously on the io scheduler.
 */
package analytics;

import android.app.Activity;
import android.content.Context;

import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.beans.FilterDescriptor;
import com.cydabex.beans.Juego;
import com.cydabex.beans.groups.GroupInfo;
import com.cydabex.beans.groups.GroupInfoBase;
import com.cydabex.beans.groups.GroupMemberUserInfo;
import com.cydabex.userContainerForm.UserContainerActivity;

import app.services.Country;
import app.services.EndPointConfigService;
import app.services.EventsService;
import app.services.LocationService;
import app.services.RatingPrompter;

import platform.HmsGmsUtils;

import events.AnalyticsEvent;
import events.AuthEvent;
import events.ContentEvent;
import events.DeleteEvent;
import events.GameActionEvent;
import events.GameEvent;
import events.PlayEvent;
import events.SelectionEvent;
import events.ShareEvent;

import logging.Logger;

import preferences.PreferencesService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

public class AnalyticsService {
    /**
     * Tag for trace and debug lines only; warnings and errors from this class are logged under
     * "ANALYTICS" instead.
     */
    private final String TAG = "AnalyticsService";
    /**
     * Filled only by the constructor, in registration order, and iterated by every tracking
     * method. Because each loop sits inside a single try, an exception from one tracker ends the
     * loop and the trackers after it do not get that event.
     */
    protected List<AnalyticsTracker> implementations = new ArrayList<>();
    /**
     * Answers the server-side gating questions used below: shouldSendAllData, shouldSendBanner2,
     * shouldSendFirstCredit and shouldSendPlay.
     */
    EventsService userManager;
    /**
     * Used here only for getCurrencyCode, which supplies the currency of play, withdraw and credit
     * events.
     */
    private EndPointConfigService userIdProvider;
    /**
     * Used here only for getCountry, which is passed with banner clicks.
     */
    private LocationService bannerIdProvider;
    /**
     * Holds the two one-time flags PLAYED_AT_LEAST_ONCE and ALREADY_ASKED_IF_SHOULD_SEND_CREDIT
     * that separate first events from later ones.
     */
    private PreferencesService preferences;

    /**
     * Chooses the trackers: in a non-debug build AppsFlyer is always added; Firebase is added only
     * when hmsGmsUtils reports the services available; Google is added under the same condition
     * and only when logging is disabled. For example, services available with logging enabled
     * gives [appsFlyer, firebase], and services unavailable gives [appsFlyer].
     */
    @Inject
    public AnalyticsService(Context context,
                            AppsFlyerTracker appsFlyerTracker,
                            GoogleAnalyticsTracker googleTracker,
                            FirebaseTracker firebaseTracker,
                            EventsService eventsService,
                            LocationService bannerIdProvider,
                            EndPointConfigService userIdProvider,
                            HmsGmsUtils hmsGmsUtils,
                            PreferencesService preferences) {
        // Debug builds register no trackers and leave the dependencies unset
        if (CydaBexApp.isDebugBuild()) {
            Logger.Companion.info("ANALYTICS", "Analytics disabled because this version is debug");
            return;
        }
        implementations.add(appsFlyerTracker);
        if (hmsGmsUtils.isAvailable(context)) {
            if (!CydaBexApp.isLoggingEnabled()) {
                implementations.add(googleTracker);
            }
            implementations.add(firebaseTracker);
        }
        this.userManager = eventsService;
        Logger.Companion.info("ANALYTICS", "Analytics implementations registered: " + implementations);
        this.bannerIdProvider = bannerIdProvider;
        this.userIdProvider = userIdProvider;
        this.preferences = preferences;
    }

    /**
     * Passes the activity itself so each tracker can derive its own screen name.
     */
    public void trackNewScreen(Activity activity) {
        Logger.trace(TAG, "starting newScreen()");
        try {
            for (AnalyticsTracker impl : implementations) {
                impl.trackScreen(activity);
            }
        } catch (Exception e) {
            logError(e);
        }
    }

    /**
     * Its constant's toString, the enum name such as SMS_BUTTON, is the value sent by
     * trackShareCodeGroup.
     */
    public enum ShareCodeButton {
        FACEBOOK_BUTTON,
        TWITTER_BUTTON,
        EMAIL_BUTTON,
        SMS_BUTTON,
        WHATSAPP_BUTTON,
    }

    /**
     * Each constant maps to a fixed event name in trackShareAmbassadorCode.
     */
    public enum AmbassadorShareButton {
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

    /**
     * The id is converted to text before any try block, so a null id throws to the caller rather
     * than reaching logError.
     */
    public void trackNewsButtonClick(Context context, Long idNoticia) {
        Logger.trace(TAG, "starting newsButtonClick()");
        trackContent(context, new ContentEvent("news_item_button_click", idNoticia.toString()));
    }

    public void trackNewsItemView(Context context, Long idNoticia) {
        Logger.trace(TAG, "starting newsItemView()");
        trackContent(context, new ContentEvent("news_item", idNoticia.toString()));
    }

    public void trackNewsView(Context context) {
        Logger.trace(TAG, "starting newsView()");
        // The overall news view carries a null value, unlike the item events that carry the news
        // id.
        trackContent(context, new ContentEvent("news", null));
    }

    /**
     * Picks one of three play paths: a saved ticket always goes to trackSaveTicket; otherwise the
     * very first play on this device reports first-play straight away; any later play asks the
     * server asynchronously. Share and subscribe follow-ups are then sent for the same play.
     */
    public void trackPlay(Context context, PlayEvent playEvent) {
        Logger.trace(TAG, "starting play()");

        try {
            // The flag is set as soon as the first play is seen, so a second play, even a saved
            // ticket, takes a later path.
            boolean isFirstPlayEver = !preferences.isPropertyTrue("PLAYED_AT_LEAST_ONCE", false);
            if (isFirstPlayEver) {
                preferences.setPropertyBoolean("PLAYED_AT_LEAST_ONCE", true);
            }
            if (playEvent.isSaveTicket()) {
                for (AnalyticsTracker impl : implementations) {
                    impl.trackSaveTicket(context, playEvent);
                }
            } else if (isFirstPlayEver) {
                for (AnalyticsTracker impl : implementations) {
                    impl.trackPlay(context, playEvent, userIdProvider.getCurrencyCode(), isFirstPlayEver);
                }
            } else {
                // Returns at once; trackers receive the play later on an io thread, after
                // shouldSendPlay answers.
                sendFirstOrRecurrentPlayEvent(context, playEvent, userIdProvider.getCurrencyCode());
            }
            // A share is only reported when the play was shared and carries a share item; it is
            // tagged with origin "play".
            if (playEvent.isShared() && playEvent.getShareItem() != null) {
                trackShare(context, new ShareEvent(playEvent.getShareItem(), "play"));
            }
            // Reported as a game action whose first argument is true, with origin "play".
            if (playEvent.isSubscribe()) {
                trackSubscribe(context, new GameActionEvent(true, playEvent.getGame(), "play"));
            }
        } catch (Exception e) {
            logError(e);
        }
    }

    public void trackPrefsModified(Context context) {
        Logger.trace(TAG, "starting prefsModified()");
        try {
            for (AnalyticsTracker impl : implementations) {
                impl.trackPrefsModified(context);
            }
        } catch (Exception e) {
            logError(e);
        }
    }

    public void trackRate(Context context, RatingPrompter.RatingAction action) {
        Logger.trace(TAG, "starting rate()");
        try {
            for (AnalyticsTracker impl : implementations) {
                impl.trackRate(context, action);
            }
        } catch (Exception e) {
            logError(e);
        }
    }

    public void trackRegister(Context context, AuthEvent authEvent) {
        Logger.trace(TAG, "starting register()");
        try {
            for (AnalyticsTracker impl : implementations) {
                impl.trackRegister(context, authEvent);
            }
        } catch (Exception e) {
            logError(e);
        }
    }

    public void trackShare(Context context, ShareEvent event) {
        Logger.trace(TAG, "starting share()");

        try {
            for (AnalyticsTracker impl : implementations) {
                impl.trackShare(context, event);
            }
        } catch (Exception e) {
            logError(e);
        }
    }

    /**
     * Builds a click event whose name comes from the button and whose second value records whether
     * the share started from the contact screen. For example, TELEGRAM_BUTTON with fromContact
     * true sends ("ambassador_telegram", "from_ambassador_contact") through trackClick. Every
     * constant has a case, so the starting empty name is always replaced.
     */
    public void trackShareAmbassadorCode(Context context, AmbassadorShareButton shareButton, boolean fromContact) {
        Logger.trace(TAG, "starting shareAmbassadorCode()");
        String from;
        if (fromContact) {
            from = "from_ambassador_contact";
        } else {
            from = "from_ambassador";
        }
        try {
            String socialNetwork = "";
            switch (shareButton) {
                case FACEBOOK_BUTTON:
                    socialNetwork = "share_ambassador_facebook";
                    break;
                case TWITTER_BUTTON:
                    socialNetwork = "share_ambassador_twitter";
                    break;
                case EMAIL_BUTTON:
                    socialNetwork = "share_ambassador_email";
                    break;
                case SMS_BUTTON:
                    socialNetwork = "share_ambassador_sms";
                    break;
                case WHATSAPP_BUTTON:
                    socialNetwork = "share_ambassador_whatsapp";
                    break;
                case INSTAGRAM_BUTTON:
                    socialNetwork = "ambassador_instagram";
                    break;
                case TELEGRAM_BUTTON:
                    socialNetwork = "ambassador_telegram";
                    break;
                case SUGESTION_BUTTON:
                    socialNetwork = "ambassador_suggestions";
                    break;
                case COPY_CLIPBOARD_BUTTON:
                    socialNetwork = "ambassador_copy_clipboard";
                    break;
            }
            AnalyticsEvent event = new AnalyticsEvent(socialNetwork, from);
            trackClick(context, event);
        } catch (Exception e) {
            logError(e);
        }
    }

    /**
     * A null button is sent as an empty string rather than failing.
     */
    public void trackShareCodeGroup(Context context, ShareCodeButton shareCodeButton) {
        Logger.trace(TAG, "starting shareCodeGroup()");
        try {
            for (AnalyticsTracker impl : implementations) {
                impl.trackGroupShareCode(context, shareCodeButton != null ? shareCodeButton.toString() : "");
            }
        } catch (Exception e) {
            logError(e);
        }
    }

    /**
     * Maps each ambassador section to a content event name and sends it with a null value. The
     * switch runs outside any try block, so a null section throws to the caller.
     */
    public void trackAmbassadorRanking(Context context, UserContainerActivity.EmbajadorSection section) {
        Logger.trace(TAG, "starting showAmbassadorRanking()");
        String event = null;
        switch (section) {
            case RankingSection:
                event = "ambassador_ranking_section";
                break;
            case ConseguidosSection:
                event = "ambassador_achieved_section";
                break;
            case AgendaSection:
                event = "ambassador_agenda_section";
                break;
            case AmigosTLSection:
                event = "ambassador_tl_friends_section";
                break;
        }
        trackContent(context, new ContentEvent(event, null));
    }

    public void trackSmsConsentRequested(Context context, boolean isRequested, String registerCode) {
        Logger.trace(TAG, "starting smsConsentRequested()");
        try {
            for (AnalyticsTracker impl : implementations) {
                impl.trackSmsConsentRequested(context, isRequested, registerCode);
            }
        } catch (Exception e) {
            logError(e);
        }
    }

    public void trackSmsVerificationAccountAttempted(Context context, boolean isSuccess) {
        Logger.trace(TAG, "starting smsVerificationAccountAttempted()");
        try {
            for (AnalyticsTracker impl : implementations) {
                impl.trackSmsVerificationAccountAttempted(context, isSuccess);
            }
        } catch (Exception e) {
            logError(e);
        }
    }

    /**
     * Delegates to the tracker method trackSmsVerificationAttempted, not to the account variant
     * used just above.
     */
    public void trackSmsVerificationPhoneAttempted(Context context, boolean isSuccess) {
        Logger.trace(TAG, "starting smsVerificationPhoneAttempted()");
        try {
            for (AnalyticsTracker impl : implementations) {
                impl.trackSmsVerificationAttempted(context, isSuccess);
            }
        } catch (Exception e) {
            logError(e);
        }
    }

    public void trackSponsorView(Context context) {
        Logger.trace(TAG, "starting sponsorView()");
        trackContent(context, new ContentEvent("sponsor", null));
    }

    public void trackSubscribe(Context context, GameActionEvent subscribeEvent) {
        Logger.trace(TAG, "starting subscribe()");
        try {
            for (AnalyticsTracker impl : implementations) {
                impl.trackGameAction(context, subscribeEvent);
            }
        } catch (Exception e) {
            logError(e);
        }
    }

    /**
     * Sent only when the events service says all data should be sent; failures are logged as
     * errors with the exception instead of going through logError.
     */
    public void trackUserVerified(Context context) {
        Logger.trace(TAG, "starting userVerified()");
        try {
            if (userManager.shouldSendAllData()) {
                for (AnalyticsTracker impl : implementations) {
                    impl.trackUserVerify(context);
                }
            }
        } catch (Exception e) {
            Logger.Companion.error("ANALYTICS", e);
        }
    }

    /**
     * The currency is read once before the loop, so every tracker receives the same code with the
     * amount.
     */
    public void trackWithdraw(Context context, double reintegro) {
        Logger.trace(TAG, "starting withdraw()");
        try {
            String currency = userIdProvider.getCurrencyCode();
            for (AnalyticsTracker impl : implementations) {
                impl.trackWithdraw(context, reintegro, currency);
            }
        } catch (Exception e) {
            logError(e);
        }
    }

    public void trackAdminSelected(Context context, SelectionEvent event) {
        Logger.trace(TAG, "starting adminSelected()");
        try {
            for (AnalyticsTracker impl : implementations) {
                impl.trackSelection(context, event);
            }
        } catch (Exception e) {
            logError(e);
        }
    }

    public void trackArchive(Context context, GameEvent event) {
        Logger.trace(TAG, "starting archive()");
        try {
            for (AnalyticsTracker impl : implementations) {
                impl.trackGameEvent(context, event);
            }
        } catch (Exception e) {
            logError(e);
        }
    }

    public void trackChangeCountry(AbstractActivity activity, Country country) {
        Logger.trace(TAG, "starting changeCountry()");
        try {
            for (AnalyticsTracker impl : implementations) {
                impl.onCountryChanged(activity, country);
            }
        } catch (Exception e) {
            logError(e);
        }
    }

    /**
     * The game's toString becomes the event value, and a null game throws to the caller before
     * trackContent runs.
     */
    public void trackCheckPrize(Context context, Juego juego) {
        Logger.trace(TAG, "starting checkPrize()");
        trackContent(context, new ContentEvent("check_prize", juego.toString()));
    }

    public void trackCheckScrutiny(Context context, String juego) {
        Logger.trace(TAG, "starting checkScrutiny()");
        trackContent(context, new ContentEvent("scrutiny", juego));
    }

    public void trackClick(Context context, AnalyticsEvent analyticsEvent) {
        Logger.trace(TAG, "starting click()");
        try {
            for (AnalyticsTracker impl : implementations) {
                impl.trackClick(context, analyticsEvent);
            }
        } catch (Exception e) {
            logError(e);
        }
    }

    /**
     * Gated by shouldSendBanner2; each tracker gets the current country along with the banner id,
     * and failures are logged as errors.
     */
    public void trackClickBannerUnique(Context context, String bannerId) {
        Logger.trace(TAG, "starting clickBannerUnique()");
        try {
            if (userManager.shouldSendBanner2()) {
                for (AnalyticsTracker impl : implementations) {
                    impl.trackBanner(context, bannerIdProvider.getCountry(), bannerId);
                }
            }
        } catch (Exception e) {
            Logger.Companion.error("ANALYTICS", e);
        }
    }

    /**
     * Shared sink for the view, filter and ambassador-section methods, which only build a
     * ContentEvent and call here.
     */
    public void trackContent(Context context, ContentEvent contentEvent) {
        Logger.trace(TAG, "starting content()");
        try {
            for (AnalyticsTracker impl : implementations) {
                impl.trackContent(context, contentEvent);
            }
        } catch (Exception e) {
            logError(e);
        }
    }

    /**
     * Sends the group's balance mode label rather than the group itself; see getBalanceMode.
     */
    public void trackCreateGroup(Context context, GroupInfo groupInfo) {
        Logger.trace(TAG, "starting createGroup()");
        try {
            for (AnalyticsTracker impl : implementations) {
                impl.trackGroupCreate(context, getBalanceMode(groupInfo));
            }
        } catch (Exception e) {
            logError(e);
        }
    }

    /**
     * Makes two separate sends: the plain credit, then the first-or-recurrent credit event.
     * sendCredit has its own try, so its failure does not stop the second send.
     */
    public void trackCredit(Context context, double credito) {
        Logger.trace(TAG, "starting credit()");
        try {
            String currencyCode = userIdProvider.getCurrencyCode();
            sendCredit(context, credito, currencyCode);
            sendFirstOrRecurrentCreditEvent(context, Double.valueOf(credito), currencyCode);
        } catch (Exception e) {
            logError(e);
        }
    }

    public void trackDelete(Context context, DeleteEvent deleteEvent) {
        Logger.trace(TAG, "starting delete()");
        try {
            for (AnalyticsTracker impl : implementations) {
                impl.trackDelete(context, deleteEvent);
            }
        } catch (Exception e) {
            logError(e);
        }
    }

    /**
     * Filter events for tickets use the "boletos_filter" prefix; games use "games_filter" below.
     */
    public void trackFilterBoletosWith(Context context, FilterDescriptor filter) {
        Logger.trace(TAG, "starting filterBoletosWith()");
        sendFilterEvent(context, filter, "boletos_filter");
    }

    public void trackFilterGamesWith(Context context, FilterDescriptor filter) {
        Logger.trace(TAG, "starting filterGamesWith()");
        sendFilterEvent(context, filter, "games_filter");
    }

    /**
     * Each tracker is initialised with the activity; an exception stops initialisation of the
     * trackers after it.
     */
    public void trackInit(AbstractActivity activity) {
        Logger.trace(TAG, "starting init()");
        try {
            for (AnalyticsTracker impl : implementations) {
                impl.initialize(activity);
            }
        } catch (Exception e) {
            logError(e);
        }
    }

    public void trackInviteUsersGroup(Context context, GroupInfoBase groupInfoBase) {
        Logger.trace(TAG, "starting inviteUsersGroup()");
        try {
            for (AnalyticsTracker impl : implementations) {
                // Only the group id, as text, is sent for invitations.
                impl.trackGroupInviteUsers(context, String.valueOf(groupInfoBase.getId()));
            }
        } catch (Exception e) {
            logError(e);
        }
    }

    public void trackJoinGroup(Context context, GroupMemberUserInfo groupMemberUserInfo) {
        Logger.trace(TAG, "starting joinGroup()");
        try {
            for (AnalyticsTracker impl : implementations) {
                // The group id is taken from the member info rather than from a group object.
                impl.trackGroupJoin(context, String.valueOf(groupMemberUserInfo.getGroupId()));
            }
        } catch (Exception e) {
            logError(e);
        }
    }

    public void trackKickUserGroup(Context context, GroupInfoBase groupInfo) {
        Logger.trace(TAG, "starting kickUserGroup()");
        try {
            for (AnalyticsTracker impl : implementations) {
                impl.trackGroupKickUser(context, String.valueOf(groupInfo.getId()));
            }
        } catch (Exception e) {
            logError(e);
        }
    }

    public void trackLandingGroup(Context context, GroupInfoBase groupInfoBase) {
        Logger.trace(TAG, "starting landingGroup()");
        try {
            for (AnalyticsTracker impl : implementations) {
                impl.trackGroupLanding(context, String.valueOf(groupInfoBase.getId()));
            }
        } catch (Exception e) {
            logError(e);
        }
    }

    public void trackLogin(Context context, AuthEvent authEvent) {
        Logger.trace(TAG, "starting login()");

        try {
            for (AnalyticsTracker impl : implementations) {
                impl.trackLogin(context, authEvent);
            }
        } catch (Exception e) {
            logError(e);
        }
    }

    public void trackLogout(Context context) {
        Logger.trace(TAG, "starting logout()");
        try {
            for (AnalyticsTracker impl : implementations) {
                impl.trackLogout(context);
            }
        } catch (Exception e) {
            logError(e);
        }
    }

    /**
     * Shared handler for failed sends. Debug builds log only the exception message; other builds
     * log a fixed warning with no exception detail, so the cause is not recorded there.
     */
    private void logError(Exception e) {
        if (CydaBexApp.isDebugBuild()) {
            Logger.debug(TAG, "Could not send event (debug version): " + e.getMessage());
        } else {
            Logger.Companion.warn("ANALYTICS", "Problem sending event");
        }
    }

    /**
     * A group that requires withdrawal maps to "group_balance_mandatory"; any other maps to
     * "group_balance_free".
     */
    private String getBalanceMode(GroupInfo groupInfo) {
        Logger.trace(TAG, "starting obtainBalanceModeFromGroup()");
        return groupInfo.isWithdrawRequiredMode() ? "group_balance_mandatory" : "group_balance_free";
    }

    private void sendCredit(Context context, double credit, String currency) {
        Logger.trace(TAG, "starting sendCredit()");
        try {
            for (AnalyticsTracker impl : implementations) {
                impl.trackCredit(context, credit, currency);
            }
        } catch (Exception e) {
            logError(e);
        }
    }

    /**
     * Decides once per installation whether the server counts this as the first credit. First
     * call: the flag is unset, the server answers, say, true, the flag is stored, and
     * trackFirstCredit is sent. Every later call finds the flag set, keeps isFirst false and sends
     * trackCreditRecurrence. If shouldSendFirstCredit throws, the flag is never stored, so the
     * next credit asks again.
     */
    private void sendFirstOrRecurrentCreditEvent(Context context, Double credit, String currency) {
        Logger.trace(TAG, "starting checkIfFirstOrRecurrentCreditEventAndSendIt()");
        try {
            // The server is only asked once whether this is the first credit
            boolean isFirst = false;
            if (!preferences.isPropertyTrue("ALREADY_ASKED_IF_SHOULD_SEND_CREDIT", false)) {
                isFirst = userManager.shouldSendFirstCredit();
                preferences.setPropertyBoolean("ALREADY_ASKED_IF_SHOULD_SEND_CREDIT", true);
            }
            if (isFirst) {
                for (AnalyticsTracker impl : implementations) {
                    impl.trackFirstCredit(context, credit, currency);
                }
            } else {
                for (AnalyticsTracker impl : implementations) {
                    impl.trackCreditRecurrence(context, credit, currency);
                }
            }
        } catch (Exception e) {
            Logger.Companion.error("ANALYTICS", e);
        }
    }

    /**
     * Runs the shouldSendPlay query and the tracker calls on io scheduler threads, so callers are
     * not blocked and trackers are called off the calling thread. The last trackPlay argument is
     * the server's answer; a null answer counts as false because it is compared with Boolean.TRUE.
     */
    private void sendFirstOrRecurrentPlayEvent(Context context, PlayEvent playEvent, String currency) {
        Logger.trace(TAG, "starting checkIfFirstOrRecurrentPlayEventAndSendIt()");
        Single.<Boolean>create(singleSubscriber -> emitHasPlayed(singleSubscriber))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean hasPlayed) {
                        try {
                            for (AnalyticsTracker impl : implementations) {
                                impl.trackPlay(context, playEvent, currency, Boolean.TRUE == hasPlayed);
                            }
                        } catch (Exception e) {
                            logError(e);
                        }
                    }

                    // Errors from emitHasPlayed end here and no play event is sent to any tracker.
                    @Override
                    public void onError(Throwable error) {
                        Logger.Companion.error("ANALYTICS", error);
                    }
                });
    }

    /**
     * Builds the filter event name from a prefix and the chosen filter, then sends it as content
     * with a null value. For example, prefix "games_filter" with ARCHIVADOS gives
     * "games_filter_archieved"; a filter type without its own case uses its enum name, and a
     * descriptor with no filter type uses its id instead.
     */
    private void sendFilterEvent(Context context, FilterDescriptor filter, String sufix) {
        Logger.trace(TAG, "starting filterGenericWith()");
        String filterName;
        if (filter.getFiltro() != null) {
            switch (filter.getFiltro()) {
                case PROXIMOS:
                    filterName = sufix + "_active";
                    break;
                case ABONADOS:
                    filterName = sufix + "_subscribed";
                    break;
                case ALMACENADOS:
                    filterName = sufix + "_stored";
                    break;
                case ARCHIVADOS:
                    filterName = sufix + "_archieved";
                    break;
                case PREMIADOS:
                    filterName = sufix + "_with_prize";
                    break;
                case TODO:
                    filterName = sufix + "_all";
                    break;
                default:
                    filterName = sufix + "_" + filter.getFiltro().name();
            }
        } else {
            filterName = sufix + "_" + filter.getId();
        }
        trackContent(context, new ContentEvent(filterName, null));
    }

    /**
     * Wraps the synchronous shouldSendPlay call so its exceptions reach onError instead of
     * escaping the Single.
     */
    private void emitHasPlayed(SingleSubscriber singleSubscriber) {
        try {
            singleSubscriber.onSuccess(userManager.shouldSendPlay());
        } catch (Exception e) {
            singleSubscriber.onError(e);
        }
    }

}
