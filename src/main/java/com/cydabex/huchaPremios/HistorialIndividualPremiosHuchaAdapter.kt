/*
 * Shows one member's prize history as a paged list that loads older entries as the user scrolls.
 * The adapter starts from a non-empty list of movements and a server-side total, and while entries
 * remain it draws the last row as a loader instead of its movement. Binding that loader row calls
 * fetchMoreMovements, which asks the groups service for entries after lastEntryId. The results are
 * appended to the shared allMovements list, which is then resubmitted. isLoading stops overlapping
 * requests, and remainingEntries decides whether the last row is a loader.
 */
package com.cydabex.huchaPremios

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.launchInBackground
import com.cydabex.beans.GroupHistoryList
import com.cydabex.beans.groups.GroupExtendedInfo
import com.cydabex.beans.groups.GroupHistoryInfo
import com.cydabex.huchaPremios.MovementRowType.LOADING
import com.cydabex.huchaPremios.MovementRowType.MOVEMENT
import com.cydabex.library.databinding.RowHistorialHuchaBinding
import com.cydabex.library.databinding.RowProgressBinding
import com.cydabex.utils.DateUtils
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.NumberUtils
import com.cydabex.utils.ViewUtils
import com.cydabex.utils.rx.CRCydaBexObserver
import java.math.RoundingMode
import java.text.DecimalFormatSymbols

/**
 * allMovements must not be empty when the adapter is built, because lastEntryId reads its first
 * element.
 */
