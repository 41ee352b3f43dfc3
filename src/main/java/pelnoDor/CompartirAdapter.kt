/*
 * Lists the Relation rows of a shared ticket and reads their shares from ComparticionViewModel.
 * Rows are the keys of shareByRelation followed by the keys of fixedShareByRelation, and getItem
 * and getCount index across these two lists. getView reuses or inflates a row and writes its text
 * for the selected ShareType. It then sets visibility, swipe and click handlers from the editing
 * flag, read-only mode and the group's isPremioRepartido. Row buttons change the view model and
 * call notifyDataSetChanged, which reloads only the first list. setEditing flips the flag and
 * copies it into viewModel.enabled.
 */
package pelnoDor

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.binding.ShareFriendSwipeRowBinding
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.beans.Relation
import com.cydabex.pelnoDor.CompartirBoletoOptionsStartActivity
import com.cydabex.utils.FontManager
import com.cydabex.utils.ViewUtils
import com.cydabex.utils.customViews.SwipeLayout
import logging.Logger
import kotlin.math.roundToInt
import com.cydabex.services.BoletosService
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * The ArrayAdapter is built with no objects, so its own list goes unused and getItem and getCount
 * are overridden.
 */
class CompartirAdapter(
    private val activity: CompartirBoletoOptionsStartActivity,
    private val viewModel: ComparticionViewModel,
    private val boletosService: BoletosService
) : ArrayAdapter<Relation>(activity, R.layout.compartir_amigo_swipe_row) {
    /**
     * One flag for every row. When true, plus, minus and remove show on first-part rows.
     * setEditing also copies it to viewModel.enabled, which turns swiping off.
     */
    private var editing = false

    /**
     * Copied from the view model here and again on each notifyDataSetChanged, so removals shrink
     * the list and the row count.
     */
    private val sharedRelations = viewModel.shareByRelation.keys.toMutableList()
    /**
     * Filled once at construction and not reloaded by notifyDataSetChanged.
     */
    private val pendingRelations = viewModel.fixedShareByRelation.keys.toMutableList()

    private val boldTypeface: Typeface = activity.typefaces.getTypeface(FontManager.FontFile.LATO_BLACK)
    /**
     * HALF_DOWN rounds an exact tie down, so 0.125 formats as "0.12".
     */
    private val decimalFormat = DecimalFormat("0.00").apply {
        roundingMode = RoundingMode.HALF_DOWN
    }
    /**
     * Returns the relation's percentage. Membership in pendingRelations picks which map is read. A
     * missing entry yields 0.0.
     */
    private fun Relation.getAmount(): Double = when {
        pendingRelations.contains(this) -> viewModel.fixedShareByRelation.get(this) ?: 0.0
        else -> viewModel.shareByRelation.get(this) ?: 0.0
    }

    /**
     * The clicked view is ignored. Any tap opens the share picker.
     */
    private val clickListener = View.OnClickListener { view: View? ->
        activity.showSharePicker()
    }

    /**
     * Reuses convertView only if it carries a tag, which is the ViewHolder set when the row is
     * inflated. Every bind resets all text, visibility and listeners, because recycled views keep
     * those from their last row.
     */
    @SuppressLint("SetTextI18n")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup) = (convertView?.takeIf { it.tag != null }
        ?: ShareFriendSwipeRowBinding.inflate(activity.layoutInflater).let { binding ->
            binding.root.apply {
                tag = createViewHolder(compartirAmigoSwipeRowBinding = binding)
            }
        }).apply {
        val viewHolder = tag as ViewHolder
        val relation = getItem(position)

        // rowLine2 shows the formatted amount with the currency symbol read from the saved
        // endpoint info.
        fun setAmountText(amount: Double) {
            viewHolder.rowLine2.text = "${decimalFormat.format(amount)}${boletosService.getAllInfoSaved2()?.endPoint?.currencySymbol}"
        }

        // The percentage is applied to totalAmount. With a total of 20 and 25 percent, the share
        // is 5.0, so rowLine1 reads "5 …" and rowLine2 reads "5.00".
        fun setParticipacionesShareText() {
            val relationPercent = relation.getAmount()
            val shareAmount = ((viewModel.totalAmount * relationPercent / 100))
            viewHolder.rowLine1.text = "${shareAmount.roundToInt()} ${CydaBexApp.S.withKey.share.shareTicket.pelnoDor}"
            setAmountText(amount = shareAmount)
        }

        // Same amount as the one-unit case, but the count shown is doubled. A 5.0 share reads "10
        // …" while rowLine2 still shows 5.00.
        fun setDoubleParticipacionesText() {
            val relationPercent = relation.getAmount()
            val shareAmount = ((viewModel.totalAmount * relationPercent / 100))
            viewHolder.rowLine1.text = "${(2 * shareAmount).roundToInt()} ${CydaBexApp.S.withKey.share.shareTicket.pelnoDor}"
            setAmountText(amount = shareAmount)
        }

        // rowLine1 shows the stored percentage itself, so 12.5 reads "12.50 %". rowLine2 shows
        // that percentage of totalAmount.
        fun setPercentText() {
            val relationPercent = relation.getAmount()
            val shareAmount = ((viewModel.totalAmount * relationPercent / 100))
            val percentOfTotal = relationPercent

            viewHolder.rowLine1.text = "${decimalFormat.format(percentOfTotal)} %"
            setAmountText(amount = shareAmount)
        }

        // The amount is rounded to a whole number before it is formatted. With a total of 30 at 25
        // percent, 7.5 rounds to 8 and shows "8.00".
        fun setTicketsRowText() {
            val relationPercent = relation.getAmount()
            val shareAmount = ((viewModel.totalAmount * relationPercent))
            val playDetails = (shareAmount / 100).roundToInt()

            val percentOfPlay = relationPercent
            // The ticket count is numShares scaled by the percentage. With 10 shares at 25
            // percent, 2.5 rounds up to 3 under roundToInt.
            val shareTickets = ((viewModel.numShares * percentOfPlay))
            val numClosedTickets = (shareTickets / 100).roundToInt()
            // withQuantities picks the plural form from quantity and fills the "n" placeholder
            // with the same number.
            viewHolder.rowLine1.text = CydaBexApp.S.withQuantities(
                key = CydaBexApp.S.withKey.games.play.lotteryManualScreen.ticketRow.ticketsCounter,
                quantity = numClosedTickets,
                placeholdersMap = mapOf("n" to "$numClosedTickets")
            )
            setAmountText(amount = playDetails.toDouble())
        }

        fun bindViews() {
            viewHolder.nombre.text = relation.nombreSinMail
            viewHolder.telefono.text = relation.getPhoneFormatted()

            // Picture
            ViewUtils.setPictureOrInitials(
                    relation.pictureUrl,
                    relation.iniciales,
                    viewHolder.iniciales,
                    viewHolder.userImage)

            // Registered usr indicator
            val isNotRegisteredUser = !relation.isTlRegister

            // Unregistered contacts get the indicator and a tappable picture that opens the
            // picker. The else branch clears these so a recycled row doesn't keep them.
            if (isNotRegisteredUser) {
                viewHolder.notRegisteredUserIndicator.visibility = View.VISIBLE
                viewHolder.userImage.setOnClickListener(clickListener)
                viewHolder.iniciales.setOnClickListener(clickListener)
                viewHolder.telefono.setTextColor(ContextCompat.getColor(activity, R.color.dull_orange))
            } else {
                viewHolder.notRegisteredUserIndicator.visibility = View.GONE
                viewHolder.userImage.setOnClickListener(null)
                viewHolder.iniciales.setOnClickListener(null)
                viewHolder.telefono.setTextColor(ContextCompat.getColor(activity, R.color.gray_brown))
            }

            viewHolder.rowLine1.typeface = boldTypeface
            // Both lines are cleared first, so a null selectedType leaves them blank and not
            // holding a recycled row's text.
            viewHolder.rowLine1.text = null
            viewHolder.rowLine2.text = null

            when (viewModel.selectedType) {
                ShareType.DECIMOS -> setTicketsRowText()
                ShareType.PORCENTAJE -> setPercentText()
                ShareType.PARTICIPACIONES_1_EURO -> setParticipacionesShareText()
                ShareType.PARTICIPACIONES_50_CENT -> setDoubleParticipacionesText()
                null -> Logger.warn(TAG, "null selectedType")
            }
        }

        // Each button changes the view model for this relation and then redraws, which also
        // reloads sharedRelations.
        fun buttonsOnClickListeners() {
            viewHolder.plusButton.setOnClickListener {
                viewModel.incrementRelation(relation)
                notifyDataSetChanged()
            }

            viewHolder.minusButton.setOnClickListener {
                viewModel.decrementRelation(relation)
                notifyDataSetChanged()
            }

            viewHolder.removeButton.setOnClickListener {
                viewModel.removeRelation(relation)
                notifyDataSetChanged()
            }
        }

        fun setupVisibility() {
            // True for every position past the first part, that is, for rows from
            // pendingRelations. With 3 shared and 2 pending, positions 3 and 4 give true.
            val itemAlreadyShared = position + 1 > sharedRelations.size
            val isPremioRepartido = viewModel.grupo?.isPremioRepartido == true

            viewHolder.dots.visibility = when {
                // The dots show only outside editing, for a group with isPremioRepartido, and when
                // not read-only.
                editing.not() && isPremioRepartido && activity.isReadOnlyMode().not() -> View.VISIBLE
                else -> View.GONE
            }
            viewHolder.plusButton.visibility = if (editing && itemAlreadyShared.not() && isPremioRepartido) View.VISIBLE else View.GONE
            viewHolder.minusButton.visibility = if (editing && itemAlreadyShared.not() && isPremioRepartido) View.VISIBLE else View.GONE
            viewHolder.removeButton.visibility = if (editing && itemAlreadyShared.not() && isPremioRepartido) View.VISIBLE else View.GONE

            // Handlers are attached only where the buttons are visible. In every other case the
            // buttons are GONE and take no taps.
            if (editing && itemAlreadyShared.not() && isPremioRepartido) {
                buttonsOnClickListeners()
            }

            when {
                // Read-only clears the row tap, and otherwise isPremioRepartido makes a tap enter
                // editing. If neither holds, the row's existing listener is left as it is.
                activity.isReadOnlyMode() -> {
                    viewHolder.compartirAmigoRow.setOnClickListener(null)
                }
                isPremioRepartido -> {
                    viewHolder.compartirAmigoRow.setOnClickListener { setEditing(true) }
                }
            }

            // The first match wins. Swiping is off while viewModel.enabled is true, in read-only
            // mode and on second-part rows. Otherwise it is on only when isPremioRepartido holds.
            viewHolder.root.setEnabledSwipe(when {
                true == viewModel.enabled.value -> false
                activity.isReadOnlyMode() -> false
                itemAlreadyShared -> false
                isPremioRepartido -> true
                else -> false
            })

            // On Android, setOnClickListener(null) still makes the view clickable. A visible
            // overlay therefore swallows taps meant for the controls beneath it.
            viewHolder.transparentBelowControls.setOnClickListener(null)
            viewHolder.transparentAboveControls.setOnClickListener(null)
            viewHolder.transparentBelowControls.visibility = if (editing || isPremioRepartido.not()) View.VISIBLE else View.GONE
            viewHolder.transparentAboveControls.visibility = if (activity.isReadOnlyMode()) View.VISIBLE else View.GONE

            // Second-part rows get a translucent cover. Tapping it opens the already-shared dialog
            // in place of the row's own controls.
            viewHolder.translucent.visibility = if (itemAlreadyShared) View.VISIBLE else View.GONE
            viewHolder.translucent.setOnClickListener {
                activity.createRichDialog(
                    title = CydaBexApp.S.withKey.share.shareTicket.compartirDialogoAlreadySharedTitle,
                    message = CydaBexApp.S.withKey.share.shareTicket.compartirDialogoAlreadySharedMessage,
                    positiveButtonTitle = CydaBexApp.S.withKey.global.acceptButton,
                    null,
                    true
                    ).show()
            }

            // The swipe edit action is wired only for groups with isPremioRepartido. The swipe
            // remove action below is always wired.
            if (isPremioRepartido) {
                viewHolder.swipeEditAction.setOnClickListener { setEditing(true) }
            }
            viewHolder.swipeRemoveAction.setOnClickListener {
                viewModel.removeRelation(relation)
                notifyDataSetChanged()
            }

            viewHolder.rowLine1.visibility = if (isPremioRepartido) View.VISIBLE else View.GONE
            viewHolder.rowLine2.visibility = if (isPremioRepartido) View.VISIBLE else View.GONE

            // The inline remove shows only on first-part rows when isPremioRepartido is false, the
            // case where the amount lines are hidden.
            viewHolder.removeAction.visibility = if (isPremioRepartido.not() && itemAlreadyShared.not()) View.VISIBLE else View.GONE
            viewHolder.removeAction.setOnClickListener {
                viewModel.removeRelation(relation)
                notifyDataSetChanged()
            }
        }

        bindViews()
        setupVisibility()
    }

    /**
     * Copies each needed view out of the binding. Most come from the nested compartirAmigoRow, and
     * the two swipe actions come from swipeMenu.
     */
    private fun createViewHolder(compartirAmigoSwipeRowBinding: ShareFriendSwipeRowBinding) = ViewHolder().apply {
        root = compartirAmigoSwipeRowBinding.root
        compartirAmigoRow = compartirAmigoSwipeRowBinding.compartirAmigoRow.root
        nombre = compartirAmigoSwipeRowBinding.compartirAmigoRow.nombre
        telefono = compartirAmigoSwipeRowBinding.compartirAmigoRow.telefono
        iniciales = compartirAmigoSwipeRowBinding.compartirAmigoRow.iniciales
        userImage = compartirAmigoSwipeRowBinding.compartirAmigoRow.userImage
        rowLine1 = compartirAmigoSwipeRowBinding.compartirAmigoRow.rowLine1
        rowLine2 = compartirAmigoSwipeRowBinding.compartirAmigoRow.rowLine2
        notRegisteredUserIndicator = compartirAmigoSwipeRowBinding.compartirAmigoRow.notRegisteredUserIndicator
        dots = compartirAmigoSwipeRowBinding.compartirAmigoRow.dots
        plusButton = compartirAmigoSwipeRowBinding.compartirAmigoRow.plus
        minusButton = compartirAmigoSwipeRowBinding.compartirAmigoRow.minus
        removeButton = compartirAmigoSwipeRowBinding.compartirAmigoRow.remove
        removeAction = compartirAmigoSwipeRowBinding.compartirAmigoRow.removeAction
        translucent = compartirAmigoSwipeRowBinding.compartirAmigoRow.translucent
        transparentAboveControls = compartirAmigoSwipeRowBinding.compartirAmigoRow.transparentAboveControls
        transparentBelowControls = compartirAmigoSwipeRowBinding.compartirAmigoRow.transparentBelowControls
        swipeRemoveAction = compartirAmigoSwipeRowBinding.swipeMenu.removeAction
        swipeEditAction = compartirAmigoSwipeRowBinding.swipeMenu.editAction
    }

    /**
     * All fields are assigned in createViewHolder before the holder is stored as the row's tag, so
     * getView can read them without checks.
     */
    class ViewHolder {
        lateinit var root: SwipeLayout
        lateinit var compartirAmigoRow: View
        lateinit var nombre: TextView
        lateinit var telefono: TextView
        lateinit var iniciales: TextView
        lateinit var userImage: ImageView
        lateinit var notRegisteredUserIndicator: View
        lateinit var rowLine1: TextView
        lateinit var rowLine2: TextView
        lateinit var dots: View
        lateinit var plusButton: View
        lateinit var minusButton: View
        lateinit var removeButton: View
        lateinit var removeAction: View
        lateinit var translucent: View
        lateinit var transparentAboveControls: View
        lateinit var transparentBelowControls: View
        lateinit var swipeEditAction: View
        lateinit var swipeRemoveAction: View
    }

    /**
     * The redraw is requested before viewModel.enabled is updated, and both follow the new flag
     * value.
     */
    fun setEditing(editing: Boolean) {
        this.editing = editing
        notifyDataSetChanged()
        viewModel.enabled.value = this.editing
    }

    /**
     * Only sharedRelations is reloaded before the base class tells the list to redraw.
     */
    override fun notifyDataSetChanged() {
        sharedRelations.clear()
        sharedRelations.addAll(viewModel.shareByRelation.keys)
        super.notifyDataSetChanged()
    }

    // Shared relations come first, followed by the fixed ones
    override fun getItem(position: Int): Relation = when {
        // The first part is indexed directly and later positions are offset by its size. With 3
        // shared, position 4 maps to pendingRelations[1].
        position < sharedRelations.size -> sharedRelations[position]
        else -> pendingRelations[position - sharedRelations.size]
    }

    /**
     * The sum of both lists. It changes when a relation leaves shareByRelation and
     * notifyDataSetChanged runs.
     */
    override fun getCount(): Int = sharedRelations.size + pendingRelations.size

    /**
     * Exposes the shared editing flag that setEditing sets.
     */
    fun isEditing() = editing

    companion object {
        /**
         * Log tag used when selectedType is null.
         */
        private const val TAG = "CompartirAdapter"
    }
}
