/*
 * Lists notification preferences as headers, empty-country notices and switch rows.
 * getItemViewType picks a row type from the constructor's preferences list. onCreateViewHolder
 * turns that number back into a NotificationRowType and inflates the matching binding.
 * onBindViewHolder then binds the item from the submitted list at the same position, so both lists
 * must hold the same items in the same order. Toggling a switch writes the new state into the
 * Preference itself and passes it to onSwitch.
 */
package app.notifications

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.NotificationDividerBinding
import app.binding.RowEmptyPreferenceBinding
import app.binding.RowPreferenceBinding
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.beans.Preference
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.FontsUtils.FontFile
import ui.UnknownSyrelixTypeException

class NotificationPreferenceAdapter(
    private val fontsUtils: FontsUtils,
    private val preferences: List<Preference>,
    private val resources: Resources, private val onSwitch: (Preference) -> Unit
) :
    ListAdapter<Preference, NotificationPreferenceAdapter.PreferenceViewHolder>(PreferenceDiff()) {

    class PreferenceViewHolder(
        private val binding: ViewBinding,
        private val notificationType: NotificationRowType,
        private val onSwitch: (Preference) -> Unit,
        private val fontsUtils: FontsUtils,
        private val resources: Resources
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Captures the header text's layout params as inflated. A holder recycled onto the first
         * position can then restore them after extra margins were applied. It stays null for the
         * other binding types.
         */
        private val dividerTextParams = (binding as? NotificationDividerBinding)?.text?.layoutParams

        companion object Factory {
            fun create(
                notificationType: NotificationRowType,
                parent: ViewGroup,
                onSwitch: (Preference) -> Unit,
                fontsUtils: FontsUtils,
                resources: Resources
            ): PreferenceViewHolder {

                val layoutInflater = LayoutInflater.from(parent.context)

                // Each row type gets its own binding class. The bind methods later cast back to
                // that class, so the type and the binding must match.
                val bindingType = when (notificationType) {
                    NotificationRowType.HEADER -> NotificationDividerBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )

                    NotificationRowType.EMPTY -> RowEmptyPreferenceBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )

                    NotificationRowType.NOTIFICATION -> RowPreferenceBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )

                    else -> throw UnknownSyrelixTypeException()
                }

                return PreferenceViewHolder(bindingType, notificationType, onSwitch, fontsUtils, resources)
            }
        }

        private fun bindDivider(preference: Preference, position: Int) {
            val binding = binding as NotificationDividerBinding

            // Every header except the first one gets extra spacing around it
            if (position != 0) {
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )

                val oneDp = resources.getDimensionPixelSize(R.dimen.one_dp)

                // Margins are multiples of one_dp: left 12, top 22, bottom 5. If one_dp were 3 px,
                // this gives 36, 66, 0 and 15 px.
                params.setMargins(oneDp * 12, oneDp * 22, 0, oneDp * 5)

                binding.text.layoutParams = params
            } else {
                binding.text.layoutParams = dividerTextParams
            }

            binding.text.text = preference.title
        }

        private fun bindEmpty(preference: Preference) {
            val binding = binding as RowEmptyPreferenceBinding

            binding.prefTitle.typeface = fontsUtils.getTypeface(FontFile.SF_UI_DISPLAY_REGULAR)

            // Fills the workingToBringToState text, replacing its state placeholder with the
            // preference title.
            binding.prefTitle.text = CydaBexApp.strings.withPlaceholders(
                CydaBexApp.strings.withKey.notifications.workingToBringToState,
                mapOf("state" to preference.title)
            )
        }

        private fun bindPreference(preference: Preference) {
            val binding = binding as RowPreferenceBinding

            binding.prefTitle.typeface = fontsUtils.getTypeface(FontFile.SF_UI_DISPLAY_REGULAR)

            binding.prefTitle.text = preference.categorizedTitle
            // Only the string "true", in any letter case, turns the switch on. Any other value
            // shows it off.
            binding.checkPref.setChecked(preference.value.toBoolean(), false)
            // The listener is replaced on each bind, so a recycled switch reports for the
            // preference it now shows.
            binding.checkPref.setOnSwitchStateChangeListener {
                onSwitchChanged(preference, it)
            }
        }

        private fun onSwitchChanged(notification: Preference, isChecked: Boolean) {
            // Stores the state as "true" or "false", which matches how bindPreference reads it
            // back.
            notification.value = isChecked.toString()
            onSwitch(notification)
        }

        fun bind(notification: Preference, position: Int) {
            // The holder's type is fixed when it is created and selects which binder runs.
            when (notificationType) {
                NotificationRowType.HEADER -> bindDivider(notification, position)
                NotificationRowType.EMPTY -> bindEmpty(notification)
                NotificationRowType.NOTIFICATION -> bindPreference(notification)
                else -> {}
            }
        }
    }

    private fun typeFor(i: Int): NotificationRowType {
        // Reverses getType, and any number outside 0 to 2 throws.
        return when (i) {
            NotificationRowType.HEADER.getType() -> NotificationRowType.HEADER
            NotificationRowType.NOTIFICATION.getType() -> NotificationRowType.NOTIFICATION
            NotificationRowType.EMPTY.getType() -> NotificationRowType.EMPTY
            else -> throw IllegalArgumentException("Type: $i is not valid for NotificationsInCategoryRowType")
        }
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder, position: Int) {
        val preference = getItem(position)
        holder.bind(preference, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PreferenceViewHolder =
        PreferenceViewHolder.create(
            typeFor(viewType),
            parent,
            onSwitch,
            fontsUtils,
            resources
        )

    // Rows with a category tree are switches; a marker title stands for a country without preferences
    override fun getItemViewType(position: Int): Int {
        // The checks run in order, so a row with a category tree is a switch even if its title is
        // the marker. For example, a row with no tree and the title COUNTRY_WITHOUT_PREFERENCES
        // gives 2 (EMPTY). A row with no tree and any other title gives 0 (HEADER).
        return when {
            preferences[position].categoryTree != null -> NotificationRowType.NOTIFICATION.getType()

            preferences[position].categorizedTitle == "COUNTRY_WITHOUT_PREFERENCES" -> NotificationRowType.EMPTY.getType()
            else -> NotificationRowType.HEADER.getType()
        }
    }
}
