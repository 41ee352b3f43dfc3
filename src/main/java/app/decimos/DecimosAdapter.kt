/*
 * RecyclerView adapter that shows each décimo from DecimoSelectorViewModel.decimos with its
 * quantity, a blurred copy of its image and plus, minus and remove controls. Tapping a ticket
 * image sets the view model's selectedNumero. Every bound row observes that LiveData and swaps its
 * count text for the amount selector when the number matches. After three seconds a per-row
 * main-thread Handler, kept in the item view's tag, swaps it back. Plus and minus taps go through
 * the view model and also tell DecimosSeekerViewModel which décimo changed.
 */
package app.decimos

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
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import jp.wasabeef.blurry.Blurry
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.decimoSelector.filter.DecimosFilterViewModel
import app.image.ImageCallback
import app.image.ImageLoader
import preferences.PreferencesService
import tooltip.TooltipManager

class DecimosAdapter(private val activity: AbstractActivity, private val vm: DecimoSelectorViewModel, private val decimosFilterViewModel: DecimosFilterViewModel, private val decimosSeekerViewModel: DecimosSeekerViewModel, private val preferencesService: PreferencesService) : RecyclerView.Adapter<DecimosAdapter.DecimoViewHolder>() {

    class DecimoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val quantityText: TextView = view.findViewById(R.id.cantidad)
        val amountText: TextView = view.findViewById(R.id.textViewAmount)
        val imageView: ImageView = view.findViewById(R.id.imagenDecimo)
        val blurImage: ImageView = view.findViewById(R.id.blur)
        val amountSelector: ViewGroup = view.findViewById(R.id.amountSelector)
        val plusButton: View = view.findViewById(R.id.buttonPlus)
        val minusButton: View = view.findViewById(R.id.buttonMinus)
        val removeButton: View = view.findViewById(R.id.buttonRemove)
        /**
         * Kept so that a rebound holder can detach its previous observer from selectedNumero
         * before attaching one for the new item.
         */
        var numeroObserver: Observer<Any?>? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DecimoViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_decimo_seleccionado, parent, false)
        // Each row view gets its own main-looper Handler in its tag. scheduleRestore casts the tag
        // back to Handler, so the tag must hold nothing else.
        view.tag = Handler(Looper.getMainLooper())

        return DecimoViewHolder(view)
    }

    override fun onBindViewHolder(holder: DecimoViewHolder, position: Int) {
        val item = vm.decimos[position]

        holder.quantityText.text = item.cantidad.toString()
        holder.amountText.text = item.cantidad.toString()

        // The image view may not be measured yet on the first bind, so the width and height passed
        // here can be zero.
        ImageLoader.loadImageWithCallbackSized(
            holder.imageView,
            decimosFilterViewModel.getDecimoImageUrl(item),
            R.drawable.loading,
            holder.imageView.width,
            holder.imageView.height,
            object : ImageCallback {
                override fun onLoading(view: ImageView) {
                }

                override fun onLoaded(view: ImageView, drawable: Drawable?) {
                    val width = holder.imageView.width
                    val height = holder.imageView.height
                    // Blurs only when the view has a measured size, because toBitmap needs
                    // positive dimensions. Otherwise blurImage keeps whatever it showed before.
                    if (width > 0 && height > 0) {
                        Blurry.with(activity)
                            .radius(30)
                            .sampling(2)
                            .color(Color.argb(95, 0, 0, 0))
                            .from(drawable?.toBitmap(width, height))
                            .into(holder.blurImage)
                    }
                }
            },
        )

        holder.imageView.setOnClickListener { vm.setNumeroFilter(item.numero) }

        // Tapping elsewhere on the row clears the filter, and every observing row then falls back
        // to its count text.
        holder.itemView.setOnClickListener { vm.clearNumeroFilter() }

        holder.numeroObserver?.let { vm.selectedNumero.removeObserver(it) }
        // Every row first resets to its count text, and only the row whose numero equals the
        // selected value shows the selector. A null value, meaning the filter is cleared, matches
        // no row.
        val observer = Observer<Any?> { numero ->
            showCountText(holder)
            if (numero == item.numero) {
                showAmountSelector(holder)
                scheduleRestore(holder)
            }
        }
        holder.numeroObserver = observer
        // Tied to the activity's lifecycle, so the observer stays attached until the activity is
        // destroyed unless a rebind removes it first. A row bound while its number is selected
        // gets the current value at once.
        vm.selectedNumero.observe(activity, observer)

        // Plus is disabled when the seeker's selected numbers already contain this numero; a null
        // set leaves it enabled.
        holder.plusButton.isEnabled = decimosSeekerViewModel.getSelectedNumbers().value == null || !decimosSeekerViewModel.getSelectedNumbers().value!!.contains(item.numero)

        // Plus and minus report the item as the last décimo and post its numero as the seeker's
        // message after changing the count; remove only changes the count.
        holder.plusButton.setOnClickListener {
            vm.addDecimo(item)
            decimosSeekerViewModel.setLastDecimo(item)
            decimosSeekerViewModel.getMessage().value = item.numero
        }

        holder.minusButton.setOnClickListener {
            vm.removeOne(item)
            decimosSeekerViewModel.setLastDecimo(item)
            decimosSeekerViewModel.getMessage().value = item.numero
        }

        holder.removeButton.setOnClickListener {
            vm.removeDecimo(item)
        }

        // The flag is set right after the first tooltip, so only the first row bound while the
        // flag is false gets the hint.
        if (!preferencesService.isMessagePulsaEnElDecimoShown) {
            val tooltipManager = TooltipManager.getSharedInstance()
            val strings = CydaBexApp.strings
            tooltipManager.createTooltip(
                strings.withKey.games.play.lotteryManualScreen.bottomBar.cart.helpModifyCuantity,
                holder.imageView,
            )
            preferencesService.isMessagePulsaEnElDecimoShown = true
        }
    }

    private fun showCountText(holder: DecimoViewHolder) {
        holder.amountSelector.visibility = View.GONE
        holder.amountSelector.clearFocus()
        holder.quantityText.visibility = View.VISIBLE
    }

    /**
     * Cancels any pending restore for this row before posting a new one. Each new match restarts
     * the 3000 ms timer instead of stacking callbacks.
     */
    private fun scheduleRestore(holder: DecimoViewHolder) {
        (holder.itemView.tag as Handler).removeCallbacksAndMessages(null)
        (holder.itemView.tag as Handler).postDelayed({ showCountText(holder) }, 3000)
    }

    private fun showAmountSelector(holder: DecimoViewHolder) {
        holder.amountSelector.visibility = View.VISIBLE
        holder.amountSelector.requestFocus()
        holder.quantityText.visibility = View.GONE
    }

    override fun getItemCount(): Int {
        // The item count follows the view model's current list.
        return vm.decimos.size
    }
}
