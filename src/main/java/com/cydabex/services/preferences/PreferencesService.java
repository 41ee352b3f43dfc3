/*
 * Persists the app's local state as key-value pairs: login details, flags for tips and dialogs
 * already seen, developer switches, counters, the server endpoint, and JSON snapshots of lists and
 * objects. Almost every method reaches the default shared preferences through getPreferencesStore,
 * which first applies the defaults from R.xml.preferences. Writes go through getEditor, using
 * apply for asynchronous saves and commit for synchronous ones. The two compartir counter methods
 * use a separate file named shared_preferences, held in the preferences field. Structured values
 * are turned into JSON with Gson and read back the same way, with absent keys mapped to null,
 * empty collections or fixed defaults. disconnectUser chains several removals to wipe per-session
 * data, and the endpoint is also cached in memory after its first read.
 */
package com.cydabex.services.preferences;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import com.cydabex.beans.WelcomeGift;
import com.cydabex.beans.juegos.BelreRex;
import com.cydabex.push.DeviceType;
import com.cydabex.services.RatingService;
import com.cydabex.services.CydaBexCountry;
import com.cydabex.services.http.AbstractService;
import com.cydabex.services.http.HttpException;
import com.cydabex.services.log.LoggerService;
import android.util.Patterns;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Holds no data of its own beyond the cached endpoint and the file handle, so separate instances
 * share state only through the stored files. The JSON helpers parseResponse, getGson and toJson
 * are called here but not declared here, so they come from the superclass side.
 */
public class PreferencesService extends AbstractService {

    /**
     * Tag passed to the LoggerService calls; most public methods log their own entry under it.
     */
    private final String logTag = "PreferencesService";
    /**
     * Handle to the file named shared_preferences, not the default store. It is reassigned on
     * every initPreferences call, and only the two compartir counter methods read it.
     */
    private SharedPreferences preferences;
    private final Context context;
    /**
     * In-memory copy of the server endpoint. It stays null until getEndpoint first reads it or
     * setEndpoint writes it; after that, getEndpoint returns this copy without touching storage.
     */
    private String endpoint = null;

    public PreferencesService(Context context) {
        this.context = context;
    }

