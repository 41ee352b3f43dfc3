/*
 * Drops whole app events and single event parameters that the app settings mark as deprecated.
 * enable() sets the flag and parses the settings JSON into two collections: names of events to
 * drop entirely, and per-event lists of parameter names to strip. The two remove methods read only
 * those collections and return at once until enable() has run, so enable() must be called first.
 */
package analytics.filter

import com.facebook.FacebookSdk
import core.AppSettingsManager
import core.UriUtils
import events.AppEvent
import org.json.JSONObject

object DeprecatedEventFilter {
    /**
     * Events that are kept but lose some parameters; cleared and rebuilt on each successful load.
     */
    private val deprecatedEvents = ArrayList<DeprecatedEvent>()
    /**
     * Names of events removed whole by removeDeprecatedEvents.
     */
    private val deprecatedEventNames = HashSet<String>()

    private var enabled = false

    class DeprecatedEvent(val eventName: String, var deprecatedParams: List<String>)

    @JvmStatic
    fun enable() {
        enabled = true
        loadDeprecatedConfig()
    }

    @Synchronized
    private fun loadDeprecatedConfig() {
        try {
            // Any exception during lookup or parsing is swallowed by the catch below, so the
            // collections keep whatever they already held.
            val config = AppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false) ?: return
            val configs = config.deprecatedEventsConfig ?: return
            if (configs.isEmpty()) return
            val setupJson = JSONObject(configs)
            deprecatedEvents.clear()
            val keys = setupJson.keys()
            while (keys.hasNext()) {
                val eventName = keys.next()
                val eventConfig = setupJson.getJSONObject(eventName) ?: continue
                // A whole-event flag wins: for {"e":{"is_deprecated_event":true}} only "e" is
                // added to the name set and no parameter list is recorded.
                if (eventConfig.optBoolean("is_deprecated_event")) {
                    deprecatedEventNames.add(eventName)
                    continue
                }
                val deprecatedParamsJsonArray = eventConfig.optJSONArray("deprecated_param")
                val deprecatedParams = ArrayList<String>()
                val deprecatedEvent = DeprecatedEvent(eventName, deprecatedParams)
                deprecatedParamsJsonArray?.let {
                    deprecatedEvent.deprecatedParams = UriUtils.toStringList(it)
                }
                deprecatedEvents.add(deprecatedEvent)
            }
        } catch (ex: Exception) { /*no op*/ }
    }

    @JvmStatic
    fun removeDeprecatedParams(parameters: MutableMap<String, String>, eventName: String) {
        if(!enabled) return
        // Iterates over a copy of the keys so removing entries from parameters inside the loop
        // cannot invalidate the iteration.
        val keys = ArrayList(parameters.keys)
        // Snapshot, so a concurrent reload clearing the shared list does not disturb this loop.
        val deprecatesEventWithDeprecatedParams = ArrayList(deprecatedEvents)
        for (deprecatedEvent in deprecatesEventWithDeprecatedParams) {
            if (deprecatedEvent.eventName != eventName) continue
            for (eventParameterKey in keys) {
                when {
                    deprecatedEvent.deprecatedParams.contains(eventParameterKey) -> parameters.remove(eventParameterKey)
                }
            }
        }
    }

    @JvmStatic
    fun removeDeprecatedEvents(events: MutableList<AppEvent>) {
        if(!enabled) return
        // Removal goes through the iterator so the list can shrink during the walk.
        val iterator = events.iterator()
        while (iterator.hasNext()) {
            val eventWithParams = iterator.next()
            val eventName = eventWithParams.name
            if (deprecatedEventNames.contains(eventName)) {
                iterator.remove()
            }
        }
    }
}
