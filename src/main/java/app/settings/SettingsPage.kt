/*
 * A two-step settings flow as an enum, where each constant names its neighbours and builds its own
 * fragment. SETTINGS_FRAGMENT leads to SETTINGS_DETAIL_FRAMGNET and has no previous page, and the
 * detail page leads back to it and has no next page.
 */
package app.settings

import app.settings.notifications.NotificationSettingsFragment
import app.settings.notifications.SettingsDetailFragment

enum class SettingsPage {
    SETTINGS_FRAGMENT {
        override fun nextPage() : SettingsPage? {
            return SETTINGS_DETAIL_FRAMGNET
        }

        override fun previousPage() : SettingsPage? {
            return null;
        }

        override fun createFragment() : SettingsStepFragment {
            return NotificationSettingsFragment()
        }
    },
    SETTINGS_DETAIL_FRAMGNET {
        override fun nextPage() : SettingsPage? {
            return null;
        }
        override fun previousPage() : SettingsPage {
            return SETTINGS_FRAGMENT
        }
        override fun createFragment() : SettingsStepFragment {
            return SettingsDetailFragment()
        }

    };

    /**
     * A null result marks the end of the flow in that direction, so callers must handle it.
     */
    abstract fun nextPage(): SettingsPage?

    abstract fun previousPage(): SettingsPage?

    abstract fun createFragment(): SettingsStepFragment

}
