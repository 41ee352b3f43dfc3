/*
 * Shows a paged list of lottery tickets in a RecyclerView ListAdapter, where each row is a single
 * ticket, a bundle of grouped tickets or a loading row. getItemViewType picks the row type, and
 * onCreateViewHolder inflates the matching binding through TicketViewHolder.create. bind then
 * sends each row to bindTicket, bindBundle or the load-more callback. bindTicket fills the row
 * from a Boleto, calls bindBetInfo or bindCombination to build the HTML combination line, and
 * wires the expandable footer actions such as subscribe, archive, delete, edit, repeat, share,
 * cart and proof. Holders read services, fonts and preferences from the AbstractActivity, and the
 * adapter itself is the ISecurityManager handed to the subscription and repeat actions.
 */
package app.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.repeat.PrizeReturnAction
import app.repeat.RepeatBetController
import app.repeat.TicketArchiveAction
import app.repeat.TicketDeleteAction
import app.repeat.TicketEditAction
import app.repeat.TicketSubscriptionPresenter
import com.google.gson.internal.LinkedTreeMap
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.CompartirBoletoActivity
import com.cydabex.activities.ConstanciaActivity
import com.cydabex.activities.GroupContainerActivity
import com.cydabex.activities.SharedPromoWhatsappInfoActivity
import com.cydabex.activities.AbstractJugarActivity
import com.cydabex.beans.Boleto
import com.cydabex.listadapters.BoletosRowType
import com.cydabex.beans.BoletoAgrupado
import com.cydabex.beans.Combinacion
import com.cydabex.beans.Numero
import com.cydabex.beans.groups.GroupExtendedInfo
import com.cydabex.beans.juegos.descriptors.DescriptorType
import com.cydabex.beans.juegos.descriptors.SelectionValuesContainer
import com.cydabex.beans.juegos.descriptors.TypeGenericDescriptor
import com.cydabex.beans.quadalio.SyrelixInfo
import com.cydabex.loteriaEspanya.BoletosAgrupadosDetalleActivity
import com.cydabex.utils.CustomTypefaceSpan
import com.cydabex.utils.DateTextUtils
import com.cydabex.utils.DebouncedClickListener
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.FontsUtils.FontFile
import com.cydabex.utils.ShareHelper
import com.cydabex.utils.StringUtils
import com.cydabex.utils.TextNormalizer
import com.cydabex.utils.ToastUtils
import com.cydabex.utils.customViews.ExtraTypeResultView
import com.cydabex.utils.rx.RxErrorObserver
import logging.Logger
import preferences.PreferencesService
import app.image.ImageLoader
import app.syrelix.BuyMoreSyrelixDialogFactory
import com.cydabex.activities.IBoletoContainer
import com.cydabex.utils.security.ISecurityManager
import security.SecurityContainer
import tooltip.TooltipManager
import tooltip.TooltipPosition
import administracion.PdfDownloadTask
import app.binding.ProgressRowBinding2
import app.binding.RowBoletoBinding
import app.binding.RowBoletoBundleBinding
import app.belrerex.BelreRexModifiers
import events.AnalyticsEvent
import java.util.Locale

