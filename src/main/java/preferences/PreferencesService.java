/*
 * Wraps Android SharedPreferences as the app's local key-value store. Each public method reads or
 * writes one or a few keys: login and password, endpoints, cached JSON lists and beans, tooltip
 * and dialog flags, counters, and per-group, per-ticket or per-message markers. Most calls go
 * through getPreferences, which applies the XML defaults, refreshes the prefs field on a second
 * named file and returns the default preferences; getEditor opens a new editor on that store for
 * each write. Writes end with commit, which blocks and returns success, or apply, which queues the
 * disk write but updates memory at once. Some reads also write, such as isFirstTimeUsed,
 * getCounterProperty and obtainCreditAmount2, and the endpoint is held in an in-memory cache that
 * setEndpoint keeps current.
 */
package preferences;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.network.ApiException2;
import app.network.BaseService2;
import app.notification.PushPlatform;
import app.services.Country;
import app.services.RatingPrompter;

import com.google.gson.Gson;
import com.cydabex.R;
import com.cydabex.activities.MainActivity;
import com.cydabex.beans.Boleto;
import com.cydabex.beans.FilterDescriptor;
import com.cydabex.beans.Filtro;
import com.cydabex.beans.GroupClosedMX;
import com.cydabex.beans.MediaBean;
import com.cydabex.beans.Mensaje;
import com.cydabex.beans.NewsBean;
import com.cydabex.beans.RatingsBean;
import com.cydabex.beans.Relation;
import com.cydabex.beans.ReviewsBean;
import com.cydabex.beans.juegos.BelreRex;
import android.util.Patterns;

import logging.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * Extends BaseService2 for the inherited getGson, parseJson and toJsonString helpers, which turn
 * lists, maps and beans into the JSON strings stored under single keys.
 */
public class PreferencesService extends BaseService2 {


    /**
     * Injected context; every store lookup, the named file and the account scan in getDeviceMail
     * go through it, so it must be non-null before the first call.
     */
    private final Context context;
    /**
     * Log tag passed to every Logger call in this class.
     */
    private final String tag = "PreferencesService";
    /**
     * Handle on the separate file named shared_preferences, reassigned by initPreferences on each
     * getPreferences call; only the per-phone share counters use it, while all other keys live in
     * the default preferences.
     */
    private SharedPreferences prefs;

    /**
     * Built by dependency injection with a Context; nothing is opened here, the first store access
     * happens lazily in getPreferences.
     */
    @Inject
    public PreferencesService(Context context) {
        this.context = context;
    }

    /**
     * Drops the cached info payload and its timestamp for every group at once, by scanning all
     * keys for the two prefixes that saveGroupExtendedInfo writes; afterwards
     * obtainGroupExtendedInfo returns null and obtainLastUpdateForGroup returns 0 for each group.
     */
    private void clearGroupInfoCache(){
        SharedPreferences.Editor editor = getEditor();
        // The map from getAll is only read; removals go to the editor, so walking its key set
        // while queuing removals does not change the map being walked.
        Map<String,?> keys = getPreferences().getAll();
        for(String s : keys.keySet()){
            if(s.startsWith("PROPERTY_GROUP_INFO_DATA_") || s.startsWith("PROPERTY_GROUP_INFO_TIMESTAMP_")){
                editor.remove(s);
            }
        }
        // One apply for all queued removals, so they land as a single batch; with no matching keys
        // the batch is empty and nothing changes.
        editor.apply();
    }

    private void clearLastFilters(){
        Logger.debug(tag, "starting removeLastFiltros()");
        SharedPreferences.Editor editor = getEditor();
        editor.remove("last_boleto_filter_opened");
        editor.apply();
    }

    /**
     * Single entry to the default preferences used by almost every method. Because readAgain is
     * false, the XML defaults only fill keys the framework has not filled before, so values users
     * changed are not overwritten on later calls.
     */
    private SharedPreferences getPreferences(){

        // Load the default values from the preferences XML only once
        PreferenceManager.setDefaultValues(context, R.xml.preferences, false);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Refreshes the prefs field on every access, so the second file is open whichever method
        // runs first.
        initPreferences();

        return preferences;


    }

    /**
     * Defaults to true, so the date tooltip shows until setComprobarDateTooltipNoMustShow stores
     * false.
     */
    public boolean isDateTooltipMustShow (){
        Logger.debug(tag, "starting comprobarDateTooltipMustShow()");
        return getPreferences().getBoolean("COMPROBAR_DATE_TOOLTIP_MUST_SHOW", true);
    }

    /**
     * Returns the Country saved by saveUserCountry, or null when none is saved: the empty default,
     * or any name that no longer matches a constant, makes valueOf throw and the catch turns that
     * into null.
     */
    public Country getSavedUserCountry() {
        Logger.debug(tag, "starting getUserCountrySaved()");
        String countryName = getPreferences().getString("USER_COUNTRY", "");
        try{
            return Country.valueOf(countryName);
        }catch (Exception e){
            return null;
        }
    }

    /**
     * Gives the ids stored by persistNotReadNews, or a new empty list when the key is absent; the
     * literal key equals PROPERTY_NEWS_NOT_READ. The TypeToken tells Gson the elements are Long,
     * so numbers come back as Long values.
     */
    public ArrayList<Long> obtainNotReadNews() {
        Logger.debug(tag, "starting obtainNotReadNews()");
        String json = getPreferences().getString("PROPERTY_NEWS_NOT_READ", null);
        if (json == null) {
            return new ArrayList<Long>();
        }

        return getGson().fromJson(json, new com.google.gson.reflect.TypeToken<ArrayList<Long>>(){}.getType());
    }

    public void setComparticionHelpShown(boolean shown) {
        Logger.debug(tag, "starting setComparticionHelpShown()");
        // commit writes synchronously, so the flag is on disk before this returns;
        // isComparticionHelpShown reads the same key with default false.
        getEditor().putBoolean("COMPARTICION_HELP_IS_SHOWN", shown).commit();
    }

    /**
     * Saves the date string as given, with no parsing; getUserElroRoDate returns it unchanged, or
     * an empty string when unset, and clearElroRoAndLimits removes it.
     */
    public void setUserElroRoDate(String date) {
        Logger.debug(tag, "setUserElroRoDate " + date);
        getEditor().putString("DATE_EXCLUDED", date).commit();
    }

    /**
     * Tells whether a state was ever saved, which getReparticionState cannot do because it reads
     * an absent key as true.
     */
    public boolean containsReparticionState() {
        Logger.debug(tag, "starting containsReparticionState()");
        return getPreferences().contains("BOLETO_REPARTIDO");
    }

    public String getUserElroRoDate() {
        Logger.debug(tag, "getUserElroRoDate");
        String res = getPreferences().getString("DATE_EXCLUDED", "");
        Logger.debug(tag, "Returning " + res);
        return res;
    }

    /**
     * Running count of rating events, 0 when none; addRatingEvents adds to it and
     * resetRatingEvents puts it back to 0.
     */
    public int obtainRatingEvents() {
        Logger.debug(tag, "starting obtainRatingEvents()");
        return getPreferences().getInt("RATING_NUMBER_EVENTS", 0);
    }

    public void setComprobarDateTooltipNoMustShow (){
        Logger.debug(tag, "starting setComprobarDateTooltipNoMustShow()");
        getEditor().putBoolean("COMPROBAR_DATE_TOOLTIP_MUST_SHOW", false).commit();
    }

    /**
     * Temporary counterpart of DATE_EXCLUDED under its own key; getUserElroRoDateTemp reads it and
     * clearElroRoAndLimits removes both.
     */
    public void setUserElroRoDateTemp(String date) {
        Logger.debug(tag, "setUserElroRoDateTemp " + date);
        getEditor().putString("DATE_EXCLUDED_TEMP", date).commit();
    }

    /**
     * Log-out sequence: removes login and password, stores false for the PROPERTY_IS_MAYOR_18
     * flag, removes the saved app version, the cached all-info and relations JSON, the last
     * filter, the carrito JSON, the agenda hash and all group info entries. Each helper opens its
     * own editor, so these are separate writes. The last mail used, endpoint, country, per-group
     * filters and tooltip flags stay, so getLastMailOrDeviceMail still offers the previous login.
     */
    public void disconnectUser(){
        Logger.debug(tag, "starting disconnectUser()");
        removeCredentials();
        cleanIsUserMayor18();
        // Removes the appVersion key, so getAppVersion reads Integer.MIN_VALUE until
        // saveAppVersion runs again.
        removeAppId();
        removeLastBoletosJson();
        clearLastFilters();
        removeBoletosCarritoJson();
        removeRelations();
        removeAgendaHash();
        clearGroupInfoCache();
    }

    public String getUserElroRoDateTemp() {
        Logger.debug(tag, "getUserElroRoDateTemp");
        String res = getPreferences().getString("DATE_EXCLUDED_TEMP", "");
        Logger.debug(tag, "Returning " + res);
        return res;
    }

    public boolean optionsGroupTooltipMustShow (){
        Logger.debug(tag, "starting optionsGroupTooltipMustShow()");
        return getPreferences().getBoolean("OPTIONS_GROUP_TOOLTIP_MUST_SHOW", true);
    }

    /**
     * putLong takes a primitive, so a null timestamp throws NullPointerException on unboxing;
     * getConfianzaCacheTimestamp reads 0 until this is called.
     */
    public void setConfianzaCacheTimestamp(Long timestamp) {
        Logger.debug(tag, "starting setConfianzaCacheTimestamp()");
        getEditor().putLong("CONFIANZA_CACHE_TIMESTAMP", timestamp).commit();
    }


    /**
     * Stored as given; getUserElroRoType falls back to the text undefined when unset or after
     * clearElroRoAndLimits.
     */
    public void setUserElroRoType(String type) {
        Logger.debug(tag, "setUserElroRoType " + type);
        getEditor().putString("EXCLUSION_TYPE", type).commit();
    }

    public boolean filterBoletosTooltipMustShow (){
        Logger.debug(tag, "starting filterBoletosTooltipMustShow()");
        return getPreferences().getBoolean("FILTER_BOLETOS_TOOLTIP_MUST_SHOW", true);
    }

    public String getUserElroRoType() {
        Logger.debug(tag, "getUserElroRoType");
        String res = getPreferences().getString("EXCLUSION_TYPE", "undefined");
        Logger.debug(tag, "Returning " + res);
        return res;
    }

    /**
     * Appends one ticket to the JSON list under BOLETOS_WITH_BIG_PRIZE: read the stored string,
     * parse it with the inherited parseJson, add the ticket and write the whole list back with
     * commit. getBoletosWithBigPrize reads the same key back as an ArrayList of Boleto.
     */
    public void persistBoletoWithBigPrize(Boleto boleto){
        Logger.debug(tag, "starting persistBoletoWithBigPrize()");
        List<Boleto> boletos = null;
        String jsonBoleto = getPreferences().getString("BOLETOS_WITH_BIG_PRIZE", null);
        if (jsonBoleto != null) {
            try {
                boletos = parseJson(jsonBoleto, List.class);
            } catch (ApiException2 e) {
                // On a parse failure the stored entries are dropped and the list restarts with
                // just the new ticket; the error is logged with the exception.
                boletos = new ArrayList<Boleto>();
                Logger.Companion.error(tag, "Problem persisting BOLETOS_WITH_BIG_PRIZE", e);
            }
        }else{
            boletos = new ArrayList<Boleto>();
        }

        boletos.add(boleto);
        getEditor().putString("BOLETOS_WITH_BIG_PRIZE", getGson().toJson(boletos)).commit();
    }

    public void setContactPermissionAgree (boolean value){
        Logger.debug(tag, "starting setContactPermissionAgree()");
        getEditor().putBoolean("PROPERTY_CONTACT_PERMISSION_AGREE", value).commit();
    }

