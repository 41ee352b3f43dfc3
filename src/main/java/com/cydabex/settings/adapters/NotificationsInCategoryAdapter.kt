/*
 * Shows the preferences of one category as a mixed list of section headers, an empty-state message
 * and switch rows. getItemViewType picks a row type from the constructor's preferences list.
 * onCreateViewHolder turns that int back into a row type and inflates the matching binding, and
 * bind dispatches to the binder for that type. Toggling a switch writes the new value into the
 * Preference object itself and then hands that object to onSwitch.
 */
package com.cydabex.settings.adapters

import android.app.NotificationManager
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.beans.Preference
import com.cydabex.library.databinding.RowEmptyPreferenceBinding
import com.cydabex.library.databinding.RowNotificationDividerBinding
import com.cydabex.library.databinding.RowPreferenceBinding
import com.cydabex.utils.FontsUtils

/**
 * An adapter to display notification items, based on the category chosen
 */
class NotificationsInCategoryAdapter(
    private val notificationManager: NotificationManager,
    private val fontsUtils: FontsUtils,
    private val preferences: List<Preference>,
    private val resources: Resources,
    private val onSwitch: (item: Preference) -> Unit,
) : ListAdapter<Preference, NotificationsInCategoryAdapter.ViewHolder>(NotificationsInCategoryDiffUtil()) {
    /**
     * Reverses the values in NotificationsInCategoryRowType: 0 gives HEADER, 1 gives NOTIFICATION
     * and 2 gives EMPTY. Any other int throws IllegalArgumentException.
     */
    private fun resolveRowType(type: Int): NotificationsInCategoryRowType {
        return when (type) {
            NotificationsInCategoryRowType.HEADER.value -> NotificationsInCategoryRowType.HEADER
            NotificationsInCategoryRowType.EMPTY.value -> NotificationsInCategoryRowType.EMPTY
            NotificationsInCategoryRowType.NOTIFICATION.value -> NotificationsInCategoryRowType.NOTIFICATION
            else -> throw IllegalArgumentException("Type: $type is not valid for NotificationsInCategoryRowType")
        }
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) = holder.bind(getItem(position), position)

    /**
     * The rules are checked in order, so a preference with a categoryTree is always a switch row,
     * whatever its categorizedTitle. With categoryTree null, the title
     * "COUNTRY_WITHOUT_PREFERENCES" gives EMPTY (2) and any other title gives HEADER (0). This
     * reads the constructor's list while binding reads getItem, so both must hold the same items
     * in the same order.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            preferences[position].categoryTree != null -> NotificationsInCategoryRowType.NOTIFICATION.value
            preferences[position].categorizedTitle == "COUNTRY_WITHOUT_PREFERENCES" -> NotificationsInCategoryRowType.EMPTY.value
            else -> NotificationsInCategoryRowType.HEADER.value
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ) = ViewHolder.create(
        notificationManager,
        resolveRowType(viewType),
        parent,
        onSwitch,
        fontsUtils,
        resources,
    )

    class ViewHolder(
        private val notificationManager: NotificationManager,
        private val binding: ViewBinding,
        private val notificationType: NotificationsInCategoryRowType,
        private val onSwitch: (item: Preference) -> Unit,
        private val fontsUtils: FontsUtils,
        private val resources: Resources,
    ) : RecyclerView.ViewHolder(binding.root) {
        // Captures the header text's layout params as inflated, before any bind replaces them. It
        // is null for the other binding types, which never read it.
        private val defaultTextParams = (binding as? RowNotificationDividerBinding)?.text?.layoutParams

        companion object {
            fun create(
                notificationManager: NotificationManager,
                notificationType: NotificationsInCategoryRowType,
                parent: ViewGroup,
                onSwitch: (item: Preference) -> Unit,
                fontsUtils: FontsUtils,
                resources: Resources,
            ): ViewHolder {
                // The row type is fixed per holder, so each holder owns exactly one binding class,
                // and the casts in the bind helpers rely on that.
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding: ViewBinding =
                    when (notificationType) {
                        NotificationsInCategoryRowType.HEADER -> {
                            RowNotificationDividerBinding.inflate(layoutInflater, parent, false)
                        }
                        NotificationsInCategoryRowType.EMPTY -> {
                            RowEmptyPreferenceBinding.inflate(layoutInflater, parent, false)
                        }
                        NotificationsInCategoryRowType.NOTIFICATION -> {
                            RowPreferenceBinding.inflate(layoutInflater, parent, false)
                        }
                    }
                return ViewHolder(
                    notificationManager,
                    binding,
                    notificationType,
                    onSwitch,
                    fontsUtils,
                    resources,
                )
            }
        }

        private fun bindDivider(
            notification: Preference,
            position: Int,
        ) {
            val divider = binding as RowNotificationDividerBinding

            // The first header keeps the inflated params and later headers get extra spacing.
            // Holders are recycled, so position 0 restores defaultTextParams rather than keeping
            // params that an earlier bind set.
            if (position != 0) {
                val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                val oneDp = resources.getDimensionPixelSize(R.dimen.one_dp)
                // The margins are multiples of one_dp in pixels. If one_dp were 3 px, the left,
                // top, right and bottom margins would be 36, 66, 0 and 15 px.
                layoutParams.setMargins(12 * oneDp, 22 * oneDp, 0, 5 * oneDp)

                divider.text.layoutParams = layoutParams
            } else {
                divider.text.layoutParams = defaultTextParams
            }

            divider.text.text = notification.title
        }

        private fun bindEmpty(notification: Preference) {
            val empty = binding as RowEmptyPreferenceBinding
            empty.prefTitle.typeface = fontsUtils.getTypeface(FontsUtils.Font.SF_UI_DISPLAY_REGULAR)
            with(CydaBexApp.S) {
                empty.prefTitle.text =
                    withPlaceholders(
                        withKey.notifications.workingToBringToState,
                        mapOf(Pair("state", notification.title)),
                    )
            }
        }

        private fun bindPreference(notification: Preference) {
            val pref = binding as RowPreferenceBinding

            pref.prefTitle.typeface = fontsUtils.getTypeface(FontsUtils.Font.SF_UI_DISPLAY_REGULAR)
            pref.prefTitle.text = notification.categorizedTitle
            // String.toBoolean is true only for "true", ignoring case, so a stored "disabled" or
            // "false" shows the switch off.
            pref.checkPref.setChecked(notification.value.toBoolean(), false)

            // A new listener is built on each bind so that it captures this row's Preference and
            // binding, not those from an earlier bind of the recycled holder. When notifications
            // are off at the system level, turning on a key that starts with "notif" stores
            // "disabled" and flips the switch back off. Whichever branch runs, onSwitch then
            // receives the same Preference instance with its value already updated.
            val changeListener: (Boolean) -> Unit = { checked ->
                if (checked && !notificationManager.areNotificationsEnabled()) {
                    // We try to check an item, but the app do not have permissions to receive notifications
                    if (notification.key.startsWith("notif")) {
                        // Disable the notification
                        notification.value = "disabled"
                        // Disable the switch
                        pref.checkPref.setChecked(false, true)
                    } else {
                        // Keys that don't start with "notif" are stored as "true" even while
                        // system notifications are off.
                        notification.value = checked.toString()
                    }
                } else {
                    notification.value = checked.toString()
                }
                onSwitch(notification)
            }

            pref.checkPref.setOnSwitchStateChangeListener(changeListener)
        }

        fun bind(
            notification: Preference,
            position: Int,
        ) {
            // Dispatches on the type chosen at creation, not on the item, so the item bound here
            // has to match the type that getItemViewType reported for this position.
            when (notificationType) {
                NotificationsInCategoryRowType.HEADER -> bindDivider(notification, position)
                NotificationsInCategoryRowType.EMPTY -> bindEmpty(notification)
                NotificationsInCategoryRowType.NOTIFICATION -> bindPreference(notification)
            }
        }
    }
}