class TicketListAdapter2 @JvmOverloads constructor(
    private val activity: AbstractActivity,
    private val gameDescModifiersViewModel: BelreRexModifiers,
    private val loadMoreListener: LoadMoreListener,
    private val boletoClickListener: OnBoletoClickListener? = null
): ListAdapter<Boleto, TicketListAdapter2.TicketViewHolder>(BoletoDiffCallback()), ISecurityManager {

    /**
     * A fixed list (one bundle's tickets): no loading row, and a row click goes to
     * boletoClickListener.
     */
    constructor(
        activity: AbstractActivity,
        gameDescModifiersViewModel: BelreRexModifiers,
        boletoClickListener: OnBoletoClickListener
    ) : this(activity, gameDescModifiersViewModel, LoadMoreListener {}, boletoClickListener) {
        // Runs after the primary constructor's property initializers, so it overrides showLoading
        // = true. Without it, getItemViewType would render the last ticket of a fixed bundle list
        // as a loading row.
        showLoading = false
    }

    /** Receives the ticket of a clicked row. */
    fun interface OnBoletoClickListener {
        fun onBoletoClick(boleto: Boleto)
    }

    /**
     * Set through setSecurityContainer under the ISecurityManager contract. Because it is
     * lateinit, getSecurityContainer throws UninitializedPropertyAccessException if it is read
     * before being set, which is why releaseSecurity checks isInitialized first.
     */
    private lateinit var securityContainer: SecurityContainer
    /**
     * Handed to each holder when onCreateViewHolder creates it. When it is non-null, rows show the
     * ticket's type image instead of the mini image, and that image is never rounded.
     */
    private var groupInfo: GroupExtendedInfo? = null
    /**
     * When true, getItemViewType treats the last position of currentList as the loading row
     * instead of a ticket or bundle.
     */
    private var showLoading = true

    /**
     * Binds one row of any of the three row types. rowType is fixed when the holder is created and
     * decides which binding class `binding` really is, and bindTicket and bindBundle cast it to
     * that class. The private constructor forces creation through create, which inflates the
     * binding that matches the row type.
     */
    class TicketViewHolder private constructor(
        private val binding: ViewBinding,
        private val rowType: BoletosRowType,
        private val activity: AbstractActivity,
        private val security: ISecurityManager,
        private val groupInfo: GroupExtendedInfo?,
        private val gameDescModifiers: BelreRexModifiers,
        private val loadMoreListener: LoadMoreListener,
        private val boletoClickListener: OnBoletoClickListener?
    )  : RecyclerView.ViewHolder(binding.root) {
        /**
         * Id of the ticket whose footer this holder expanded last. When a later bind brings the
         * same id, bindTicket expands the row again, so the expanded state survives a rebind. The
         * state belongs to this holder, not to the adapter.
         */
        private var lastExpandedId: Long? = null
        /**
         * Footer row this holder currently has open. expandTicket hides it before it opens another
         * footer, and the expand button clears it on collapse.
         */
        private var expandedView: View? = null
        private var expandedArrow: ImageView? = null
        /**
         * Syrelix corner badge hidden while a row is expanded. The next tap of the expand button
         * makes it visible again and clears this field.
         */
        private var expandedBadge: ImageView? = null

        /**
         * The accessors read the activity at call time. getAllInfo is null until the ticket
         * service has loaded its info, so callers below either check it or assert it with !!.
         */
        private fun getFonts(): FontsUtils = activity.fontsUtils
        private fun getAllInfo() = activity.boletosService.allInfoSaved2
        private fun getPreferences(): PreferencesService = activity.appPreferences

        /**
         * Renders a ticket without bet info from its older combination fields. Each main number is
         * appended to builder as highlighted HTML followed by a space. Game-specific extras
         * (stars, refund digit, complementary number, series and fraction) go into the overlays,
         * and then the badge and joker logo are set. Only the first combination is used. When
         * there is none, builder stays unchanged and only the extras that do not depend on it are
         * shown.
         */
        private fun bindCombination(
            boleto: Boleto, binding: RowBoletoBinding, juego: String,
            builder: StringBuilder
        ) {
            // The color resource is read as a string. Replacing "#ff" strips a full-alpha prefix
            // so the value works as an HTML font color, e.g. "#ff1a2b3c" becomes "#1a2b3c".
            val boletoHighlightColor = activity.resources.getString(R.color.boleto_highlight_color).replace("#ff", "#")
            var combinacion: Combinacion? = null
            if (boleto.apuesta.combinaciones != null && boleto.apuesta.combinaciones.size > 0) {
                combinacion = boleto.apuesta.combinaciones[0]
                val numerosCombinacion = combinacion.numerosCombinacion
                // Every number gets a trailing space, so builder ends with one. The trim in
                // bindTicket removes it when the first line is rendered.
                for (n in numerosCombinacion) {
                    builder.append(n.getNumeroFormatted(juego, boletoHighlightColor)).append(" ")
                }
            }

            // Fonts
            binding.titleText.typeface = getFonts()
                .getTypeface(FontFile.HELVETICALTSTD_FRACTIONSBD)
            // COMPLEX_UNIT_PX is used because getDimension has already converted the resource to
            // pixels.
            binding.titleText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                activity.resources.getDimension(R.dimen.textSizeBoletoCombinacion)
            )

            // Others:
            if ("EUROMILLONES" == juego) {
                // translationY is reset because the EURODREAMS path in bindBetInfo shifts
                // stateIconD down by one dp, and a recycled row would otherwise keep that offset.
                binding.stateIconD.setImageResource(R.drawable.icono_estrella)
                binding.stateIconD.translationY = 0f
                if (combinacion != null) {
                    applyExtraWidth(binding, activity)
                    binding.overlayOne.visibility = View.VISIBLE
                    binding.overlayTwo.visibility = View.INVISIBLE
                    binding.overlayThree.visibility = View.GONE
                    var estrellas = ""
                    var estrellas2 = ""
                    // n is compared before it is incremented, so stars 0, 1 and 2 go to textDrawnA
                    // and any later ones to textDrawnB. With two stars only A is filled and B is
                    // hidden. With four stars, the fourth goes to B.
                    var n = 0
                    for (estrella in combinacion.estrellas) {
                        if (n++ <= 2) {
                            estrellas += estrella.getNumeroFormatted(juego, boletoHighlightColor) + " "
                        } else {
                            estrellas2 += estrella.getNumeroFormatted(juego, boletoHighlightColor) + " "
                        }
                    }
                    // Trimming removes the trailing space added after the last star before the
                    // HTML is parsed.
                    binding.textDrawnA.setText(
                        Html.fromHtml(estrellas.trim { it <= ' ' }),
                        TextView.BufferType.SPANNABLE
                    )
                    if (estrellas2.trim { it <= ' ' } != "") {
                        binding.textDrawnB.setText(
                            Html.fromHtml(estrellas2.trim { it <= ' ' }),
                            TextView.BufferType.SPANNABLE
                        )
                        binding.textDrawnB.visibility = View.VISIBLE
                    } else {
                        binding.textDrawnB.visibility = View.GONE
                    }
                }
            } else if ("BONOLOTO" == juego || "PRIMITIVA" == juego ||
                "GORDO_PRIMITIVA" == juego
            ) {
                applyExtraWidth(binding, activity)
                binding.overlayOne.visibility = View.GONE
                binding.overlayTwo.visibility = View.VISIBLE
                binding.overlayThree.visibility = View.GONE
                val reintegro = boleto.apuesta.reintegro
                val complementario = boleto.apuesta.complementario
                if (juego == "GORDO_PRIMITIVA") {
                    Logger.debug("Borrar", "complementario: $complementario")
                }
                // The refund digit is shown for BONOLOTO and PRIMITIVA but never for
                // GORDO_PRIMITIVA. A missing or empty value makes its icon and text INVISIBLE,
                // which keeps their space in the layout.
                if (reintegro != null
                    && reintegro != ""
                    && juego != "GORDO_PRIMITIVA"
                ) {
                    binding.stateIconH.visibility = View.VISIBLE
                    binding.footerText.visibility = View.VISIBLE
                    // padSingleDigit turns "7" into "07". The !! holds because reintegro was
                    // checked for null just above.
                    val valueFormatted = padSingleDigit(reintegro)!!
                    var result: String = valueFormatted
                    // The digit is highlighted only when it equals the draw's refund value, e.g. a
                    // ticket "3" against a draw "3".
                    if (boleto.sorteo != null && reintegro == boleto.sorteo.reintegro) {
                        result = "<font color='$boletoHighlightColor'>$valueFormatted</font>"
                    }
                    binding.footerText.setText(Html.fromHtml(result), TextView.BufferType.SPANNABLE)
                } else {
                    binding.stateIconH.visibility = View.INVISIBLE
                    binding.footerText.visibility = View.INVISIBLE
                }
                // The complementary number is rendered as highlighted HTML. Without one, its icon
                // and text are GONE and take no space.
                if (complementario != null) {
                    binding.stateIconC.visibility = View.VISIBLE
                    binding.extraText.visibility = View.VISIBLE
                    binding.extraText.setText(
                        Html.fromHtml(complementario.getNumeroFormatted(juego, boletoHighlightColor)),
                        TextView.BufferType.SPANNABLE
                    )
                } else {
                    binding.stateIconC.visibility = View.GONE
                    binding.extraText.visibility = View.GONE
                }
            } else if ("LOTERIA_NACIONAL" == juego) {
                applyExtraWidth(binding, activity)
                binding.overlayOne.visibility = View.GONE
                binding.overlayTwo.visibility = View.INVISIBLE
                // Series and fraction come from the first finalSerieFraccion entry only.
                // overlayThree starts GONE so that a recycled row does not keep the previous
                // ticket's values on screen.
                val serieFraccion = boleto.apuesta.finalSerieFraccion
                binding.overlayThree.visibility = View.GONE
                if (serieFraccion.size > 0) {
                    val sf = serieFraccion[0]
                    // The pair is hidden only when both values are "0". For example, fraction "0"
                    // with series "5" is still shown.
                    if (sf.fraccion != "0" || sf.serie != "0") {
                        binding.overlayTextTwo.text = sf.fraccion
                        binding.extraContainer.visibility = View.VISIBLE
                        binding.textHeaderA.text = sf.serie
                        binding.overlayThree.visibility = View.VISIBLE
                    }
                }
            } else {
                // Every other game shows no overlay at all.
                binding.overlayOne.visibility = View.GONE
                binding.overlayTwo.visibility = View.INVISIBLE
                binding.overlayThree.visibility = View.GONE
            }

            //Logo
            bindBadge(binding, boleto)

            //joker
            val joker = boleto.apuesta.joker
            // The joker block runs only for a non-empty joker. stateIconF and textNumberK are
            // hidden by bindTicket before this method, so they stay hidden for tickets without a
            // joker.
            if (joker != null && joker.isNotEmpty()) {
                binding.stateIconF.visibility = View.VISIBLE

                // The joker logo URL comes from the numeric descriptors for this draw, which
                // requires allInfoSaved2 to be present at this point.
                val belreRex = getAllInfo()!!.getGameDescriptors().getNumbersBelreRex(boleto.sorteo)
                val jokerInfo = belreRex.getJoker()

                val w = activity.resources.getDimension(R.dimen.boletoLogoImageMinWidth).toInt()
                val h = activity.resources.getDimension(R.dimen.boletoLogoImageMinHeight).toInt()
                ImageLoader.loadAuthImage(binding.stateIconF, jokerInfo.urlLogoJoker, w, h, getPreferences())

                val timelineNumbers = !boleto.isPasadoInTimeline && jokerInfo.isShowJokerDate
                val hasMoreThanOneDraw = boleto.fechasSorteo.size > 1
                // The relative date of the last draw is shown only when the ticket is not past in
                // the timeline, the joker info asks for a date, and the ticket has more than one
                // draw date. A ticket with a single draw date never shows it.
                val canShowDate = timelineNumbers && hasMoreThanOneDraw
                if (canShowDate) {
                    binding.textNumberK.visibility = View.VISIBLE
                    binding.textNumberK.text = DateTextUtils.formatRelativeDay(
                        boleto.lastDateFromFechasSorteo, activity.endPointConfigService.isUsa()
                    )
                }
            }
        }

        /**
         * Renders a ticket that has bet info into builder as HTML, using the generic game
         * descriptor for its draw, and then adjusts the layout and the game-specific overlays.
         * Only the first bet is read, and only its first type goes into the combination text. A
         * second type is shown only for MATCHES or LOTTERY descriptors. If allInfoSaved2 is not
         * loaded yet, the method returns at once and leaves builder and the views untouched.
         */
        private fun bindBetInfo(boleto: Boleto, binding: RowBoletoBinding, builder: StringBuilder) {
            if (activity.boletosService.allInfoSaved2 == null) {
                //no info yet
                return
            }

            //Data
            val bet = boleto.betInfoBets[0]
            // The descriptor is looked up by the draw, so tickets for different draws of the same
            // game can use different descriptors.
            val belreRex = activity.boletosService.allInfoSaved2!!.obtainGenericBelreRex(boleto.sorteo)
            val betType = bet.types[0]

            // A string icon of the first descriptor type prefixes the combination text. Icons that
            // are not strings are ignored here.
            val firstTypeIcon = belreRex.types[0].getIconInfo()
            if (firstTypeIcon != null) {
                if (firstTypeIcon.isIconString() && firstTypeIcon.content != null) {
                    builder.append(firstTypeIcon.content)
                }
            }

            // Text - raw value placed here - , formatted
            val boletoHighlightColor = activity.resources.getString(R.color.boleto_highlight_color)
                .replace("#ff", "#")
            // Type names are matched ignoring case. GUESS_DIGIT_EXTENDED values are joined with no
            // separator. SELECTION values and all other values get a trailing space. LOTTERY
            // descriptors use the overload that also receives the descriptor and the bet type.
            for (descriptorValue in betType.descriptorValues) {
                if ("GUESS_DIGIT_EXTENDED".equals(
                    descriptorValue.type, ignoreCase = true)) {
                    builder.append(descriptorValue.getValueStringFormatted(boletoHighlightColor))
                    continue
                }

                if ("SELECTION".equals(descriptorValue.type, ignoreCase = true)) {
                    builder.append(descriptorValue.getValueStringFormatted(boletoHighlightColor))
                    builder.append(" ")
                    continue
                }

                if (belreRex.obtainDescriptorType() == DescriptorType.LOTTERY){
                    builder.append(descriptorValue.getValueStringFormatted(boletoHighlightColor, belreRex, betType))
                    builder.append(" ")
                    continue
                }

                builder.append(descriptorValue.getValueStringFormatted(boletoHighlightColor))
                builder.append(" ")
            }

            //Removing last whitespace
            if ("SELECTION".equals(betType.type, ignoreCase = true)) {
                // Drops the single trailing space left by the loop, e.g. "1 2 3 " becomes "1 2 3".
                // Every bet type except GUESS_DIGIT_EXTENDED takes this path.
                builder.delete(builder.length - 1, builder.length)
            }
            else if ("GUESS_DIGIT_EXTENDED".equals(betType.type, ignoreCase = true)) {
                 // GUESS_DIGIT_EXTENDED leaves no trailing space. Instead it appends the bet's
                 // label in parentheses, e.g. "123 (Label)". TRIS tickets that have joker2 show
                 // that value instead. Nothing is appended when no descriptor matches bet.betId.
                 val descriptorWithFormatAndLabel = belreRex.getBetGenericDescriptorById(bet.betId)
                 descriptorWithFormatAndLabel?.let {
                     if (boleto.apuesta.juego == "TRIS" && boleto.apuesta.getJoker2() != null) {
                         builder.append(" (").append(boleto.apuesta.getJoker2()).append(")")
                     } else {
                         builder.append(" (").append(it.label).append(")")
                     }
                 }
            } else {
                builder.delete(builder.length - 1, builder.length)
            }

            //More types
            if (bet.types.size > 1) {
                // MATCHES puts the second type on a new line after "<br>", with its optional
                // string icon, and only its SELECTION values are space-joined, with the last space
                // removed.
                if (belreRex.obtainDescriptorType() == DescriptorType.MATCHES) {
                    builder.append("<br>")

                    val secondTypeIcon = belreRex.types[1].getIconInfo()
                    if (secondTypeIcon != null) {
                        if (secondTypeIcon.isIconString() && secondTypeIcon.content != null) {
                            builder.append(secondTypeIcon.content)
                        }
                    }

                    val betType2 = bet.types[1]
                    for (descriptorValue in betType2.descriptorValues) {
                        if ("SELECTION".equals(descriptorValue.type, ignoreCase = true)) {
                            builder.append(descriptorValue.getValueStringFormatted(boletoHighlightColor))
                            builder.append(" ")
                        }
                    }

                    //Removing last whitespace
                    builder.delete(builder.length - 1, builder.length)
                }
                else if (belreRex.obtainDescriptorType() == DescriptorType.LOTTERY){
                    val betType2 =  bet.types[1]
                    for (descriptorValue in  betType2.descriptorValues) {
                        if ("SELECTION".equals(descriptorValue.type, ignoreCase = true)) {
                            // extraRow was emptied and hidden by bindTicket before this call, so
                            // the views added here belong to this ticket only.
                            binding.extraRow.visibility = View.VISIBLE
                            val genericDesc = belreRex.getTypeById(betType2.typeId)
                            if (genericDesc != null) {
                                val container = descriptorValue.value as SelectionValuesContainer
                                for (selection in container.selections) {
                                    // Each selected value is looked up among the allowed values of
                                    // the second type. Only values with an imgUrl get an
                                    // ExtraTypeResultView.
                                    val typeDescriptor = genericDesc.getAllowedValueByValue(selection.value)
                                    if (typeDescriptor != null && typeDescriptor.imgUrl != null){
                                        val valueImageView = ExtraTypeResultView(activity)
                                        // The view height follows a text-size dimension, and one
                                        // dp is used as padding on all four sides.
                                        val h = activity.resources.getDimension(R.dimen.textSizeJugarEntero).toInt()
                                        val w = activity.resources.getDimension(R.dimen.one_dp).toInt()
                                        val params = LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                            h)
                                        params.setMargins(activity.resources.getDimensionPixelOffset(R.dimen.marginLabel), 0, 0, 0)
                                        valueImageView.layoutParams = params

                                        valueImageView.getImgView().adjustViewBounds = true
                                        valueImageView.getImgView().scaleType = ImageView.ScaleType.FIT_CENTER
                                        valueImageView.setPadding(w, w, w, w)
                                        // A caption is set only when an icon URL exists. It
                                        // prefers label and falls back to desc.
                                        if (typeDescriptor.imgUrlIcon != null) {
                                            if (typeDescriptor.label != null) {
                                                valueImageView.setText(typeDescriptor.label!!)
                                            } else {
                                                valueImageView.setText(typeDescriptor.desc!!)
                                            }
                                        }
                                        ImageLoader.loadImageSized(valueImageView.getImgView(), typeDescriptor.imgUrlIcon, 0, 200, 90)
                                        binding.extraRow.addView(valueImageView)

                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Fonts
            binding.titleText.typeface = getFonts().getTypeface(
                FontFile.HELVETICALTSTD_FRACTIONSBD)
            binding.titleText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, activity.resources.getDimension(R.dimen.textSizeBoletoCombinacion)
            )
            // The title is made to wrap its content. amountText then takes the title's left, top
            // and bottom margins, and its right margin equals rowNinth's width. That width is the
            // last laid-out width, so it is 0 before rowNinth has been laid out.
            var titleTextLayoutParams = binding.titleText.layoutParams as LinearLayout.LayoutParams
            titleTextLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            (binding.amountText.layoutParams as LinearLayout.LayoutParams).setMargins(
                titleTextLayoutParams.leftMargin, titleTextLayoutParams.topMargin,
                binding.rowNinth.width,
                titleTextLayoutParams.bottomMargin
            )
            
            //Logo
            binding.overlayOne.visibility = View.GONE
            // All three overlays start hidden, and the game blocks below turn on only the ones
            // they use.
            binding.overlayTwo.visibility = View.GONE
            binding.overlayThree.visibility = View.GONE

            //Eurodreams
            if (belreRex.juego == "EURODREAMS") {
                val extraType = belreRex.extraType
                if (extraType != null) {
                    // The extra bet type is the one whose typeId matches belreRex.extraType.
                    // first() throws NoSuchElementException when the bet has no such type. Its
                    // first descriptor value is read as a Numero and shown in textDrawnA next to
                    // the type's result icon.
                    val typeExtra  = bet.types.first{ it.typeId == extraType.typeId}
                    val numero = typeExtra.descriptorValues.firstOrNull()
                    if (numero != null){
                        applyExtraWidth(binding, activity)
                        binding.overlayOne.visibility = View.VISIBLE
                        binding.overlayTwo.visibility = View.INVISIBLE
                        binding.overlayThree.visibility = View.GONE
                        extraType.uiInfo?.resultIconUrl?.let {
                            ImageLoader.loadAuthImage(
                                binding.stateIconD,
                                it,
                                0,
                                0,
                                getPreferences()
                            )
                        }
                        // stateIconD is shifted down by one dp for this icon, and bindCombination
                        // resets the shift to 0 for EUROMILLONES.
                        val imageTranslationHeight =
                            activity.resources.getDimensionPixelSize(R.dimen.one_dp)
                        binding.stateIconD.translationY = imageTranslationHeight.toFloat()
                        binding.textDrawnA.setText(
                            Html.fromHtml((numero.value as Numero).getNumeroFormatted(belreRex.juego, boletoHighlightColor)),
                            TextView.BufferType.SPANNABLE
                    )

                    }
                }
            }

            //Euromilhoes
            if (belreRex.juego == "EUROMILHOES") {
                // Stars are split as in bindCombination for EUROMILLONES: the first three go to
                // textDrawnA and the rest to textDrawnB, which is hidden when it would be empty.
                var combinacion: Combinacion? = null
                if (boleto.apuesta.combinaciones != null && boleto.apuesta.combinaciones.size > 0) {
                    combinacion = boleto.apuesta.combinaciones[0]
                }
                if (combinacion != null) {
                    applyExtraWidth(binding, activity)
                    binding.overlayOne.visibility = View.VISIBLE
                    binding.overlayTwo.visibility = View.INVISIBLE
                    binding.overlayThree.visibility = View.GONE
                    var estrellas = ""
                    var estrellas2 = ""
                    var n = 0
                    for (estrella in combinacion.estrellas) {
                        if (n++ <= 2) {
                            estrellas += estrella.getNumeroFormatted(belreRex.juego, boletoHighlightColor) + " "
                        } else {
                            estrellas2 += estrella.getNumeroFormatted(belreRex.juego, boletoHighlightColor) + " "
                        }
                    }
                    binding.textDrawnA.setText(
                        Html.fromHtml(estrellas.trim { it <= ' ' }),
                        TextView.BufferType.SPANNABLE
                    )
                    if (estrellas2.trim { it <= ' ' } != "") {
                        binding.textDrawnB.setText(
                            Html.fromHtml(estrellas2.trim { it <= ' ' }),
                            TextView.BufferType.SPANNABLE
                        )
                        binding.textDrawnB.visibility = View.VISIBLE
                    } else {
                        binding.textDrawnB.visibility = View.GONE
                    }
                }
                //Extra type
                val extraType = belreRex.extraTypes[1] as TypeGenericDescriptor?
                if (extraType != null){
                    // When extraTypes[1] has a result icon URL, footerContainer shows that icon in
                    // stateIconG. Every other game hides footerContainer in the else branch.
                    val iconUrl = extraType.uiInfo?.resultIconUrl
                    if (iconUrl != null){
                        binding.footerContainer.visibility = View.VISIBLE
                        ImageLoader.loadAuthImage(binding.stateIconG, iconUrl, 0, 0, getPreferences())
                    }
                }
            }  else {
                binding.footerContainer.visibility = View.GONE
            }

            //Totoloto
            if (belreRex.juego == "TOTOLOTO") {
                // The extra number comes from the second type of the first bet. Its first
                // descriptor value is shown as text after the type's result icon in extraRow.
                // first() throws NoSuchElementException when that type has no values.
                val betTypeExtra = boleto.betInfoBets[0].types[1]
                val descriptorValueExtra = betTypeExtra.descriptorValues.first()
                val value = descriptorValueExtra.valueAsString
                val margin = activity.resources.getDimensionPixelSize(R.dimen.one_dp)
                binding.extraRow.visibility = View.VISIBLE
                // The icon and the text view are created for each bind. This works only because
                // bindTicket clears extraRow beforehand.
                val resultImage = ImageView(activity)
                val iconSize = activity.resources.getDimension(R.dimen.sizeIconoBoletoCirculo).toInt()
                val iconPadding = activity.resources.getDimension(R.dimen.one_dp).toInt()
                resultImage.layoutParams = LinearLayout.LayoutParams(iconSize, iconSize)
                resultImage.adjustViewBounds = true
                resultImage.setPadding(iconPadding, iconPadding, iconPadding, iconPadding)
                val genericUIInfoForType = belreRex.getUiInfoOfTypeById(betTypeExtra.typeId)
                if (genericUIInfoForType != null){
                    ImageLoader.loadImageSized(resultImage, genericUIInfoForType.resultIconUrl, 0, 80, 80)
                    val p = resultImage.layoutParams as LinearLayout.LayoutParams
                    // The margins are multiples of one dp: 10 dp before the icon and 4 dp after
                    // it. The icon is added only when the type has UI info.
                    p.marginStart = margin *10
                    p.marginEnd = margin * 4
                    resultImage.layoutParams = p
                    binding.extraRow.addView(resultImage)
                }
                // The view is created through a ContextThemeWrapper so that the textViewResultado
                // style applies to it.
                val textView = TextView(ContextThemeWrapper(activity, R.style.textViewResultado), null, 0)
                textView.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
                // The text is nudged down by two dp.
                textView.translationY = margin.toFloat() * 2
                textView.typeface = activity.fontsUtils.getTypeface(FontFile.HELVETICALTSTD_FRACTIONSBD)
                textView.text = value
                binding.extraRow.addView(textView)
            }

            //Lotaria popular
            if (belreRex.juego == "LOTARIA_POPULAR") {
                // Uses the same series and fraction display as LOTERIA_NACIONAL in
                // bindCombination, hidden when both values are "0".
                applyExtraWidth(binding, activity)
                binding.overlayOne.visibility = View.GONE
                binding.overlayTwo.visibility = View.INVISIBLE
                val serieFraccion = boleto.apuesta.finalSerieFraccion
                binding.overlayThree.visibility = View.GONE
                if (serieFraccion.size > 0) {
                    val sf = serieFraccion[0]
                    if (sf.fraccion != "0" || sf.serie != "0") {
                        binding.overlayTextTwo.text = sf.fraccion
                        binding.extraContainer.visibility = View.VISIBLE
                        binding.textHeaderA.text = sf.serie
                        binding.overlayThree.visibility = View.VISIBLE
                    }
                }
            }
        }

        /**
         * Fills a bundle row from its first ticket (game, draw name, logos, images and date) and
         * adds up price and prizes over all tickets in the bundle. A click opens the detail screen
         * for that ticket's draw. boletos must not be empty, because first() throws on an empty
         * list.
         */
        private fun bindBundle(boleto: BoletoAgrupado) {
            val binding = this.binding as RowBoletoBundleBinding
            val boletoFirst = boleto.boletos.first()

            // Basic info:
            val juego = activity.analyticsTracker.obtainJuegoById(boletoFirst.apuesta.juego)

            // Basics
            binding.setBoleto(boletoFirst)
            // executePendingBindings applies the binding expressions immediately, so the direct
            // view changes below come after them in this pass.
            binding.setColorDrawable(ColorDrawable(juego.getColor(activity)))
            binding.executePendingBindings()

            // Layout
            binding.logoImage.scaleType = ImageView.ScaleType.FIT_CENTER

            // Logos
            if (boletoFirst.gameLogo != null) {
                // The same logo is loaded into three icon views. Without a logo URL, the game
                // draws its own borderless image in each of them.
                ImageLoader.loadAuthImage(
                    binding.iconImage3, boletoFirst.gameLogo, 100, 100, getPreferences()
                )
                ImageLoader.loadAuthImage(
                    binding.iconImage4, boletoFirst.gameLogo, 100, 100, getPreferences()
                )
                ImageLoader.loadAuthImage(
                    binding.iconImage2, boletoFirst.gameLogo, 100, 100, getPreferences()
                )
            } else {
                juego.setNoBordeImageOnImageView(binding.iconImage3, 100, 100)
                juego.setNoBordeImageOnImageView(binding.iconImage4, 100, 100)
                juego.setNoBordeImageOnImageView(binding.iconImage2, 100, 100)
            }
            binding.logoImage.visibility = View.GONE
            binding.iconImage1.visibility = View.GONE
            // The mini ticket image shows when group info exists or the ticket has a mini image.
            // When group info exists, the ticket must also have a type image. The blue variant is
            // used when the draw's uiInfo.isNinyo is true.
            if (groupInfo != null || !TextUtils.isEmpty(boletoFirst.imagenMini)) {
                if (groupInfo == null || !TextUtils.isEmpty(boletoFirst.imagenType)) {
                    binding.logoImage.visibility = View.VISIBLE
                    binding.logoImage.setImageDrawable(
                        ContextCompat.getDrawable(activity, if (boletoFirst.sorteo.uiInfo?.isNinyo ?: false) R.drawable.mini_boleto_azul else R.drawable.mini_boleto)
                    )
                }
            }

            // Text
            val s = boletoFirst.sorteo.nombre.uppercase(Locale.ROOT)
            // The draw name is uppercased with Locale.ROOT so the result does not depend on the
            // device locale. It gets the light typeface and is set on both priceView and dateView.
            val builder: SpannableStringBuilder = SpannableStringBuilder()
            builder.append(s)
            builder.setSpan(CustomTypefaceSpan("",getFonts().getTypeface(FontFile.HELVETICANEUELTSTD_LT)), 0, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.priceView.setText(builder)
            binding.dateView.setText(builder)

            // Cost
            val init = builder.length
            // init marks where the price part starts, so the grey, light-face spans cover only the
            // space and the price.
            builder.append(" ")
            var totalPrice = 0.0
            for (b in boleto.boletos) {
                // Each ticket counts its original price when that is positive, and otherwise the
                // price paid. E.g. one ticket with original 1.50 plus one with original 0 and paid
                // 2.00 gives 3.50.
                val entry = if (b.precioOriginal.toDouble() > 0.0) b.precioOriginal else b.precioPagado
                totalPrice += entry.toDouble()
            }
            // contentDescription reads builder before the price is appended, so it holds the name,
            // a space, the cost label and the formatted total.
            binding.titleView.contentDescription = "$builder${CydaBexApp.S.withKey.localDeliveryInfo.labelCostForAccesibility} ${activity.endPointConfigService.formatNumberWithCurrency(totalPrice)}"
            builder.append(activity.endPointConfigService.formatNumberWithCurrency(totalPrice))
            val end = builder.length
            builder.setSpan(CustomTypefaceSpan("",getFonts().getTypeface(FontFile.HELVETICANEUELTSTD_LT)), init, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(ForegroundColorSpan(activity.resources.getColor(R.color.grey_text)), init, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.titleView.text = builder
            // The count text fills placeholder n with the number of grouped tickets, e.g. "3" for
            // three tickets.
            binding.statusView.text = CydaBexApp.S.withPlaceholders(
                CydaBexApp.S.withKey.tickets.list.bundle.groupedTicketsCount,
                mapOf("n" to boleto.boletos.size.toString()))
            val isUsa = activity.endPointConfigService.isUsa()
            // The same relative day is written to three views. The prize branch below decides
            // which of them stay visible.
            binding.amountView.text = DateTextUtils.formatRelativeDay(
                boletoFirst.fechaMostrar, isUsa)
            binding.numberView.text = DateTextUtils.formatRelativeDay(
                boletoFirst.fechaMostrar, isUsa)
            binding.nameView.text = DateTextUtils.formatRelativeDay(
                boletoFirst.fechaMostrar, isUsa)
            // A plain, non-debounced listener opens the bundle detail screen for the first
            // ticket's draw.
            itemView.setOnClickListener { openBundleDetail(boletoFirst) }

            // Prize
            if (boleto.totalPrize > 0) {
                // A definitive total prize wins over a provisional one and is shown in green with
                // the three date views visible. A provisional prize is shown in orange with its
                // label and hides the date views. With neither, the prize icon and footer are
                // hidden and the date views keep their current visibility.
                binding.iconImage5.setImageResource(
                    if (activity.endPointConfigService.isUsa()) R.drawable.icon_premio_usa else R.drawable.premio
                )
                binding.iconImage5.visibility = View.VISIBLE
                binding.footerView.setTextColor(
                    activity.resources.getColor(R.color.green_primary)
                )
                binding.footerView.visibility = View.VISIBLE
                binding.footerView.text = activity.endPointConfigService.formatNumberWithCurrency(
                    boleto.totalPrize
                )
                binding.amountView.visibility = View.VISIBLE
                binding.nameView.visibility = View.VISIBLE
                binding.numberView.visibility = View.VISIBLE
            } else if (boleto.totalProvisionalPrize > 0) {
                binding.iconImage5.setImageResource(
                    if (activity.endPointConfigService.isUsa()) R.drawable.icon_premioprov_usa
                    else R.drawable.icon_premioprov
                )
                binding.iconImage5.visibility = View.VISIBLE
                binding.footerView.setTextColor(
                    activity.resources.getColor(R.color.dull_orange)
                )
                binding.footerView.visibility = View.VISIBLE
                binding.footerView.text = CydaBexApp.S.withKey.tickets.list.provisionalPrize +
                        " " + activity.endPointConfigService.formatNumberWithCurrency(
                            boleto.totalProvisionalPrize)
                binding.amountView.visibility = View.GONE
                binding.nameView.visibility = View.GONE
                binding.numberView.visibility = View.GONE
            } else {
                binding.iconImage5.visibility = View.GONE
                binding.footerView.visibility = View.GONE
            }

            // Below Android P, card elevation is forced to 1.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                binding.cardBottom.cardElevation = 1F
                binding.cardTop.cardElevation = 1F
                binding.cardMiddle.cardElevation = 1F
            }
        }

        /**
         * Binds a single ticket row. Data binding runs first, followed by direct view updates for
         * logos, action rows, images, the title line, the combination, status, prizes,
         * subscription, group chat, archive, delete and the remaining footer actions. Visibilities
         * that a recycled row may have changed are set again, and every click listener captures
         * this call's boleto.
         */
        private fun bindTicket(boleto: Boleto) {
            val binding = this.binding as RowBoletoBinding
            // Base fonts are applied before the combination binders, which may set titleText's
            // face and size again.
            applyFonts(binding)
            val juego = activity.analyticsTracker.obtainJuegoById(boleto.apuesta.juego)
            binding.setTicket(boleto)
            binding.setBackgroundColor(ColorDrawable(juego.getColor(activity)))
            binding.isSelected = binding.isSelected
            // Applies the pending binding expressions now, so the manual view settings below come
            // after them.
            binding.executePendingBindings()

            // Layout
            binding.stateIconL.scaleType = ImageView.ScaleType.FIT_CENTER
            binding.stateIconF.scaleType = ImageView.ScaleType.FIT_CENTER
            // Resets the header to its base width. applyExtraWidth widens it again for games that
            // show extra numbers.
            binding.headerContainer.layoutParams.width = activity.resources
                .getDimension(R.dimen.iconoRowWidth).toInt()

            // Logos
            if (boleto.getGameLogo() != null) {
                ImageLoader.loadAuthImage(
                    binding.stateIconP, boleto.getGameLogo(), 100, 100, getPreferences()
                )
            } else {
                juego.setNoBordeImageOnImageView(binding.stateIconP, 100, 100)
            }

            // Ticket details
            binding.rowFifth.visibility = if (boleto.config.isReturnPrize) View.VISIBLE else View.GONE
            // Each action row follows a flag in boleto.config. The share row also requires
            // activity.hasMoneyLimits().
            binding.rowEleventh.visibility = if (boleto.config.isRepetible) View.VISIBLE else View.GONE
            binding.rowTenth.visibility  = if (boleto.config.isAbonable) View.VISIBLE else View.GONE
            binding.rowThird.visibility   = if (boleto.config.isShareable && activity.hasMoneyLimits()) View.VISIBLE else View.GONE
            binding.rowFourth.visibility  = if (boleto.config.isConstancia) View.VISIBLE else View.GONE
            binding.rowSixth.apply {
                if (boleto.proof != null) {
                    visibility = View.VISIBLE
                    // With a proof, the row opens a dialog whose two choices either download the
                    // PDF or send the certificate by email through sendTicket.
                    setOnClickListener(object : DebouncedClickListener() {
                        override fun onDebouncedClick(v: View) {
                            activity.dialogFactory.createDownloadProofDialog(
                                { downloadProof(boleto) },
                                { sendTicket(boleto.id.toLong()) }
                            ).show()
                        }
                    })
                } else {
                    visibility = View.GONE
                }
            }

            // Quadalio:
            if (boleto.syrelix != null) {
                binding.imageDrawnA.visibility = View.VISIBLE
                // Syrelix types without a corner drawable leave the overlay visible with whatever
                // drawable it already holds.
                when (boleto.syrelix.typeSyrelixFilter) {
                    SyrelixInfo.TipoSyrelix.SYRELIX_PRIVATE -> binding.imageDrawnA.setImageDrawable(
                        activity.resources.getDrawable(R.drawable.private_syndicates_corner)
                    )
                    SyrelixInfo.TipoSyrelix.SYRELIX_ROCKET -> binding.imageDrawnA.setImageDrawable(
                        activity.resources.getDrawable(R.drawable.rocket_syndicates_corner)
                    )
                    SyrelixInfo.TipoSyrelix.SYRELIX_FIXED -> binding.imageDrawnA.setImageDrawable(
                        activity.resources.getDrawable(R.drawable.fixed_syndicates_corner)
                    )

                    SyrelixInfo.TipoSyrelix.SYRELIX_SOLIDARITY -> binding.imageDrawnA.setImageDrawable(
                            activity.resources.getDrawable(R.drawable.solidarity_syndicates_corner)
                        )
                    SyrelixInfo.TipoSyrelix.SYRELIX_COMPANY -> binding.imageDrawnA.setImageDrawable(
                            activity.resources.getDrawable(R.drawable.emp_syndicates_corner)
                    )
                    else -> {}
                }
            } else {
                binding.imageDrawnA.visibility = View.GONE
            }

            //Image
            binding.stateIconL.visibility = View.GONE
            binding.stateIconM.visibility = View.GONE
            // An image is shown when there is group info or a mini image. When there is group
            // info, the ticket must also have a type image.
            if ((groupInfo != null || !TextUtils.isEmpty(boleto.imagenMini))
                && (groupInfo == null || !TextUtils.isEmpty(boleto.imagenType))
            ) {
                val w = activity.resources.getDimension(R.dimen.boletoImageMiniWidth).toInt()
                val h = activity.resources.getDimension(R.dimen.boletoImageMiniHeight).toInt()
                val v: ImageView
                val imageUrl: String?
                val isRound: Boolean
                // Without group info the mini image is used, rounded when the ticket belongs to a
                // group or a syrelix. With group info the type image is used, always square.
                if (groupInfo == null) {
                    imageUrl = boleto.imagenMini
                    val hasRelatedInfo = boleto.groupId != null || boleto.syrelix != null
                    // A ticket that belongs to a group or a syrelix uses the round view
                    // stateIconM. Any other ticket uses the square stateIconL.
                    v = if (hasRelatedInfo) binding.stateIconM else binding.stateIconL
                    isRound = hasRelatedInfo
                } else {
                    imageUrl = boleto.imagenType
                    v = binding.stateIconL
                    isRound = false
                }
                v.visibility = View.VISIBLE
                // The round path always loads into stateIconM and the square path into stateIconL,
                // which matches the view made visible just above.
                if (isRound) {
                    ImageLoader.loadImageWithResource(binding.stateIconM, imageUrl, 0, w, h)
                } else {
                    ImageLoader.loadImageSized(binding.stateIconL, imageUrl, 0, w, h)
                }
            }

            // Into One Text Line
            val builder = SpannableStringBuilder()
            // The ticket name gets the light face, then the price gets the same face in grey. init
            // and end bound the price span, which includes its leading space.
            builder.append(boleto.getDescNombre(activity.analyticsTracker))
            builder.setSpan(
                CustomTypefaceSpan(
                    "", getFonts().getTypeface(FontFile.HELVETICANEUELTSTD_LT)),
                0, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val init = builder.length
            builder.append(" " + boleto.getDescPrecio(activity.appEndPointConfigService))
            val end = builder.length
            builder.setSpan(
                CustomTypefaceSpan("", getFonts().getTypeface(FontFile.HELVETICANEUELTSTD_LT)),
                init, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(
                ForegroundColorSpan(activity.resources.getColor(R.color.grey_text)),
                init, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.subtitleText.text = builder

            // Texts
            binding.overlayTextOne.visibility = View.VISIBLE
            // Shows the relative day of fechaMostrar. The provisional-prize branch below hides it
            // again.
            binding.overlayTextOne.text = DateTextUtils.formatRelativeDay(
                boleto.fechaMostrar, activity.endPointConfigService.isUsa())
            val combinationBuilder = StringBuilder()
            // These resets must run before bindBetInfo and bindCombination. Both methods show
            // stateIconF, extraRow and textNumberK and add child views to extraRow; a recycled row
            // would otherwise keep or pile up the previous ticket's images.
            binding.stateIconF.visibility = View.GONE
            binding.extraRow.visibility = View.GONE
            binding.extraRow.removeAllViews()
            binding.textNumberK.visibility = View.GONE

            // Fonts and Stamps
            val titleLayoutParams = binding.titleText.layoutParams as LinearLayout.LayoutParams
            // Side margins are set to zero, and bindBetInfo later copies these margins to
            // amountText.
            titleLayoutParams.setMargins(
                0, titleLayoutParams.topMargin, 0, titleLayoutParams.bottomMargin
            )
            // estadoBoleto becomes the footer status when there is no statusExtra. It stays null
            // for tickets that have a status.
            val estadoBoleto: String?
            val statusFinal: String?

            // Status
            if (boleto.status != null) {
                // A ticket with a status shows that status as its title, bold and at a larger
                // size, instead of numbers, and skips both combination binders.
                combinationBuilder.append(boleto.status)
                binding.titleText.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.titleText.typeface = getFonts()
                    .getTypeface(FontFile.HELVETICANEUELTSTD_BD)
                binding.titleText.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    activity.resources.getDimension(R.dimen.textSizeBoletoCombinacionSelvilix)
                )
                binding.overlayOne.visibility = View.GONE
                binding.overlayTwo.visibility = View.INVISIBLE
                estadoBoleto = null
            } else {
                val cantidad = boleto.apuesta.cantidad
                // The text is chosen according to cantidad and fills placeholder n, e.g. cantidad
                // 2 fills n with "2".
                estadoBoleto = CydaBexApp.S.withQuantities(
                    CydaBexApp.S.withKey.games.play.ticketWithBets,
                    cantidad,
                    mapOf("n" to cantidad.toString())
                )
                // Tickets with bet info go through the generic descriptors, and all others use the
                // older combination fields.
                if (boleto.hasBetInfo()) {
                    bindBetInfo(boleto, binding, combinationBuilder)
                } else {
                    bindCombination(boleto, binding, juego.id, combinationBuilder)
                }
            }
            // bindCombination also calls bindBadge, and this call covers status and bet-info
            // tickets as well. A badge makes extraRow INVISIBLE.
            bindBadge(binding, boleto)

            //Combination
            val isTrisWithMultiplier = hasTrisMultiplier(boleto)
            // Chooses the title source. EURODREAMS always uses the built text. Otherwise
            // combinacionFormatted wins, then a TRIS multiplier summary from buildBetSummary, and
            // finally the built text.
            val combinacion = if ("EURODREAMS" == juego.id) {
                combinationBuilder.toString()
            } else {
                boleto.apuesta.combinacionFormatted ?: run {
                    if (isTrisWithMultiplier) {
                        buildBetSummary(boleto)
                    } else {
                        combinationBuilder.toString()
                    }
                }
            }
            // Only the first line is trimmed and rendered as HTML, with embedded images resolved
            // through createImageGetter. For example, "1 2 3 \nx" shows "1 2 3".
            binding.titleText.setText(
                    Html.fromHtml(
                        combinacion.split("\n")[0].trim { it <= ' ' },
                        createImageGetter(binding),
                        null),
                TextView.BufferType.SPANNABLE)
            // contentDescription uses the rendered title text, prefixed with the combination
            // label.
            binding.titleText.contentDescription = "${CydaBexApp.S.withKey.localDeliveryInfo.labelCombinationAccesibility} ${binding.titleText.text}"

            //one of the other status message
            statusFinal = if (boleto.statusExtra != null) {
                binding.footerIcon.visibility = View.GONE
                boleto.statusExtra
            } else {
                binding.footerIcon.visibility = View.GONE
                estadoBoleto
            }
            // statusExtra wins over the quantity text. With neither, the right footer is hidden.
            if (statusFinal != null) {
                binding.footerRight.visibility = View.VISIBLE
                binding.textNumberI.setText(Html.fromHtml(statusFinal),
                    TextView.BufferType.SPANNABLE)
            } else {
                binding.footerRight.visibility = View.GONE
            }
            val premioDefinitivo = boleto.premioDefinitivo
            val premioProvisional = boleto.premioProvisional
            if (premioDefinitivo != null && premioDefinitivo.toDouble() > 0) {
                binding.stateIconQ.visibility = View.VISIBLE
                binding.textNumberJ.visibility = View.VISIBLE
                binding.stateIconQ.setImageResource(
                    if (activity.endPointConfigService.isUsa())  R.drawable.icon_premio_usa else R.drawable.premio
                )
                binding.textNumberJ.setTextColor(
                    activity.resources.getColor(R.color.green_primary)
                )
                binding.textNumberJ.text = activity.endPointConfigService.formatNumberWithCurrency(
                    premioDefinitivo.toDouble()
                )
            } else if (premioProvisional != null && premioProvisional.toDouble() > 0) {
                binding.stateIconQ.visibility = View.VISIBLE
                binding.textNumberJ.visibility = View.VISIBLE
                binding.stateIconQ.setImageResource(
                    if (activity.endPointConfigService.isUsa())  R.drawable.icon_premioprov_usa
                    else R.drawable.icon_premioprov
                )
                binding.textNumberJ.setTextColor(
                    activity.resources.getColor(R.color.dull_orange)
                )
                binding.textNumberJ.text = CydaBexApp.S.withKey.tickets.list.provisionalPrize +
                        " " + activity.endPointConfigService.formatNumberWithCurrency(premioProvisional.toDouble())
                binding.overlayTextOne.visibility = View.GONE
            } else {
                binding.stateIconQ.visibility = View.GONE
                binding.textNumberJ.visibility = View.GONE
            }

            //Abono
            if (boleto.isAbonado) {
                // Subscribed tickets show the subscription icon. The random-subscription icons are
                // used only when aleatorio is true and the endpoint is not USA.
                binding.stateIconK.visibility = View.VISIBLE
                val abonoAleatorio = boleto.abono.aleatorio
                if (abonoAleatorio != null && abonoAleatorio && !activity.endPointConfigService.isUsa()) {
                    binding.overlayImage.setImageDrawable(
                        activity.resources.getDrawable(R.drawable.abono_aleatorio_on)
                    )
                    binding.stateIconK.setImageDrawable(
                        activity.resources.getDrawable(R.drawable.abono_aleatorio_on_boleto)
                    )
                } else {
                    binding.overlayImage.setImageDrawable(
                        activity.resources.getDrawable(R.drawable.abono_on)
                    )
                    binding.stateIconK.setImageDrawable(
                        activity.resources.getDrawable(R.drawable.abono_on_boleto)
                    )
                }
                binding.textNumberG.text = CydaBexApp.S.withKey.tickets.list.buttons
                    .subscribe.title.subscribed
                // Tapping unsubscribes through a new TicketSubscriptionPresenter that receives
                // this holder's ISecurityManager and modifiers.
                binding.rowTenth.setOnClickListener(object : DebouncedClickListener() {
                    public override fun onDebouncedClick(v: View) {
                        trackTicketClick()
                        val presenter = TicketSubscriptionPresenter(
                            activity.boletosService, activity.typefaceLoader, boleto,
                            activity, "from_plus", activity.eventTracker,
                            security,
                            gameDescModifiers
                        )
                        presenter.onUnsubscribeClick()
                    }
                })
            } else {
                binding.stateIconK.visibility = View.GONE
                binding.overlayImage.setImageDrawable(
                    activity.resources.getDrawable(R.drawable.abono_off)
                )
                binding.textNumberG.text = CydaBexApp.S.withKey.tickets.list.buttons
                    .subscribe.title.subscribe
                // Tapping subscribes through a new TicketSubscriptionPresenter built with the same
                // arguments as the unsubscribe path.
                binding.rowTenth.setOnClickListener(object : DebouncedClickListener() {
                    public override fun onDebouncedClick(v: View) {
                        trackTicketClick()
                        val presenter = TicketSubscriptionPresenter(
                            activity.boletosService, activity.typefaceLoader, boleto,
                            activity, "from_plus", activity.eventTracker,
                            security,
                            gameDescModifiers
                        )
                        presenter.onSubscribeClick()
                    }
                })
            }

            //Group chat
            if (boleto.groupId != null && getAllInfo()!!.getGroupById(boleto.groupId) != null) {
                // The row is shown only when the ticket's groupId resolves to a group in
                // allInfoSaved2. Tapping it opens that group's chat tab.
                binding.rowSecond.visibility = View.VISIBLE
                binding.rowSecond.setOnClickListener(object : DebouncedClickListener() {
                    public override fun onDebouncedClick(v: View) {
                        trackTicketClick()
                        val intent = GroupContainerActivity.createIntentForTab(
                            activity, boleto.groupId.toLong(),
                            GroupContainerActivity.GroupTab.TAB_CHAT
                        )
                        activity.startActivity(intent)
                    }
                })
            } else {
                binding.rowSecond.visibility = View.GONE
            }

            // Archive
            binding.rowMiddle.visibility = View.VISIBLE
            // rowMiddle is made visible first. Archived tickets then offer unarchive, archivable
            // tickets offer archive, and all others hide the row again.
            if (boleto.isArchivado) {
                binding.textHeaderD.text = CydaBexApp.S.withKey.tickets.list.buttons
                    .archive.title.unarchive
                binding.rowMiddle.setOnClickListener(object : DebouncedClickListener() {
                    public override fun onDebouncedClick(v: View) {
                        trackTicketClick()
                        val archive = TicketArchiveAction(
                            activity.session, activity.typefaceLoader, boleto,
                            activity, "from_plus", activity.eventTracker
                        )
                        archive.setArchived(false)
                    }
                })
            } else if (boleto.config.isArchivable) {
                binding.textHeaderD.text = CydaBexApp.S.withKey.tickets.list.buttons
                    .archive.title.archive
                binding.rowMiddle.setOnClickListener(object : DebouncedClickListener() {
                    public override fun onDebouncedClick(v: View) {
                        trackTicketClick()
                        val archive = TicketArchiveAction(
                            activity.session, activity.typefaceLoader, boleto,
                            activity, "from_plus", activity.eventTracker
                        )
                        archive.setArchived(true)
                    }
                })
            } else {
                binding.rowMiddle.visibility = View.GONE
            }

            // Delete
            if (boleto.isDeletable) {
                binding.rowFirst.visibility = View.VISIBLE
                binding.rowFirst.setOnClickListener(object : DebouncedClickListener() {
                    public override fun onDebouncedClick(v: View) {
                        trackTicketClick()
                        val delete = TicketDeleteAction(
                            activity.session, activity.typefaceLoader, boleto,
                            activity, "from_plus", activity.eventTracker
                        )
                        delete.delete()
                    }
                })
            } else {
                binding.rowFirst.visibility = View.GONE
            }

            // Edit
            binding.rowSeventh.setOnClickListener(object : DebouncedClickListener() {
                // Each tap creates a new TicketEditAction and shows its edit sheet, reporting the
                // origin "from_plus".
                public override fun onDebouncedClick(v: View) {
                    trackTicketClick()
                    val customAction = TicketEditAction(
                        activity.session, activity.typefaceLoader, boleto,
                        activity, "from_plus", activity.eventTracker
                    )
                    customAction.showEditSheet()
                }
            })

            // Repeat
            binding.rowEleventh.setOnClickListener(object : DebouncedClickListener() {
                // A new RepeatBetController is registered as the activity's dialogHandler before
                // start() is called.
                public override fun onDebouncedClick(v: View) {
                    trackTicketClick()
                    val controller = RepeatBetController(
                        activity.boletosService, activity.typefaceLoader, boleto,
                        activity, "from_plus", activity.eventTracker,
                        security,
                        gameDescModifiers
                    )
                    activity.dialogHandler = controller
                    controller.start()
                }
            })

            // Prize return
            binding.rowFifth.setOnClickListener(object : DebouncedClickListener() {
                public override fun onDebouncedClick(v: View) {
                    trackTicketClick()
                    // This action reports the origin "from_detail", while the other row actions
                    // report "from_plus".
                    val controller = PrizeReturnAction(
                        activity.session, activity.typefaceLoader, boleto,
                        activity, "from_detail", activity.eventTracker
                    )
                    controller.confirmReturn()
                }
            })

            // Row click
            itemView.setOnClickListener(object : DebouncedClickListener() {
                public override fun onDebouncedClick(v: View) {
                    trackTicketClick()
                    // A click listener given to the adapter takes the selection; otherwise it is
                    // forwarded only when the activity implements IBoletoContainer.
                    if (boletoClickListener != null) {
                        boletoClickListener.onBoletoClick(boleto)
                    } else if (activity is IBoletoContainer) {
                        (activity as IBoletoContainer).onBoletoSelected(boleto)
                    }
                }
            })

            // Expand
            if (binding.isSelected) {
                // A selected row hides the footer and its expand button, and gets no expand or
                // share listener.
                binding.footerRow.visibility = View.GONE
                binding.rowNinth.visibility = View.GONE
            } else {
                // The footer is expanded again when this holder last expanded the same ticket.
                // Otherwise it starts collapsed with the expand arrow.
                if (boleto.id == lastExpandedId) {
                    expandTicket(binding, boleto)
                } else {
                    binding.footerRow.visibility = View.GONE
                    binding.stateIconS.setImageDrawable(activity.resources.getDrawable(R.drawable.ico_expandir))
                }
                binding.rowNinth.setOnClickListener(object : DebouncedClickListener() {
                    public override fun onDebouncedClick(v: View) {
                        // Each toggle first restores the syrelix badge hidden by the last
                        // expansion and dismisses open tooltips. A collapsed footer then expands,
                        // and an open one collapses and clears the stored expansion state.
                        if (expandedBadge != null) {
                            expandedBadge!!.visibility = View.VISIBLE
                            expandedBadge = null
                        }
                        TooltipManager.getSharedInstance().dismissAll()
                        if (binding.footerRow.visibility == View.GONE) {
                            expandTicket(binding, boleto)
                        } else {
                            binding.footerRow.visibility = View.GONE
                            binding.stateIconS.setImageDrawable(activity.resources.getDrawable(R.drawable.ico_expandir))
                            lastExpandedId = null
                            expandedView = null
                            expandedArrow = null
                        }
                        // requestLayout lets the row change height after the footer's visibility
                        // has changed.
                        binding.root.requestLayout()
                    }
                })

                // Share
                binding.rowThird.setOnClickListener(object : DebouncedClickListener() {
                    public override fun onDebouncedClick(v: View) {
                        trackTicketClick()
                        // Tapping share turns off the share-info tooltip preference before
                        // sharing.
                        getPreferences().setPropertyBoolean("SHARE_INFO_TOOLTIP_SHOULD_SHOW", false)
                        shareTicket(boleto)
                    }
                })
            }

            // Constancia:
            binding.rowFourth.setOnClickListener(object : DebouncedClickListener() {
                // Opens the certificate screen for this ticket's id, converted to Long.
                public override fun onDebouncedClick(v: View) {
                    trackTicketClick()
                    activity.startActivity(
                        ConstanciaActivity.newIntent(activity, boleto.getId().toLong()))
                }
            })

            //Send &Recogible
            if (activity.boletosService != null) {
                val carritoBoletos = activity.boletosService.carritoBoletos
                // Sendable or collectable tickets switch between add and remove, depending on
                // whether the cart already holds this ticket. Tickets with a home-delivery record
                // marked as pickup get the pickup action. All others hide rowEighth.
                if ((boleto.isEnviable) || (boleto.isRecogible)) {
                    if (carritoBoletos.contains(boleto)) {
                        bindRemoveFromCart(binding, boleto)
                    } else {
                        bindAddToCart(binding, boleto)
                    }
                } else if (boleto.apuesta.envioCasaId != null && boleto.apuesta.envioCasa != null &&
                    boleto.apuesta.envioCasa.isRecogida) {
                    bindPickUp(binding, boleto)
                } else {
                    hideSendButton(binding)
                }
            }

            // WhatsApp share
            binding.rowTwelfth.setOnClickListener(object : DebouncedClickListener() {
                // Opens the WhatsApp promo info screen for this ticket.
                public override fun onDebouncedClick(v: View) {
                    trackTicketClick()
                    SharedPromoWhatsappInfoActivity.launch(activity, boleto)
                }
            })

            // Delivered
            binding.footerLeft.visibility = View.GONE
            // stateIconO shows the delivery state. A home delivery that is not a pickup shows the
            // grey delivery icon. A pickup hides the icon and shows footerLeft instead. When there
            // is no delivery record (only envioCasaId set, or an almanac ticket), the
            // admin_asociada icon is shown.
            val envio = boleto.apuesta.getEnvioCasa()
            if (boleto.apuesta.envioCasaId != null || boleto.apuesta.isAlmanaque) {
                binding.stateIconO.visibility = View.VISIBLE
                if (envio != null && !envio.isRecogida) {
                    binding.stateIconO.setImageDrawable(
                        activity.resources.getDrawable(R.drawable.icono_envio_gris)
                    )
                } else if (envio != null && envio.isRecogida) {
                    binding.stateIconO.visibility = View.GONE
                    binding.footerLeft.visibility = View.VISIBLE
                } else {
                    binding.stateIconO.setImageDrawable(
                        activity.resources.getDrawable(R.drawable.admin_asociada)
                    )
                }
            } else {
                binding.stateIconO.visibility = View.GONE
            }

            // Logo
            if (boleto.urlLogo != null && !TextUtils.isEmpty(boleto.urlLogo)) {
                binding.statusIcon.visibility = View.VISIBLE
                val w = activity.resources.getDimension(R.dimen.boletoLogoImageMinWidth).toInt()
                val h = activity.resources.getDimension(R.dimen.boletoLogoImageMinHeight).toInt()
                ImageLoader.loadImageSized(binding.statusIcon, boleto.urlLogo, 0, w, h)
            } else {
                binding.statusIcon.visibility = View.GONE
            }

            // More
            binding.rowTop.visibility = if (boleto.isAllowedAddMoreParticipations) View.VISIBLE else View.GONE
            // rowTop is visible only when more participations can be added. Its plain listener has
            // no debounce and calls openSyrelixDialog.
            binding.rowTop.setOnClickListener { openSyrelixDialog(boleto) }
            binding.rowBottom.setOnClickListener(object : DebouncedClickListener() {
                // Opens the football results through ShareHelper after tracking the click.
                public override fun onDebouncedClick(v: View) {
                    trackTicketClick()
                    ShareHelper.openResultadosFutbol(activity)
                }
            })
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                binding.cardContainer.cardElevation = 1f
            }
        }

        /**
         * Abre el diálogo de comprar syrelix para el boleto
         */
        private fun openSyrelixDialog(boleto: Boleto) {
            // Only a play screen (AbstractJugarActivity) can show the syrelix dialog; from any other
            // activity the tap does nothing.
            val boletoSelected = boleto
            if (activity is AbstractJugarActivity) {
                BuyMoreSyrelixDialogFactory.loadSyrelixInfoAndShowDialog(
                    boletoSelected,
                    activity.viewModelFactory,
                    activity
                )
            }
        }

        /**
         * Public so it can be called from outside the row. The click is tracked first. A ticket
         * that already has a prize only gets a message dialog, and any other ticket starts
         * CompartirBoletoActivity with its game.
         */
        fun shareTicket(boleto: Boleto) {
            activity.eventTracker.trackClick(activity, AnalyticsEvent("share", "from_plus"))
            if (boleto.getPremio() != null) {
                activity.createMessageDialog(
                    CydaBexApp.S.withKey.share.shareTicket.prizeAlreadyCalculated
                ).show()
            } else {
                val juego = activity.analyticsTracker
                    .obtainJuegoById(boleto.apuesta.juego)
                CompartirBoletoActivity.startShare(activity, boleto, juego)
            }
        }

        private fun hideSendButton(binding: RowBoletoBinding) {
            binding.rowEighth.visibility = View.GONE
        }

        /**
         * Runs the email request through launchInBackground. Only a successful result shows the
         * sending toast, and errors are left to RxErrorObserver.
         */
        private fun sendTicket(boletoId: Long) {
            val responseCallback = object : RxErrorObserver<Unit>(activity) {
                // The toast is built with !!, which requires makeToast to return a toast here.
                override fun onSuccess2(result: Unit) {
                    ToastUtils.makeToast(activity, CydaBexApp.S.withKey.terms.sending, Toast.LENGTH_SHORT)!!.show()
                }
            }
            activity.launchInBackground({
                activity.boletosService.sendConstanciaByEmail(boletoId)
            }, responseCallback)
        }

        /**
         * Shows the in-cart state with the green icon and color. A tap removes the ticket,
         * broadcasts BROADCAST_CARRITO with BROADCAST_CARRITO_ACTION_ADD set to false, and rebinds
         * the row as add. bindAddToCart does the reverse with true, so the row switches state with
         * each tap without a full rebind.
         */
        private fun bindRemoveFromCart(binding: RowBoletoBinding, boleto: Boleto) {
            binding.rowEighth.visibility = View.VISIBLE
            binding.imageDrawnD.setImageDrawable(
                activity.resources.getDrawable(R.drawable.icono_entrega_verde)
            )
            binding.textNumberF.setTextColor(
                ContextCompat.getColor(activity, R.color.green_jugar_fondo)
            )
            binding.rowEighth.setOnClickListener(object : DebouncedClickListener() {
                public override fun onDebouncedClick(view: View) {
                    trackTicketClick()
                    activity.boletosService.removeBoletoFromCarrito(boleto)
                    val i = Intent()
                    i.action = "BROADCAST_CARRITO"
                    i.putExtra("BROADCAST_CARRITO_ACTION_ADD", false)
                    activity.sendBroadcast(i)
                    bindAddToCart(binding, boleto)
                }
            })
        }

        /**
         * Shows the not-in-cart state with the grey icon and grey text color.
         */
        private fun bindAddToCart(binding: RowBoletoBinding, boleto: Boleto) {
            binding.rowEighth.visibility = View.VISIBLE
            binding.imageDrawnD.setImageDrawable(
                activity.resources.getDrawable(R.drawable.icono_entrega_gris)
            )
            binding.textNumberF.setTextColor(ContextCompat.getColor(activity, R.color.grey_text))
            binding.rowEighth.setOnClickListener(object : DebouncedClickListener() {
                public override fun onDebouncedClick(view: View) {
                    trackTicketClick()
                    activity.boletosService.addBoletoToCarrito(boleto)
                    val i = Intent()
                    i.action = "BROADCAST_CARRITO"
                    i.putExtra("BROADCAST_CARRITO_ACTION_ADD", true)
                    activity.sendBroadcast(i)
                    bindRemoveFromCart(binding, boleto)
                }
            })
        }

        /**
         * Shows the green pickup icon and text. A tap asks the activity to fetch and show the
         * pickup details.
         */
        private fun bindPickUp(binding: RowBoletoBinding, boleto: Boleto) {
            binding.rowEighth.visibility = View.VISIBLE
            binding.imageDrawnD.setImageDrawable(
                activity.resources.getDrawable(R.drawable.icono_recogida_verde)
            )
            binding.textNumberF.setTextColor(ContextCompat.getColor(activity, R.color.green_jugar_fondo))
            binding.textNumberF.text = CydaBexApp.S.withKey.localDeliveryInfo.pickUpTicket
            binding.rowEighth.setOnClickListener(object : DebouncedClickListener() {
                public override fun onDebouncedClick(view: View) {
                    trackTicketClick()
                    activity.fetchAndShowPickup(boleto)
                }
            })
        }

        /**
         * Every row action logs the same action_ticket event with origin from_plus.
         */
        private fun trackTicketClick() {
            activity.eventTracker.trackClick(activity, AnalyticsEvent("action_ticket", "from_plus"))
        }

        /**
         * Called from onBindViewHolder on every bind. A LOADING row asks for the next page each
         * time it is bound. A BOLETO_BUNDLE row must hold a BoletoAgrupado, or the cast throws
         * ClassCastException.
         */
        fun bind(boleto: Boleto) {
            when(rowType) {
                BoletosRowType.BOLETO -> bindTicket(boleto)
                BoletosRowType.LOADING -> loadMoreBoletos()
                BoletosRowType.BOLETO_BUNDLE -> bindBundle(boleto as BoletoAgrupado)
            }
        }

        /**
         * Delegates to the listener given at creation. For a fixed bundle list, that listener does
         * nothing.
         */
        private fun loadMoreBoletos() {
            loadMoreListener.loadMore()
        }

        /**
         * Sets the base typeface of each text view in the ticket layout. The combination binders
         * and the status branch may change titleText afterwards.
         */
        private fun applyFonts(binding: RowBoletoBinding) {
            binding.subtitleText.typeface = getFonts().getTypeface(
                FontFile.HELVETICANEUELTSTD_LT
            )
            binding.overlayTextOne.typeface = getFonts().getTypeface(
                FontFile.HELVETICANEUELTSTD_ROMAN
            )
            binding.titleText.typeface = getFonts().getTypeface(
                FontFile.HELVETICALTSTD_FRACTIONSBD
            )
            binding.textNumberH.typeface = getFonts().getTypeface(
                FontFile.HELVETICANEUELTSTD_ROMAN
            )
            binding.textNumberG.typeface = getFonts().getTypeface(
                FontFile.HELVETICANEUELTSTD_ROMAN
            )
            binding.textHeaderD.typeface = getFonts().getTypeface(
                FontFile.HELVETICANEUELTSTD_ROMAN
            )
            binding.textDrawnA.typeface = getFonts().getTypeface(
                FontFile.HELVETICALTSTD_FRACTIONSBD
            )
            binding.textDrawnB.typeface = getFonts().getTypeface(
                FontFile.HELVETICALTSTD_FRACTIONSBD
            )
            binding.footerText.typeface = getFonts().getTypeface(
                FontFile.HELVETICALTSTD_FRACTIONSBD
            )
            binding.extraText.typeface = getFonts().getTypeface(
                FontFile.HELVETICALTSTD_FRACTIONSBD
            )
            binding.overlayTextTwo.typeface = getFonts().getTypeface(
                FontFile.HELVETICALTSTD_FRACTIONSBD
            )
            binding.textHeaderA.typeface = getFonts().getTypeface(
                FontFile.HELVETICALTSTD_FRACTIONSBD
            )
            binding.textNumberI.typeface = getFonts().getTypeface(
                FontFile.HELVETICANEUELTSTD_ROMAN
            )
            binding.textNumberJ.typeface = getFonts().getTypeface(
                FontFile.HELVETICANEUELTSTD_ROMAN
            )
            binding.textNumberK.typeface = getFonts().getTypeface(
                FontFile.HELVETICANEUELTSTD_ROMAN
            )
        }

        // True for TRIS tickets whose game descriptor has a multiplier type
        private fun hasTrisMultiplier(boleto: Boleto): Boolean {
            // Returns false when the ticket has no draw or allInfoSaved2 is not loaded, so
            // bindTicket falls back to the built combination text.
            if (boleto.sorteo == null) {
                return false
            }
            val belreRex = activity.boletosService.allInfoSaved2?.obtainGenericBelreRex(boleto.sorteo)
            return belreRex != null && belreRex.juego == "TRIS" &&
                belreRex.types.any { it.typeId == "multiplier" }
        }

        /**
         * Builds the TRIS title from three parts: the first type's values of the first bet joined
         * without separators, the joker text, and the sum of amountBet over all bets formatted
         * with 0 decimals. E.g. values "123", label "Label" and bets of 10 and 5 give "123 - Label
         * - " followed by 15 formatted as currency. A non-zero multiplier total adds "  |  MP" and
         * its amount.
         */
        @SuppressLint("ResourceType")
        private fun buildBetSummary(boleto: Boleto): String {
            val boletoHighlightColor = activity.resources.getString(R.color.boleto_highlight_color).replace("#ff", "#")
            //Text - raw value placed here - , formatted
            val builder = StringBuilder()
            for (descriptorValue in boleto.getBetInfoBets().first()?.types?.firstOrNull()?.descriptorValues ?: emptyList()) {
                builder.append(descriptorValue.getValueStringFormatted(boletoHighlightColor))
            }
            val combination = builder.toString()
            var total = 0
            for (bet in boleto.betInfoBets) {
                total += bet.amountBet
            }
            val amount = activity.endPointConfigService.formatNumberWithCurrency(total.toDouble(), 0)
            val belreRex = activity.boletosService.allInfoSaved2!!.obtainGenericBelreRex(boleto.sorteo)
            // joker2 wins when present. Otherwise the first bet's descriptor label is used with
            // its first letter capitalized.
            val joker = boleto.apuesta.joker2 ?: run {
                boleto.betInfoBets.first().let { betInfoBet ->
                    belreRex.getBetGenericDescriptorById(betInfoBet.betId)?.label?.let {
                        StringUtils.capitalizeFirst(it)
                    }
                }
            }
            var summary = "$combination - $joker - $amount"
            var totalMultiplier = 0.0
            // Multiplier values come from raw Gson maps. Each bet's "multiplier" type holds a
            // LinkedTreeMap whose "value" is read as a Double. Bets without one, or with a value
            // of another type, add 0.0. E.g. values 2.0 and 3.0 give 5.0.
            for (bet in boleto.apuesta.betInfo.bets) {
                totalMultiplier += (bet.types.find { it.typeId == "multiplier" }?.value?.firstOrNull()
                    ?.let { it as? LinkedTreeMap<*, *> }?.get("value") as? Double) ?: 0.0
            }
            if (totalMultiplier != 0.0) {
                summary += "  |  MP ${activity.endPointConfigService.formatNumberWithCurrency(totalMultiplier, 0)}"
            }
            return summary
        }

        /**
         * Collapses the footer this holder expanded earlier and may show the send-or-pickup
         * tooltip. It then records this row as expanded, hides its syrelix badge and shows its
         * footer with the collapse arrow.
         */
        private fun expandTicket(binding: RowBoletoBinding, boleto: Boleto) {
            if (expandedView != null) {
                expandedView!!.visibility = View.GONE
                if (expandedArrow != null) {
                    expandedArrow!!.setImageDrawable(activity.resources.getDrawable(R.drawable.ico_expandir))
                }
            }
            val carritoBoletos = activity.boletosService.carritoBoletos
            //Tooltip
            if (binding.rowEighth.visibility == View.VISIBLE && (!carritoBoletos.contains(boleto)) &&
                (boleto.apuesta.envioCasa == null) && (getPreferences().getCounterProperty(
                    "RECOGIDA_REQUEST_TOOLTIP_NOT_USED") < 3)
            ) {
                // The tooltip appears only when the send row is visible, the ticket is not in the
                // cart, it has no delivery record, and the RECOGIDA_REQUEST_TOOLTIP_NOT_USED
                // counter is below 3, i.e. 0, 1 or 2.
                TooltipManager.getSharedInstance().dismissAll()
                val text = CydaBexApp.S.withKey.games.play.tooltipSendOrPickUp
                val view = binding.rowEighth
                val position = TooltipPosition.TOP_RIGHT
                TooltipManager.getSharedInstance().showTooltipWithId(text, view, position, null)
            }

            // expandedView and expandedArrow let a later expansion in this holder collapse this
            // one and reset its arrow.
            expandedView = binding.footerRow
            // The syrelix corner badge is hidden while the row is expanded. Its view is kept so the
            // expand button can make it visible again on the next toggle; null means there was no
            // badge to restore.
            expandedBadge = if (binding.imageDrawnA.visibility == View.GONE) null else binding.imageDrawnA
            expandedArrow = binding.stateIconS
            lastExpandedId = boleto.id
            binding.imageDrawnA.visibility = View.GONE
            binding.footerRow.visibility = View.VISIBLE

            //Badges
            binding.stateIconS.setImageDrawable(activity.resources.getDrawable(R.drawable.ico_contraer))
        }

        /**
         * Shows the ticket's badge image in stateIconJ. With a badge, extraRow becomes INVISIBLE,
         * so its space is kept but its contents are hidden.
         */
        private fun bindBadge(binding: RowBoletoBinding, boleto: Boleto) {
            if (boleto.hasImagenBadge()) {
                binding.stateIconJ.visibility = View.VISIBLE
                binding.extraRow.visibility = View.INVISIBLE
                val w = activity.resources.getDimension(R.dimen.boletoLogoImageMinWidth).toInt()
                val h = activity.resources.getDimension(R.dimen.boletoLogoImageMinHeight).toInt()
                ImageLoader.loadImageSized(binding.stateIconJ, boleto.imagenBadge, 0, w, h)
            } else {
                binding.stateIconJ.visibility = View.GONE
            }
        }

        /**
         * Shows a downloading toast, then starts the PDF download of boleto.proof.
         */
        private fun downloadProof(boleto: Boleto) {
            ToastUtils.makeToast(activity, CydaBexApp.S.withKey.global.downloading, Toast.LENGTH_SHORT)!!.show()
            PdfDownloadTask(activity, boleto.proof).startDownload()
        }

        /**
         * Passes three extras: the capitalized draw name, a Spanish subtitle built from the day
         * and full month name of the draw date, and the draw id as a Long.
         */
        private fun openBundleDetail(boletoFirst: Boleto) {
            val intent = Intent(activity, BoletosAgrupadosDetalleActivity::class.java)
            intent.putExtra(
                "toolbarTitle",
                TextNormalizer.capitalizeLowercase(boletoFirst.sorteo.nombre)
            )
            intent.putExtra(
                "toolbarSubtitle", "Gestiona tus boletos para el " + DateTextUtils.dayOfMonth(
                    boletoFirst.fechaSorteo) + " de " + DateTextUtils.formatFullMonth(
                    boletoFirst.fechaSorteo))
            intent.putExtra("sorteo", boletoFirst.sorteo.id.toLong())
            activity.startActivity(intent)
        }

        /**
         * Left-pads only one-character values: "7" gives "07", while "12" and null are returned as
         * they are.
         */
        private fun padSingleDigit(value: String?): String? {
            var num = value
            if (value != null && value.length == 1) {
                num = "0$value"
            }
            return num
        }

        /**
         * Widens headerContainer to boleto_extra_width for rows that show extra numbers.
         * bindTicket resets it to iconoRowWidth on every bind.
         */
        fun applyExtraWidth(binding: RowBoletoBinding, activity: Activity) {
            binding.headerContainer.layoutParams.width = activity.resources
                .getDimension(R.dimen.boleto_extra_width).toInt()
        }

        /**
         * Html.fromHtml asks for one drawable per img tag. This returns an empty LevelListDrawable
         * right away, sized to the star icon dimension. ImageDownloader runs in the background
         * with ImageLoadTarget, which holds the same drawable, the binding and the activity.
         */
        private fun createImageGetter(binding: RowBoletoBinding): Html.ImageGetter {
            return object : Html.ImageGetter {
                override fun getDrawable(source: String?): Drawable {
                    val result = LevelListDrawable()
                    val w = activity.resources.getDimension(R.dimen.sizeIconoBoletoEstrella).toInt()
                    result.setBounds(0, 0, w, w)

                    activity.launchInBackground(
                        ImageDownloader(source),
                        ImageLoadTarget(result, binding, activity)
                    )
                    return result
                }
            }
        }

        companion object {
            /**
             * Inflates the binding for the row type without attaching it to parent, as
             * RecyclerView expects, and passes everything the holder needs. The when covers every
             * BoletosRowType.
             */
            fun create(
                activity: AbstractActivity,
                boletoRowType: BoletosRowType,
                parent: ViewGroup,
                security: ISecurityManager,
                info: GroupExtendedInfo?,
                gameDescModifiersViewModel: BelreRexModifiers,
                onLoadMoreBoletosListener: LoadMoreListener,
                boletoClickListener: OnBoletoClickListener?
            ) : TicketViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding: ViewBinding = when(boletoRowType) {
                    BoletosRowType.BOLETO -> RowBoletoBinding.inflate(inflater, parent, false)
                    BoletosRowType.BOLETO_BUNDLE -> RowBoletoBundleBinding.inflate(inflater, parent, false)
                    BoletosRowType.LOADING -> ProgressRowBinding2.inflate(inflater, parent, false)
                }

                return TicketViewHolder(
                    binding, boletoRowType, activity, security, info, gameDescModifiersViewModel, onLoadMoreBoletosListener,
                    boletoClickListener
                )
            }
        }
    }

    /**
     * Sets the loading flag and notifies the last position, whose view type getItemViewType then
     * computes again. For example, passing false turns the last row back into a ticket or bundle.
     */
    fun refreshWithLoading(show: Boolean) {
        showLoading = show
        this.notifyItemChanged(currentList.lastIndex)

    }


    /**
     * The item and the row type both come from currentList at the same position, so bind receives
     * the item whose type chose the holder.
     */
    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Each holder keeps the groupInfo value it had when created, and the adapter itself is passed
     * as the ISecurityManager.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        type: Int
    ): TicketViewHolder  = TicketViewHolder.create(
            activity,
            rowTypeFor(type),
            parent,
            this,
            groupInfo,
            gameDescModifiersViewModel,
            loadMoreListener,
            boletoClickListener
        )

    /**
     * Cancels the security container only when one was set and its display is showing. It does
     * nothing when no container was ever set.
     */
    fun releaseSecurity(){
        if (::securityContainer.isInitialized) {
            if (securityContainer.display.isShowing) {
                securityContainer.cancel()
            }
        }
    }

    override fun setSecurityContainer(securityContainer: SecurityContainer) {
        this.securityContainer = securityContainer
    }

    override fun getSecurityContainer() = this.securityContainer

    /**
     * Maps a view type back to BoletosRowType. Any other value throws IllegalArgumentException.
     */
    private fun rowTypeFor(i: Int): BoletosRowType {
        return when(i) {
            BoletosRowType.BOLETO.type -> BoletosRowType.BOLETO
            BoletosRowType.BOLETO_BUNDLE.type -> BoletosRowType.BOLETO_BUNDLE
            BoletosRowType.LOADING.type -> BoletosRowType.LOADING
            else -> throw IllegalArgumentException("Type: $i is not valid for ResultadosRowType")
        }
    }

    /**
     * Changes the flag without notifying the RecyclerView, unlike refreshWithLoading. The last row
     * picks up the change the next time its view type is computed.
     */
    fun setShowLoading(showLoading: Boolean) {
        this.showLoading = showLoading
    }

    /**
     * The loading check comes first, so while showLoading is true the last item is shown as the
     * loading row even when it is a bundle. In a list of 5 items, position 4 becomes LOADING.
     */
    override fun getItemViewType(position: Int): Int  {
        return when {
            currentList.lastIndex == position && showLoading -> {
                BoletosRowType.LOADING.type
            }
            getItem(position) is BoletoAgrupado -> {
                BoletosRowType.BOLETO_BUNDLE.type
            }
            else -> {
                BoletosRowType.BOLETO.type
            }
        }
    }
    /**
     * Wraps a lambda so holders can request the next page. The fixed-list constructor passes an
     * empty one.
     */
    class LoadMoreListener(private val loadMoreBoletos: () -> Unit) {
        fun loadMore() {
            loadMoreBoletos()
        }
    }

}