    /**
     * The group id is appended straight to the prefix with no separator, so group 42 uses
     * PROPERTY_GROUP_WELCOME_DIALOG_SHOWN42; isWelcomeDialogShown must build the same key. Written
     * with apply.
     */
    public void setWelcomeDialogShown (long idGroup, boolean shown){
        Logger.debug(tag, "starting setWelcomeDialogShown()");
        getEditor().putBoolean("PROPERTY_GROUP_WELCOME_DIALOG_SHOWN" + idGroup, shown).apply();
    }

    public boolean finishPlayTooltipMustShow (){
        Logger.debug(tag, "starting finishPlayTooltipMustShow()");
        return getPreferences().getBoolean("FINISH_PLAY_TOOLTIP_MUST_SHOW", true);
    }

    /**
     * Reads the list persistWinnersUSA wrote, or a new empty list when absent; the TypeToken gives
     * Gson MediaBean as element type so entries come back as beans.
     */
    public ArrayList<MediaBean> getWinnersLocal() {
        Logger.debug(tag, "starting getWinnersLocal()");
        String json = getPreferences().getString("WINNERS_USA_CACHE", null);
        if (json == null) {
            return new ArrayList<MediaBean>();
        }

        Type collectionType = new com.google.gson.reflect.TypeToken<ArrayList<MediaBean>>() {
        }.getType();
        return getGson().fromJson(json, collectionType);
    }

    /**
     * Keeps the raw JSON without checking it; getCachedFeatureFlags returns it, or an empty string
     * when none has been stored.
     */
    public void persistFeatureFlags(String json) {
        Logger.debug(tag, "starting persistFeatureFlags()");

        SharedPreferences.Editor editor = getEditor();
        editor.putString("FEATURE_FLAGS", json);
        editor.apply();
    }

    /**
     * Writes any int under a caller-chosen key in the default preferences; getCounterProperty
     * reads and bumps the same key, so this can reset or preset it.
     */
    public void setCounterProperty (String name, int val){
        Logger.debug(tag, "starting setCounterProperty()");
        SharedPreferences.Editor editor = getEditor();
        editor.putInt(name, val).apply();
    }

    /**
     * Defaults to true; setShowAlmacenarComprobarConfirm writes the identical literal key,
     * spelling included, so both must change together.
     */
    public boolean shouldShowAlmacenarComprobarConfirm (){
        Logger.debug(tag, "starting shouldShowAlmacenarComprobarConfirm()");
        return getPreferences().getBoolean("propertyShowComprobarAlmacernarConfirm", true);
    }

    /**
     * Null until setAdminsCache stores a value, and again after clearAdminsCache.
     */
    public String getAdminsCache() {
        Logger.debug(tag, "starting getAdminsCache()");
        return getPreferences().getString("ADMINISTRACIONES_CACHE", null);
    }

    /**
     * Counts as logged in when a login string is stored; the password key is not checked, so
     * saveCredentials without a password also makes this true.
     */
    public boolean hasCredentials(){
        Logger.debug(tag, "starting hasCredentials()");
        return getLogin() != null;
    }

    public void persistHasMoreReviewsUSA(boolean hasMore) {
        Logger.debug(tag, "starting persistHasMoreReviewsUSA()");
        getEditor().putBoolean("HAS_MORE_REVIEWS", hasMore).commit();
    }

    /**
     * Seeds DEFAULT_ENDPOINT from the country's base URL only when the key is absent, so the first
     * country passed wins and later calls with other countries change nothing; getDefaultEndpoint
     * returns it.
     */
    public void initDefaultEndpoint(Country country) {
        if (!getPreferences().contains("DEFAULT_ENDPOINT") ) {
            getEditor().putString("DEFAULT_ENDPOINT", country.getBaseUrl()).commit();
        }
    }

    public boolean showTransferMoneyGroup(){
        Logger.debug(tag, "starting showTransferMoneyGroup()");
        return getPreferences().getBoolean("PROPERTY_SHOW_TRANSFER_MONEY_GROUP", true);
    }

    /**
     * 0 when no timestamp has been saved or after clearAdminsCacheTimestamp; the primitive read is
     * boxed, so the result is never null.
     */
    public Long getAdminsCacheTimestamp() {
        Logger.debug(tag, "starting getAdminsCacheTimestamp()");
        return getPreferences().getLong("ADMINISTRACIONES_CACHE_TIMESTAMP",0);
    }

    /**
     * Read, add one, write back with commit; moreBetsOptionalCountTooltipMustShow compares this
     * count against 3.
     */
    public void incrementCounterOfTooltipOfMoreBets() {
        Logger.debug(tag, "starting incrementCounterOfTooltipOfMoreBets()");
        int total = getPreferences().getInt("COUNTER_OF_TOOLTIP_OF_MORE_BETS", 0);
        total = total + 1;
        getEditor().putInt("COUNTER_OF_TOOLTIP_OF_MORE_BETS", total).commit();
    }

    public void persistHasMoreWinnersUSA(boolean value) {
        Logger.debug(tag, "starting persistHasMoreWinnersUSA()");
        getEditor().putBoolean("HAS_MORE_WINNERS", value).commit();
    }

    /**
     * Writes the flag whatever the developer mode; isDeveloperRequestEnabled only reports it while
     * isDeveloperVersion2 is true.
     */
    public void setDeveloperRequestStatus(boolean newStatusIsActive){
        Logger.debug(tag, "starting setDeveloperRequestStatus()");
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean(PROPERTY_REQUEST_TOAST, newStatusIsActive);
        editor.apply();
    }

    /**
     * Flips the stored developer flag and returns the new value: unset or false becomes true, true
     * becomes false. apply updates memory at once, so an immediate isDeveloperVersion2 in this
     * process already sees the new value.
     */
    public boolean switchDeveloperVersion(){
        Logger.debug(tag, "starting switchDeveloperVersion()");
        SharedPreferences.Editor editor = getEditor();
        boolean activateDeveloperVersion = !isDeveloperVersion2();
        editor.putBoolean(PROPERTY_DEVELOPER_VERSION, activateDeveloperVersion);
        editor.apply();
        return activateDeveloperVersion;
    }

    /**
     * Boxed from a primitive read, so never null; false until setAdminsTooltipMasCercana stores
     * true.
     */
    public Boolean getAdminsTooltipMasCercanas () {
        Logger.debug(tag, "starting getAdminsTooltipMasCercanas()");
        return getPreferences().getBoolean("ADMINISTRACIONES_TOOLTIP_MAS_CERCANA", false);
    }

    /**
     * Same read, increment and commit as the more-bets counter, feeding
     * multiplesCountTooltipMustShow.
     */
    public void incrementCounterOfTooltipOfMultiples() {
        Logger.debug(tag, "starting incrementCounterOfTooltipOfMultiples()");
        int total = getPreferences().getInt("COUNTER_OF_TOOLTIP_OF_MULTIPLES", 0);
        total = total + 1;
        getEditor().putInt("COUNTER_OF_TOOLTIP_OF_MULTIPLES", total).commit();
    }

    /**
     * Serialises the ids as a JSON array; obtainNotReadNews parses it back with Long elements, so
     * both must agree on key and element type.
     */
    public void persistNotReadNews(List<Long> notReadIds){
        Logger.debug(tag, "starting persistNotReadNews()");
        SharedPreferences.Editor editor = getEditor();
        editor.putString(PROPERTY_NEWS_NOT_READ, getGson().toJson(notReadIds));
        editor.apply();
    }

    public void setEmbajador(boolean isEmbajador){
        Logger.debug(tag, "starting setEmbajador()");
        getEditor().putBoolean("USUARIO_EMBAJADOR", isEmbajador).apply();
    }

    /**
     * True once saveUserSelectionRating has stored any choice, whichever action it was.
     */
    public boolean userAlreadyVote(){
        Logger.debug(tag, "starting userAlreadyVote()");
        return  getPreferences().getString("RATING_USER_SELECTION", null) != null;
    }


    /**
     * Null until saveAgendaHash runs, and again after removeAgendaHash, which disconnectUser
     * calls.
     */
    public String getAgendaHash() {
        Logger.debug(tag, "starting getAgendaHash()");
        return getPreferences().getString("AGENDA_HASH", null);
    }


    /**
     * Stores the whole bean as one JSON string; getRatingsPersisted decodes it and
     * cleanPersistRatingsUSA removes it.
     */
    public void persistRatingsUSA(RatingsBean ratingsBean){
        Logger.debug(tag, "starting persistRatingsUSA()");
        getEditor().putString("RATINGS_USA_CACHE", getGson().toJson(ratingsBean)).commit();
    }

    /**
     * Writes the endpoint and updates endpointCache in the same call, so getEndpoint returns the
     * new value straight away from memory.
     */
    public void setEndpoint(String endPoint){
        Logger.debug(tag, "starting setEndpoint()");
        SharedPreferences.Editor editor = getEditor();
        editor.putString(PROPERTY_ENDPOINT, endPoint);
        editor.apply();
        endpointCache = endPoint;
    }

    public boolean userHasSeenHelpForTrisMultiplierAtLeastOnce(){
        Logger.debug(tag, "starting userHasSeenHelpForTrisMultiplierAtLeastOnce()");
        return getPreferences().getBoolean("USER_HAS_SEEN_HELP_FOR_TRIS_MULTIPLIER_AT_LEAST_ONCE", false);
    }

    /**
     * Integer.MIN_VALUE is returned when no version is stored, including after removeAppId.
     */
    public int getAppVersion(){

        Logger.debug(tag, "starting getAppVersion()");
        return getPreferences().getInt("appVersion", Integer.MIN_VALUE);
    }

    /**
     * Both must hold: developer mode on and the stored flag true; with developer mode off the
     * stored flag is kept but ignored.
     */
    public boolean isAllowEnterClosedEnabled (){
        Logger.debug(tag, "starting isAllowEnterClosedEnabled()");
        return (isDeveloperVersion2() && getPreferences().getBoolean(PROPERTY_ALLOW_ENTER_CLOSED, false));
    }

    /**
     * In-memory copy of the endpoint, null until getEndpoint first reads it or setEndpoint sets
     * it; it lives as long as this instance, and while it holds a value the stored key is not read
     * again.
     */
    private String endpointCache = null;

    /**
     * Replaces the cached review list as a whole with its JSON; getReviewsPersisted reads it back
     * and cleanPersistReviewsUSA removes it.
     */
    public void persistReviewsUSA(List<ReviewsBean> reviews){
        Logger.debug(tag, "starting persistReviewsUSA()");
        getEditor().putString("REVIEWS_USA_CACHE", getGson().toJson(reviews)).commit();
    }


    public void setFilterBoletosTooltipMustNotShow (){
        Logger.debug(tag, "starting setFilterBoletosTooltipMustNotShow()");
        getEditor().putBoolean("FILTER_BOLETOS_TOOLTIP_MUST_SHOW", false).commit();
    }

    public boolean userHasSeenKycDialogAtLeastOnce(){
        Logger.debug(tag, "starting userHasSeenKycDialogAtLeastOnce()");
        return getPreferences().getBoolean("USER_HAS_SEEN_KYC_DIALOG_AT_LEAST_ONCE", false);
    }

    public String getAppsflyerPromoCode() {
        Logger.debug(tag, "starting getAppsflyerPromoCode()");
        return getPreferences().getString(PROPERTY_APPSFLYER_PROMO_CODE, null);
    }

    /**
     * Only setAppInstalledThroughExternalApk stores true and clearIsAppInstalledThroughExternalApk
     * removes the key, so an unset key reads false.
     */
    public boolean isAppInstalledThroughExternalApk(){
        Logger.debug(tag, "starting isAppInstalledThroughExternalApk()");
        return getPreferences().getBoolean("INSTALLATION_NOT_FROM_PLAY_STORE", false);
    }

    /**
     * Overwrites the winners cache with the given list; getWinnersLocal reads it and
     * cleanPersistWinnersUSA removes it.
     */
    public void persistWinnersUSA(List<MediaBean> winnerBeans){
        Logger.debug(tag, "starting persistWinnersUSA()");
        getEditor().putString("WINNERS_USA_CACHE", getGson().toJson(winnerBeans)).commit();
    }