    /**
     * Runs as a side effect of every getPreferencesStore call, so the field is refreshed even by
     * methods that never use it. getSharedPreferences returns the same instance for a given name
     * within a process, so repeated calls are cheap.
     */
    private void initPreferences() {
        preferences = context.getSharedPreferences("shared_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Each call builds a fresh editor on the default store. Edits made on one editor are invisible
     * to another until applied or committed, so a method that must write several keys together
     * keeps a single editor.
     */
    private SharedPreferences.Editor getEditor() {
        return getPreferencesStore().edit();
    }

    /**
     * Removes the cached extended info and timestamp of every group by prefix match, because no
     * list of group ids is kept. For example, keys ..._DATA_12 and ..._TIMESTAMP_12 are both
     * removed, while PROPERTY_GROUP_BOLETO_TAB_12 stays. All removals are queued on one editor and
     * written by a single apply.
     */
    private void clearGroupInfoCache() {
        SharedPreferences.Editor editor = getEditor();
        // The loop only reads this key set, and every deletion goes to the editor, so the map is
        // not modified while it is being iterated.
        Map<String, ?> map = getPreferencesStore().getAll();
        Set<String> keys = map.keySet();
        for (String key : keys) {
            if (key.startsWith("PROPERTY_GROUP_INFO_DATA_") || key.startsWith("PROPERTY_GROUP_INFO_TIMESTAMP_")) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    /**
     * Entry point for the default store. With readAgain false, setDefaultValues applies the XML
     * defaults only on first run, so later calls do little work. For any key declared in that XML,
     * the value stored from it on first run takes precedence over the fallback passed to the
     * getters in this class.
     */
    private SharedPreferences getPreferencesStore() {
        PreferenceManager.setDefaultValues(context, R.xml.preferences, false);
        SharedPreferences preferencesStore = PreferenceManager.getDefaultSharedPreferences(context);
        // Refreshes the field used by the compartir counters only; the returned store is still the
        // default one.
        initPreferences();
        return preferencesStore;
    }

    /**
     * Generic boolean read for callers that supply their own key; it pairs with setPropertyBoolean
     * on the same store.
     */
    public boolean isPropertyTrue(String propertyName, boolean defaultValue) {
        LoggerService.debug(logTag, "starting isPropertyTrue()");
        return getPreferencesStore().getBoolean(propertyName, defaultValue);
    }

    public void setPropertyBoolean(String propertyName, boolean value) {
        LoggerService.debug(logTag, "starting setPropertyBoolean()");
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean(propertyName, value);
        editor.apply();
    }
    /**
     * Removes only the login and the password. LAST_MAIL_USED, which the save methods write
     * alongside them, is kept.
     */
    public void removeCredentials() {
        LoggerService.debug(logTag, "starting removeCredentials()");
        SharedPreferences.Editor editor = getEditor();
        editor.remove("usuario2");
        editor.remove("password");
        editor.apply();
    }

    /**
     * Logs the user out locally by running each removal in turn. Each helper opens its own editor,
     * so the steps reach storage one by one rather than as one write. Keys such as LAST_MAIL_USED,
     * the endpoint, the installation id, the per-group filter tabs and the tooltip flags are left
     * untouched.
     */
    public void disconnectUser() {
        LoggerService.debug(logTag, "starting disconnectUser()");
        removeCredentials();
        // Writes false rather than removing the key; either way, isUserMayor18 then reads false.
        cleanIsUserMayor18();
        removeAppId();
        removeLastBoletosJson();
        removeLastBoletoFilter();
        removeBoletosCarritoJson();
        removeRelations();
        removeAgendaHash();
        // Group info is cleared last, with a prefix scan over every stored key.
        clearGroupInfoCache();
    }

    /**
     * Stores the login under usuario2 and mirrors it into LAST_MAIL_USED. Any stored password is
     * left as it was.
     */
    public void saveCredentials(String newLogin) {
        LoggerService.debug(logTag, "starting saveCredentials()");
        SharedPreferences.Editor editor = getEditor();
        editor.putString("usuario2", newLogin);
        editor.putString("LAST_MAIL_USED", newLogin);
        editor.apply();
    }

    /**
     * Does the same as saveCredentials and also stores the password. All three keys sit on one
     * editor, so a single apply writes them together.
     */
    public void saveCredentialsWithPassword(String newLogin, String newPass) {
        LoggerService.debug(logTag, "starting saveCredentials()");
        SharedPreferences.Editor editor = getEditor();
        editor.putString("usuario2", newLogin);
        editor.putString("password", newPass);
        editor.putString("LAST_MAIL_USED", newLogin);
        editor.apply();
    }

    public String getPassword() {
        LoggerService.debug(logTag, "starting getPassword()");
        return getPreferencesStore().getString("password", null);
    }

    /**
     * True as soon as any login string is stored, whether or not a password exists. An empty
     * string also counts, because only null is checked.
     */
    public boolean hasCredentials() {
        LoggerService.debug(logTag, "starting hasCredentials()");
        return getLogin() != null;
    }

    public String getLogin() {
        LoggerService.debug(logTag, "starting getLogin()");
        return getPreferencesStore().getString("usuario2", null);
    }

    /**
     * Stores the push registration id together with the current time in epoch milliseconds, both
     * in one apply.
     */
    public void saveRegistrationId(String registrationId) {
        LoggerService.debug(logTag, "starting saveRegistrationId()");
        SharedPreferences.Editor editor = getEditor();
        editor.putString("registration_id_2", registrationId);
        editor.putLong("registration_timestamp", System.currentTimeMillis());
        editor.apply();
    }

    /**
     * Returns an empty string, not null, when nothing was saved, so callers must test for
     * emptiness rather than null.
     */
    public String getRegistrationId() {
        LoggerService.debug(logTag, "starting getRegistrationId()");
        return getPreferencesStore().getString("registration_id_2", "");
    }

    /**
     * Removes the appVersion key, after which getAppVersion falls back to Integer.MIN_VALUE.
     */
    public void removeAppId() {
        LoggerService.debug(logTag, "starting removeAppId()");
        SharedPreferences.Editor editor = getEditor();
        editor.remove("appVersion");
        editor.apply();
    }

    /**
     * After removal, getLastAllInfoJson returns null until one of the setters stores JSON again.
     */
    public void removeLastBoletosJson() {
        LoggerService.debug(logTag, "starting removeLastBoletosJson()");
        SharedPreferences.Editor editor = getEditor();
        editor.remove("lastJsonAllInfo");
        editor.apply();
    }

    private void removeLastBoletoFilter() {
        LoggerService.debug(logTag, "starting removeLastFiltros()");
        SharedPreferences.Editor editor = getEditor();
        editor.remove("last_boleto_filter_opened");
        editor.apply();
    }

    /**
     * Clears the cart JSON, so getCarritoBoletosJson returns null afterwards.
     */
    public void removeBoletosCarritoJson() {
        LoggerService.debug(logTag, "starting removeBoletosCarritoJson()");
        SharedPreferences.Editor editor = getEditor();
        editor.remove("carritoBoletos");
        editor.apply();
    }

    /**
     * After removal, getInstalacionId returns null, the same as when 0 is stored.
     */
    public void removeInstalacionId() {
        LoggerService.debug(logTag, "starting removeInstalacionId()");
        SharedPreferences.Editor editor = getEditor();
        editor.remove("INSTALACIONID");
        editor.apply();
    }

    /**
     * Removed on logout by disconnectUser; getAgendaHash then returns null.
     */
    public void removeAgendaHash() {
        LoggerService.debug(logTag, "starting removeAgendaHash()");
        SharedPreferences.Editor editor = getEditor();
        editor.remove("AGENDA_HASH");
        editor.apply();
    }

    public void removeRelations() {
        LoggerService.debug(logTag, "starting removeRelations()");
        SharedPreferences.Editor editor = getEditor();
        editor.remove("lastJsonRelationsInfo");
        editor.apply();
    }

    public void saveAgendaHash(String hash) {
        LoggerService.debug(logTag, "starting saveAgendaHash()");
        SharedPreferences.Editor editor = getEditor();
        editor.putString("AGENDA_HASH", hash);
        editor.apply();
    }

    /**
     * Returns null when no hash has been saved or after removeAgendaHash.
     */
    public String getAgendaHash() {
        LoggerService.debug(logTag, "starting getAgendaHash()");
        return getPreferencesStore().getString("AGENDA_HASH", null);
    }

    /**
     * The Long is unboxed for putLong, so a null id throws NullPointerException. Storing 0 makes
     * getInstalacionId report null.
     */
    public void saveInstalacionId(Long id) {
        LoggerService.debug(logTag, "starting saveInstalacionId()");
        SharedPreferences.Editor editor = getEditor();
        editor.putLong("INSTALACIONID", id);
        // commit writes synchronously, so the id is on disk when this method returns.
        editor.commit();
    }

    public Long getInstalacionId() {
        LoggerService.debug(logTag, "starting getInstalacionId()");
        long id = getPreferencesStore().getLong("INSTALACIONID", 0L);
        // 0 means no installation id has been stored
        if (id == 0L) {
            return null;
        }
        return id;
    }

    /**
     * Position index of the main tab, read back by getLastTabOpened.
     */
    public void setLastTabOpened(int position) {
        LoggerService.debug(logTag, "starting saveLastTabOpened()");
        SharedPreferences.Editor editor = getEditor();
        editor.putInt("lastTabOpened", position);
        editor.apply();
    }

    /**
     * Keeps only the descriptor's id string, under the global key that removeLastBoletoFilter
     * clears. The descriptor must be non-null.
     */
    public void setLastBoletoFie(FilterDescriptor filtroDescriptor) {
        LoggerService.debug(logTag, "starting putLastBoletoFiler()");
        SharedPreferences.Editor editor = getEditor();
        editor.putString("last_boleto_filter_opened", filtroDescriptor.getId());
        editor.apply();
    }

    /**
     * Per-group variant: the key is PROPERTY_GROUP_BOLETO_TAB_ followed by the group id, so group
     * 42 uses PROPERTY_GROUP_BOLETO_TAB_42. No removal method in this class matches these keys.
     */
    public void setLastBoletoFilterOpened(FilterDescriptor filtroDescriptor,long groupId) {
        LoggerService.debug(logTag, "starting saveLastBoletoFilterOpened()");
        SharedPreferences.Editor editor = getEditor();
        editor.putString("PROPERTY_GROUP_BOLETO_TAB_" + groupId, filtroDescriptor.getId()).apply();
    }

    /**
     * Defaults to the position of MainActivity.MainTabs.TAB_JUEGOS when nothing was saved or after
     * removeLastTabOpened.
     */
    public int getLastTabOpened() {
        LoggerService.debug(logTag, "starting getLastTabOpened()");
        return getPreferencesStore().getInt("lastTabOpened", MainActivity.MainTabs.TAB_JUEGOS.pos);
    }

    public String getLastBoletoFilerId() {
        LoggerService.debug(logTag, "starting getLastBoletoFilerId()");
        return getPreferencesStore().getString("last_boleto_filter_opened", Filtro.TODO.name());
    }

    public String getLastBoletoFilterIdOpenedForGroup(long groupId) {
        LoggerService.debug(logTag, "starting getLastBoletoFilterIdOpenedForGroup()");
        // A group with no saved filter gets the PROXIMOS name, even if a global filter id is
        // stored.
        return getPreferencesStore().getString("PROPERTY_GROUP_BOLETO_TAB_" + groupId,Filtro.PROXIMOS.name());
    }

    public void removeLastTabOpened() {
        LoggerService.debug(logTag, "starting removeLastTabOpened()");
        SharedPreferences.Editor editor = getEditor();
        editor.remove("lastTabOpened");
        editor.apply();
    }

    public void saveAppVersion(int appVersion) {
        LoggerService.debug(logTag, "starting saveAppVersion()");
        SharedPreferences.Editor editor = getEditor();
        editor.putInt("appVersion", appVersion);
        editor.apply();
    }

    /**
     * Integer.MIN_VALUE stands for no stored version, both before the first save and after
     * removeAppId.
     */
    public int getAppVersion() {
        LoggerService.debug(logTag, "starting getAppVersion()");
        return getPreferencesStore().getInt("appVersion", Integer.MIN_VALUE);
    }

    /**
     * Master switch for the developer-only options. The getters for request toasts, hidden
     * sorteos, forced balance, detailed log and entering closed items return false while it is
     * off.
     */
    public boolean isDeveloperVersion() {
        LoggerService.debug(logTag, "starting isDeveloperVersion()");
        return getPreferencesStore().getBoolean("PROPERTY_DEVELOPER_VERSION", false);
    }

    /**
     * Flips the stored flag and returns the new value: stored false returns true and writes true.
     * The editor is created before the read, which is harmless because the read goes to the store,
     * not the editor.
     */
    public boolean switchDeveloperVersion() {
        LoggerService.debug(logTag, "starting switchDeveloperVersion()");
        SharedPreferences.Editor editor = getEditor();
        boolean result = !isDeveloperVersion();
        editor.putBoolean("PROPERTY_DEVELOPER_VERSION", result);
        editor.apply();
        return result;
    }

    public boolean isEmbajador() {
        LoggerService.debug(logTag, "starting isEmbajador()");
        return getPreferencesStore().getBoolean("USUARIO_EMBAJADOR", false);
    }

    public void setEmbajador(boolean isEmbajador) {
        LoggerService.debug(logTag, "starting setEmbajador()");
        getEditor().putBoolean("USUARIO_EMBAJADOR", isEmbajador).apply();
    }

    public void setDeveloperRequestStatus(boolean status) {
        LoggerService.debug(logTag, "starting setDeveloperRequestStatus()");
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean("PROPERTY_REQUEST_TOAST", status);
        editor.apply();
    }

    /**
     * Needs both the developer switch and the stored flag. Turning developer mode off hides the
     * flag without erasing it, so the flag takes effect again once the switch is back on.
     */
    public boolean isDeveloperRequestEnabled() {
        LoggerService.debug(logTag, "starting isDeveloperRequestEnabled()");
        return isDeveloperVersion() && getPreferencesStore().getBoolean("PROPERTY_REQUEST_TOAST", false);
    }

    public void setShowHiddenSorteos(boolean status) {
        LoggerService.debug(logTag, "starting setShowHiddenSorteos()");
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean("PROPERTY_SHOW_HIDDEN", status);
        editor.apply();
    }

    /**
     * Same double check as isDeveloperRequestEnabled, applied to the hidden-sorteos flag.
     */
    public boolean isShowHiddenSorteosEnabled() {
        LoggerService.debug(logTag, "starting isShowHiddenSorteosEnabled()");
        return isDeveloperVersion() && getPreferencesStore().getBoolean("PROPERTY_SHOW_HIDDEN", false);
    }

    public void setShowTransferMoneyGroup(boolean status) {
        LoggerService.debug(logTag, "starting setShowTransferMoneyGroup()");
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean("PROPERTY_SHOW_TRANSFER_MONEY_GROUP", status);
        editor.apply();
    }

    /**
     * Defaults to true, so the option is shown until something stores false.
     */
    public boolean showTransferMoneyGroup() {
        LoggerService.debug(logTag, "starting showTransferMoneyGroup()");
        return getPreferencesStore().getBoolean("PROPERTY_SHOW_TRANSFER_MONEY_GROUP", true);
    }

    public void setShowJugarConfirm(boolean status) {
        LoggerService.debug(logTag, "starting setShowJugarConfirm()");
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean("showJugarConfirm", status);
        editor.apply();
    }

    /**
     * Defaults to true, so the confirmation is shown until setShowJugarConfirm(false) is called.
     */
    public boolean isShowJugarConfirm() {
        LoggerService.debug(logTag, "starting isShowJugarConfirm()");
        return getPreferencesStore().getBoolean("showJugarConfirm", true);
    }

    public void setForceOkBalanceLoad(boolean status) {
        LoggerService.debug(logTag, "starting setForceOkBalanceLoad()");
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean("PROPERTY_FORCE_BALANCE_REQUEST_OK", status);
        editor.apply();
    }

    public boolean isForceOkBalanceLoadEnabled() {
        LoggerService.debug(logTag, "starting isForceOkBalanceLoadEnabled()");
        // Gated on developer mode like the other developer options; a stored true has no effect
        // while the switch is off.
        return isDeveloperVersion() && getPreferencesStore().getBoolean("PROPERTY_FORCE_BALANCE_REQUEST_OK", false);
    }

    public void setAppendDetailedLog(boolean status) {
        LoggerService.debug(logTag, "starting setAppendDetailedLog()");
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean("PROPERTY_APPEND_DETAILED_LOG", status);
        editor.apply();
    }

    public boolean isAppendDetailedLogEnabled() {
        LoggerService.debug(logTag, "starting isAppendDetailedLogEnabled()");
        // Returns true only when developer mode is on and the detailed-log flag is set.
        return isDeveloperVersion() && getPreferencesStore().getBoolean("PROPERTY_APPEND_DETAILED_LOG", false);
    }

    public void setAllowEnterClosed(boolean status) {
        LoggerService.debug(logTag, "starting setAllowEnterClosed()");
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean("PROPERTY_ALLOW_ENTER_CLOSED", status);
        editor.apply();
    }

    public boolean isAllowEnterClosedEnabled() {
        LoggerService.debug(logTag, "starting isAllowEnterClosedEnabled()");
        // Same gating again: false whenever developer mode is off, whatever was stored.
        return isDeveloperVersion() && getPreferencesStore().getBoolean("PROPERTY_ALLOW_ENTER_CLOSED", false);
    }

    /**
     * Committed synchronously, so the text is on disk before the call returns. A null argument
     * removes the key, and isObservacionesSaved then reads false.
     */
    public void saveObservacionesForDelivery(String observaciones) {
        LoggerService.debug(logTag, "starting setObservacionesForDelivery()");
        getEditor().putString("PROPERTY_OBSERVACIONES_ENVIOS", observaciones).commit();
    }

    public String getObservacionesForDelivery() {
        LoggerService.debug(logTag, "starting getObservacionesForDelivery()");
        return getPreferencesStore().getString("PROPERTY_OBSERVACIONES_ENVIOS", "");
    }

    /**
     * True only for a non-empty stored text; an empty string counts as nothing saved.
     */
    public boolean isObservacionesSaved() {
        LoggerService.debug(logTag, "starting isObservacionesSaved()");
        return !getPreferencesStore().getString("PROPERTY_OBSERVACIONES_ENVIOS", "").isEmpty();
    }

    /**
     * commit runs synchronously, so the text is gone from storage before the method returns.
     */
    public void clearObservaciones() {
        LoggerService.debug(logTag, "starting clearObservaciones()");
        getEditor().remove("PROPERTY_OBSERVACIONES_ENVIOS").commit();
    }

    public void setAppInstalledThroughExternalApk() {
        LoggerService.debug(logTag, "starting setAppInstalledThroughExternalApk()");
        // Stores true with commit; the only way back to false is the clear method below, which
        // removes the key.
        getEditor().putBoolean("INSTALLATION_NOT_FROM_PLAY_STORE", true).commit();
    }

    public void clearIsAppInstalledThroughExternalApk() {
        LoggerService.debug(logTag, "starting clearIsAppInstalledThroughExternalApk()");
        getEditor().remove("INSTALLATION_NOT_FROM_PLAY_STORE").commit();
    }

    public boolean isAppInstalledThroughExternalApk() {
        LoggerService.debug(logTag, "starting isAppInstalledThroughExternalApk()");
        return getPreferencesStore().getBoolean("INSTALLATION_NOT_FROM_PLAY_STORE", false);
    }

    /**
     * Reads the separate shared_preferences file through the field and returns all of its entries.
     * Per saveCountCompartirBoletoAmigo, these are counters keyed by phone number.
     */
    public Map getCountCompartirBoletoAmigo() {
        LoggerService.debug(logTag, "starting getCountCompartirBoletoAmigo()");
        initPreferences();
        return preferences.getAll();
    }

    /**
     * Adds one to the share counter of each friend with a non-empty phone, keyed by the raw phone
     * string. A null list throws on iteration, and an empty list still runs an apply with no
     * changes.
     */
    public void saveCountCompartirBoletoAmigo(List<Relation> listaAmigos) {
        LoggerService.debug(logTag, "starting saveCountCompartirBoletoAmigo()");
        initPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        for (Relation relation : listaAmigos) {
            if (relation.getTelefono() != null && !relation.getTelefono().isEmpty()) {
                // Counters are read from the file, not from the pending editor, so a phone listed
                // twice in one call still gains only one: a stored 2 becomes 3, not 4.
                int counter = preferences.getInt(relation.getTelefono(), 0);
                counter++;
                editor.putInt(relation.getTelefono(), counter);
            }
        }
        editor.apply();
    }

    /**
     * The group id is appended with no separator, so group 7 uses
     * PROPERTY_GROUP_WELCOME_DIALOG_SHOWN7.
     */
    public void setWelcomeDialogShown(long groupId, boolean isShown) {
        LoggerService.debug(logTag, "starting setWelcomeDialogShown()");
        getEditor().putBoolean("PROPERTY_GROUP_WELCOME_DIALOG_SHOWN" + groupId, isShown).apply();
    }

    public boolean isWelcomeDialogShown(long groupId) {
        LoggerService.debug(logTag, "starting isWelcomeDialogShown()");
        return getPreferencesStore().getBoolean("PROPERTY_GROUP_WELCOME_DIALOG_SHOWN" + groupId, false);
    }

    public void persistLanguage(String language) {
        LoggerService.debug(logTag, "starting persistLanguage()");
        SharedPreferences.Editor editor = getEditor();
        editor.putString("CURRENT_LANGUAGE", language);
        editor.apply();
    }

    public String getLanguage() {
        LoggerService.debug(logTag, "starting getLanguage()");
        // Null when no language has been persisted.
        return getPreferencesStore().getString("CURRENT_LANGUAGE", null);
    }

    /**
     * Overwrites the value that saveCredentials also sets; getLastMailOrDeviceMail reads this key
     * first.
     */
    public void saveLastMailOrDeviceMail(String lastMailOrDeviceMail) {
        LoggerService.debug(logTag, "starting saveLastMailOrDeviceMail()");
        SharedPreferences.Editor editor = getEditor();
        editor.putString("LAST_MAIL_USED", lastMailOrDeviceMail);
        editor.apply();
    }


    public void persistFeatureFlags(String featureFlags) {
        LoggerService.debug(logTag, "starting persistFeatureFlags()");
        SharedPreferences.Editor editor = getEditor();
        editor.putString("FEATURE_FLAGS", featureFlags);
        editor.apply();
    }

    /**
     * Returns the raw flags string as it was persisted, or an empty string when none was stored.
     */
    public String cachedFeatureFlags() {
        LoggerService.debug(logTag, "starting cachedFeatureFlags()");
        return getPreferencesStore().getString("FEATURE_FLAGS", "");
    }

    /**
     * Returns an empty list when nothing is stored. Otherwise Gson builds GroupClosedMX objects
     * from the stored JSON array, and the TypeToken keeps the element type despite erasure.
     */
    public List getInfoForGroupClosedinMX() {
        LoggerService.debug(logTag, "starting getInfoForGroupClosedinMX()");
        Gson gson = new Gson();
        String jsonArray = getPreferencesStore().getString("PROPERTY_THERE_ARE_DELETED_GROUPS", "");
        List<GroupClosedMX> groups =  new ArrayList<>() ;
        if(!jsonArray.isEmpty()) {
            Type authorJsonList = new TypeToken<List<GroupClosedMX>>() {
            }.getType();
            groups = gson.fromJson(jsonArray, authorJsonList);
            LoggerService.debug(logTag, "starting getInfoForGroupClosedinMX() Size array: " + groups.size());
        }
        return groups;
    }

    /**
     * Writes the whole list as a JSON array with commit, replacing any earlier list. An empty list
     * is stored as [], which reads back as an empty list.
     */
    public void setInfoForGroupClosedInMX(List<GroupClosedMX> groupsClosedinMXlist){
        LoggerService.debug(logTag, "starting setInfoForGroupClosedInMX()");
        Gson gson = new Gson();
        String jsonString = gson.toJson(groupsClosedinMXlist);
        getEditor().putString("PROPERTY_THERE_ARE_DELETED_GROUPS", jsonString).commit();
    }

    public void saveSyrelixCodeToJoin(String syrelixCode) {
        LoggerService.debug(logTag, "starting saveSyrelixCodeToJoin()");
        getEditor().putString("PROPERTY_SYRELIX_TO_JOIN", syrelixCode).commit();
    }

    /**
     * Putting null through the editor removes the key, so getSyrelixCodeToJoin returns null
     * afterwards.
     */
    public void cleanSyrelixCodeToJoin() {
        LoggerService.debug(logTag, "starting cleanSyrelixCodeToJoin()");
        getEditor().putString("PROPERTY_SYRELIX_TO_JOIN", null).commit();
    }

    public String getSyrelixCodeToJoin() {
        LoggerService.debug(logTag, "starting getSyrelixCodeToJoin()");
        return getPreferencesStore().getString("PROPERTY_SYRELIX_TO_JOIN", null);
    }

    /**
     * The pending promo code and the verified one live under two separate keys, and each setter
     * overwrites only its own key.
     */
    public void setPromoCodeAndVerificationPending(String promoCode) {
        LoggerService.debug(logTag, "starting setPromoCodeAndVerificationPending()");
        getEditor().putString("PROPERTY_PROMO_CODE_PENDING", promoCode).commit();
    }

    public String getPromoCodePendingVerificationDone() {
        LoggerService.debug(logTag, "starting getPromoCodePendingAndVerificationDone()");
        // Null until setPromoCodePendingAndVerificationDone stores a code.
        return getPreferencesStore().getString("PROPERTY_PROMO_CODE_PENDING_VERIFICATION_DONE", null);
    }

    public String getPromoCodePending() {
        LoggerService.debug(logTag, "starting getPromoCodeAndVerificationPending()");
        return getPreferencesStore().getString("PROPERTY_PROMO_CODE_PENDING", null);
    }

    public void setPromoCodePendingAndVerificationDone(String promoCode) {
        LoggerService.debug(logTag, "starting setPromoCodePendingAndVerificationDone()");
        getEditor().putString("PROPERTY_PROMO_CODE_PENDING_VERIFICATION_DONE", promoCode).commit();
    }

    public void saveAppsflyerPromoCode(String promoCode) {
        LoggerService.debug(logTag, "starting saveAppsflyerPromoCode()");
        getEditor().putString("PROPERTY_APPSFLYER_PROMO_CODE", promoCode).apply();
    }

    public String getAppsflyerPromoCode() {
        LoggerService.debug(logTag, "starting getAppsflyerPromoCode()");
        return getPreferencesStore().getString("PROPERTY_APPSFLYER_PROMO_CODE", null);
    }

    /**
     * Clears the four self-exclusion keys that the getters further down read. Each removal uses
     * its own editor and its own synchronous commit. Afterwards, userIsSelfExcluded returns false,
     * getUserElroRoType returns undefined, and both date getters return empty strings.
     */
    public void clearElroRoAndLimits() {
        LoggerService.debug(logTag, "starting clearElroRoAndLimits()");
        getEditor().remove("USER_IS_EXCLUDED").commit();
        getEditor().remove("EXCLUSION_TYPE").commit();
        getEditor().remove("DATE_EXCLUDED").commit();
        getEditor().remove("DATE_EXCLUDED_TEMP").commit();
    }

    public void setTrackerLinkAsFollowed() {
        LoggerService.debug(logTag, "starting setTrackerLinkAsFollowed()");
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean("PROPERTY_FOLLOWED_TRACKER_LINK", true);
        editor.apply();
    }

    /**
     * False until setTrackerLinkAsFollowed stores true; this class has no method that resets it.
     */
    public boolean isTrackerLinkFollowed() {
        LoggerService.debug(logTag, "starting isTrackerLinkFollowed()");
        return getPreferencesStore().getBoolean("PROPERTY_FOLLOWED_TRACKER_LINK", false);
    }

    /**
     * Returns null when nothing is cached; otherwise Gson rebuilds the WelcomeGift from the stored
     * JSON.
     */
    public WelcomeGift getWelcomeGiftUSA() {
        LoggerService.debug(logTag, "starting getWelcomeGiftUSA()");
        String cache = getPreferencesStore().getString("WELCOME_GIFT_CACHE", null);

        if(cache == null){
            return null;
        }

        Type type = new TypeToken<WelcomeGift>() {
        }.getType();
        WelcomeGift welcomeGifts = getGson().fromJson(cache, type);

        return welcomeGifts;
    }

    public void persistWelcomeGiftUSA(WelcomeGift gift) {
        LoggerService.debug(logTag, "starting persistWelcomeGiftUSA()");
        // Serialized with the Gson instance from getGson and committed synchronously.
        getEditor().putString("WELCOME_GIFT_CACHE", getGson().toJson(gift)).commit();
    }

    public void cleanPersistWelcomeGiftUSA() {
        LoggerService.debug(logTag, "starting cleanPersistWelcomeGiftUSA()");
        getEditor().remove("WELCOME_GIFT_CACHE").commit();
    }

    /**
     * Appends the boleto id to the stored JSON list of big-prize ids. A missing key starts a new
     * list. If parseResponse throws HttpException, the error is logged and the list restarts
     * empty, so earlier ids are dropped from the rewritten value.
     */
    public void persistBoletoWithBigPrize(Boleto boleto) {
        LoggerService.debug(logTag, "starting persistBoletoWithBigPrize()");
        String cache = getPreferencesStore().getString("BOLETO_IDS_WITH_BIG_PRIZE", null);

        List<Long> ids = null;
        try {
            if(cache != null){
                 ids = parseResponse(cache,List.class);
            }else{
                ids = new ArrayList<>();
            }
        } catch (HttpException e) {
            ids = new ArrayList<>();
            LoggerService.error(logTag,"Problem persisting BOLETOS_WITH_BIG_PRIZE", e);
        }

        // The add is skipped when contains already finds the id in the list.
        if(!ids.contains(boleto.getId()))
            ids.add(boleto.getId());

        getEditor().putString("BOLETO_IDS_WITH_BIG_PRIZE", getGson().toJson(ids)).commit();
    }


    /**
     * Returns an empty list when nothing is stored. Otherwise it parses the JSON as
     * ArrayList<Long> through a TypeToken and hands it back as a raw ArrayList.
     */
    public ArrayList getBoletosWithBigPrize() {
        LoggerService.debug(logTag, "starting getBoletosWithBigPrize()");
        String cache = getPreferencesStore().getString("BOLETO_IDS_WITH_BIG_PRIZE", null);

        if(cache == null){
            return new ArrayList();
        }

        Type type = new TypeToken<ArrayList<Long>>() {
        }.getType();
        ArrayList<Long> ids = getGson().fromJson(cache, type);

        return ids;
    }

    /**
     * Same pattern for the ids of news still unread, which persistNotReadNews stores.
     */
    public ArrayList obtainNotReadNews() {
        LoggerService.debug(logTag, "starting obtainNotReadNews()");
        String cache = getPreferencesStore().getString("PROPERTY_NEWS_NOT_READ", null);

        if(cache == null){
            return new ArrayList();
        }

        Type type = new TypeToken<ArrayList<Long>>() {
        }.getType();
        ArrayList<Long> ids = getGson().fromJson(cache, type);

        return ids;
    }

    /**
     * Replaces the whole stored list on each call, with apply.
     */
    public void persistNotReadNews(List<Long> notReadNews) {
        LoggerService.debug(logTag, "starting persistNotReadNews()");
        SharedPreferences.Editor editor = getEditor();
        editor.putString("PROPERTY_NEWS_NOT_READ", getGson().toJson(notReadNews));
        editor.apply();
    }

    /**
     * Returns a new empty RatingsBean rather than null when nothing is cached, unlike
     * getWelcomeGiftUSA.
     */
    public RatingsBean getRatingsPersisted() {
        LoggerService.debug(logTag, "starting getRatingsPersisted()");
        String cache = getPreferencesStore().getString("RATINGS_USA_CACHE", null);

        if(cache == null){
            return new RatingsBean();
        }

        Type type = new TypeToken<RatingsBean>() {
        }.getType();
        RatingsBean ratings = getGson().fromJson(cache, type);

        return ratings;
    }

    public void persistRatingsUSA(RatingsBean ratings) {
        LoggerService.debug(logTag, "starting persistRatingsUSA()");
        getEditor().putString("RATINGS_USA_CACHE", getGson().toJson(ratings)).commit();
    }

    public void cleanPersistRatingsUSA() {
        LoggerService.debug(logTag, "starting cleanPersistRatingsUSA()");
        getEditor().remove("RATINGS_USA_CACHE").commit();
    }


    /**
     * Returns an empty list when no reviews are cached; otherwise it rebuilds the ReviewsBean list
     * from JSON.
     */
    public ArrayList<ReviewsBean> getReviewsPersisted() {
        LoggerService.debug(logTag, "starting getReviewsPersisted()");
        String cache = getPreferencesStore().getString("REVIEWS_USA_CACHE", null);

        if(cache == null){
            return new ArrayList<ReviewsBean>();
        }

        Type type = new TypeToken<ArrayList<ReviewsBean>>() {
        }.getType();
        ArrayList<ReviewsBean> reviews = getGson().fromJson(cache, type);

        return reviews;
    }

    public void persistReviewsUSA(List<ReviewsBean> reviews) {
        LoggerService.debug(logTag, "starting persistReviewsUSA()");
        getEditor().putString("REVIEWS_USA_CACHE", getGson().toJson(reviews)).commit();
    }

    public void cleanPersistReviewsUSA() {
        LoggerService.debug(logTag, "starting cleanPersistReviewsUSA()");
        getEditor().remove("REVIEWS_USA_CACHE").commit();
    }

    /**
     * Returns an empty list when no winners are cached; otherwise it rebuilds the MediaBean list
     * from JSON.
     */
    public ArrayList<MediaBean> getWinnersLocal() {
        LoggerService.debug(logTag, "starting getWinnersLocal()");
        String cache = getPreferencesStore().getString("WINNERS_USA_CACHE", null);

        if(cache == null){
            return new ArrayList<MediaBean>();
        }

        Type type = new TypeToken<ArrayList<MediaBean>>() {
        }.getType();
        ArrayList<MediaBean> winners = getGson().fromJson(cache, type);

        return winners;
    }

    public void persistWinnersUSA(List<MediaBean> winners) {
        LoggerService.debug(logTag, "starting persistWinnersUSA()");
        getEditor().putString("WINNERS_USA_CACHE", getGson().toJson(winners)).commit();
    }

    public void cleanPersistWinnersUSA() {
        LoggerService.debug(logTag, "starting cleanPersistWinnersUSA()");
        getEditor().remove("WINNERS_USA_CACHE").commit();
    }

    public boolean getHasMoreWinnersUSA() {
        LoggerService.debug(logTag, "starting getHasMoreWinnersUSA()");
        // Defaults to true until persistHasMoreWinnersUSA stores false.
        return getPreferencesStore().getBoolean("HAS_MORE_WINNERS", true);
    }

    public void persistHasMoreWinnersUSA(boolean hasMore) {
        LoggerService.debug(logTag, "starting persistHasMoreWinnersUSA()");
        getEditor().putBoolean("HAS_MORE_WINNERS", hasMore).commit();
    }

    /**
     * Resets the stored and in-memory endpoint to the country's default before saving the country
     * name, so changing country discards an endpoint set earlier through setEndpoint.
     */
    public void saveUserCountry(CydaBexCountry country) {
        LoggerService.debug(logTag, "starting saveUserCountry()");
        resetEndpoint(country);
        getEditor().putString("USER_COUNTRY", country.name()).commit();
    }


    /**
     * The empty default makes valueOf throw, and the catch turns that into null. A stored name
     * that matches no CydaBexCountry constant also yields null.
     */
    public CydaBexCountry getUserCountrySaved() {
        LoggerService.debug(logTag, "starting getUserCountrySaved()");
        String country = getPreferencesStore().getString("USER_COUNTRY", "");
        try {
            return CydaBexCountry.valueOf(country);
        } catch (Exception ex) {
            return null;
        }
    }

    public void setContactPermissionAgree(boolean value) {
        LoggerService.debug(logTag, "starting setContactPermissionAgree()");
        getEditor().putBoolean("PROPERTY_CONTACT_PERMISSION_AGREE", value).commit();
    }

    public void setGpsPermissionAgree(boolean value) {
        LoggerService.debug(logTag, "starting setGpsPermissionAgree()");
        getEditor().putBoolean("PROPERTY_GPS_PERMISSION_AGREE", value).commit();
    }

    /**
     * Both permission-agreement flags read false until their setters store true.
     */
    public boolean isContactPermissionAgree() {
        LoggerService.debug(logTag, "starting isContactPermissionAgree()");
        return getPreferencesStore().getBoolean("PROPERTY_CONTACT_PERMISSION_AGREE", false);
    }

    public boolean isGpsPermissionAgree() {
        LoggerService.debug(logTag, "starting isGpsPermissionAgree()");
        return getPreferencesStore().getBoolean("PROPERTY_GPS_PERMISSION_AGREE", false);
    }

    /** Set just before a downloaded update is handed to the installer; UpdateReceiver reads it. */
    public void markUpdateInstalling() {
        LoggerService.debug(logTag, "starting markUpdateInstalling()");
        getEditor().putBoolean("PROPERTY_UPDATE_PENDING", true).commit();
    }

    /**
     * Reads the flag set by markUpdateInstalling; it stays true until clearUpdatePending removes
     * it.
     */
    public boolean isUpdatePending() {
        LoggerService.debug(logTag, "starting isUpdatePending()");
        return getPreferencesStore().getBoolean("PROPERTY_UPDATE_PENDING", false);
    }

    public void clearUpdatePending() {
        LoggerService.debug(logTag, "starting clearUpdatePending()");
        getEditor().remove("PROPERTY_UPDATE_PENDING").commit();
    }

    /**
     * Any stored selection counts, whatever its value; saveUserSelectionRating writes the enum
     * constant's name.
     */
    public boolean userAlreadyVote() {
        LoggerService.debug(logTag, "starting userAlreadyVote()");
        return getPreferencesStore().getString("RATING_USER_SELECTION", null) != null;
    }

    public void saveUserSelectionRating(RatingService.RatingSelection value) {
        LoggerService.debug(logTag, "starting saveUserSelectionRating()");
        SharedPreferences.Editor editor = getEditor();
        editor.putString("RATING_USER_SELECTION", value.name());
        editor.apply();
    }

    public int obtainRatingEvents() {
        LoggerService.debug(logTag, "starting obtainRatingEvents()");
        return getPreferencesStore().getInt("RATING_NUMBER_EVENTS", 0);
    }

    /**
     * Read-modify-write of the event counter that returns the new total: with 2 stored, adding 3
     * stores and returns 5. A negative argument lowers the count.
     */
    public int addRatingEvents(int numberToAdd) {
        LoggerService.debug(logTag, "starting addRatingEvents()");
        int currentEvents = obtainRatingEvents();
        currentEvents += numberToAdd;
        getEditor().putInt("RATING_NUMBER_EVENTS", currentEvents).apply();
        return currentEvents;
    }

    /**
     * True while no install date is stored, that is, before setInstallDate or resetRatingEvents
     * writes one.
     */
    public boolean isFirstLaunch() {
        LoggerService.debug(logTag, "starting isFirstLaunch()");
        return getPreferencesStore().getLong("RATING_INSTALL_DATE", 0) == 0;
    }

    public void setInstallDate() {
        LoggerService.debug(logTag, "starting setInstallDate()");
        // Stores the current time in epoch milliseconds.
        getEditor().putLong("RATING_INSTALL_DATE", new Date().getTime()).apply();
    }

    public long getInstallDate() {
        LoggerService.debug(logTag, "starting getInstallDate()");
        return getPreferencesStore().getLong("RATING_INSTALL_DATE", 0);
    }

    /**
     * Restarts the rating cycle in one apply: the event count and launch times go to 0, and the
     * install date becomes now, so isFirstLaunch returns false afterwards.
     */
    public void resetRatingEvents() {
        LoggerService.debug(logTag, "starting resetRatingEvents()");
        getEditor().putInt("RATING_NUMBER_EVENTS", 0).
                putLong("RATING_INSTALL_DATE", new Date().getTime())
                .putInt("RATING_LAUNCH_TIMES", 0).apply();
    }

    public int getLaunchTimes() {
        LoggerService.debug(logTag, "starting getLaunchTimes()");
        // Returns 0 before any launch count is stored or after resetRatingEvents.
        return getPreferencesStore().getInt("RATING_LAUNCH_TIMES", 0);
    }

    public void setLaunchTimes(int launchTimes) {
        LoggerService.debug(logTag, "starting setLaunchTimes()");
        getEditor().putInt("RATING_LAUNCH_TIMES", launchTimes).apply();
    }

    /**
     * Stores false instead of removing the key; isUserMayor18 returns false in both cases.
     */
    public void cleanIsUserMayor18() {
        LoggerService.debug(logTag, "starting cleanIsUserMayor18()");
        getEditor().putBoolean("PROPERTY_IS_MAYOR_18", false).commit();
    }

    public void saveIsUserMayor18() {
        LoggerService.debug(logTag, "starting saveIsUserMayor18()");
        getEditor().putBoolean("PROPERTY_IS_MAYOR_18", true).commit();
    }

    public boolean isUserMayor18() {
        LoggerService.debug(logTag, "starting isUserMayor18()");
        return getPreferencesStore().getBoolean("PROPERTY_IS_MAYOR_18", false);
    }

    public void saveDeviceType(DeviceType deviceType) {
        LoggerService.debug(logTag, "starting saveDeviceType()");
        // Stores the enum constant's name, which getDeviceType parses back with valueOf.
        getEditor().putString("PROPERTY_DEVICE_TYPE", deviceType.name()).commit();
    }

    /**
     * Falls back to ANDROID both when nothing is stored and when the stored name is not a
     * DeviceType constant, through the IllegalArgumentException that valueOf throws.
     */
    public DeviceType getDeviceType() {
        LoggerService.debug(logTag, "starting getDeviceType()");
        try{
            return DeviceType.valueOf(getPreferencesStore().getString("PROPERTY_DEVICE_TYPE", DeviceType.ANDROID.name()));
        }catch (IllegalArgumentException e){
            return DeviceType.ANDROID;
        }
    }

    public long getLastImportantNew() {
        LoggerService.debug(logTag, "starting getLastImportantNew()");
        // Returns 0 when no important news id has been stored.
        return getPreferencesStore().getLong("PROPERTY_LAST_NEWS_IMPORTANT", 0);
    }

    /**
     * Keeps only the news id, with apply.
     */
    public void putLastImportantNew(NewsBean importantNews) {
        LoggerService.debug(logTag, "starting putLastImportantNew()");
        SharedPreferences.Editor editor = getEditor();
        editor.putLong("PROPERTY_LAST_NEWS_IMPORTANT", importantNews.getId());
        editor.apply();
    }

    /**
     * The tooltip flags below follow one pattern: when the key is absent the tooltip should show,
     * and the setter stores false with commit, so the tooltip stays hidden until the data is
     * wiped.
     */
    public boolean filterBoletosTooltipMustShow() {
        LoggerService.debug(logTag, "starting filterBoletosTooltipMustShow()");
        return getPreferencesStore().getBoolean("FILTER_BOLETOS_TOOLTIP_MUST_SHOW", true);
    }

    public void setFilterBoletosTooltipMustNotShow() {
        LoggerService.debug(logTag, "starting setFilterBoletosTooltipMustNotShow()");
        getEditor().putBoolean("FILTER_BOLETOS_TOOLTIP_MUST_SHOW", false).commit();
    }

    public boolean optionsGroupTooltipMustShow() {
        LoggerService.debug(logTag, "starting optionsGroupTooltipMustShow()");
        return getPreferencesStore().getBoolean("OPTIONS_GROUP_TOOLTIP_MUST_SHOW", true);
    }

    public void setOptionsGroupTooltipMustNotShow() {
        LoggerService.debug(logTag, "starting setOptionsGroupTooltipMustNotShow()");
        getEditor().putBoolean("OPTIONS_GROUP_TOOLTIP_MUST_SHOW", false).commit();
    }

    public void setComparticionHelpShown(boolean shown) {
        LoggerService.debug(logTag, "starting setComparticionHelpShown()");
        getEditor().putBoolean("COMPARTICION_HELP_IS_SHOWN", shown).commit();
    }

    public boolean isComparticionHelpShown() {
        LoggerService.debug(logTag, "starting isComparticionHelpShown()");
        return getPreferencesStore().getBoolean("COMPARTICION_HELP_IS_SHOWN", false);
    }

    public void setMultiplesTooltipMustNotShow() {
        LoggerService.debug(logTag, "starting setMultiplesTooltipMustNotShow()");
        getEditor().putBoolean("MULTIPLES_TOOLTIP_MUST_SHOW", false).commit();
    }

    public boolean multiplesTooltipMustShow() {
        LoggerService.debug(logTag, "starting multiplesTooltipMustShow()");
        return getPreferencesStore().getBoolean("MULTIPLES_TOOLTIP_MUST_SHOW", true);
    }

    /**
     * Counts how many times the multiples tooltip has been shown. It pairs with
     * multiplesCountTooltipMustShow, which allows the tooltip while the count is under 3.
     */
    public void incrementCounterOfTooltipOfMultiples() {
        LoggerService.debug(logTag, "starting incrementCounterOfTooltipOfMultiples()");
        int currentMultiplesCount = getPreferencesStore().getInt("COUNTER_OF_TOOLTIP_OF_MULTIPLES", 0);
        currentMultiplesCount += 1;
        getEditor().putInt("COUNTER_OF_TOOLTIP_OF_MULTIPLES", currentMultiplesCount).commit();
    }

    /**
     * True for stored counts 0, 1 and 2; after the third increment it returns false.
     */
    public boolean multiplesCountTooltipMustShow() {
        LoggerService.debug(logTag, "starting multiplesCountTooltipMustShow()");
        int currentMultiplesCount = getPreferencesStore().getInt("COUNTER_OF_TOOLTIP_OF_MULTIPLES", 0);
        return currentMultiplesCount < 3;
    }

    public void setMoreBetsOptionalTooltipMustNotShow() {
        LoggerService.debug(logTag, "starting setMoreBetsOptionalTooltipMustNotShow()");
        getEditor().putBoolean("MORE_BETS_OPTIONAL_TOOLTIP_MUST_SHOW", false).commit();
    }

    public boolean moreBetsOptionalTooltipMustShow() {
        LoggerService.debug(logTag, "starting moreBetsOptionalTooltipMustShow()");
        return getPreferencesStore().getBoolean("MORE_BETS_OPTIONAL_TOOLTIP_MUST_SHOW", true);
    }

    /**
     * Same counter scheme for the more-bets tooltip, read by moreBetsOptionalCountTooltipMustShow.
     */
    public void incrementCounterOfTooltipOfMoreBets() {
        LoggerService.debug(logTag, "starting incrementCounterOfTooltipOfMoreBets()");
        int currentMultiplesCount = getPreferencesStore().getInt("COUNTER_OF_TOOLTIP_OF_MORE_BETS", 0);
        currentMultiplesCount += 1;
        getEditor().putInt("COUNTER_OF_TOOLTIP_OF_MORE_BETS", currentMultiplesCount).commit();
    }

    /**
     * True for counts 0 to 2; after three increments it returns false.
     */
    public boolean moreBetsOptionalCountTooltipMustShow() {
        LoggerService.debug(logTag, "starting moreBetsOptionalCountTooltipMustShow()");
        return getPreferencesStore().getInt("COUNTER_OF_TOOLTIP_OF_MORE_BETS", 0) < 3;
    }

    public void setComprobarDateTooltipNoMustShow() {
        LoggerService.debug(logTag, "starting setComprobarDateTooltipNoMustShow()");
        getEditor().putBoolean("COMPROBAR_DATE_TOOLTIP_MUST_SHOW", false).commit();
    }

    public boolean comprobarDateTooltipMustShow() {
        LoggerService.debug(logTag, "starting comprobarDateTooltipMustShow()");
        return getPreferencesStore().getBoolean("COMPROBAR_DATE_TOOLTIP_MUST_SHOW", true);
    }

    public void setFinishPlayTooltipMustNotShow() {
        LoggerService.debug(logTag, "starting setFinishPlayTooltipMustNotShow()");
        getEditor().putBoolean("FINISH_PLAY_TOOLTIP_MUST_SHOW", false).commit();
    }

    public boolean finishPlayTooltipMustShow() {
        LoggerService.debug(logTag, "starting finishPlayTooltipMustShow()");
        return getPreferencesStore().getBoolean("FINISH_PLAY_TOOLTIP_MUST_SHOW", true);
    }

    /**
     * The context parameter shadows the field and is used only for the account lookup. A stored
     * LAST_MAIL_USED wins even when it is an empty string, because only null falls through.
     */
    public String getLastMailOrDeviceMail(Context context) {
        LoggerService.debug(logTag, "starting getLastMailOrDeviceMail()");

        String mail = getPreferencesStore().getString("LAST_MAIL_USED", null);

        if(mail != null){
            return mail;
        }else {
            return findDeviceMail(context);
        }
    }

    /**
     * Walks the device accounts in the order AccountManager returns them and takes the first name
     * matching Patterns.EMAIL_ADDRESS. Returns an empty string when no account matches or when
     * there are none.
     */
    public String findDeviceMail(Context context) {
        LoggerService.debug(logTag, "starting getDeviceMail()");

        Pattern emailPattern = Patterns.EMAIL_ADDRESS;

        AccountManager accountManager = AccountManager.get(context);
        Account[] accounts = accountManager.getAccounts();
        for(Account account : accounts){
            if(emailPattern.matcher(account.name).matches()){
                return account.name;
            }
        }
        return "";
    }


    /**
     * Runs the same lookup with the Context given at construction.
     */
    public String getDeviceMail() {
        LoggerService.debug(logTag, "starting getDeviceMail()");

        return findDeviceMail(context);
    }

    public boolean notificationPermissionHasBeenRequested() {
        LoggerService.debug(logTag, "starting notificationPermissionHasBeenRequested()");
        return getPreferencesStore().getBoolean("NOTIFICATION_PERMISSION_HAS_BEEN_REQUESTED", false);
    }

    public long notificationPermissionHasBeenRemembered() {
        LoggerService.debug(logTag, "starting notificationPermissionHasBeenRemembered()");
        // Returns 0 when no time has been recorded; the setter stores whatever long the caller
        // passes.
        return getPreferencesStore().getLong("NOTIFICATION_PERMISSION_HAS_BEEN_REMEMBERED", 0);
    }

    public void setNotificationPermissionHasBeenRequested() {
        LoggerService.debug(logTag, "starting setNotificationPermissionHasBeenRequested()");

        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean("NOTIFICATION_PERMISSION_HAS_BEEN_REQUESTED", true);
        editor.apply();
    }

    public void setNotificationPermissionHasBeenRemembered(long dateRemembered) {
        LoggerService.debug(logTag, "starting setNotificationPermissionHasBeenRemembered()");

        SharedPreferences.Editor editor = getEditor();
        editor.putLong("NOTIFICATION_PERMISSION_HAS_BEEN_REMEMBERED", dateRemembered);
        editor.apply();
    }

    public void persistHasMoreReviewsUSA(boolean hasMoreReviews) {
        LoggerService.debug(logTag, "starting persistHasMoreReviewsUSA()");
        getEditor().putBoolean("HAS_MORE_REVIEWS", hasMoreReviews).commit();
    }

    public boolean getHasMoreReviewsUSA() {
        LoggerService.debug(logTag, "starting getHasMoreReviewsUSA()");
        // Defaults to true until persistHasMoreReviewsUSA stores false.
        return getPreferencesStore().getBoolean("HAS_MORE_REVIEWS", true);
    }

    public boolean userHasSeenKycDialogAtLeastOnce(){
        LoggerService.debug(logTag,"starting userHasSeenKycDialogAtLeastOnce()");
        return getPreferencesStore().getBoolean("USER_HAS_SEEN_KYC_DIALOG_AT_LEAST_ONCE", false);
    }

    public void clearUserHasSeenKycDialogAtLeastOnce(){
        LoggerService.debug(logTag,"starting clearUserHasSeenKycDialogAtLeastOnce()");
        // The contains check skips the editor and the commit when the key is already absent.
        if(getPreferencesStore().contains("USER_HAS_SEEN_KYC_DIALOG_AT_LEAST_ONCE"))
            getEditor().remove("USER_HAS_SEEN_KYC_DIALOG_AT_LEAST_ONCE").commit();
    }

    public void setShowAlmacenarComprobarConfirm(boolean status) {
        LoggerService.debug(logTag, "starting setShowAlmacenarComprobarConfirm()");
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean("propertyShowComprobarAlmacernarConfirm", status);
        editor.apply();
    }

    public boolean shouldShowAlmacenarComprobarConfirm() {
        LoggerService.debug(logTag, "starting shouldShowAlmacenarComprobarConfirm()");
        return getPreferencesStore().getBoolean("propertyShowComprobarAlmacernarConfirm", true);
    }

    /**
     * Returns a boxed Long that is 0, not null, when no timestamp was ever set.
     */
    public Long getConfianzaCacheTimestamp() {
        LoggerService.debug(logTag, "starting getConfianzaCacheTimestamp()");
        return getPreferencesStore().getLong("CONFIANZA_CACHE_TIMESTAMP", 0);
    }

    /**
     * The admins cache keeps the raw string and its timestamp under separate keys, each with its
     * own setter and clearer, so dropping the cache completely takes both clear methods.
     */
    public void setAdminsCache(String admins){
        LoggerService.debug(logTag, "starting setAdminsCache()");
        getEditor().putString("ADMINISTRACIONES_CACHE",admins).commit();
    }

    public String getAdminsCache(){
        LoggerService.debug(logTag, "starting getAdminsCache()");
        // Null until setAdminsCache stores a string, and again after clearAdminsCache.
        return getPreferencesStore().getString("ADMINISTRACIONES_CACHE",null);

    }

    public Long getAdminsCacheTimestamp() {
        LoggerService.debug(logTag, "starting getAdminsCacheTimestamp()");
        return getPreferencesStore().getLong("ADMINISTRACIONES_CACHE_TIMESTAMP", 0);
    }
    /**
     * The Long is unboxed for putLong, so a null argument throws NullPointerException.
     */
    public void setAdminsCacheTimestamp(Long time) {
        LoggerService.debug(logTag, "starting setAdminsCacheTimestamp()");
        getEditor().putLong("ADMINISTRACIONES_CACHE_TIMESTAMP", time).commit();
    }

    public void clearAdminsCacheTimestamp() {
        LoggerService.debug(logTag, "starting clearAdminsCacheTimestamp()");
        getEditor().remove("ADMINISTRACIONES_CACHE_TIMESTAMP").commit();
    }

    public void clearAdminsCache(){
        LoggerService.debug(logTag, "starting clearAdminsCache()");
        getEditor().remove("ADMINISTRACIONES_CACHE").commit();
    }
    /**
     * The Boolean parameter is unboxed by putBoolean, so a null argument throws
     * NullPointerException.
     */
    public void setAdminsTooltipMasCercana(Boolean masCercanaDialog){
        LoggerService.debug(logTag, "starting setAdminsCache()");
        getEditor().putBoolean("ADMINISTRACIONES_TOOLTIP_MAS_CERCANA",masCercanaDialog).commit();
    }
    public Boolean getAdminsTooltipMasCercanas(){
        LoggerService.debug(logTag, "starting getAdminsTooltipMasCercanas()");
        return getPreferencesStore().getBoolean("ADMINISTRACIONES_TOOLTIP_MAS_CERCANA", false);
    }
    /**
     * Same unboxing rule as the admins timestamp: a null time throws.
     */
    public void setConfianzaCacheTimestamp(Long time) {
        LoggerService.debug(logTag, "starting setConfianzaCacheTimestamp()");
        getEditor().putLong("CONFIANZA_CACHE_TIMESTAMP", time).commit();
    }

    public boolean mustShowNotificationsDisabled() {
        LoggerService.debug(logTag, "starting mustShowNotificationsDisabled()");
        return getPreferencesStore().getBoolean("PROPERTY_NOTIFICATIONS_DISABLED", false);
    }

    /**
     * The Boolean is unboxed here too, so the argument must be non-null.
     */
    public void setMustShowNotificationsDisabled(Boolean mustShow) {
        LoggerService.debug(logTag, "starting setMustShowNotificationsDisabled()");
        getEditor().putBoolean("PROPERTY_NOTIFICATIONS_DISABLED", mustShow).commit();
    }

    public boolean mustShowBirthdayAnimation(){
        LoggerService.debug(logTag, "mustShowBirthdayAnimation()");
        // Defaults to true, so the animation shows until setMustShowBirthdayAnimation(false) is
        // called.
        return getPreferencesStore().getBoolean("MUST_SHOW_BIRTHDAY_ANIMATION", true);
    }

    public void setMustShowBirthdayAnimation(boolean mustShow) {
        LoggerService.debug(logTag, "starting setMustShowBirthdayAnimation()");
        getEditor().putBoolean("MUST_SHOW_BIRTHDAY_ANIMATION", mustShow).commit();
    }

    public boolean mustShowWelcomeGiftModule(){
        LoggerService.debug(logTag, "mustShowWelcomeGiftModule()");
        // Defaults to true until the setter below stores false.
        return getPreferencesStore().getBoolean("MUST_SHOW_WELCOME_GIFT_MODULE", true);
    }

    public void setMustShowWelcomeGiftModule(boolean mustShow) {
        LoggerService.debug(logTag, "starting setMustShowWelcomeGiftModule()");
        getEditor().putBoolean("MUST_SHOW_WELCOME_GIFT_MODULE", mustShow).commit();
    }

    public void setUserHasSeenHelpForTrisMultiplierAtLeastOnce(){
        LoggerService.debug(logTag,"starting setUserHasSeenHelpForTrisMultiplierAtLeastOnce()");
        getEditor().putBoolean("USER_HAS_SEEN_HELP_FOR_TRIS_MULTIPLIER_AT_LEAST_ONCE", true).commit();
    }

    public boolean userHasSeenHelpForTrisMultiplierAtLeastOnce(){
        LoggerService.debug(logTag,"starting userHasSeenHelpForTrisMultiplierAtLeastOnce()");
        return getPreferencesStore().getBoolean("USER_HAS_SEEN_HELP_FOR_TRIS_MULTIPLIER_AT_LEAST_ONCE", false);
    }

    public void clearUserHasSeenHelpForTrisMultiplierAtLeastOnce(){
        LoggerService.debug(logTag,"starting clearUserHasSeenHelpForTrisMultiplierAtLeastOnce()");
        // Removes the key only when present, so the getter goes back to false.
        if(getPreferencesStore().contains("USER_HAS_SEEN_HELP_FOR_TRIS_MULTIPLIER_AT_LEAST_ONCE"))
            getEditor().remove("USER_HAS_SEEN_HELP_FOR_TRIS_MULTIPLIER_AT_LEAST_ONCE").commit();
    }

    public void setUserHasSeenTooltipInHuchaDePremios(){
        LoggerService.debug(logTag,"starting setUserHasSeenTooltipInHuchaDePremios()");
        getEditor().putBoolean("SHOWN_TOOLTIP_IN_HUCHA_PREMIOS", true).commit();
    }

    public boolean userHasSeenTooltipInHuchaDePremios(){
        LoggerService.debug(logTag,"starting userHasSeenTooltipInHuchaDePremios()");
        return getPreferencesStore().getBoolean("SHOWN_TOOLTIP_IN_HUCHA_PREMIOS", false);
    }

    public void clearUserHasSeenTooltipInHuchaDePremios(){
        LoggerService.debug(logTag,"starting clearUserHasSeenTooltipInHuchadePremios()");
        // Same guarded removal for the prize-box tooltip flag.
        if(getPreferencesStore().contains("SHOWN_TOOLTIP_IN_HUCHA_PREMIOS"))
            getEditor().remove("SHOWN_TOOLTIP_IN_HUCHA_PREMIOS").commit();
    }

    public void setUserHasSeenTooltipInMiembrosHuchaDePremios(){
        LoggerService.debug(logTag,"starting setUserHasSeenTooltipInMiembrosHuchaDePremios()");
        getEditor().putBoolean("SHOWN_TOOLTIP_IN_MIEMBROS_HUCHA_PREMIOS", true).commit();
    }

    public boolean userHasSeenTooltipInMiembrosHuchaDePremios(){
        LoggerService.debug(logTag,"starting userHasSeenTooltipInMiembrosHuchaDePremios()");
        return getPreferencesStore().getBoolean("SHOWN_TOOLTIP_IN_MIEMBROS_HUCHA_PREMIOS", false);
    }

    public void setHelpForRecogidasShown() {
        LoggerService.debug(logTag, "starting setHelpForRecogidasShown()");
        getEditor().putBoolean("PROPERTY_HELP_FOR_RECOGIDAS_SHOWN", true).commit();
    }

    public boolean isHelpForRecogidasShown() {
        LoggerService.debug(logTag, "starting isHelpForRecogidasShown()");
        return getPreferencesStore().getBoolean("PROPERTY_HELP_FOR_RECOGIDAS_SHOWN", false);
    }

    public void setHelpForEnviosShown() {
        LoggerService.debug(logTag, "starting setHelpForEnviosShown()");
        getEditor().putBoolean("PROPERTY_HELP_FOR_ENVIOS_SHOWN", true).commit();
    }

    public boolean isHelpForEnviosShown() {
        LoggerService.debug(logTag, "starting isHelpForEnviosShown()");
        return getPreferencesStore().getBoolean("PROPERTY_HELP_FOR_ENVIOS_SHOWN", false);
    }

    public boolean isSyrelixCreationInfoShowed() {
        LoggerService.debug(logTag, "starting isSyrelixCreationInfoShowed()");
        return getPreferencesStore().getBoolean("PROPERTY_SYRELIX_CREATOR_INFO_SHOWED", false);
    }

    public void setIsSyrelixCreationInfoShowed() {
        LoggerService.debug(logTag, "starting setIsSyrelixCreationInfoShowed()");
        getEditor().putBoolean("PROPERTY_SYRELIX_CREATOR_INFO_SHOWED", true).commit();
    }

    /**
     * Stores the exclusion type as a free-form string; the getter returns undefined when it is
     * unset.
     */
    public void saveUserElroRoType(String exclusionType) {
        LoggerService.debug(logTag, "setUserElroRoType " + exclusionType);
        getEditor().putString("EXCLUSION_TYPE", exclusionType).commit();
    }

    public String getUserElroRoType() {
        LoggerService.debug(logTag, "getUserElroRoType");
        String retrieved = getPreferencesStore().getString("EXCLUSION_TYPE", "undefined");
        LoggerService.debug(logTag, "Returning " + retrieved);
        return retrieved;
    }

    /**
     * Free-form date string; getUserElroRoDate returns an empty string when it is unset.
     */
    public void saveUserElroRoDate(String exclusionDate) {
        LoggerService.debug(logTag, "setUserElroRoDate " + exclusionDate);
        getEditor().putString("DATE_EXCLUDED", exclusionDate).commit();
    }

    public String getUserElroRoDate() {
        LoggerService.debug(logTag, "getUserElroRoDate");
        String retrieved = getPreferencesStore().getString("DATE_EXCLUDED", "");
        LoggerService.debug(logTag, "Returning " + retrieved);
        return retrieved;
    }

    public void setUserSelfExcluded(boolean excluded) {
        LoggerService.debug(logTag, "setUserSelfExcluded " + excluded);
        getEditor().putBoolean("USER_IS_EXCLUDED", excluded).commit();
    }

    /**
     * False until setUserSelfExcluded stores true, and again after clearElroRoAndLimits.
     */
    public boolean userIsSelfExcluded() {
        LoggerService.debug(logTag, "userIsSelfExcluded");
        boolean retrieved = getPreferencesStore().getBoolean("USER_IS_EXCLUDED", false);
        LoggerService.debug(logTag, "Returning " + retrieved);
        return retrieved;
    }

    public void clearAlreadyAskedIfShouldSendCredit() {
        LoggerService.debug(logTag, "starting clearAlreadyAskedIfShouldSendCredit()");
        // The contains check avoids a commit when there is nothing to remove.
        if (getPreferencesStore().contains("ALREADY_ASKED_IF_SHOULD_SEND_CREDIT"))
            getEditor().remove("ALREADY_ASKED_IF_SHOULD_SEND_CREDIT").commit();
    }
    public void saveUserElroRoDateTemp(String dateTemp) {
        LoggerService.debug(logTag, "setUserElroRoDateTemp " + dateTemp);
        getEditor().putString("DATE_EXCLUDED_TEMP", dateTemp).commit();
    }

    public String getUserElroRoDateTemp() {
        LoggerService.debug(logTag, "getUserElroRoDateTemp");
        // Returns an empty string when no temporary date has been stored.
        String retrieved = getPreferencesStore().getString("DATE_EXCLUDED_TEMP", "");
        LoggerService.debug(logTag, "Returning " + retrieved);
        return retrieved;
    }

    public void setKycPreviousStatus(String previousStatus) {
        LoggerService.debug(logTag, "starting setKycPreviousStatus()");
        // Uses apply, and the getter returns null when the status is unset or after
        // clearKycPreviousStatus.
        getEditor().putString("PROPERTY_KYC_PREVIOUS_STATUS", previousStatus).apply();
    }

    public String getKycPreviousStatus() {
        LoggerService.debug(logTag, "starting getKycPreviousStatus()");
        return getPreferencesStore().getString("PROPERTY_KYC_PREVIOUS_STATUS", null);
    }

    public void clearKycPreviousStatus() {
        LoggerService.debug(logTag, "starting clearKycPreviousStatus()");
        getEditor().remove("PROPERTY_KYC_PREVIOUS_STATUS").apply();
    }

    /**
     * Read-and-clear: returns the stored amount and removes the key, so a second call returns 0.
     */
    public int obtainCreditAmount() {
        LoggerService.debug(logTag, "starting obtainCreditAmount()");
        int amount = getPreferencesStore().getInt("PROPERTY_CREDIT_AMOUNT", 0);
        getEditor().remove("PROPERTY_CREDIT_AMOUNT").apply();
        return amount;
    }

    /**
     * Writes the country's default endpoint to storage and to the in-memory copy, then returns it.
     */
    public String resetEndpoint(CydaBexCountry country) {
        LoggerService.debug(logTag, "starting resetEndpoint()");
        String defaultEndpoint = country.getDefaultEndpoint();
        setEndpoint(defaultEndpoint);
        return defaultEndpoint;
    }

    /**
     * Storage is read only while the in-memory copy is null; after that the country argument is
     * ignored. For example, a first call with ES caches the ES value, and later calls for any
     * country return it until setEndpoint or resetEndpoint runs.
     */
    public String getEndpoint(CydaBexCountry country) {
        LoggerService.debug(logTag, "starting getEndpoint()");

        if (endpoint == null) {
            // The country's default applies only when no endpoint has been stored.
            endpoint = getPreferencesStore().getString("endpoint", country.getDefaultEndpoint());
            // a stored legacy endpoint is replaced with the ES default
            if (endpoint.equals("https://legacy-endpoint.example")) {
                endpoint = CydaBexCountry.ES.getDefaultEndpoint();
                // Persisting the replacement stops later launches from reading the old value
                // again.
                setEndpoint(endpoint);
            }
        }
        return endpoint;
    }

    /**
     * Updates storage with apply and the in-memory copy together, so getEndpoint sees the new
     * value at once, even before the write reaches disk.
     */
    public void setEndpoint(String endpoint) {
        LoggerService.debug(logTag, "starting setEndpoint()");
        SharedPreferences.Editor editor = getEditor();
        editor.putString("endpoint", endpoint);
        editor.apply();
        this.endpoint = endpoint;
    }

    public void setLastAllInfoJson(String json) {
        LoggerService.debug(logTag, "starting setLastAllInfoJson()");
        SharedPreferences.Editor editor = getEditor();
        editor.putString("lastJsonAllInfo", json);
        editor.apply();
    }

    /**
     * Same key as setLastAllInfoJson, but committed synchronously, so the JSON is on disk before
     * the method returns.
     */
    public void setLastAllInfoJsonWithCommit(String json) {
        LoggerService.debug(logTag, "starting setLastAllInfoJsonWithCommit()");
        SharedPreferences.Editor editor = getEditor();
        editor.putString("lastJsonAllInfo", json);
        editor.commit();
    }

    public String getLastAllInfoJson() {
        LoggerService.debug(logTag, "starting getLastAllInfoJson()");
        return getPreferencesStore().getString("lastJsonAllInfo", null);
    }

    public void setLastRelationsInfoJson(String json) {
        LoggerService.debug(logTag, "starting setLastRelationsInfoJson()");
        SharedPreferences.Editor editor = getEditor();
        editor.putString("lastJsonRelationsInfo", json);
        editor.apply();
    }

    /**
     * Returns null until relations JSON is stored, and again after removeRelations.
     */
    public String getLastRelationsInfoJson() {
        LoggerService.debug(logTag, "starting getLastRelationsInfoJson()");
        return getPreferencesStore().getString("lastJsonRelationsInfo", null);
    }

    /**
     * Uses one key per boleto, boletoHtml_ followed by the id, so boleto 15 uses boletoHtml_15.
     * Only removeBoletoHtml removes these entries; disconnectUser does not.
     */
    public void setBoletoHtml(long boletoId, String html) {
        LoggerService.debug(logTag, "starting saveBoletoHtml()");
        SharedPreferences.Editor editor = getEditor();
        editor.putString("boletoHtml_" + boletoId, html);
        editor.apply();
    }

    public String getBoletoHtml(long boletoId) {
        LoggerService.debug(logTag, "starting getBoletoHtml()");
        return getPreferencesStore().getString("boletoHtml_" + boletoId, null);
    }

    public void removeBoletoHtml(long boletoId) {
        LoggerService.debug(logTag, "starting removeBoletoHtml()");
        SharedPreferences.Editor editor = getEditor();
        editor.remove("boletoHtml_" + boletoId);
        editor.apply();
    }

    /**
     * Returns null when no locale is stored; otherwise Gson rebuilds the Locale from the JSON that
     * persistLocaleSelected wrote.
     */
    public Locale getLocalePersisted() {
        LoggerService.debug(logTag, "starting getLocalePersisted()");
        String localeJson = getPreferencesStore().getString("CURRENT_LOCALE", null);

        if(localeJson == null){
            return null;
        }

        Type type = new TypeToken<Locale>() {
        }.getType();

        return getGson().fromJson(localeJson, type);
    }

    public void persistLocaleSelected(Locale locale) {
        LoggerService.debug(logTag, "starting persistLocaleSelected()");

        getEditor().putString("CURRENT_LOCALE", getGson().toJson(locale)).commit();
    }

    /**
     * Returns the value before incrementing it: with 0 stored it returns 0 and leaves 1, and the
     * next call returns 1 and leaves 2. A key that is not yet stored starts from 0.
     */
    public int getCounterProperty(String propertyKey) {
        LoggerService.debug(logTag, "starting getCounterProperty()");
        int counter = getPreferencesStore().getInt(propertyKey, 0);
        getEditor().putInt(propertyKey, counter + 1).apply();
        return counter;
    }

    /**
     * Overwrites the counter directly, for example setting it to 0 to restart the sequence that
     * getCounterProperty hands out.
     */
    public void setCounterProperty(String propertyKey, int counter) {
        LoggerService.debug(logTag, "starting setCounterProperty()");
        getEditor().putInt(propertyKey, counter).apply();
    }

    public void setCarritoBoletosJson(String carritoBoletosJson){
        LoggerService.debug(logTag, "starting setCarritoBoletosJson()");
        SharedPreferences.Editor editor = getEditor();
        editor.putString("carritoBoletos", carritoBoletosJson);
        editor.apply();
    }

    /**
     * Returns the cart JSON exactly as stored, or null after removeBoletosCarritoJson, which
     * disconnectUser runs.
     */
    public String getCarritoBoletosJson(){
        LoggerService.debug(logTag, "starting getCarritoBoletosJson()");
        return getPreferencesStore().getString("carritoBoletos", null);
    }

    public void setUserHasSeenTooltipDecimosSeleccionados() {
        LoggerService.debug(logTag, "starting setUserHasSeenTooltipDecimosSeleccionados()");
        getEditor().putBoolean("USER_HAS_SEEN_TOOLTIP_DECIMOS_SELECCIONADOS", true).commit();
    }

    public boolean userHasSeenTooltipDecimosSeleccionados() {
        LoggerService.debug(logTag, "starting userHasSeenTooltipDecimosSeleccionados()");
        return getPreferencesStore().getBoolean("USER_HAS_SEEN_TOOLTIP_DECIMOS_SELECCIONADOS", false);
    }

    /**
     * Serializes the attempt counts, keyed by string, to JSON and commits them, replacing the
     * previous map.
     */
    public void setLoginAttemptCounter(HashMap<String, Integer> mapCounter) {
        LoggerService.debug(logTag, "starting setLoginAttemptCounter()");
        Gson gson = new Gson();
        String jsonString = gson.toJson(mapCounter);
        getEditor().putString("PROPERTY_LOGIN_ATTEMPT_COUNTER", jsonString).commit();
    }

    /**
     * With nothing stored, the empty-string default makes Gson return null, which is replaced by
     * an empty HashMap, so callers always get a map.
     */
    public HashMap getLoginAttemptCounter() {
        LoggerService.debug(logTag, "starting getLoginAttemptCounter()");
        Type type = new TypeToken<HashMap<String, Integer>>() {}.getType();
        HashMap<String, Integer> mapCounter =  new Gson().fromJson(getPreferencesStore().getString("PROPERTY_LOGIN_ATTEMPT_COUNTER", ""), type);
        return mapCounter == null ? new HashMap<String, Integer>() : mapCounter;
    }

    public void setLoginAttemptTimer(long timer) {
        LoggerService.debug(logTag, "starting setLoginAttemptTimer");
        getEditor().putLong("PROPERTY_LOGIN_ATTEMPT_TIMER", timer).apply();
    }

    public long getLoginAttemptTimer() {
        LoggerService.debug(logTag, "starting getLoginAttemptTimer()");
        // Returns 0 when no timer has been stored.
        return getPreferencesStore().getLong("PROPERTY_LOGIN_ATTEMPT_TIMER", 0L);
    }

    /**
     * Keeps one flag per banner: the key is mensajeBanner_ followed by the id, which is also what
     * the read method builds.
     */
    public void setMessageBannerAsRead(Long mensajeBannerId) {
        LoggerService.debug(logTag, "starting markMessageBannerAsRead()");
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean("mensajeBanner_"+ mensajeBannerId, true);
        editor.apply();
    }

    public boolean isMessageBannerMarkAsRead(Long mensajeBannerId) {
        LoggerService.debug(logTag, "starting isMessageBannerMarkedAsRead()");
        return getPreferencesStore().getBoolean("mensajeBanner_" + mensajeBannerId, false);
    }

    public void markPromotionMessageAsRead(Mensaje message) {
        LoggerService.debug(logTag, "starting markPromotionMessageMarkedAsRead()");
        SharedPreferences.Editor editor = getEditor();
        // The key is mensajePromotion_ followed by the message id, set to true with apply.
        editor.putBoolean("mensajePromotion_"+ message.getId(), true);
        editor.apply();
    }

    /**
     * Returns the result of commit, which is true when the write reached storage.
     */
    public boolean setMustShowBoletoFragmentDecimoTooltip(boolean mustShow) {
        LoggerService.debug(logTag, "starting setMustShowBoletoFragmentDecimoTooltip()");
        return getEditor().putBoolean("MUST_SHOW_BOLETO_FRAGMENT_DECIMO_TOOLTIP", mustShow).commit();
    }

    public boolean mustShowBoletoFragmentDecimoTooltip() {
        LoggerService.debug(logTag, "starting mustShowBoletoFragmentDecimoTooltip()");
        return getPreferencesStore().getBoolean("MUST_SHOW_BOLETO_FRAGMENT_DECIMO_TOOLTIP", true);
    }

    public void setMessagePulsaEnElDecimoShown(boolean mustShown) {
        LoggerService.debug(logTag, "starting setMessagePulsaEnElDecimoShown()");
        getEditor().putBoolean("PROPERTY_PULSA_EN_EL_DECIMO_SHOWN", mustShown).commit();
    }

    public boolean isMessagePulsaEnElDecimoShown() {
        LoggerService.debug(logTag, "starting isMessagePulsaEnElDecimoShown()");
        return getPreferencesStore().getBoolean("PROPERTY_PULSA_EN_EL_DECIMO_SHOWN", false);
    }

    public void setMessageWithdrawIsShown(boolean isShown) {
        LoggerService.debug(logTag, "starting setMessageWithdrawIsShown()");
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean("MESSAGE_WITHDRAW_ANTIFRAUDE_IS_SHOWN", isShown);
        editor.apply();
    }

    public boolean isMessageWithdrawIsShown() {
        LoggerService.debug(logTag, "starting isMessageWithdrawIsShown()");
        return getPreferencesStore().getBoolean("MESSAGE_WITHDRAW_ANTIFRAUDE_IS_SHOWN", false);
    }

    public void setMustShowLotterySearchHelp(boolean mustShowLotterySearchHelp) {
        LoggerService.debug(logTag, "starting setMustShowLotterySearchHelp()");
        getEditor().putBoolean("PROPERTY_SHOW_LOTTERY_SEARCH_HELP", mustShowLotterySearchHelp).commit();
    }

    public boolean mustShowSearchDecimoHelp() {
        LoggerService.debug(logTag, "starting mustShowSearchDecimoHelp()");
        // Defaults to true, so the help shows until setMustShowLotterySearchHelp(false) is called.
        return getPreferencesStore().getBoolean("PROPERTY_SHOW_LOTTERY_SEARCH_HELP", true);
    }

    /**
     * Shows once per group: the first call returns true and stores false, and every later call for
     * that group returns false. The key has no separator before the id.
     */
    public boolean mustShowTooltipAddParticipacion(long groupId) {
        LoggerService.debug(logTag, "starting mustShowTooltipAddParticipacion()");
        boolean mustShow = getPreferencesStore().getBoolean("PROPERTY_ADD_PARTICIPATIONS_TOOLTIP_SHOULD_SHOW" + groupId, true);
        getEditor().putBoolean("PROPERTY_ADD_PARTICIPATIONS_TOOLTIP_SHOULD_SHOW" + groupId, false).commit();
        return mustShow;
    }

    /**
     * Keeps a per-player key, STATE_CODE_USER_FOR_NOTIFICATIONS_ followed by the player id; the
     * getter returns null when it is unset.
     */
    public void setStateCodeUserForNotifications(String playerId, String stateCode) {
        LoggerService.debug(logTag, "starting setStateCodeUserForNotifications");
        getEditor().putString("STATE_CODE_USER_FOR_NOTIFICATIONS_" + playerId, stateCode).apply();
    }

    public String getStateCodeUserForNotifications(String playerId) {
        LoggerService.debug(logTag, "starting getStateCodeUserForNotifications()");
        return getPreferencesStore().getString("STATE_CODE_USER_FOR_NOTIFICATIONS_" + playerId, null);
    }

    public void setLastTimeSuggestionModalWasShown(Long time) {
        LoggerService.debug(logTag, "setLastTimeSuggestionModalWasShown()");
        getEditor().putLong("SUGGESTION_MODAL_TIMESTAMP", time).apply();
    }

    public Long getLastTimeSuggestionModalWasShown() {
        LoggerService.debug(logTag, "getLastTimeSuggestionModalWasShown()");
        // Returns 0, boxed, when the modal has never been shown or after the clear below.
        return getPreferencesStore().getLong("SUGGESTION_MODAL_TIMESTAMP", 0);
    }

    public void clearLastTimeSuggestionModalWasShown() {
        LoggerService.debug(logTag, "clearLastTimeSuggestionModalWasShown()");
        // The removal is skipped when the timestamp is already absent.
        if(getPreferencesStore().contains("SUGGESTION_MODAL_TIMESTAMP")) {
            getEditor().remove("SUGGESTION_MODAL_TIMESTAMP").apply();
        }
    }

    /** ------------------------- MESSAGE NOTIFICATIONS PART --------------------------*/

    public List<String> addMessageNotificationFromGroup(long groupId, String message) {
        LoggerService.debug(logTag, "starting addMessageNotificationFromGroup()");
        // Loads the group's list, puts the new message at index 0 so the newest comes first, saves
        // the whole list back with apply and returns it. For example, [b, a] plus c becomes [c, b,
        // a].
        List<String> notificationList = obtainMessageNotificationFromGroup(groupId);

        notificationList.add(0, message);
        getEditor().putString("PROPERTY_GROUP_NOTIFICATIONS_JSON_" + groupId, toJson(notificationList)).apply();

        return notificationList;
    }

    /**
     * Returns a new empty list when the key is absent. A stored JSON string is parsed through
     * parseResponse as a raw List; if parsing throws HttpException, the stack trace is printed and
     * an empty list is returned, so callers can add to the result.
     */
    public List obtainMessageNotificationFromGroup(long groupId) {
        LoggerService.debug(logTag, "starting obtainMessageNotificationFromGroup()");
        List<String> notificationList = null;
        String contactIdJson = getPreferencesStore().getString("PROPERTY_GROUP_NOTIFICATIONS_JSON_" + groupId, null);

        try {
            if (contactIdJson != null) {
                notificationList = parseResponse(contactIdJson, List.class);
            } else {
                notificationList = new ArrayList<>();
            }
        } catch (HttpException e) {
            notificationList = new ArrayList<>();
            e.printStackTrace();
        }
        return notificationList;
    }

    public void removeMessageNotificationFromGroup(long groupId) {
        LoggerService.debug(logTag, "starting removeMessageNotificationFromGroup()");
        // Drops every stored notification for the group; obtainMessageNotificationFromGroup then
        // returns an empty list.
        getEditor().remove("PROPERTY_GROUP_NOTIFICATIONS_JSON_" + groupId).apply();
    }

    /** ------------------------- Group OBTAIN EXTENDED INFO PART --------------------------*/

    public String obtainGroupExtendedInfo(Long groupId) {
        LoggerService.debug(logTag, "starting obtainGroupExtendedInfo()");
        // Null until saveGroupExtendedInfo stores JSON for the group, and again after
        // clearGroupInfoCache.
        return getPreferencesStore().getString("PROPERTY_GROUP_INFO_DATA_" + groupId, null);
    }

    public long obtainLastUpdateForGroup(Long groupId) {
        LoggerService.debug(logTag, "starting obtainLastUpdateForGroup()");
        // Returns 0 when no timestamp is cached for the group, which callers can treat as never
        // updated.
        return getPreferencesStore().getLong("PROPERTY_GROUP_INFO_TIMESTAMP_" + groupId, 0);
    }

    /**
     * Writes the timestamp and the JSON on one editor, so a single apply stores them together.
     * These two prefixes are the ones clearGroupInfoCache sweeps.
     */
    public void saveGroupExtendedInfo(Long groupId, String extendedInfoJson, long timestampCached) {
        LoggerService.debug(logTag, "starting saveGroupExtendedInfo()");
        SharedPreferences.Editor editor = getEditor();

        editor.putLong("PROPERTY_GROUP_INFO_TIMESTAMP_" + groupId, timestampCached);
        editor.putString("PROPERTY_GROUP_INFO_DATA_" + groupId, extendedInfoJson);

        editor.apply();
    }

    public boolean isFirstTimeShownBelreRexMessage(BelreRex belreRex) {
        LoggerService.debug(logTag, "starting isFirstTimeShownBelreRexMessage()");
        // The key is the game and its version joined by an underscore, so a new version of the
        // same game counts as a first time again.
        return isFirstTimeUsed(belreRex.getJuego() + "_" + belreRex.getJuegoVersion());
    }

    public boolean isFirstTimeUsedMensaje(Mensaje mensaje) {
        LoggerService.debug(logTag, "starting isFirstTimeUsedMensaje()");
        // The key is mensaje_ followed by the message id.
        return isFirstTimeUsed("mensaje_" + mensaje.getId());
    }


    /**
     * Returns true only the first time a key is seen: it reads with a default of true, then stores
     * false with apply. The key lives in the same store as every other setting, so it must not
     * collide with any of them.
     */
    public boolean isFirstTimeUsed(String key) {
        LoggerService.debug(logTag, "starting isFirstTimeUsed()");
        boolean isFirstTime = true;
        isFirstTime = getPreferencesStore().getBoolean(key, isFirstTime);
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean(key, false);
        editor.apply();
        return isFirstTime;
    }

    /**
     * Only the first call stores anything; later calls, even for another country, keep the
     * original value.
     */
    public void setDefaultEndpoint(CydaBexCountry country) {
        if(!getPreferencesStore().contains("DEFAULT_ENDPOINT")) {
            getEditor().putString("DEFAULT_ENDPOINT", country.getDefaultEndpoint()).commit();
        }
    }

    public String getDefaultEndpoint() {
        // Returns an empty string when setDefaultEndpoint has never run.
        return getPreferencesStore().getString("DEFAULT_ENDPOINT", "");
    }

    public boolean getShowDialogShareTicket() {
        LoggerService.debug(logTag, "getShowDialogShareTicket()");
        return getPreferencesStore().getBoolean("MUST_SHOW_DIALOG_SHARE_TICKET", true);
    }

    /**
     * Takes no argument and only stores false, so once it has been called the getter returns
     * false.
     */
    public void setShowDialogShareTicket() {
        LoggerService.debug(logTag, "setShowDialogShareTicket()");
        getEditor().putBoolean("MUST_SHOW_DIALOG_SHARE_TICKET", false).apply();
    }

    public void saveReparticionState(boolean isReparticion) {
        LoggerService.debug(logTag, "starting saveReparticionState()");
        getEditor().putBoolean("BOLETO_REPARTIDO", isReparticion).commit();
    }

    public boolean getReparticionState() {
        LoggerService.debug(logTag, "starting getReparticionState()");
        // Defaults to true, so containsReparticionState is the way to tell a stored true from
        // nothing stored.
        return getPreferencesStore().getBoolean("BOLETO_REPARTIDO", true);
    }


    public boolean containsReparticionState() {
        LoggerService.debug(logTag, "starting containsReparticionState()");

        return getPreferencesStore().contains("BOLETO_REPARTIDO");
    }



    public void clearReparticionState() {
        LoggerService.debug(logTag, "starting clearReparticionState()");

        // Removes the key only when present; getReparticionState then returns its default of true
        // again.
        if(getPreferencesStore().contains("BOLETO_REPARTIDO"))
            getEditor().remove("BOLETO_REPARTIDO").commit();
    }

}