class HistorialIndividualPremiosHuchaAdapter(
    private val abstractActivity: AbstractActivity,
    private val fontsUtils: FontsUtils,
    private val groupExtendedInfo: GroupExtendedInfo,
    private val allMovements: ArrayList<GroupHistoryInfo>,
    private val totalEntries: Int,
    private val idUserInfo: Long
) : ListAdapter<GroupHistoryInfo, HistorialIndividualPremiosHuchaAdapter.ViewHolder>(HistorialIndividualPremiosHuchaDiffCallback()) {


    /**
     * Turns a view-type code back into its row kind; any code other than the two enum codes
     * throws.
     */
    private fun rowTypeOf(type: Int) = when (type) {
        MovementRowType.LOADING.code -> MovementRowType.LOADING
        MovementRowType.MOVEMENT.code -> MovementRowType.MOVEMENT
        else -> throw IllegalArgumentException("Type: $type is not valid for MovementRowType")
    }

    /**
     * Set when a request starts and cleared only in dismissWaitingDialogs, so rebinding the loader
     * row meanwhile does not send a second request.
     */
    private var isLoading = false
    /**
     * Starts at the total passed in and is replaced by the server's totalEntries after each
     * non-empty page; at 0 the loader row disappears and paging stops.
     */
    private var remainingEntries = totalEntries
    /**
     * Cursor sent with each request; first() throws NoSuchElementException on an empty list.
     */
    private var lastEntryId: Long = allMovements.first().id.toLong()

    private fun fetchMoreMovements() {

        // Both checks must pass: no request in flight and the last known count still above zero.
        if (!isLoading && remainingEntries > 0) {
            isLoading = true
            // The first lambda performs the service call, and its result is delivered to the
            // observer passed next.
            abstractActivity.launchInBackground({
                abstractActivity
                        .groupsService
                    .fetchMemberPrizeHistory(groupExtendedInfo.id.toLong(), idUserInfo, lastEntryId)

            }, object : CRCydaBexObserver<GroupHistoryList?>(abstractActivity) {

                // isLoading is reset here rather than in onNext, so it also clears when onNext is
                // not reached or gets a null result.
                override fun dismissWaitingDialogs() {
                    super.dismissWaitingDialogs()
                    isLoading = false
                }

                // A null result changes nothing, and super.onNext is skipped for it.
                override fun onNext(groupHistoryList: GroupHistoryList?) {
                    if (groupHistoryList != null) {
                        if (groupHistoryList.entries.isNotEmpty()) {
                            // If the server now reports 0, the resubmitted list shows no loader
                            // row.
                            remainingEntries = groupHistoryList.totalEntries.toInt()
                            // The next request continues from the first entry of this page, not
                            // from the last.
                            lastEntryId = groupHistoryList.entries.first().id.toLong()
                            allMovements.addAll(groupHistoryList.entries
                            )
                            // Clear first so the same list instance is submitted again as new content
                            submitList(null)
                            submitList(allMovements)
                        } else {
                            // Nothing more to load: redraw the last row without the loader
                            remainingEntries = 0
                            notifyItemChanged(currentList.lastIndex)
                        }
                        // Called for both the empty and the non-empty page.
                        super.onNext(groupHistoryList)
                    }
                }
            })
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Example: with 20 items and remainingEntries 5, position 19 gets the LOADING code and
        // positions 0 to 18 get MOVEMENT.
        return if (currentList.lastIndex  == position  && remainingEntries > 0) {
            MovementRowType.LOADING.code
        } else {
            MovementRowType.MOVEMENT.code
        }

    }

    override fun onCurrentListChanged(
        previousList: MutableList<GroupHistoryInfo>,
        currentList: MutableList<GroupHistoryInfo>
    ) {
        super.onCurrentListChanged(previousList, currentList)
        // The diff compares only ids, so the row that used to be last would keep its loader view
        // type. A full refresh recomputes every view type against the current remainingEntries.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Loader rows are bound with the last entry too, but only use it as a trigger to load
        // more.
        holder.bind(getItem(position)!!)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Each holder keeps a reference back to this adapter so a loader row can request more
        // data.
        return ViewHolder.create(rowTypeOf(viewType), abstractActivity, parent, fontsUtils, this)
    }


    /**
     * The binding's concrete type depends on rowType, which create sets to match.
     */
    class ViewHolder private constructor(
        private val binding: ViewBinding,
        private val abstractActivity: AbstractActivity,
        private val rowType: MovementRowType,
        private val fontsUtils: FontsUtils,
        private val mAdapter: HistorialIndividualPremiosHuchaAdapter
    ) : RecyclerView.ViewHolder(binding.root) {
        private fun requestLoadMore() {
            mAdapter.fetchMoreMovements()
        }

        /**
         * Binding a MOVEMENT row fills in its views. Binding a LOADING row starts the next page
         * fetch and draws nothing from the entry.
         */
        fun bind(groupHistoryInfo: GroupHistoryInfo) {
            when (rowType) {
                MOVEMENT -> {
                    bindMovement(groupHistoryInfo, fontsUtils)
                }
                LOADING -> {
                    requestLoadMore()

                }
                else -> {
                }
            }
        }

        fun bindMovement(groupHistoryInfo: GroupHistoryInfo, fontsUtils: FontsUtils) {
            // Only MOVEMENT holders call this, and create inflates RowHistorialHuchaBinding for
            // them, so the cast holds.
            val binding = binding as RowHistorialHuchaBinding
            binding.precioEnteroText.typeface =
                fontsUtils.getTypeface(FontsUtils.Font.LATO_BLACK)
            binding.precioDecimalText.typeface =
                fontsUtils.getTypeface(FontsUtils.Font.LATO_BLACK)
            binding.fechaMovimiento.text =
                DateUtils.fullDateTimeFormat.format(groupHistoryInfo.date)
            val colorText: Int
            val plusMinusSign: String
            if (!groupHistoryInfo.isPositiveMovement) {
                colorText = ViewUtils.resolveAttributeResourceId(
                    abstractActivity,
                    R.attr.accentColorDark
                )
                plusMinusSign = "+"
            } else {
                colorText = R.color.grey_text
                plusMinusSign = "-"
            }
            val amount = groupHistoryInfo.amount
            // The decimal part is the locale separator, then the digits, then the currency symbol
            // unless isOtherEndpoint. Precision is 3 when the absolute amount is under 0.01 (for
            // example 0.005) and 2 otherwise, rounding down.
            binding.precioDecimalText.text =
                String.format(
                    "%s%s%s",
                    DecimalFormatSymbols.getInstance().decimalSeparator,
                    NumberUtils
                        .formatWithDecimals(
                            amount, if (Math.abs(amount) < 0.01) 3 else 2,
                            RoundingMode.DOWN
                        ),
                    if (abstractActivity
                            .endPointConfigService
                            .isOtherEndpoint()
                    ) "" else abstractActivity
                        .endPointConfigService.getCurrencySymbol2(true)
                )
            // On the other endpoint the currency symbol comes before the integer part; otherwise
            // it follows the decimals. Only one of the two texts ever carries it.
            binding.precioEnteroText.text =
                plusMinusSign + (if (abstractActivity
                        .endPointConfigService.isOtherEndpoint()
                ) abstractActivity
                    .endPointConfigService.getCurrencySymbol2() else "") + NumberUtils
                    .formatIntegerPart(amount)
            binding.precioDecimalText.setTextColor(
                ContextCompat.getColor(
                    abstractActivity,
                    colorText
                )
            )
            // Both halves share one colour so the amount reads as a single value.
            binding.precioEnteroText.setTextColor(ContextCompat.getColor(abstractActivity, colorText))
            binding.descTipoMovimiento.setText(groupHistoryInfo.desc)
        }

        companion object {
            fun create(
                notificationType: MovementRowType,
                abstractActivity: AbstractActivity,
                parent: ViewGroup,
                fontsUtils: FontsUtils,
                mAdapter: HistorialIndividualPremiosHuchaAdapter
            ):
                ViewHolder {
                val from = LayoutInflater.from(parent.context)
                // The when covers both enum values, so binding is never null and the !! below
                // holds.
                val binding: ViewBinding? = when (notificationType) {
                    MOVEMENT -> {
                        RowHistorialHuchaBinding.inflate(from, parent, false)
                    }
                    LOADING -> {
                        RowProgressBinding.inflate(from, parent, false)
                    }
                }
                return ViewHolder(
                    binding!!,
                    abstractActivity,
                    notificationType,
                    fontsUtils,
                    mAdapter
                )
            }
        }


    }
}