    public void setFinishPlayTooltipMustNotShow (){
        Logger.debug(tag, "starting setFinishPlayTooltipMustNotShow()");
        getEditor().putBoolean("FINISH_PLAY_TOOLTIP_MUST_SHOW", false).commit();
    }


    public boolean userHasSeenTooltipDecimosSeleccionados(){
        Logger.debug(tag, "starting userHasSeenTooltipDecimosSeleccionados()");
        return getPreferences().getBoolean("USER_HAS_SEEN_TOOLTIP_DECIMOS_SELECCIONADOS", false);
    }

    /**
     * Per-ticket key: ticket 7 reads boletoHtml_7. Null when saveBoletoHtml never stored one or
     * removeBoletoHtml removed it.
     */
    public String getBoletoHtml (long idTicket){
        Logger.debug(tag, "starting getBoletoHtml()");
        return getPreferences().getString(PROPERTY_BOLETO_HTML + "_" + idTicket, null);
    }

    public boolean isComparticionHelpShown() {
        Logger.debug(tag, "starting isComparticionHelpShown()");
        return getPreferences().getBoolean("COMPARTICION_HELP_IS_SHOWN", false);
    }

    /**
     * Saves only the descriptor's id, which getLastBoletoFilterId returns; a null descriptor
     * throws on getId before anything is written.
     */
    public void putLastBoletoFilter(FilterDescriptor filtro){
        Logger.debug(tag, "starting putLastBoletoFiler()");
        SharedPreferences.Editor editor = getEditor();
        editor.putString(PROPERTY_LAST_BOLETO_FILTER_OPENED, filtro.getId());
        editor.apply();
    }


    /**
     * Stored regardless of developer mode; isForceOkBalanceLoadEnabled2 only honours it while
     * isDeveloperVersion2 is true.
     */
    public void setForceOkBalanceLoad2(boolean rofl){
        Logger.debug(tag, "starting setForceOkBalanceLoad()");
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean(PROPERTY_FORCE_BALANCE_REQUEST_OK, rofl);
        editor.apply();
    }

    public boolean userHasSeenTooltipInHuchaDePremios(){
        Logger.debug(tag, "starting userHasSeenTooltipInHuchaDePremios()");
        return getPreferences().getBoolean("SHOWN_TOOLTIP_IN_HUCHA_PREMIOS", false);
    }

    /**
     * Typed reader for persistBoletoWithBigPrize: decodes the list with Boleto as element type, or
     * returns a new empty list when the key is absent.
     */
    public ArrayList<Boleto> getBoletosWithBigPrize() {
        Logger.debug(tag, "starting getBoletosWithBigPrize()");
        String json = getPreferences().getString("BOLETOS_WITH_BIG_PRIZE", null);
        if (json == null) {
            return new ArrayList<Boleto>();
        }
        Type collectionType = new com.google.gson.reflect.TypeToken<ArrayList<Boleto>>() {
        }.getType();

        return getGson().fromJson(json, collectionType);
    }

    public boolean isContactPermissionAgree (){
        Logger.debug(tag, "starting isContactPermissionAgree()");
        return getPreferences().getBoolean("PROPERTY_CONTACT_PERMISSION_AGREE", false);
    }

    /**
     * Stores only the news id; getLastImportantNew returns 0 when none was saved.
     */
    public void putLastImportantNew(NewsBean newsBean){
        Logger.debug(tag, "starting putLastImportantNew()");
        SharedPreferences.Editor editor = getEditor();
        editor.putLong(PROPERTY_LAST_NEWS_IMPORTANT, newsBean.getId());
        editor.apply();
    }

    public void setGpsPermissionAgree (boolean value){
        Logger.debug(tag, "starting setGpsPermissionAgree()");
        getEditor().putBoolean("PROPERTY_GPS_PERMISSION_AGREE", value).commit();
    }


    public boolean userHasSeenTooltipInMiembrosHuchaDePremios(){
        Logger.debug(tag, "starting userHasSeenTooltipInMiembrosHuchaDePremios()");
        return getPreferences().getBoolean("SHOWN_TOOLTIP_IN_MIEMBROS_HUCHA_PREMIOS", false);
    }

    /**
     * Raw carrito JSON written by setCarritoBoletosJson; null when absent, including after
     * disconnectUser calls removeBoletosCarritoJson.
     */
    public String getCarritoBoletosJson(){
        Logger.debug(tag, "starting getCarritoBoletosJson()");
        return getPreferences().getString(PROPERTY_CARRITO_BOLETOS_JSON, null);
    }

    /**
     * Same gate as the other developer options: developer mode must be on and the stored flag
     * true.
     */
    public boolean isDeveloperRequestEnabled(){
        Logger.debug(tag, "starting isDeveloperRequestEnabled()");
        return (isDeveloperVersion2() && getPreferences().getBoolean(PROPERTY_REQUEST_TOAST, false));
    }

    public void removeAgendaHash() {
        Logger.debug(tag, "starting removeAgendaHash()");
        SharedPreferences.Editor editor = getEditor();
        editor.remove("AGENDA_HASH");
        editor.apply();
    }

    /**
     * Sets the flag to true; no method in this class sets it back, and isHelpForEnviosShown reads
     * it with default false.
     */
    public void setHelpForEnviosShown(){
        Logger.debug(tag, "starting setHelpForEnviosShown()");
        getEditor().putBoolean(PROPERTY_HELP_FOR_ENVIOS_SHOWN, true).commit();
    }

    /**
     * Reads USER_IS_EXCLUDED, false when unset or after clearElroRoAndLimits removes it.
     */
    public boolean userIsSelfExcluded(){

        Logger.debug(tag, "userIsSelfExcluded");

        boolean res = getPreferences().getBoolean("USER_IS_EXCLUDED", false);

        Logger.debug(tag, "Returning " + res);
        return res;
    }

    public Long getConfianzaCacheTimestamp() {
        Logger.debug(tag, "starting getConfianzaCacheTimestamp()");
        return getPreferences().getLong("CONFIANZA_CACHE_TIMESTAMP", 0L);
    }

    /**
     * Base gate for every developer-only option here; within this class only
     * switchDeveloperVersion writes this key.
     */
    public boolean isDeveloperVersion2(){
        Logger.debug(tag, "starting isDeveloperVersion()");
        return(getPreferences().getBoolean(PROPERTY_DEVELOPER_VERSION, false));
    }

    public void removeAppId() {
        Logger.debug(tag, "starting removeAppId()");
        SharedPreferences.Editor editor = getEditor();
        editor.remove(PROPERTY_APP_VERSION);
        editor.apply();
    }

    public void setHelpForRecogidasShown(){
        Logger.debug(tag, "starting setHelpForRecogidasShown()");
        getEditor().putBoolean(PROPERTY_HELP_FOR_RECOGIDAS_SHOWN, true).commit();
    }

    /**
     * Returns every entry of the separate shared_preferences file, not the default preferences,
     * cast to a map of Integer; saveCountCompartirBoletoAmigo fills that file with per-phone
     * counts. Callers must not modify the returned map, as SharedPreferences.getAll requires.
     */
    public Map<String, Integer> getCountCompartirBoletoAmigo() {
        Logger.debug(tag, "starting getCountCompartirBoletoAmigo()");
        initPreferences();
        return (Map<String, Integer>)prefs.getAll();
    }

    public boolean isEmbajador(){
        Logger.debug(tag, "starting isEmbajador()");
        return  getPreferences().getBoolean("USUARIO_EMBAJADOR", false);
    }

    /**
     * Builds the same boletoHtml_ plus id key as saveBoletoHtml and getBoletoHtml.
     */
    public void removeBoletoHtml(long boletoId){
        Logger.debug(tag, "starting removeBoletoHtml()");
        SharedPreferences.Editor editor = getEditor();
        editor.remove(PROPERTY_BOLETO_HTML + "_" + boletoId);
        editor.apply();
    }

    /**
     * Serialises with a fresh Gson rather than getGson; getInfoForGroupClosedInMX decodes with a
     * fresh Gson too, so both sides use the same default settings.
     */
    public void setInfoForGroupClosedInMX(List<GroupClosedMX> groupsClosedMX){
        Logger.debug(tag, "starting setInfoForGroupClosedInMX()");
        getEditor().putString(PROPERTY_THERE_ARE_DELETED_GROUPS, new Gson().toJson(groupsClosedMX)).commit();
    }

    /**
     * Returns the current count and stores count plus one, so the value seen is how many times
     * this ran before for that name: 0 on the first call, 1 on the second.
     */
    public int getCounterProperty (String name){
        Logger.debug(tag, "starting getCounterProperty()");
        int value = getPreferences().getInt(name, 0);
        getEditor().putInt(name, value+1).apply();
        return value;
    }

    /**
     * First launch means no install date is saved yet; setInstallDate or resetRatingEvents stores
     * the current time and makes this false from then on.
     */
    public boolean isFirstLaunch(){
        Logger.debug(tag, "starting isFirstLaunch()");
        return getPreferences().getLong("RATING_INSTALL_DATE", 0) == 0;
    }

    public void removeBoletosCarritoJson(){
        Logger.debug(tag, "starting removeBoletosCarritoJson()");
        SharedPreferences.Editor editor = getEditor();
        editor.remove(PROPERTY_CARRITO_BOLETOS_JSON);
        editor.apply();
    }

    /**
     * Stores the current time in milliseconds since the epoch; getInstallDate returns it.
     */
    public void setInstallDate() {
        Logger.debug(tag, "starting setInstallDate()");
        getEditor().putLong("RATING_INSTALL_DATE", new Date().getTime()).apply();
    }

    /**
     * Per-game first-use check keyed by the game and its version joined with an underscore, so a
     * new version of the same game counts as unseen again; isFirstTimeUsed also marks it seen.
     */
    public boolean isFirstTimeShownBelreRex(BelreRex game){
        Logger.debug(tag, "starting isFirstTimeShownBelreRexMessage()");
        return isFirstTimeUsed(game.getJuego() + "_" + game.getJuegoVersion());
    }

    /**
     * Removes login and password in one editor; the last mail used stays, so
     * getLastMailOrDeviceMail can still return it.
     */
    public void removeCredentials(){
        Logger.debug(tag, "starting removeCredentials()");
        SharedPreferences.Editor editor = getEditor();
        editor.remove(PROPERTY_USER);
        editor.remove(PROPERTY_PASSWORD);
        editor.apply();
    }

    public void setIsSyrelixCreationInfoShowed(){
        Logger.debug(tag, "starting setIsSyrelixCreationInfoShowed()");
        getEditor().putBoolean(PROPERTY_SYRELIX_CREATOR_INFO_SHOWED, true).commit();
    }

    /**
     * Uses the injected context; findDeviceMail accepts any context.
     */
    public String getDeviceMail(){
        Logger.debug(tag, "starting getDeviceMail()");
        return findDeviceMail(context);
    }

    /**
     * Read-and-mark: returns true only the first time an id is asked about, then stores false
     * under that id so later calls return false. Example: asking for mensaje_5 gives true, then
     * false on every later call. The id shares the default preferences namespace with every other
     * key, so it must not collide with them.
     */
    public boolean isFirstTimeUsed(String id) {
        Logger.debug(tag, "starting isFirstTimeUsed()");
        boolean toReturn = getPreferences().getBoolean(id, true);

        SharedPreferences.Editor editor = getEditor();
        // The false is written on every call, even when it was already false.
        editor.putBoolean(id, false);
        editor.apply();

        return toReturn;
    }

    public void setKycPreviousStatus(String status){
        Logger.debug(tag, "starting setKycPreviousStatus()");
        SharedPreferences.Editor editor = getEditor();
        editor.putString(PROPERTY_KYC_PREVIOUS_STATUS, status);
        editor.apply();
    }

