/*
 * Lists the people a ticket is shared with, one row each showing their share and what it costs,
 * with controls to change or remove shares. Rows come from two lists copied from the view model:
 * relations from shares come first, then those from externalShares. getView reuses or inflates a
 * row, and bindRow fills it based on selectedType, selection mode, read-only state and the group's
 * isPremioRepartido flag. Row handlers call the view model and then notifyDataSetChanged, which
 * reloads relations from shares before the list redraws, while setSelectionMode also publishes the
 * mode to enabledLive, which bindRow reads to disable swiping.
 */
package com.cydabex.pelnoDor

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.beans.Relation
import com.cydabex.library.databinding.CompartirAmigoSwipeRowBinding
import com.cydabex.services.BoletosService
import com.cydabex.services.log.LoggerService
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.ViewUtils
import com.cydabex.utils.customViews.SwipeLayout
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.roundToInt

/**
 * No list is passed to the ArrayAdapter constructor, so its own storage stays empty and getCount
 * and getItem are overridden to read the two lists below.
 */
class CompartirAdapter (
    private val activity: CompartirBoletoOptionsStartActivity,
    private val comparticionViewModel: ComparticionViewModel,
    private val boletosService: BoletosService
) : ArrayAdapter<Relation>(activity, R.layout.compartir_amigo_swipe_row) {
    /**
     * When true, editable rows show plus, minus and remove controls; change it through
     * setSelectionMode so enabledLive stays in step.
     */
    private var selectionMode = false
    /**
     * Snapshot of the shares keys in the map's iteration order, rebuilt on every
     * notifyDataSetChanged so added or removed shares appear.
     */
    private val relations: MutableList<Relation> = comparticionViewModel.shares.keys.toMutableList()
    /**
     * Copied once at construction and never refreshed, so later changes to externalShares do not
     * reach the list.
     */
    private val extraRelations: MutableList<Relation> = comparticionViewModel.externalShares.keys.toMutableList()
    private val tf: Typeface = activity.fontsUtils.getTypeface(FontsUtils.Font.LATO_BLACK)
    private val decimalFormat = DecimalFormat("0.00")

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

    init {
        // With HALF_DOWN a tie rounds toward zero, so 0.125 formats as "0.12" rather than "0.13".
        decimalFormat.setRoundingMode(RoundingMode.HALF_DOWN);
    }

    /**
     * One listener shared by the avatar views of every unregistered user's row.
     */
    private val clickListener = View.OnClickListener {
        activity.showNotRegisteredUserInfo()
    }

    override fun getCount(): Int {
        return relations.size + extraRelations.size
    }

    private fun createViewHolder(binding: CompartirAmigoSwipeRowBinding): ViewHolder {
        val viewHolder = ViewHolder()
        viewHolder.run {
            root = binding.root
            compartirAmigoRow = binding.compartirAmigoRow.root
            nombre = binding.compartirAmigoRow.nombre
            telefono = binding.compartirAmigoRow.telefono
            iniciales = binding.compartirAmigoRow.iniciales
            userImage = binding.compartirAmigoRow.userImage
            rowLine1 = binding.compartirAmigoRow.rowLine1
            rowLine2 = binding.compartirAmigoRow.rowLine2
            notRegisteredUserIndicator = binding.compartirAmigoRow.notRegisteredUserIndicator
            dots = binding.compartirAmigoRow.dots
            plusButton = binding.compartirAmigoRow.plus
            minusButton = binding.compartirAmigoRow.minus
            removeButton = binding.compartirAmigoRow.remove
            removeAction = binding.compartirAmigoRow.removeAction
            translucent = binding.compartirAmigoRow.translucent
            transparentAboveControls = binding.compartirAmigoRow.transparentAboveControls
            transparentBelowControls = binding.compartirAmigoRow.transparentBelowControls
            swipeRemoveAction = binding.swipeMenu.removeAction
            swipeEditAction = binding.swipeMenu.editAction
        }
        return viewHolder
    }

    /**
     * A relation found in extraRelations takes its external share even if shares also has it; a
     * missing map entry gives 0.0.
     */
    private fun getShareOf(rel: Relation): Double {
        return if (extraRelations.contains(rel)) {
            comparticionViewModel.externalShares[rel] ?: 0.0
        } else {
            comparticionViewModel.shares[rel] ?: 0.0
        }
    }

    private fun bindRow(
        holder: ViewHolder,
        position: Int,
        rel: Relation
    ) {
        // With 3 editable relations, position 3 gives displayPosition 4 > 3, so the fourth row is
        // the first external one and is treated as read-only.
        val displayPosition = position + 1
        // Rows after the editable shares belong to relations the ticket was already shared with
        val isLast = displayPosition > relations.size
        holder.nombre?.text = rel.getNombreSinMail()
        holder.telefono?.text = rel.getPhoneFormatted()
        ViewUtils.bindAvatarWithInitials(rel.pictureUrl, rel.iniciales, holder.iniciales, holder.userImage)
        // Listeners and colours are reset in both branches because recycled rows may still carry
        // those of a previous relation.
        if (rel.isTlRegister()) {
            holder.notRegisteredUserIndicator?.visibility = View.GONE
            holder.userImage?.setOnClickListener(null);
            holder.iniciales?.setOnClickListener(null);
            holder.telefono?.setTextColor(ContextCompat.getColor(activity, R.color.gray_brown));
        } else {
            holder.notRegisteredUserIndicator?.visibility = View.VISIBLE
            holder.userImage?.setOnClickListener(clickListener)
            holder.iniciales?.setOnClickListener(clickListener)
            holder.telefono?.setTextColor(ContextCompat.getColor(activity, R.color.dull_orange));
        }

        holder.rowLine1?.typeface = tf
        // Cleared first so a null selectedType leaves both lines blank instead of showing a
        // recycled row's text.
        holder.rowLine1?.text = null
        holder.rowLine2?.text = null
        when(comparticionViewModel.selectedType) {
            null -> {
                LoggerService.logWarning("CompartirAdapter", "null selectedType")
            }
            TipoComparticion.DECIMOS -> {
                // The share is a percentage: with part 25, participantCount 8 and totalPrice 80,
                // participations are 200, tickets round to 2 and the price rounds to 20, shown as
                // "20.00".
                val part = this.getShareOf(rel)
                val numParticipationsPersonFriend = part * comparticionViewModel.participantCount
                val priceFriend = (part * comparticionViewModel.totalPrice / 100).roundToInt()
                val numTicketsFriend = (numParticipationsPersonFriend / 100).roundToInt()
                holder.rowLine1?.text = CydaBexApp.S.withQuantities(
                    CydaBexApp.S.withKey.games.play.lotteryManualScreen.ticketRow.ticketsCounter,
                    numTicketsFriend,
                    mapOf("n" to numTicketsFriend.toString()))
                setCostText(holder, priceFriend.toDouble())
            }
            TipoComparticion.PARTICIPACIONES_50_CENT -> {
                val part = this.getShareOf(rel)
                // Each euro buys two 50-cent participations: part 10 of totalPrice 30 gives price
                // 3.0 and a count of 6.
                val priceFriend = (part * comparticionViewModel.totalPrice / 100)
                holder.rowLine1?.text = "${(2 * priceFriend).roundToInt()} ${CydaBexApp.S.withKey.share.shareTicket.pelnoDor}"
                setCostText(holder, priceFriend)
            }
            TipoComparticion.PARTICIPACIONES_1_EURO -> {
                val part = this.getShareOf(rel)
                // One participation per euro, so the count is the price rounded: part 10 of
                // totalPrice 25 gives 2.5, shown as 3 with HALF_UP rounding of roundToInt.
                val priceFriend = (part * comparticionViewModel.totalPrice / 100)
                holder.rowLine1?.text = "${priceFriend.roundToInt()} ${CydaBexApp.S.withKey.share.shareTicket.pelnoDor}"
                setCostText(holder, priceFriend)
            }
            TipoComparticion.PORCENTAJE -> {
                val part = this.getShareOf(rel)
                val priceFriend = (part * comparticionViewModel.totalPrice / 100)
                // The percentage itself is shown with two decimals; the cost line still uses the
                // derived price.
                holder.rowLine1?.text = "${decimalFormat.format(part)} %"
                setCostText(holder, priceFriend)
            }
        }

        val isPremioRepartido = comparticionViewModel.group?.isPremioRepartido ?: false
        // Dots appear only outside selection mode, when the prize is split and the screen is
        // editable.
        val showDots = !selectionMode && isPremioRepartido && !activity.isReadOnly()
        holder.dots?.visibility = if (showDots) View.VISIBLE else View.GONE
        holder.plusButton?.visibility = if (selectionMode && !isLast && isPremioRepartido) View.VISIBLE else View.GONE
        holder.minusButton?.visibility = if (selectionMode && !isLast && isPremioRepartido) View.VISIBLE else View.GONE
        holder.removeButton?.visibility = if (selectionMode && !isLast && isPremioRepartido) View.VISIBLE else View.GONE

        // Handlers are attached only when the buttons are visible; in other cases they may keep an
        // older listener but stay hidden.
        if (selectionMode && !isLast && isPremioRepartido) {
            holder.plusButton?.setOnClickListener {
                comparticionViewModel.increaseShare(rel)
                notifyDataSetChanged()
            }
            holder.minusButton?.setOnClickListener {
                comparticionViewModel.decreaseShare(rel)
                notifyDataSetChanged()
            }
            holder.removeButton?.setOnClickListener {
                comparticionViewModel.notifyRemoval(rel)
                notifyDataSetChanged()
            }
        }

        if (activity.isReadOnly()) {
            holder.compartirAmigoRow?.setOnClickListener(null)
        } else {
            if (isPremioRepartido) {
                holder.compartirAmigoRow?.setOnClickListener {
                    // Tapping an editable row switches the whole list into selection mode.
                    setSelectionMode(true)
                }
            }
        }
        // Swiping is off while enabledLive is true, in read-only mode, for external rows and when
        // the prize is not split.
        val shouldEnableSwipe = !(comparticionViewModel.enabledLive.value ?: false || activity.isReadOnly() || isLast || !isPremioRepartido)
        holder.root?.setEnabledSwipe(shouldEnableSwipe)

        holder.transparentBelowControls?.setOnClickListener(null)
        holder.transparentAboveControls?.setOnClickListener(null)
        // Shown in selection mode or when the prize is not split, with its click listener cleared.
        holder.transparentBelowControls?.visibility = if (selectionMode || !isPremioRepartido) View.VISIBLE else View.GONE
        holder.transparentAboveControls?.visibility = if (activity.isReadOnly()) View.VISIBLE else View.GONE
        // The translucent layer covers only external rows; tapping it opens a dialog saying the
        // ticket was already shared with this person.
        holder.translucent?.visibility = if (isLast) View.VISIBLE else View.GONE
        holder.translucent?.setOnClickListener {
            val popup = activity.createRichDialog(CydaBexApp.S.withKey.share.shareTicket.compartirDialogoAlreadySharedTitle,
                CydaBexApp.S.withKey.share.shareTicket.compartirDialogoAlreadySharedMessage, CydaBexApp.S.withKey.global.acceptButton , null, true)
            popup.show()
        }

        if (isPremioRepartido) {
            holder.swipeEditAction?.setOnClickListener{
                setSelectionMode(true);
            }
        }
        // Swipe removal works the same way as the in-row remove buttons: the view model is told,
        // then the list reloads.
        holder.swipeRemoveAction?.setOnClickListener{
            comparticionViewModel.notifyRemoval(rel)
            notifyDataSetChanged()
        }
        holder.rowLine1?.visibility = if (isPremioRepartido) View.VISIBLE else View.GONE
        holder.rowLine2?.visibility = if (isPremioRepartido) View.VISIBLE else View.GONE
        // The inline remove action appears only on editable rows of a group whose prize is not
        // split, where plus and minus are never shown.
        holder.removeAction?.visibility = if (isPremioRepartido || isLast) View.GONE else View.VISIBLE
        holder.removeAction?.setOnClickListener {
            comparticionViewModel.notifyRemoval(rel);
            notifyDataSetChanged();
        }
    }

    private fun setCostText(holder: ViewHolder, costForThisFriend: Double) {
        // Amount with two decimals followed directly by the currency symbol of the saved endpoint
        // info.
        holder.rowLine2?.text = ("${decimalFormat.format(costForThisFriend)}${boletosService.getAllInfoSaved2()?.endPoint?.currencySymbol}")
    }

    /**
     * Rows are rebound with the new mode, and observers of enabledLive then receive the same
     * value.
     */
    fun setSelectionMode(value: Boolean) {
        this.selectionMode = value
        notifyDataSetChanged()
        comparticionViewModel.enabledLive.value = this.selectionMode
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)
        val holder: ViewHolder
        var convertViewRes: View
        // Views without a ViewHolder tag get a fresh binding, inflated with no parent, whose
        // holder is stored in the tag for reuse.
        if (convertView == null || convertView.tag == null) {
            val binding = CompartirAmigoSwipeRowBinding.inflate(activity.layoutInflater)
            val root = binding.root
            root.tag = createViewHolder(binding)
            convertViewRes = root
        } else {
            convertViewRes = convertView
        }

        holder = convertViewRes.tag as ViewHolder
        this.bindRow(holder, position, item)
        return convertViewRes
    }

    /**
     * Reloads relations from the view model before the list redraws; every add, remove or resize
     * handler depends on this, while extraRelations stays as built.
     */
    override fun notifyDataSetChanged() {
        relations.clear()
        relations.addAll(comparticionViewModel.shares.keys)
        super.notifyDataSetChanged()
    }

    fun getSelectionMode(): Boolean {
        return this.selectionMode
    }

    /**
     * With 3 editable relations, position 4 maps to extraRelations[1]; a position beyond both
     * lists throws IndexOutOfBoundsException.
     */
    override fun getItem(position: Int): Relation {
        if (position < relations.size) {
            return relations[position]
        }
        return extraRelations[position - relations.size]
    }
}
