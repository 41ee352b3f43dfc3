/*
 * Shows a group's movement history as a paged RecyclerView list whose last row doubles as a
 * loading row. The constructor takes the first entries in allMovements. getItemViewType makes the
 * last position a LOADING row while totalEntries is positive. Binding that row calls loadNextPage,
 * and a successful fetch appends to allMovements and resubmits it. The loading flag, the lastId
 * cursor and totalEntries are shared between the fetch callback and the view-type logic.
 */
package grouphistory

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.GroupHistoryList
import com.cydabex.beans.groups.GroupExtendedInfo
import com.cydabex.beans.groups.GroupHistoryInfo
import com.cydabex.utils.AmountFormatter
import com.cydabex.utils.DateFormats
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.ViewUtils
import com.cydabex.utils.rx.RxErrorObserver
import app.binding.ProgressRowBinding2
import com.cydabex.library.databinding.RowHistorialHuchaBinding
import java.math.RoundingMode
import kotlin.math.abs

class HistoryAdapter(
    private val abstractActivity: AbstractActivity,
    private val fontsUtils: FontsUtils,
    private val groupExtendedInfo: GroupExtendedInfo,
    private val allMovements: ArrayList<GroupHistoryInfo>,
    private val initialTotal: Int,
    private val pageSize: Long,
) : ListAdapter<GroupHistoryInfo, HistoryAdapter.MovementViewHolder>(MovementDiffCallback()) {

    /**
     * Set before a fetch starts and cleared only in dismissProgress, so rebinding the loading row
     * while a request is pending starts no second request.
     */
    private var loading = false
    /**
     * Cursor passed to each fetch; first() throws NoSuchElementException on an empty allMovements,
     * so the adapter needs at least one entry.
     */
    private var lastId = allMovements.first().id.toLong()
    /**
     * Positive means more pages are expected; it is replaced by each non-empty page's
     * totalEntries.
     */
    private var totalEntries = initialTotal

    /**
     * Runs only when idle and more entries remain, then fetches this group's next pageSize entries
     * after lastId in the background.
     */
    private fun loadNextPage() {
        if (!loading && totalEntries > 0) {
            loading = true
            abstractActivity.launchInBackground({
                abstractActivity.officeLookup.fetchPrizeHistory(
                    groupExtendedInfo.id.toLong(),
                    pageSize,
                    lastId
                )
            }, object : RxErrorObserver<GroupHistoryList?>(abstractActivity) {
                override fun dismissProgress() {
                    super.dismissProgress()
                    loading = false
                }

                // A null value skips every update, including super.onSuccess2.
                override fun onSuccess2(value: GroupHistoryList?) {
                    value?.let {
                        if (value.entries.isNotEmpty()) {
                            totalEntries = value.totalEntries.toInt()
                            // The next request's cursor is the id of this page's first entry.
                            lastId = value.entries.first().id.toLong()
                            allMovements.addAll(value.entries)

                            // ListAdapter ignores a submit of the list instance it already holds,
                            // so clearing with null first makes it take the grown allMovements
                            // even if it is that same instance.
                            submitList(null)
                            submitList(allMovements)
                        } else {
                            // No more pages: refresh the last row so the loading indicator goes away
                            totalEntries = 0
                            notifyItemChanged(currentList.lastIndex)
                        }

                        super.onSuccess2(value)
                    }

                }
            })

        }
    }

    /**
     * Forces a full rebind after each change: the diff matches rows by id only, so the row that
     * was last, drawn as loading, would otherwise keep its loading view after new entries push it
     * off the end.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onCurrentListChanged(
        previousList: MutableList<GroupHistoryInfo>,
        currentList: MutableList<GroupHistoryInfo>
    ) {
        super.onCurrentListChanged(previousList, currentList)
        notifyDataSetChanged()
    }

    /**
     * Maps a view-type int back to its row kind, e.g. 1 gives LOADING; any value other than 0 or 1
     * throws.
     */
    private fun movementTypeOf(value: Int): MovementType {
        return when (value) {
            MovementType.LOADING.value -> MovementType.LOADING
            MovementType.MOVEMENT.value -> MovementType.MOVEMENT
            else -> throw IllegalArgumentException("Type: $value is not valid for MovementRowType")
        }
    }

    override fun onBindViewHolder(holder: MovementViewHolder, position: Int) {
        holder.bind(getItem(position))
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MovementViewHolder {
        return MovementViewHolder.create(
            movementTypeOf(viewType),
            abstractActivity,
            parent,
            fontsUtils,
            this
        )
    }

    // The last row becomes a loading row while more entries remain on the server
    override fun getItemViewType(position: Int): Int {
        // Example: with 20 items and totalEntries 45, position 19 gets 1 and positions 0 to 18 get
        // 0; once totalEntries is 0, position 19 gets 0. The item at the loading position is not
        // drawn as a movement meanwhile.
        return if (currentList.lastIndex == position && totalEntries > 0) {
            MovementType.LOADING.value
        } else {
            MovementType.MOVEMENT.value
        }
    }

    /**
     * The private constructor means holders come only from Factory.create, which pairs each
     * binding with its matching type.
     */
    class MovementViewHolder private constructor(
        private val binding: ViewBinding,
        private val abstractActivity: AbstractActivity,
        private val type: MovementType,
        private val fontsUtils: FontsUtils,
        private val adapter: HistoryAdapter
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            groupHistoryInfo: GroupHistoryInfo
        ) {
            when (type) {
                MovementType.MOVEMENT -> {
                    bindMovement(groupHistoryInfo, fontsUtils)
                }

                MovementType.LOADING -> {
                    bindLoading()
                }
            }
        }

        // Showing the loading row requests the next page
        private fun bindLoading() {
            adapter.loadNextPage()
        }

        @SuppressLint("SetTextI18n", "ResourceType")
        fun bindMovement(
            groupHistoryInfo: GroupHistoryInfo,
            fontsUtils: FontsUtils
        ) {
            // The cast holds only for MOVEMENT holders; a loading-row binding would throw
            // ClassCastException here.
            val binding = binding as RowHistorialHuchaBinding

            binding.precioEnteroText.typeface =
                fontsUtils.getTypeface(FontsUtils.FontFile.LATO_BLACK)
            binding.precioDecimalText.typeface =
                fontsUtils.getTypeface(FontsUtils.FontFile.LATO_BLACK)
            binding.fechaMovimiento.text =
                DateFormats.dateTimeFormat.format(groupHistoryInfo.date)
            // Defaults to grey with "-"; an entry whose isPositiveMovement is false gets "+" and
            // the theme's accentColorDark instead.
            var color = R.color.grey_text
            var sign = "-"
            if (!groupHistoryInfo.isPositiveMovement) {
                color = ViewUtils.resolveThemeAttribute(abstractActivity, R.attr.accentColorDark)
                sign = "+"
            }
            val amount = groupHistoryInfo.amount
            // Separator, then the amount rounded down to 3 digits when its absolute value is below
            // 0.01 (e.g. 0.005) or 2 otherwise (e.g. 12.5), then the currency symbol unless
            // isOtherCountry.
            binding.precioDecimalText.text = String.format(
                "%s%s%s",
                CydaBexApp.stringOverrides.get("decimal_separator"),
                AmountFormatter.formatRounded(
                    amount,
                    if (abs(amount) < 0.01) 3 else 2, RoundingMode.DOWN
                ),
                if (abstractActivity.endPointConfigService.isOtherCountry()) "" else abstractActivity.endPointConfigService.getCurrencySymbol2(
                    true
                )
            )
            // For other countries the symbol goes before the whole part; otherwise it follows the
            // decimals.
            binding.precioEnteroText.text = sign +
                    (if (abstractActivity.endPointConfigService.isOtherCountry()) abstractActivity.endPointConfigService.getCurrencySymbol2() else "") + AmountFormatter.formatWhole(amount)

            binding.precioDecimalText.setTextColor(
                ContextCompat.getColor(
                    abstractActivity,
                    color
                )
            )
            binding.precioEnteroText.setTextColor(
                ContextCompat.getColor(
                    abstractActivity,
                    color
                )
            )
            binding.descTipoMovimiento.text =
                groupHistoryInfo.desc
        }


        companion object Factory {
            /**
             * Inflates the row layout for the type without attaching it, since RecyclerView
             * attaches rows itself.
             */
            fun create(
                notificationType: MovementType,
                abstractActivity: AbstractActivity,
                parent: ViewGroup,
                fontsUtils: FontsUtils,
                mAdapter: HistoryAdapter
            ): MovementViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding: ViewBinding = when (notificationType) {
                    MovementType.MOVEMENT ->
                        RowHistorialHuchaBinding.inflate(
                            layoutInflater,
                            parent,
                            false
                        )

                    MovementType.LOADING ->
                        ProgressRowBinding2.inflate(
                            layoutInflater,
                            parent,
                            false
                        )
                }
                return MovementViewHolder(
                    binding,
                    abstractActivity,
                    notificationType,
                    fontsUtils,
                    mAdapter
                )
            }
        }
    }
}