    /**
     * Scans the device accounts in the order AccountManager returns them and takes the first name
     * that matches the platform email pattern; returns an empty string when no account matches or
     * there are none.
     */
    public String findDeviceMail(Context context) {
        Logger.debug(tag, "starting getDeviceMail()");
        Pattern emailPattern = Patterns.EMAIL_ADDRESS;
        String mail = "";

        AccountManager manager = AccountManager.get(context);
        Account[] accounts = manager.getAccounts();
        for (Account account : accounts) {
            if (emailPattern.matcher(account.name).matches()) {
                mail = account.name;
                break;
            }
        }
        return mail;
    }

    /**
     * Per-message first-use check keyed mensaje_ plus the message id; the first call returns true
     * and marks the message as seen.
     */
    public boolean isFirstTimeUsedMensaje(Mensaje mensaje){
        Logger.debug(tag, "starting isFirstTimeUsedMensaje()");
        return isFirstTimeUsed("mensaje_" + mensaje.getId());
    }

    /**
     * After removal getInstalacionId returns null.
     */
    public void removeInstalacionId(){
        Logger.debug(tag, "starting removeInstalacionId()");
        SharedPreferences.Editor editor = getEditor();
        editor.remove(PROPERTY_INSTALACION_ID);
        editor.apply();
    }


    /**
     * Queued write of the all-info JSON; setLastAllInfoJsonWithCommit writes the same key
     * synchronously when it must be on disk before returning.
     */
    public void setLastAllInfoJson(String json){
        Logger.debug(tag, "starting setLastAllInfoJson()");
        SharedPreferences.Editor editor = getEditor();
        editor.putString(PROPERTY_LAST_JSON_ALL_INFO, json);
        editor.apply();
    }

    /**
     * Maps the saved platform name back to PushPlatform: an unset key reads the default name
     * ANDROID, and an unknown stored name throws IllegalArgumentException, which is caught and
     * also gives ANDROID.
     */
    public PushPlatform getDeviceType (){
        Logger.debug(tag, "starting getDeviceType()");
        try{
            return PushPlatform.valueOf(getPreferences().getString(PROPERTY_DEVICE_TYPE, PushPlatform.ANDROID.name()));
        }catch (IllegalArgumentException e){
            return PushPlatform.ANDROID;
        }
    }

    /**
     * Developer gate: the stored force flag counts only while isDeveloperVersion2 is true.
     */
    public boolean isForceOkBalanceLoadEnabled2() {
        Logger.debug(tag, "starting isForceOkBalanceLoadEnabled()");
        return (isDeveloperVersion2() && getPreferences().getBoolean(PROPERTY_FORCE_BALANCE_REQUEST_OK, false));
    }

    /**
     * Removes the all-info JSON key, the same key setLastAllInfoJson writes and getLastAllInfoJson
     * reads.
     */
    public void removeLastBoletosJson(){
        Logger.debug(tag, "starting removeLastBoletosJson()");
        SharedPreferences.Editor editor = getEditor();
        editor.remove(PROPERTY_LAST_JSON_ALL_INFO);
        editor.apply();
    }

    public void setLastAllInfoJsonWithCommit(String json) {
        Logger.debug(tag, "starting setLastAllInfoJsonWithCommit()");
        SharedPreferences.Editor editor = getEditor();
        editor.putString(PROPERTY_LAST_JSON_ALL_INFO, json);
        editor.commit();
    }

    /**
     * The country only matters on the first read: after getEndpoint(A) fills the cache,
     * getEndpoint(B) still returns A's value until setEndpoint or resetEndpoint runs.
     */
    public String getEndpoint(Country country) {
        Logger.debug(tag, "starting getEndpoint()");
        if (endpointCache == null) {
            //Get from SharedPreferences only if it's not cached previously
            endpointCache = getPreferences().getString(PROPERTY_ENDPOINT, country.getBaseUrl());
        }
        return endpointCache;
    }

    public boolean isGpsPermissionAgree (){
        Logger.debug(tag, "starting isGpsPermissionAgree()");
        return getPreferences().getBoolean("PROPERTY_GPS_PERMISSION_AGREE", false);
    }

    /**
     * Relations JSON read back by getLastRelationsInfoJson and removed by removeRelations, which
     * disconnectUser calls.
     */
    public void setLastRelationsInfoJson(String json){
        Logger.debug(tag, "starting setLastRelationsInfoJson()");
        SharedPreferences.Editor editor = getEditor();
        editor.putString(PROPERTY_LAST_JSON_RELATIONS_INFO, json);
        editor.apply();
    }

    /**
     * Defaults to true, so more reviews are assumed until persistHasMoreReviewsUSA stores false.
     */
    public boolean getHasMoreReviewsUSA() {
        Logger.debug(tag, "starting getHasMoreReviewsUSA()");
        return getPreferences().getBoolean("HAS_MORE_REVIEWS", true);
    }

    public boolean isHelpForEnviosShown(){
        Logger.debug(tag, "starting isHelpForEnviosShown()");
        return getPreferences().getBoolean(PROPERTY_HELP_FOR_ENVIOS_SHOWN, false);
    }


    /**
     * After removal getLastTabOpened falls back to the index of MainActivity.MainTab.TAB_JUEGOS.
     */
    public void removeLastTabOpened(){
        Logger.debug(tag, "starting removeLastTabOpened()");
        SharedPreferences.Editor editor = getEditor();
        editor.remove(PROPERTY_LAST_TAB_OPENED);
        editor.apply();
    }

    /**
     * A null timestamp throws NullPointerException when unboxed for putLong.
     */
    public void setLastTimeSuggestionModalWasShown(Long timestamp) {
        Logger.debug(tag, "setLastTimeSuggestionModalWasShown()");
        getEditor().putLong("SUGGESTION_MODAL_TIMESTAMP",timestamp).apply();
    }

    public boolean getHasMoreWinnersUSA() {
        Logger.debug(tag, "starting getHasMoreWinnersUSA()");
        return getPreferences().getBoolean("HAS_MORE_WINNERS", true);
    }

    public boolean isHelpForRecogidasShown(){
        Logger.debug(tag, "starting isHelpForRecogidasShown()");
        return getPreferences().getBoolean(PROPERTY_HELP_FOR_RECOGIDAS_SHOWN, false);
    }

    /**
     * Drops the whole stored notification list for one group; the next
     * obtainMessageNotificationFromGroup returns a new empty list.
     */
    public void removeMessageNotificationFromGroup(long idGroup) {
        Logger.debug(tag, "starting removeMessageNotificationFromGroup()");

        getEditor().remove("PROPERTY_GROUP_NOTIFICATIONS_JSON_" + idGroup).apply();

    }

    /**
     * Overwrites the launch count; getLaunchTimes reads it and resetRatingEvents sets it to 0.
     */
    public void setLaunchTimes(int times) {
        Logger.debug(tag, "starting setLaunchTimes()");

        getEditor().putInt("RATING_LAUNCH_TIMES", times).apply();
    }


    /**
     * Decodes the list saved by setInfoForGroupClosedInMX; an unset key reads as an empty string,
     * which skips parsing and returns a new empty list.
     */
    public List<GroupClosedMX> getInfoForGroupClosedInMX(){
        Logger.debug(tag, "starting getInfoForGroupClosedinMX()");
        Gson gson = new Gson();

        String listStringJson = getPreferences().getString(PROPERTY_THERE_ARE_DELETED_GROUPS,"");
        List<GroupClosedMX> list = new ArrayList<>();
        if (!listStringJson.isEmpty()){
            Type type = new com.google.gson.reflect.TypeToken<List<GroupClosedMX>>() {
            }.getType();
            list = gson.fromJson(listStringJson, type);
            Logger.debug(tag, "starting getInfoForGroupClosedinMX() Size array: " + list.size());
        }
        return list;

    }

    /**
     * Key is mensajeBanner_ plus the id; a null id becomes the text null in the key, as Java
     * string concatenation does.
     */
    public boolean isMessageBannerMarkedAsRead (Long id){
        Logger.debug(tag, "starting isMessageBannerMarkedAsRead()");
        return getPreferences().getBoolean("mensajeBanner_" + id, false);
    }

    public void removeRelations() {
        Logger.debug(tag, "starting removeRelations()");
        SharedPreferences.Editor editor = getEditor();
        editor.remove(PROPERTY_LAST_JSON_RELATIONS_INFO);
        editor.apply();
    }

    /**
     * Stores the map as JSON with a fresh Gson; getLoginAttemptCounter decodes it the same way.
     */
    public void setLoginAttemptCounter(HashMap<String, Integer> logintAttemptCounterValues){
        Logger.debug(tag, "starting setLoginAttemptCounter()");

        getEditor().putString(PROPERTY_LOGIN_ATTEMPT_COUNTER, new Gson().toJson(logintAttemptCounterValues)).commit();
    }

    /**
     * 0 means no id: the stored or default 0 becomes null and any other value is returned boxed,
     * so an id of 0 saved by saveInstalacionId reads back as null.
     */
    public Long getInstalacionId() {
        Logger.debug(tag, "starting getInstalacionId()");
        long idInstalacion = getPreferences().getLong(PROPERTY_INSTALACION_ID, 0);
        if (idInstalacion == 0) {
            return null;
        } else {
            return idInstalacion;
        }
    }

    @NotNull
    public boolean isMessagePulsaEnElDecimoShown() {
        Logger.debug(tag, "starting isMessagePulsaEnElDecimoShown()");
        return getPreferences().getBoolean(PROPERTY_PULSA_EN_EL_DECIMO_SHOWN, false);
    }

    /**
     * Sets the endpoint, and its cache, to the country's base URL and returns that URL;
     * saveUserCountry calls this before saving the country.
     */
    public String resetEndpoint(Country country){
        Logger.debug(tag, "starting resetEndpoint()");
        String defaultEndpoint = country.getBaseUrl();
        setEndpoint(defaultEndpoint);
        return defaultEndpoint;
    }

    public void setLoginAttemptTimer(long timer){
        Logger.debug(tag, "starting setLoginAttemptTimer");
        getEditor().putLong(PROPERTY_LOGIN_ATTEMPT_TIMER, timer).apply();
    }

    /**
     * 0 when never set; otherwise milliseconds since the epoch from setInstallDate or
     * resetRatingEvents.
     */
    public long getInstallDate(){
        Logger.debug(tag, "starting getInstallDate()");
        return getPreferences().getLong("RATING_INSTALL_DATE", 0);
    }

    public boolean isMessageWithdrawIsShown(){
        Logger.debug(tag, "starting isMessageWithdrawIsShown()");
        return getPreferences().getBoolean("MESSAGE_WITHDRAW_ANTIFRAUDE_IS_SHOWN", false);
    }

    /**
     * Restarts the rating cycle in one editor: event and launch counts go to 0 and the install
     * date to now, so isFirstLaunch turns false if it was true.
     */
    public void resetRatingEvents() {
        Logger.debug(tag, "starting resetRatingEvents()");
        getEditor()
                .putInt("RATING_NUMBER_EVENTS", 0)
                .putLong("RATING_INSTALL_DATE", new Date().getTime())
                .putInt("RATING_LAUNCH_TIMES", 0).apply();
    }

    public void setMessagePulsaEnElDecimoShown(boolean isPulsaEnElDecimoShown){
        Logger.debug(tag, "starting setMessagePulsaEnElDecimoShown()");
        getEditor().putBoolean(PROPERTY_PULSA_EN_EL_DECIMO_SHOWN, isPulsaEnElDecimoShown).commit();
    }

    public String getKycPreviousStatus(){
        Logger.debug(tag, "starting getKycPreviousStatus()");
        return getPreferences().getString(PROPERTY_KYC_PREVIOUS_STATUS, null);

    }

    /**
     * True only for a non-empty stored text; an empty string saved by setObservacionesForDelivery
     * counts as not saved.
     */
    public boolean isObservacionesSaved(){
        Logger.debug(tag, "starting isObservacionesSaved()");
        return !getPreferences().getString(PROPERTY_OBSERVACIONES_ENVIOS,"").isEmpty();
    }

