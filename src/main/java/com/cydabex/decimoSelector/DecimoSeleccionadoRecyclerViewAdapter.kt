/*
 * Shows each ticket in vm.decimos as a row with its quantity, an image loaded from a URL and a
 * blurred copy of that image behind it. Tapping a ticket image sets vm.numero, and every row that
 * observes it swaps its quantity label for the plus, minus and remove selector when its ticket
 * number matches, then hides it again after three seconds. The plus and minus buttons change the
 * count in vm and also report the ticket to decimosSeekerViewModel. Each row's delayed hide runs
 * through a Handler that onCreateViewHolder stores in the item view's tag, and
 * scheduleHideAmountSelector depends on that Handler being there.
 */
package com.cydabex.decimoSelector

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.RecyclerView
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.DecimoInfo
import com.cydabex.decimoSelector.filter.DecimosFilterViewModel
import com.cydabex.services.preferences.PreferencesService
import com.cydabex.utils.imageLoading.urlimageviewhelper.IUrlImageViewHelperListener
import com.cydabex.utils.imageLoading.urlimageviewhelper.UrlImageViewHelper
import com.cydabex.utils.tooltip.TooltipService
import jp.wasabeef.blurry.Blurry

class DecimoSeleccionadoRecyclerViewAdapter internal constructor(
        private val activity: AbstractActivity,
        private val vm: ManualLoteriaViewModel,
        private val decimosFilterViewModel: DecimosFilterViewModel,
        private val decimosSeekerViewModel: DecimosSeekerViewModel,
        private val preferencesService: PreferencesService
) : RecyclerView.Adapter<DecimoSeleccionadoRecyclerViewAdapter.ViewHolder>() {

    /**
     * Gives focus to the amount selector while it covers the quantity label; hideAmountSelector
     * undoes each of these steps.
     */
    private fun showAmountSelector(holder: ViewHolder) {
        holder.amountSelector.visibility = View.VISIBLE
        holder.amountSelector.requestFocus()
        holder.quantityText.visibility = View.GONE
    }

    private fun hideAmountSelector(holder: ViewHolder) {
        holder.amountSelector.visibility = View.GONE
        holder.amountSelector.clearFocus()
        holder.quantityText.visibility = View.VISIBLE
    }

    /**
     * Always resets the row to the label first, so a row whose number differs from the selection
     * ends hidden; on a match it shows the selector and restarts the three-second timer.
     */
    private fun updateAmountSelector(holder: ViewHolder, numero: Any?, decimoNumero: Any?) {
        hideAmountSelector(holder)
        if (numero == decimoNumero) {
            showAmountSelector(holder)
            scheduleHideAmountSelector(holder)
        }
    }

    // The item view's tag holds the Handler that hides the amount selector after a delay
    private fun scheduleHideAmountSelector(holder: ViewHolder) {
        (holder.itemView.tag as Handler).removeCallbacksAndMessages(null)
        (holder.itemView.tag as Handler).postDelayed({ hideAmountSelector(holder) }, 3000)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_decimo_seleccionado, parent, false)
        // The tag must be set here, before any binding, because the hide timer casts the tag to
        // Handler.
        view.tag = Handler(Looper.getMainLooper())
        val holder = ViewHolder(view)
        // Each row observes the selected number once and compares it with the ticket bound now.
        vm.numero.observe(activity) {
            // adapterPosition is -1 when the holder is not bound, so getOrNull returns null and
            // the row is hidden instead of throwing.
            val current = vm.decimos.getOrNull(holder.adapterPosition)
            if (current == null) hideAmountSelector(holder) else updateAmountSelector(holder, it, current.numero)
        }
        return holder
    }

    override fun getItemCount(): Int {
        return vm.decimos.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position indexes vm.decimos directly, so the list must not change between getItemCount
        // and binding without a notify call.
        val decimo = vm.decimos[position]
        holder.quantityText.text = decimo.cantidad.toString()
        holder.amountText.text = decimo.cantidad.toString()

        // The image is requested at the view's current size, which can be 0 before the first
        // layout.
        UrlImageViewHelper.loadUrlWithListener(
                holder.decimoImage, decimosFilterViewModel.getLoteriaImageUrlNumbered(decimo), R.drawable.loading, holder.decimoImage.width, holder.decimoImage.height, object : IUrlImageViewHelperListener {
            override fun onImageLoaded(imageView: ImageView?, loadedDrawable: Drawable?) {
                val width = holder.decimoImage.width
                val height = holder.decimoImage.height
                // The blur only runs once the image view has a measured size; otherwise the
                // blurred image is left as it was. The alpha of 95 out of 255 lays a translucent
                // dark tint over the blur.
                if (width > 0 && height > 0) {
                    Blurry.with(activity).radius(30).sampling(2).color(Color.argb(95, 0, 0, 0)).from(loadedDrawable?.toBitmap(width, height)).into(holder.blurImage)
                }
            }

            override fun onImageLoading(imageView: ImageView?) {}
        })

        // Selects this ticket's number; the observer in each row then opens the selector only on
        // matching rows.
        holder.decimoImage.setOnClickListener {
            vm.setNumero(decimo.numero)
        }

        holder.itemView.setOnClickListener {
            vm.clearNumero()
        }
        // Recycled holders may still show another ticket's selector, so the current selection is
        // applied again on every bind.
        updateAmountSelector(holder, vm.numero.value, decimo.numero)
        val selectedDecimos = decimosSeekerViewModel.selectedDecimos.value
        // Plus is disabled while this number is in the seeker's selected list; when that list is
        // null, plus stays enabled.
        holder.plusButton.isEnabled = selectedDecimos?.contains(decimo.numero)?.not() ?: true
        // Plus and minus differ only in the vm call; both then call selectDecimo and set
        // pendingAction to the ticket number.
        holder.plusButton.setOnClickListener {
            vm.addDecimo(decimo)
            decimosSeekerViewModel.selectDecimo(decimo)
            decimosSeekerViewModel.pendingAction.value = decimo.numero
        }

        holder.minusButton.setOnClickListener {
            vm.removeDecimo(decimo)
            decimosSeekerViewModel.selectDecimo(decimo)
            decimosSeekerViewModel.pendingAction.value = decimo.numero
        }

        holder.removeButton.setOnClickListener {
            vm.removeAllCopies(decimo)
        }

        if (!preferencesService.isMessagePulsaEnElDecimoShown) {
            TooltipService.getInstance().showTooltipWithDefaultColor(CydaBexApp.k.withKey.games.play.lotteryManualScreen.bottomBar.cart.helpModifyCuantity, holder.decimoImage)
            preferencesService.messagePulsaEnElDecimoShown2 = true
        }
    }

    /**
     * Looks up the row's child views once per holder, so binding does not search the layout again.
     */
    class ViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view) {
        val quantityText: TextView = view.findViewById(R.id.cantidad)
        val amountText: TextView = view.findViewById(R.id.textViewAmount)
        val decimoImage: ImageView = view.findViewById(R.id.imagenDecimo)
        val blurImage: ImageView = view.findViewById(R.id.blur)
        val amountSelector: ViewGroup = view.findViewById(R.id.amountSelector)
        val plusButton: View = view.findViewById(R.id.buttonPlus)
        val minusButton: View = view.findViewById(R.id.buttonMinus)
        val removeButton: View = view.findViewById(R.id.buttonRemove)
    }
}