    /**
     * Overwrites the hash that getAgendaHash returns.
     */
    public void saveAgendaHash(String hash){
        Logger.debug(tag, "starting saveAgendaHash()");

        SharedPreferences.Editor editor = getEditor();
        editor.putString("AGENDA_HASH", hash);
        editor.apply();
    }

    public void setMessageWithdrawIsShown(boolean isMessageWithdrawIsShown){
        Logger.debug(tag, "starting setMessageWithdrawIsShown()");

        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean("MESSAGE_WITHDRAW_ANTIFRAUDE_IS_SHOWN", isMessageWithdrawIsShown);
        editor.apply();
    }

    /**
     * Null when absent, including after disconnectUser removes it.
     */
    public String getLastAllInfoJson() {
        Logger.debug(tag, "starting getLastAllInfoJson()");
        return getPreferences().getString(PROPERTY_LAST_JSON_ALL_INFO, null);
    }

    public boolean isSyrelixCreationInfoShowed(){
        Logger.debug(tag, "starting isSyrelixCreationInfoShowed()");
        return getPreferences().getBoolean(PROPERTY_SYRELIX_CREATOR_INFO_SHOWED, false);
    }

    /**
     * Pairs with getAppVersion and removeAppId, all on the appVersion key.
     */
    public void saveAppVersion(int appVersion) {
        Logger.debug(tag, "starting saveAppVersion()");
        SharedPreferences.Editor editor = getEditor();
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        editor.apply();
    }

    public void setMoreBetsOptionalTooltipMustNotShow (){
        Logger.debug(tag, "starting setMoreBetsOptionalTooltipMustNotShow()");
        getEditor().putBoolean("MORE_BETS_OPTIONAL_TOOLTIP_MUST_SHOW", false).commit();
    }

    public String getLastBoletoFilterId() {
        Logger.debug(tag, "starting getLastBoletoFilerId()");
        return getPreferences().getString(PROPERTY_LAST_BOLETO_FILTER_OPENED, Filtro.TODO.name());
    }

    /**
     * Generic boolean read under any key with the caller's default; setPropertyBoolean writes the
     * same keys.
     */
    public boolean isPropertyTrue(String propertyName, boolean defaultValue){
        Logger.debug(tag, "starting isPropertyTrue()");
        return getPreferences().getBoolean(propertyName, defaultValue);
    }

    public void saveAppsflyerPromoCode(String promoCode){
        Logger.debug(tag, "starting saveAppsflyerPromoCode()");
        getEditor().putString(PROPERTY_APPSFLYER_PROMO_CODE, promoCode).apply();
    }

    public void setMultiplesTooltipMustNotShow (){
        Logger.debug(tag, "starting setMultiplesTooltipMustNotShow()");
        getEditor().putBoolean("MULTIPLES_TOOLTIP_MUST_SHOW", false).commit();
    }

    /**
     * Per-group key PROPERTY_GROUP_BOLETO_TAB_ plus the group id, defaulting to the name of
     * Filtro.PROXIMOS; disconnectUser leaves these keys in place.
     */
    public String getLastBoletoFilterIdOpenedForGroup(long groupId) {
        Logger.debug(tag, "starting getLastBoletoFilterIdOpenedForGroup()");
        return getPreferences().getString(PROPERTY_LAST_BOLETO_TAB_OPENED_FOR_GROUP + "_" + groupId, Filtro.PROXIMOS.name());
    }

    public boolean isShowHiddenSorteosEnabled (){
        Logger.debug(tag, "starting isShowHiddenSorteosEnabled()");
        return (isDeveloperVersion2() && getPreferences().getBoolean(PROPERTY_SHOW_HIDDEN, false));
    }

    /**
     * Key boletoHtml_ plus the ticket id, the same one getBoletoHtml and removeBoletoHtml build;
     * the html is stored as given.
     */
    public void saveBoletoHtml(long boletoId, String html) {
        Logger.debug(tag, "starting saveBoletoHtml()");
        SharedPreferences.Editor editor = getEditor();
        editor.putString(PROPERTY_BOLETO_HTML + "_" + boletoId, html);
        editor.apply();
    }

    public void setMustShowAndroidVersionDeprecatedDialog(boolean mustShow) {
        Logger.debug(tag, "starting setMustShowAndroidVersionDeprecatedDialog()");
        getEditor().putBoolean("MUST_SHOW_ANDROID_VERSION_DEPRECATED_DIALOG", mustShow).commit();
    }

    /**
     * 0 when no important news id has been stored.
     */
    public long getLastImportantNew(){
        Logger.debug(tag, "starting getLastImportantNew()");
        return getPreferences().getLong(PROPERTY_LAST_NEWS_IMPORTANT, 0);
    }

    public boolean isShowJugarConfirm (){
        Logger.debug(tag, "starting isShowJugarConfirm()");
        return getPreferences().getBoolean("showJugarConfirm", true);
    }

    /**
     * Counts shares per phone in the separate shared_preferences file: each relation with a
     * non-empty phone adds one to the count under that phone, and null or empty phones are
     * skipped. Reads see stored values, not this pending editor, so a phone listed twice in one
     * call adds one: stored 2, listed twice, both reads see 2 and the file ends at 3.
     */
    public void saveCountCompartirBoletoAmigo(List<Relation> relations) {
        Logger.debug(tag, "starting saveCountCompartirBoletoAmigo()");
        initPreferences();
        SharedPreferences.Editor editor = prefs.edit();

        for (Relation relation : relations) {
            if (relation.getTelefono() != null && !relation.getTelefono().isEmpty()) {
                int count = prefs.getInt(relation.getTelefono(), 0) + 1;
                editor.putInt(relation.getTelefono(), count);
            }
        }

        editor.apply();
    }

    /**
     * Stores the caller's day text as given; mustShowAndroidVersionDeprecatedDialogToday returns
     * it, or an empty string when unset.
     */
    public void setMustShowAndroidVersionDeprecatedDialogToday(String today) {
        Logger.debug(tag, "starting setMustShowAndroidVersionDeprecatedDialogToday()");
        getEditor().putString("MUST_SHOW_ANDROID_VERSION_DEPRECATED_DIALOG_TODAY", today).commit();
    }

    /**
     * Prepends the message so the list runs newest first, writes it back as JSON and returns it.
     * Example: stored [b, a], adding c stores and returns [c, b, a]. Nothing here limits the list
     * length.
     */
    public List<String> addMessageNotificationFromGroup(long idGroup, String msg) {
        Logger.debug(tag, "starting addMessageNotificationFromGroup()");

        List<String> msgs = obtainMessageNotificationFromGroup(idGroup);
        msgs.add(0, msg);

        getEditor().putString("PROPERTY_GROUP_NOTIFICATIONS_JSON_" + idGroup, toJsonString(msgs)).apply();

        return msgs;
    }

    /**
     * Prefers the mail saved by saveCredentials, saveCredentialsWithPassword or
     * saveLastMailOrDeviceMail; only when none is stored does it scan the device accounts, which
     * can give an empty string.
     */
    public String getLastMailOrDeviceMail(Context context){
        Logger.debug(tag, "starting getLastMailOrDeviceMail()");

        String lastMail = getPreferences().getString(PROPERTY_LAST_MAIL_USED, null);
        if (lastMail != null){
            return lastMail;
        } else {
            return findDeviceMail(context);
        }
    }

    /**
     * False until setTrackerLinkAsFollowed stores true.
     */
    public boolean isTrackerLinkFollowed(){
        Logger.debug(tag, "starting isTrackerLinkFollowed()");
        return getPreferences().getBoolean(PROPERTY_FOLLOWED_TRACKER_LINK, false);
    }

    /**
     * Saves the login as both current user and last mail used; any password already stored is left
     * as it was.
     */
    public void saveCredentials(String login){
        Logger.debug(tag, "starting saveCredentials()");
        SharedPreferences.Editor editor = getEditor();
        editor.putString(PROPERTY_USER, login);
        editor.putString(PROPERTY_LAST_MAIL_USED, login);
        editor.apply();
    }

    public void setMustShowBirthdayAnimation(boolean mustShow){
        Logger.debug(tag, "starting setMustShowBirthdayAnimation()");
        getEditor().putBoolean("MUST_SHOW_BIRTHDAY_ANIMATION", mustShow).commit();
    }

    /**
     * Adds to the stored count and returns the new total, e.g. stored 4 plus 2 stores and returns
     * 6; a negative argument lowers it.
     */
    public int addRatingEvents (int events){
        Logger.debug(tag, "starting addRatingEvents()");
        int total = (obtainRatingEvents() + events);
        getEditor().putInt("RATING_NUMBER_EVENTS", total).apply();
        return total;
    }

    /** The friends a ticket was last shared with (saved once the server has taken the share). */
    public void saveLastRelations(List<Relation> relations) {
        Logger.debug(tag, "starting saveLastRelations()");
        getEditor().putString(PROPERTY_LAST_SHARED_RELATIONS, getGson().toJson(relations)).apply();
    }

    /**
     * Null when absent, including after removeRelations.
     */
    public String getLastRelationsInfoJson() {
        Logger.debug(tag, "starting getLastRelationsInfoJson()");
        return getPreferences().getString(PROPERTY_LAST_JSON_RELATIONS_INFO, null);
    }

    /**
     * False when unset and after cleanIsUserMayor18; only saveIsUserMayor18 stores true.
     */
    public boolean isUserMayor18(){
        Logger.debug(tag, "starting isUserMayor18()");
        return getPreferences().getBoolean(PROPERTY_IS_MAYOR_18, false);
    }


    /**
     * Writes user, password and last mail in one editor, so the three land together in a single
     * apply.
     */
    public void saveCredentialsWithPassword(String user, String password){
        Logger.debug(tag, "starting saveCredentials()");

        SharedPreferences.Editor editor = getEditor();
        editor.putString(PROPERTY_USER, user);
        editor.putString(PROPERTY_PASSWORD, password);
        editor.putString(PROPERTY_LAST_MAIL_USED, user);
        editor.apply();

    }

    /**
     * Returns commit's result, true when the write reached storage.
     */
    public boolean setMustShowBoletoFragmentDecimoTooltip(boolean mustShow){
        Logger.debug(tag, "starting setMustShowBoletoFragmentDecimoTooltip()");
        return getEditor().putBoolean("MUST_SHOW_BOLETO_FRAGMENT_DECIMO_TOOLTIP", mustShow).commit();
    }

    /**
     * Empty string when persistFeatureFlags has never run.
     */
    public String getCachedFeatureFlags() {
        Logger.debug(tag, "starting cachedFeatureFlags()");
        return getPreferences().getString("FEATURE_FLAGS", "");
    }


    /**
     * Tab index saved by saveLastTabOpened, defaulting to the index of
     * MainActivity.MainTab.TAB_JUEGOS.
     */
    public int getLastTabOpened(){

        Logger.debug(tag, "starting getLastTabOpened()");
        return getPreferences().getInt(PROPERTY_LAST_TAB_OPENED, MainActivity.MainTab.TAB_JUEGOS.index);
    }

    /**
     * Must build the key exactly as setWelcomeDialogShown does; false until that method stores
     * true for the group.
     */
    public boolean isWelcomeDialogShown(long idGroup){
        Logger.debug(tag, "starting isWelcomeDialogShown()");
        return getPreferences().getBoolean("PROPERTY_GROUP_WELCOME_DIALOG_SHOWN" + idGroup, false);
    }

    /**
     * Stores the enum name; getDeviceType maps it back with valueOf.
     */
    public void saveDeviceType(PushPlatform platform){
        Logger.debug(tag, "starting saveDeviceType()");
        getEditor().putString(PROPERTY_DEVICE_TYPE, platform.name()).commit();
    }

    public void setMustShowLotterySearchHelp(boolean mustShow){
        Logger.debug(tag, "starting setMustShowLotterySearchHelp()");
        getEditor().putBoolean(PROPERTY_SHOW_LOTTERY_SEARCH_HELP, mustShow).commit();
    }

    /**
     * Writes false rather than removing the key, synchronously through commit.
     */
    public void cleanIsUserMayor18(){
        Logger.debug(tag, "starting cleanIsUserMayor18()");
        getEditor().putBoolean(PROPERTY_IS_MAYOR_18, false).commit();
    }

    /**
     * 0 when never set or after clearLastTimeSuggestionModalWasShown.
     */
    public Long getLastTimeSuggestionModalWasShown () {
        Logger.debug(tag, "getLastTimeSuggestionModalWasShown()");
        return getPreferences().getLong("SUGGESTION_MODAL_TIMESTAMP", 0L);
    }

    /**
     * Key mensajeBanner_ plus the id, read by isMessageBannerMarkedAsRead.
     */
    public void markMessageBannerAsRead(Long messageId){
        Logger.debug(tag, "starting markMessageBannerAsRead()");

        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean("mensajeBanner_" + messageId, true);
        editor.apply();
    }

    /**
     * Stores the group JSON and the caller's timestamp in one editor, so both land in the same
     * apply; obtainGroupExtendedInfo and obtainLastUpdateForGroup read them and
     * clearGroupInfoCache drops both prefixes for all groups.
     */
    public void saveGroupExtendedInfo(Long idGroup, String groupInfoJson,
                                       long timestampToCache) {
        Logger.debug(tag, "starting saveGroupExtendedInfo()");

        SharedPreferences.Editor editor = getEditor();
        editor.putLong("PROPERTY_GROUP_INFO_TIMESTAMP_" + idGroup, timestampToCache);
        editor.putString("PROPERTY_GROUP_INFO_DATA_" + idGroup, groupInfoJson);
        editor.apply();
    }

    public void setMustShowWelcomeGiftModule(boolean mustShow){
        Logger.debug(tag, "starting setMustShowWelcomeGiftModule()");
        getEditor().putBoolean("MUST_SHOW_WELCOME_GIFT_MODULE", mustShow).commit();
    }

    /**
     * Putting null counts as removing the key for SharedPreferences, so getSyrelixCodeToJoin
     * returns null afterwards.
     */
    public void cleanSyrelixCodeToJoin(){
        Logger.debug(tag, "starting cleanSyrelixCodeToJoin()");
        getEditor().putString(PROPERTY_SYRELIX_TO_JOIN, null).commit();
    }

    public int getLaunchTimes() {
        Logger.debug(tag, "starting getLaunchTimes()");
        return getPreferences().getInt("RATING_LAUNCH_TIMES", 0);
    }


    /**
     * Key mensajePromotion_ plus the message id; a null message throws on getId before any write.
     */
    public void markPromotionMessageMarkedAsRead(Mensaje mensajePromotion) {
        Logger.debug(tag, "starting markPromotionMessageMarkedAsRead()");

        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean("mensajePromotion_" + mensajePromotion.getId(), true);
        editor.apply();
    }

    /** Records the tickets of a play made with the shared promo (PlusFragment offers to buy more of them). */
    public void markPromoTickets(List<Long> boletoIds) {
        Logger.debug(tag, "starting markPromoTickets()");
        SharedPreferences.Editor editor = getEditor();
        // All flags go into one editor and one apply; a null element writes promoTicket_null, a
        // key isPromoTicket never reads since it returns false for null ids.
        for (Long boletoId : boletoIds) {
            editor.putBoolean("promoTicket_" + boletoId, true);
        }
        editor.apply();
    }

    /**
     * A null id returns false without touching storage; otherwise true only when markPromoTickets
     * stored that ticket's flag.
     */
    public boolean isPromoTicket(Long boletoId) {
        return boletoId != null && getPreferences().getBoolean("promoTicket_" + boletoId, false);
    }

    /**
     * A null id throws NullPointerException when unboxed for putLong.
     */
    public void saveInstalacionId(Long id){
        Logger.debug(tag, "starting saveInstalacionId()");

        SharedPreferences.Editor editor = getEditor();
        editor.putLong(PROPERTY_INSTALACION_ID, id);
        editor.apply();
    }

    /**
     * Stored as given with commit; getObservacionesForDelivery returns it and clearObservaciones
     * removes it.
     */
    public void setObservacionesForDelivery(String observacion){
        Logger.debug(tag, "starting setObservacionesForDelivery()");
        getEditor().putString(PROPERTY_OBSERVACIONES_ENVIOS, observacion).commit();
    }

    public void cleanPersistRatingsUSA(){
        Logger.debug(tag, "starting cleanPersistRatingsUSA()");
        getEditor().remove("RATINGS_USA_CACHE").commit();
    }

    /**
     * Null when no login is stored; hasCredentials is built on this.
     */
    public String getLogin (){
        Logger.debug(tag, "starting getLogin()");
        return getPreferences().getString(PROPERTY_USER, null);
    }

    /**
     * Shows while the counter is 0, 1 or 2: after three incrementCounterOfTooltipOfMoreBets calls
     * it reaches 3 and this returns false.
     */
    public boolean moreBetsOptionalCountTooltipMustShow (){
        Logger.debug(tag, "starting moreBetsOptionalCountTooltipMustShow()");
        return getPreferences().getInt("COUNTER_OF_TOOLTIP_OF_MORE_BETS", 0) < 3;
    }

    public void saveIsUserMayor18(){
        Logger.debug(tag, "starting saveIsUserMayor18()");
        getEditor().putBoolean(PROPERTY_IS_MAYOR_18, true).commit();
    }

    public void setOptionsGroupTooltipMustNotShow (){
        Logger.debug(tag, "starting setOptionsGroupTooltipMustNotShow()");
        getEditor().putBoolean("OPTIONS_GROUP_TOOLTIP_MUST_SHOW", false).commit();
    }

    public void cleanPersistReviewsUSA(){
        Logger.debug(tag, "starting cleanPersistReviewsUSA()");
        getEditor().remove("REVIEWS_USA_CACHE").commit();
    }

    /**
     * Decodes the login-attempt map; for the empty default string Gson returns null instead of
     * throwing, and that null becomes a new empty map.
     */
    public HashMap<String,Integer> getLoginAttemptCounter(){
        Logger.debug(tag, "starting getLoginAttemptCounter()");

        Gson gson = new Gson();

        String jsonString = getPreferences().getString(PROPERTY_LOGIN_ATTEMPT_COUNTER, "");

        HashMap<String,Integer> counter = (HashMap<String,Integer>)
                gson.fromJson(jsonString, new com.google.gson.reflect.TypeToken<HashMap<String,Integer>>() {

                }.getType());

        if(counter == null){
            return new HashMap<>();
        }else{
            return counter;
        }
    }

    public boolean moreBetsOptionalTooltipMustShow (){
        Logger.debug(tag, "starting moreBetsOptionalTooltipMustShow()");
        return getPreferences().getBoolean("MORE_BETS_OPTIONAL_TOOLTIP_MUST_SHOW", true);
    }

    /**
     * Per-group key PROPERTY_GROUP_BOLETO_TAB_ plus the group id, holding the descriptor id that
     * getLastBoletoFilterIdOpenedForGroup returns.
     */
    public void saveLastBoletoFilterOpened(FilterDescriptor descriptor, long idGroup){
        Logger.debug(tag, "starting saveLastBoletoFilterOpened()");
        getEditor().putString(PROPERTY_LAST_BOLETO_TAB_OPENED_FOR_GROUP + "_" + idGroup, descriptor.getId()).apply();
    }

    /**
     * Pending code and verified code sit under two separate keys, each read back by its own getter
     * with null when unset.
     */
    public void setPromoCodeAndVerificationPending(String promoCode) {
        Logger.debug(tag, "starting setPromoCodeAndVerificationPending()");
        getEditor().putString(PROPERTY_PROMO_CODE_PENDING, promoCode).commit();
    }

    public void cleanPersistWinnersUSA(){
        Logger.debug(tag, "starting cleanPersistWinnersUSA()");
        getEditor().remove("WINNERS_USA_CACHE").commit();
    }

    /**
     * 0 when no timer has been saved.
     */
    public long getLoginAttemptTimer(){
        Logger.debug(tag, "starting getLoginAttemptTimer()");
        return getPreferences().getLong(PROPERTY_LOGIN_ATTEMPT_TIMER, 0);
    }

    /**
     * Same threshold as the more-bets tooltip: true while the multiples counter is below 3.
     */
    public boolean multiplesCountTooltipMustShow (){
        Logger.debug(tag, "starting multiplesCountTooltipMustShow()");
        return getPreferences().getInt("COUNTER_OF_TOOLTIP_OF_MULTIPLES", 0) < 3;
    }

    public void saveLastMailOrDeviceMail(String mail){
        Logger.debug(tag, "starting saveLastMailOrDeviceMail()");

        SharedPreferences.Editor editor = getEditor();
        editor.putString(PROPERTY_LAST_MAIL_USED, mail);
        editor.apply();
    }

    public void setPromoCodePendingAndVerificationDone(String promoCode) {
        Logger.debug(tag, "starting setPromoCodePendingAndVerificationDone()");
        getEditor().putString(PROPERTY_PROMO_CODE_PENDING_VERIFICATION_DONE, promoCode).commit();
    }

    /**
     * Removes only the cached list; the timestamp stays until clearAdminsCacheTimestamp runs.
     */
    public void clearAdminsCache() {
        Logger.debug(tag, "starting clearAdminsCache()");
        getEditor().remove("ADMINISTRACIONES_CACHE").commit();
    }

    public String getObservacionesForDelivery(){
        Logger.debug(tag, "starting getObservacionesForDelivery()");
        return getPreferences().getString(PROPERTY_OBSERVACIONES_ENVIOS,"");
    }

    public boolean multiplesTooltipMustShow (){
        Logger.debug(tag, "starting multiplesTooltipMustShow()");
        return getPreferences().getBoolean("MULTIPLES_TOOLTIP_MUST_SHOW", true);
    }

    public void saveLastTabOpened(int lastTab){
        Logger.debug(tag, "starting saveLastTabOpened()");

        SharedPreferences.Editor editor = getEditor();
        editor.putInt(PROPERTY_LAST_TAB_OPENED, lastTab);
        editor.apply();
    }

    /**
     * Generic boolean write under any caller-chosen key; isPropertyTrue reads it.
     */
    public void setPropertyBoolean(String propertyName , boolean value) {
        Logger.debug(tag, "starting setPropertyBoolean()");

        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean(propertyName, value);
        editor.apply();
    }


    public void clearAdminsCacheTimestamp() {
        Logger.debug(tag, "starting clearAdminsCacheTimestamp()");
        getEditor().remove("ADMINISTRACIONES_CACHE_TIMESTAMP").commit();
    }

    /**
     * Null when absent, after removeCredentials, or when only saveCredentials was used.
     */
    public String getPassword(){
        Logger.debug(tag, "starting getPassword()");
        return getPreferences().getString(PROPERTY_PASSWORD, null);
    }

    public boolean mustShowAndroidVersionDeprecatedDialog() {
        Logger.debug(tag, "starting mustShowAndroidVersionDeprecatedDialog()");
        return getPreferences().getBoolean("MUST_SHOW_ANDROID_VERSION_DEPRECATED_DIALOG", true);
    }

    public void saveSyrelixCodeToJoin(String codigoSyrelix){
        Logger.debug(tag, "starting saveSyrelixCodeToJoin()");
        getEditor().putString(PROPERTY_SYRELIX_TO_JOIN, codigoSyrelix).commit();
    }

    /**
     * Writes the same literal key shouldShowAlmacenarComprobarConfirm reads.
     */
    public void setShowAlmacenarComprobarConfirm(boolean show){
        Logger.debug(tag, "starting setShowAlmacenarComprobarConfirm()");

        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean("propertyShowComprobarAlmacernarConfirm", show);
        editor.apply();
    }

    /**
     * Removes the key only when present, so no write happens when there is nothing to clear.
     */
    public void clearAlreadyAskedIfShouldSendCredit() {
        Logger.debug(tag, "starting clearAlreadyAskedIfShouldSendCredit()");
        if(getPreferences().contains("ALREADY_ASKED_IF_SHOULD_SEND_CREDIT")){
            getEditor().remove("ALREADY_ASKED_IF_SHOULD_SEND_CREDIT").commit();
        }
    }

    public String getSyrelixCodeToJoin(){
        Logger.debug(tag, "starting getSyrelixCodeToJoin()");
        return getPreferences().getString(PROPERTY_SYRELIX_TO_JOIN, null);
    }

    public String mustShowAndroidVersionDeprecatedDialogToday() {
        Logger.debug(tag, "starting mustShowAndroidVersionDeprecatedDialogToday()");
        return getPreferences().getString("MUST_SHOW_ANDROID_VERSION_DEPRECATED_DIALOG_TODAY", "");
    }

    /**
     * Saves the id and the current time in milliseconds in one editor; getRegistrationId returns
     * an empty string when no id is saved.
     */
    public void saveRegistrationId(String registrationId){
        Logger.debug(tag, "starting saveRegistrationId()");

        SharedPreferences.Editor editor = getEditor();
        editor.putString(PROPERTY_REGISTRATION_ID, registrationId);
        editor.putLong(PROPERTY_REGISTRATION_TIMESTAMP, System.currentTimeMillis());
        editor.apply();
    }

    /**
     * Stored whatever the developer mode; isShowHiddenSorteosEnabled applies the gate.
     */
    public void setShowHiddenSorteos (boolean show){
        Logger.debug(tag, "starting setShowHiddenSorteos()");
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean(PROPERTY_SHOW_HIDDEN, show);
        editor.apply();
    }

    public void clearIsAppInstalledThroughExternalApk() {
        Logger.debug(tag, "starting clearIsAppInstalledThroughExternalApk()");
        getEditor().remove("INSTALLATION_NOT_FROM_PLAY_STORE").commit();
    }

    public boolean mustShowBirthdayAnimation() {
        Logger.debug(tag, "mustShowBirthdayAnimation()");
        return getPreferences().getBoolean("MUST_SHOW_BIRTHDAY_ANIMATION", true);
    }

    public boolean mustShowNotificationsDisabled() {
        Logger.debug(tag, "starting mustShowNotificationsDisabled()");
        return getPreferences().getBoolean("PROPERTY_NOTIFICATIONS_DISABLED", false);
    }


    /**
     * Written with commit; because getReparticionState reads unset as true,
     * containsReparticionState is how to tell saved from unset.
     */
    public void saveReparticionState(boolean hasReparticion){
        Logger.debug(tag, "starting saveReparticionState()");
        getEditor().putBoolean("BOLETO_REPARTIDO", hasReparticion).commit();
    }

    public void setShowJugarConfirm (boolean showJugarConfirm){
        Logger.debug(tag, "starting setShowJugarConfirm()");

        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean("showJugarConfirm", showJugarConfirm);
        editor.apply();
    }

    /**
     * After removal getKycPreviousStatus returns null.
     */
    public void clearKycPreviousStatus(){
        Logger.debug(tag, "starting clearKycPreviousStatus()");
        getEditor().remove(PROPERTY_KYC_PREVIOUS_STATUS).apply();
    }

    /**
     * Each call opens a fresh editor on the default preferences, so writes from separate calls are
     * independent; keys that must land together have to share one editor.
     */
    private SharedPreferences.Editor getEditor(){
        return getPreferences().edit();

    }


    public boolean mustShowBoletoFragmentDecimoTooltip(){
        Logger.debug(tag, "starting mustShowBoletoFragmentDecimoTooltip()");
        return getPreferences().getBoolean("MUST_SHOW_BOLETO_FRAGMENT_DECIMO_TOOLTIP", true);
    }

    /**
     * Order matters: resetEndpoint first points the stored and cached endpoint at the country's
     * base URL, then the country name is saved for getSavedUserCountry, as two separate writes.
     */
    public void saveUserCountry (Country country){
        Logger.debug(tag, "starting saveUserCountry()");
        resetEndpoint(country);
        getEditor().putString("USER_COUNTRY", country.name()).apply();

    }
    public void setShowTransferMoneyGroup(boolean show){
        Logger.debug(tag, "starting setShowTransferMoneyGroup()");
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean("PROPERTY_SHOW_TRANSFER_MONEY_GROUP", show);
        editor.apply();
    }

    /**
     * Removes the key only when present; afterwards getLastTimeSuggestionModalWasShown reads 0.
     */
    public void clearLastTimeSuggestionModalWasShown (){
        Logger.debug(tag, "clearLastTimeSuggestionModalWasShown()");
        if(getPreferences().contains("SUGGESTION_MODAL_TIMESTAMP")){
            getEditor().remove("SUGGESTION_MODAL_TIMESTAMP").apply();
        }
    }

    public String getPromoCodeAndVerificationPending() {
        Logger.debug(tag, "starting getPromoCodeAndVerificationPending()");
        return getPreferences().getString(PROPERTY_PROMO_CODE_PENDING, null);
    }

    public boolean mustShowSearchDecimoHelp(){
        Logger.debug(tag, "starting mustShowSearchDecimoHelp()");
        return getPreferences().getBoolean(PROPERTY_SHOW_LOTTERY_SEARCH_HELP, true);
    }

    /**
     * Stores the enum name; userAlreadyVote only checks that some value is there.
     */
    public void saveUserSelectionRating(RatingPrompter.RatingAction action){
        Logger.debug(tag, "starting saveUserSelectionRating()");

        SharedPreferences.Editor editor = getEditor();
        editor.putString("RATING_USER_SELECTION", action.name());
        editor.apply();
    }

    /**
     * Key is STATE_CODE_USER_FOR_NOTIFICATIONS_ plus the code, e.g. code A gives
     * STATE_CODE_USER_FOR_NOTIFICATIONS_A; getStateCodeUserForNotifications builds the same key.
     */
    public void setStateCodeUserForNotifications(String code, String pushKey){
        Logger.debug(tag, "starting setStateCodeUserForNotifications");
        getEditor().putString(PROPERTY_CODE_STATE_USER_NOTIFICATIONS + "_" + code, pushKey).apply();
    }

    /**
     * The literal key equals PROPERTY_OBSERVACIONES_ENVIOS, so after removal isObservacionesSaved
     * returns false.
     */
    public void clearObservaciones (){
        Logger.debug(tag, "starting clearObservaciones()");
        getEditor().remove("PROPERTY_OBSERVACIONES_ENVIOS").commit();
    }

    public String getPromoCodePendingAndVerificationDone() {
        Logger.debug(tag, "starting getPromoCodePendingAndVerificationDone()");
        return getPreferences().getString(PROPERTY_PROMO_CODE_PENDING_VERIFICATION_DONE, null);
    }

    /**
     * Read-and-mark per group: the first call for a group returns true and commits false, so later
     * calls for that group return false. The group id is appended with no separator.
     */
    public boolean mustShowTooltipAddParticipacion(long groupId){
        Logger.debug(tag, "starting mustShowTooltipAddParticipacion()");
        boolean value = getPreferences().getBoolean("PROPERTY_ADD_PARTICIPATIONS_TOOLTIP_SHOULD_SHOW" + groupId, true);
        getEditor().putBoolean("PROPERTY_ADD_PARTICIPATIONS_TOOLTIP_SHOULD_SHOW" + groupId, false).commit();
        return value;
    }

    public void setAdminsCache(String adminsCacheJson) {
        Logger.debug(tag, "starting setAdminsCache()");
        getEditor().putString("ADMINISTRACIONES_CACHE", adminsCacheJson).commit();
    }

    public void setTrackerLinkAsFollowed(){
        Logger.debug(tag, "starting setTrackerLinkAsFollowed()");
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean(PROPERTY_FOLLOWED_TRACKER_LINK, true);
        editor.apply();
    }

    /**
     * Removes only when present; getReparticionState then reads its default of true again.
     */
    public void clearReparticionState() {
        Logger.debug(tag, "starting clearReparticionState()");
        if(getPreferences().contains("BOLETO_REPARTIDO")) {
            getEditor().remove("BOLETO_REPARTIDO").commit();
        }
    }

    /**
     * Decodes the cached bean, or returns a new RatingsBean when nothing is stored.
     */
    public RatingsBean getRatingsPersisted(){
        Logger.debug(tag, "starting getRatingsPersisted()");

        String json = getPreferences().getString("RATINGS_USA_CACHE", null);
        if (json == null) {
            return new RatingsBean();
        }

        return getGson().fromJson(json, new com.google.gson.reflect.TypeToken<RatingsBean>(){}.getType());
    }

    public boolean mustShowWelcomeGiftModule(){
        Logger.debug(tag, "mustShowWelcomeGiftModule()");
        return getPreferences().getBoolean("MUST_SHOW_WELCOME_GIFT_MODULE", true);
    }

    public void setAdminsCacheTimestamp(Long timestamp) {
        Logger.debug(tag, "starting setAdminsCacheTimestamp()");
        getEditor().putLong("ADMINISTRACIONES_CACHE_TIMESTAMP", timestamp).commit();
    }


    public void setUserHasSeenHelpForTrisMultiplierAtLeastOnce(){
        Logger.debug(tag, "starting setUserHasSeenHelpForTrisMultiplierAtLeastOnce()");
        getEditor().putBoolean("USER_HAS_SEEN_HELP_FOR_TRIS_MULTIPLIER_AT_LEAST_ONCE", true).commit();
    }

    /**
     * Removes the exclusion flag, type and both dates through four separate editors and commits,
     * each blocking until written; afterwards userIsSelfExcluded is false, getUserElroRoType reads
     * undefined and both date getters read empty strings.
     */
    public void clearElroRoAndLimits() {
        Logger.debug(tag, "starting clearElroRoAndLimits()");
        getEditor().remove("USER_IS_EXCLUDED").commit();
        getEditor().remove("EXCLUSION_TYPE").commit();
        getEditor().remove("DATE_EXCLUDED").commit();
        getEditor().remove("DATE_EXCLUDED_TEMP").commit();
    }

    public String getRegistrationId(){
        Logger.debug(tag, "starting getRegistrationId()");
        return getPreferences().getString(PROPERTY_REGISTRATION_ID, "");
    }

    /**
     * Read-and-remove: returns the stored amount, 0 when absent, and clears the key so the next
     * call returns 0. Example: stored 50, first call returns 50, the next returns 0.
     */
    public int obtainCreditAmount2() {
        Logger.debug(tag, "starting obtainCreditAmount()");

        int credit =  getPreferences().getInt(PROPERTY_CREDIT_AMOUNT, 0);
        getEditor().remove(PROPERTY_CREDIT_AMOUNT).apply();
        return credit;
    }

    /**
     * A null argument throws NullPointerException when unboxed for putBoolean.
     */
    public void setAdminsTooltipMasCercana (Boolean adminsTooltipMasCercanas){
        Logger.debug(tag, "starting setAdminsCache()");
        getEditor().putBoolean("ADMINISTRACIONES_TOOLTIP_MAS_CERCANA", adminsTooltipMasCercanas).commit();
    }

    public void setUserHasSeenTooltipDecimosSeleccionados(){
        Logger.debug(tag, "starting setUserHasSeenTooltipDecimosSeleccionados()");
        getEditor().putBoolean("USER_HAS_SEEN_TOOLTIP_DECIMOS_SELECCIONADOS", true).commit();
    }

    public void clearUserHasSeenHelpForTrisMultiplierAtLeastOnce() {
        Logger.debug(tag, "starting clearUserHasSeenHelpForTrisMultiplierAtLeastOnce()");
        if(getPreferences().contains("USER_HAS_SEEN_HELP_FOR_TRIS_MULTIPLIER_AT_LEAST_ONCE")) {
            getEditor().remove("USER_HAS_SEEN_HELP_FOR_TRIS_MULTIPLIER_AT_LEAST_ONCE").commit();
        }
    }

    /**
     * Defaults to true when nothing was saved; pair with containsReparticionState to tell that
     * case apart.
     */
    public boolean getReparticionState(){
        Logger.debug(tag, "starting getReparticionState()");
        return getPreferences().getBoolean("BOLETO_REPARTIDO", true);
    }

    /**
     * JSON saved by saveGroupExtendedInfo for that group, or null when absent or after
     * clearGroupInfoCache.
     */
    public String obtainGroupExtendedInfo (Long idGroup){
        Logger.debug(tag, "starting obtainGroupExtendedInfo()");
        return getPreferences().getString("PROPERTY_GROUP_INFO_DATA_" + idGroup, null);
    }

    public void setAllowEnterClosed (boolean allowEnterClosed){
        Logger.debug(tag, "starting setAllowEnterClosed()");

        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean(PROPERTY_ALLOW_ENTER_CLOSED, allowEnterClosed);
        editor.apply();
    }

    public void setUserHasSeenTooltipInHuchaDePremios(){
        Logger.debug(tag, "starting setUserHasSeenTooltipInHuchaDePremios()");
        getEditor().putBoolean("SHOWN_TOOLTIP_IN_HUCHA_PREMIOS", true).commit();
    }

    public void clearUserHasSeenKycDialogAtLeastOnce() {
        Logger.debug(tag, "starting clearUserHasSeenKycDialogAtLeastOnce()");
        if(getPreferences().contains("USER_HAS_SEEN_KYC_DIALOG_AT_LEAST_ONCE")) {
            getEditor().remove("USER_HAS_SEEN_KYC_DIALOG_AT_LEAST_ONCE").commit();
        }
    }

    /**
     * Decodes the review list with ReviewsBean elements, or returns a new empty list when nothing
     * is cached.
     */
    public ArrayList<ReviewsBean> getReviewsPersisted(){
        Logger.debug(tag, "starting getReviewsPersisted()");

        String json = getPreferences().getString("REVIEWS_USA_CACHE", null);
        if (json == null) {
            return new ArrayList<>();
        }

        return getGson().fromJson(json, new com.google.gson.reflect.TypeToken<ArrayList<ReviewsBean>>(){}.getType());
    }

    /**
     * 0 means no cached info; otherwise the timestamp saved alongside the group JSON.
     */
    public long obtainLastUpdateForGroup(Long idGroup){
        Logger.debug(tag, "starting obtainLastUpdateForGroup()");
        return getPreferences().getLong("PROPERTY_GROUP_INFO_TIMESTAMP_" + idGroup, 0);
    }

    public void setAppInstalledThroughExternalApk(){
        Logger.debug(tag, "starting setAppInstalledThroughExternalApk()");
        getEditor().putBoolean("INSTALLATION_NOT_FROM_PLAY_STORE", true).commit();
    }

    public void setUserHasSeenTooltipInMiembrosHuchaDePremios(){
        Logger.debug(tag, "starting setUserHasSeenTooltipInMiembrosHuchaDePremios()");
        getEditor().putBoolean("SHOWN_TOOLTIP_IN_MIEMBROS_HUCHA_PREMIOS", true).commit();
    }

    /**
     * False until markMembersTooltipSeen stores true.
     */
    public boolean hasSeenMembersTooltip(){
        Logger.debug(tag, "starting hasSeenMembersTooltip()");
        return getPreferences().getBoolean("SHOWN_TOOLTIP_IN_GROUP_MEMBERS", false);
    }

    public void markMembersTooltipSeen(){
        Logger.debug(tag, "starting markMembersTooltipSeen()");
        getEditor().putBoolean("SHOWN_TOOLTIP_IN_GROUP_MEMBERS", true).commit();
    }

    public void clearUserHasSeenTooltipInHuchaDePremios(){
        Logger.debug(tag, "starting clearUserHasSeenTooltipInHuchadePremios()");
        if(getPreferences().contains("SHOWN_TOOLTIP_IN_HUCHA_PREMIOS")) {
            getEditor().remove("SHOWN_TOOLTIP_IN_HUCHA_PREMIOS").commit();
        }
    }

    /**
     * Builds the same STATE_CODE_USER_FOR_NOTIFICATIONS_ plus code key as the setter; null when
     * unset.
     */
    public String getStateCodeUserForNotifications(String code){
        Logger.debug(tag, "starting getStateCodeUserForNotifications()");
        return getPreferences().getString(PROPERTY_CODE_STATE_USER_NOTIFICATIONS + "_" + code, null);

    }

    /**
     * Reads the group's stored notification list; a missing key gives a new empty list, and a
     * parse failure is printed and also gives a new empty list. addMessageNotificationFromGroup
     * inserts into the list returned here.
     */
    public List<String> obtainMessageNotificationFromGroup(long idGroup) {
        Logger.debug(tag, "starting obtainMessageNotificationFromGroup()");

        List<String> msgs = null;
        String jsonMsgs = getPreferences().getString("PROPERTY_GROUP_NOTIFICATIONS_JSON_" + idGroup, null);
        if (jsonMsgs != null) {
            try {
                msgs = parseJson(jsonMsgs, List.class);
            } catch (ApiException2 e) {
                msgs = new ArrayList<String>();
                e.printStackTrace();
            }
        }else{
            msgs = new ArrayList<String>();
        }

        return msgs;
    }

    /**
     * Queued write of the raw carrito JSON; getCarritoBoletosJson reads it and
     * removeBoletosCarritoJson removes it.
     */
    public void setCarritoBoletosJson(String json){
        Logger.debug(tag, "starting setCarritoBoletosJson()");

        SharedPreferences.Editor editor = getEditor();
        editor.putString(PROPERTY_CARRITO_BOLETOS_JSON, json);
        editor.apply();
    }

    /**
     * Written synchronously; clearElroRoAndLimits removes the key.
     */
    public void setUserSelfExcluded(boolean isExcluded) {

        Logger.debug(tag, "setUserSelfExcluded " + isExcluded);
        getEditor().putBoolean("USER_IS_EXCLUDED", isExcluded).commit();
    }

    /**
     * Opens the private file named shared_preferences, distinct from the default preferences;
     * Android hands back the same instance for the same name within a process, so repeated calls
     * are cheap.
     */
    private void initPreferences() {
        this.prefs = context.getSharedPreferences("shared_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Base URL recorded once by initDefaultEndpoint, or an empty string before that; unlike
     * getEndpoint it reads storage each time.
     */
    public String getDefaultEndpoint() {
        return getPreferences().getString("DEFAULT_ENDPOINT", "");
    }



    /**
     * Key names in the default preferences; several values differ from the constant names, such as
     * usuario2 for PROPERTY_USER, and stored data is found by the value, so changing a value
     * orphans what is already saved.
     */
    private static final String PROPERTY_SHOW_HIDDEN = "PROPERTY_SHOW_HIDDEN";
    private static final String PROPERTY_CREDIT_AMOUNT = "PROPERTY_CREDIT_AMOUNT";
    private static final String PROPERTY_APP_VERSION = "appVersion";
    private static final String PROPERTY_REGISTRATION_ID = "registration_id_2";
    private static final String PROPERTY_REGISTRATION_TIMESTAMP = "registration_timestamp";
    private static final String PROPERTY_DEVELOPER_VERSION = "PROPERTY_DEVELOPER_VERSION";
    private static final String PROPERTY_ALLOW_ENTER_CLOSED = "PROPERTY_ALLOW_ENTER_CLOSED";
    private static final String PROPERTY_REQUEST_TOAST = "PROPERTY_REQUEST_TOAST";
    private static final String PROPERTY_HELP_FOR_ENVIOS_SHOWN = "PROPERTY_HELP_FOR_ENVIOS_SHOWN";
    private static final String PROPERTY_HELP_FOR_RECOGIDAS_SHOWN = "PROPERTY_HELP_FOR_RECOGIDAS_SHOWN";
    private static final String PROPERTY_IS_MAYOR_18 = "PROPERTY_IS_MAYOR_18";
    private static final String PROPERTY_CARRITO_BOLETOS_JSON = "carritoBoletos";
    private static final String PROPERTY_PULSA_EN_EL_DECIMO_SHOWN = "PROPERTY_PULSA_EN_EL_DECIMO_SHOWN";
    /**
     * Same value as the literal in clearLastFilters.
     */
    private static final String PROPERTY_LAST_BOLETO_FILTER_OPENED = "last_boleto_filter_opened";
    /**
     * Same value as the literal in obtainNotReadNews.
     */
    private static final String PROPERTY_NEWS_NOT_READ = "PROPERTY_NEWS_NOT_READ";
    private static final String PROPERTY_ENDPOINT = "endpoint";
    /**
     * Per-ticket keys append an underscore and the ticket id to this prefix.
     */
    private static final String PROPERTY_BOLETO_HTML = "boletoHtml";
    private static final String PROPERTY_LAST_JSON_RELATIONS_INFO = "lastJsonRelationsInfo";
    private static final String PROPERTY_LAST_SHARED_RELATIONS = "lastSharedRelations";
    private static final String PROPERTY_LAST_JSON_ALL_INFO = "lastJsonAllInfo";
    private static final String PROPERTY_DEVICE_TYPE  = "PROPERTY_DEVICE_TYPE";
    private static final String PROPERTY_LAST_TAB_OPENED = "lastTabOpened";
    private static final String PROPERTY_LAST_MAIL_USED = "LAST_MAIL_USED";
    private static final String PROPERTY_USER = "usuario2";
    private static final String PROPERTY_LAST_NEWS_IMPORTANT = "PROPERTY_LAST_NEWS_IMPORTANT";
    private static final String PROPERTY_KYC_PREVIOUS_STATUS = "PROPERTY_KYC_PREVIOUS_STATUS";
    private static final String PROPERTY_SYRELIX_CREATOR_INFO_SHOWED = "PROPERTY_SYRELIX_CREATOR_INFO_SHOWED";
    private static final String PROPERTY_INSTALACION_ID = "INSTALACIONID";
    private static final String PROPERTY_LOGIN_ATTEMPT_COUNTER = "PROPERTY_LOGIN_ATTEMPT_COUNTER";
    private static final String PROPERTY_LOGIN_ATTEMPT_TIMER = "PROPERTY_LOGIN_ATTEMPT_TIMER";
    private static final String PROPERTY_PASSWORD = "password";
    private static final String PROPERTY_APPSFLYER_PROMO_CODE = "PROPERTY_APPSFLYER_PROMO_CODE";
    private static final String PROPERTY_PROMO_CODE_PENDING = "PROPERTY_PROMO_CODE_PENDING";
    private static final String PROPERTY_PROMO_CODE_PENDING_VERIFICATION_DONE = "PROPERTY_PROMO_CODE_PENDING_VERIFICATION_DONE";
    private static final String PROPERTY_SYRELIX_TO_JOIN = "PROPERTY_SYRELIX_TO_JOIN";
    private static final String PROPERTY_THERE_ARE_DELETED_GROUPS = "PROPERTY_THERE_ARE_DELETED_GROUPS";
    private static final String PROPERTY_FORCE_BALANCE_REQUEST_OK = "PROPERTY_FORCE_BALANCE_REQUEST_OK";
    private static final String PROPERTY_CODE_STATE_USER_NOTIFICATIONS = "STATE_CODE_USER_FOR_NOTIFICATIONS";
    /**
     * Same value as the literal in clearObservaciones.
     */
    private static final String PROPERTY_OBSERVACIONES_ENVIOS = "PROPERTY_OBSERVACIONES_ENVIOS";
    /**
     * Per-group keys append an underscore and the group id to this prefix.
     */
    private static final String PROPERTY_LAST_BOLETO_TAB_OPENED_FOR_GROUP = "PROPERTY_GROUP_BOLETO_TAB";
    private static final String PROPERTY_SHOW_LOTTERY_SEARCH_HELP = "PROPERTY_SHOW_LOTTERY_SEARCH_HELP";
    private static final String PROPERTY_FOLLOWED_TRACKER_LINK = "PROPERTY_FOLLOWED_TRACKER_LINK";

}
