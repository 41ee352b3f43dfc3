/*
 * Renders a list of lottery tickets in a RecyclerView as three row kinds: single ticket rows,
 * grouped-ticket bundle rows and a trailing loading row. getItemViewType picks the kind for each
 * position, onCreateViewHolder builds a ViewHolder for that kind through ViewHolder.create, and
 * onBindViewHolder hands the item to ViewHolder.bind, which dispatches by row kind. A ticket row
 * gets its game, fonts, preferences, analytics and ticket services through the activity. Its click
 * listeners hand off to per-action helper adapters or start other activities. Expansion state is
 * kept in each ViewHolder, while the SecurityContainer is stored on the adapter and reaches the
 * subscribe and repeat helpers through each holder.
 */
package com.cydabex.listadapters

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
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

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.google.gson.internal.LinkedTreeMap
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.AbstractJugarActivity
import com.cydabex.activities.CompartirBoletoActivity
import com.cydabex.activities.ConstanciaActivity
import com.cydabex.activities.GroupContainerActivity
import com.cydabex.activities.IBoletoContainer
import com.cydabex.activities.MainActivity
import com.cydabex.activities.SharedPromoWhatsappInfoActivity
import com.cydabex.activities.WebViewActivity
import com.cydabex.activities.launchInBackground
import com.cydabex.beans.AllInfo
import com.cydabex.beans.Boleto
import com.cydabex.beans.BoletoAgrupado
import com.cydabex.beans.Combinacion
import com.cydabex.beans.Numero
import com.cydabex.beans.StateInfo
import com.cydabex.beans.TicketInfoUrl
import com.cydabex.beans.groups.GroupExtendedInfo
import com.cydabex.beans.juegos.descriptors.BoletoDescriptorBetInfoBet
import com.cydabex.beans.juegos.descriptors.DescriptorInfo
import com.cydabex.beans.juegos.descriptors.DescriptorType
import com.cydabex.beans.juegos.descriptors.SelectionValuesContainer
import com.cydabex.beans.juegos.descriptors.TypeGenericDescriptor
import com.cydabex.beans.quadalio.SyrelixInfo
import com.cydabex.library.databinding.RowBoletoBinding
import com.cydabex.library.databinding.RowBoletoBundleBinding
import com.cydabex.library.databinding.RowProgressBinding
import com.cydabex.listadapters.boletoactions.AbonoBoletoAdapter
import com.cydabex.listadapters.boletoactions.ArchivarBoletoAdapter
import com.cydabex.listadapters.boletoactions.BorrarBoletoAdapter
import com.cydabex.listadapters.boletoactions.DevolverPremioBoletoAdapter
import com.cydabex.listadapters.boletoactions.EditarBoletoAdapter
import com.cydabex.listadapters.boletoactions.RepetirBoletoAdapter
import com.cydabex.loteriaEspanya.BoletosAgrupadosDetalleActivity
import com.cydabex.quadalio.dialogs.BuyMoreSyrelixParticipationsDialogFactory
import com.cydabex.presenter.DownloadFilePresenter
import com.cydabex.services.analytics.beans.ClickInfo
import com.cydabex.services.log.LoggerService
import com.cydabex.services.preferences.PreferencesService
import com.cydabex.utils.CustomTypefaceSpan
import com.cydabex.utils.DateUtils
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.OnSingleClickListener
import com.cydabex.utils.OpenExternalAppUtils
import com.cydabex.utils.ToastCustomUtils
import com.cydabex.utils.capitalize
import com.cydabex.utils.customViews.ExtraTypeResultView
import com.cydabex.utils.belreRexModifiers.GameDescModifiersViewModel
import com.cydabex.utils.imageLoading.urlimageviewhelper.UrlImageViewHelper
import com.cydabex.utils.rx.CRCydaBexObserver
import com.cydabex.utils.security.ISecurityManager
import com.cydabex.utils.security.SecurityContainer
import com.cydabex.utils.tooltip.Gravity
import com.cydabex.utils.tooltip.TooltipService

/**
 * Each item is a Boleto, and the list diffs items with BoletoDiffCallback. A null
 * groupExtendedInfo means the list is not shown for a group: repeat and subscribe buttons are then
 * always allowed, and the mini-image rules use imagenMini instead of imagenType. The adapter
 * implements ISecurityManager itself and passes itself to every holder as that manager.
 */
class BoletosAdapter(
    private val activity: AbstractActivity,
    private val gameDescModifiersViewModel: GameDescModifiersViewModel,
    private val onLoadMoreBoletosListener: OnLoadMoreBoletosListener,
    private val groupExtendedInfo: GroupExtendedInfo?
) : ListAdapter<Boleto, BoletosAdapter.ViewHolder>(BoletoDiffCallback()), ISecurityManager {
    /**
     * Starts true, so with the first submitted list the item in the last position is drawn as the
     * loading row rather than as a ticket, and binding that row asks for more tickets.
     */
    private var hasMoreBoletos: Boolean = true
    /**
     * Inverse of the int codes returned by getItemViewType. Any int other than the three row codes
     * throws, which can only happen if getItemViewType is changed to return a new code without
     * adding it here.
     */
    private fun rowTypeForViewType(type: Int): BoletosRowType {
        return when (type) {
            BoletosRowType.BOLETO.type -> BoletosRowType.BOLETO
            BoletosRowType.BOLETO_BUNDLE.type -> BoletosRowType.BOLETO_BUNDLE
            BoletosRowType.LOADING.type -> BoletosRowType.LOADING
            else -> throw IllegalArgumentException("Type: $type is not valid for ResultadosRowType")
        }
    }

    /**
     * Changes the flag and then notifies a removal at the current last index, so RecyclerView
     * refreshes that position under the new flag. With an empty list the index passed is -1.
     * updateHasMoreBoletos changes the same flag with no notification at all.
     */
    fun setHasMoreBoletos(hasMoreBoletos: Boolean) {
        this.hasMoreBoletos = hasMoreBoletos
        notifyItemRemoved(currentList.lastIndex)
    }

    // The last row is shown as the loading row while more tickets can be loaded
    override fun getItemViewType(position: Int): Int =
        if (currentList.lastIndex == position && hasMoreBoletos) {
            // With hasMoreBoletos true, the last position is a loading row whatever item sits
            // there. For example, with 20 items, position 19 gets the loading type and positions 0
            // to 18 are tickets or bundles.
            BoletosRowType.LOADING.type

        } else {
            // Only BoletoAgrupado instances get the bundle layout. Every other Boleto, including
            // subclasses, gets the single-ticket layout.
            val boleto = getItem(position)
            if (boleto is BoletoAgrupado) {
                BoletosRowType.BOLETO_BUNDLE.type
            } else {
                BoletosRowType.BOLETO.type
            }
        }

    /**
     * The item is passed even for the loading row. bind ignores it in that case and only triggers
     * loading.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Set from outside through setSecurityContainer. Reading it through getSecurityContainer
     * before it is set throws UninitializedPropertyAccessException, because it is lateinit.
     */
    private lateinit var securityContainer: SecurityContainer
    /**
     * Part of ISecurityManager. Holders receive the adapter as their securityManager and pass it
     * to the subscribe and repeat helpers, which can read the container through this getter.
     */
    override fun getSecurityContainer(): SecurityContainer {
        return securityContainer
    }

    /**
     * Replaces any previous container. No trigger runs on the old one.
     */
    override fun setSecurityContainer(securityContainer: SecurityContainer) {
        this.securityContainer = securityContainer
    }


    /**
     * The adapter itself is passed as the ISecurityManager, so every holder shares the one
     * security container stored here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.create(
            activity,
            rowTypeForViewType(viewType),
            parent, this, this.groupExtendedInfo, gameDescModifiersViewModel,
            this.onLoadMoreBoletosListener
        )
    }

    /**
     * Guarded with isInitialized so that calling it before any container was set does nothing
     * instead of throwing.
     */
    fun clearSecurityContainer(){
        if(this::securityContainer.isInitialized){
            securityContainer.triggerSecurity()
        }
    }

    /**
     * Unlike setHasMoreBoletos, this sends no change notification. The new value only shows when
     * the last row is next bound or its view type is next asked for.
     */
    fun updateHasMoreBoletos(hasMoreBoletos: Boolean) {
        this.hasMoreBoletos = hasMoreBoletos
    }


    /**
     * The binding is held as the general ViewBinding type and cast to the concrete layout binding
     * in bindBoletoRow or bindBundleRow. That works only because rowType fixes which layout was
     * inflated. The constructor is private, so holders can only be built through create, which
     * keeps binding and rowType consistent.
     */
    class ViewHolder private constructor(
        private val binding: ViewBinding,
        private val rowType: BoletosRowType,
        private val activity: AbstractActivity, private val securityManager: ISecurityManager,
        private val groupInfo: GroupExtendedInfo?,
        private val modifiersViewModel: GameDescModifiersViewModel,
        private val loadMoreListener: OnLoadMoreBoletosListener
    ) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            /**
             * Inflates the layout that matches the row type with attachToParent false, because
             * RecyclerView attaches the item view itself. The same activity, security manager,
             * group info, view model and load-more listener are handed to every holder.
             */
            fun create(
                activity: AbstractActivity,
                boletoRowType: BoletosRowType,
                parent: ViewGroup,
                security: ISecurityManager, groupExtendedInfo: GroupExtendedInfo?,
                gameDescModifiersViewModel: GameDescModifiersViewModel,
                onLoadMoreBoletosListener: OnLoadMoreBoletosListener
            ): ViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = when (boletoRowType) {
                    BoletosRowType.BOLETO -> RowBoletoBinding.inflate(inflater, parent, false)
                    BoletosRowType.BOLETO_BUNDLE -> RowBoletoBundleBinding.inflate(
                        inflater,
                        parent,
                        false
                    )

                    BoletosRowType.LOADING -> RowProgressBinding.inflate(
                        inflater, parent, false
                    )
                }

                return ViewHolder(
                    binding, boletoRowType, activity, security, groupExtendedInfo, gameDescModifiersViewModel,
                    onLoadMoreBoletosListener
                )
            }

        }

        /**
         * Dispatches on the row kind fixed at creation. The cast to BoletoAgrupado holds because
         * the bundle view type is only returned for BoletoAgrupado items, and holders are reused
         * only for their own view type.
         */
        fun bind(boleto: Boleto) {
            when (rowType) {
                BoletosRowType.BOLETO -> {
                    bindBoletoRow(boleto)
                }

                BoletosRowType.LOADING -> {
                    // Runs on every bind of the loading row, so the listener can be called again
                    // each time that row is rebound or scrolled back into view.
                    triggerLoadMore()
                }

                BoletosRowType.BOLETO_BUNDLE -> {
                    bindBundleRow(boleto as BoletoAgrupado)
                }
            }
        }

        /**
         * Id of the ticket whose expanded panel this holder last opened. It is compared with the
         * bound ticket's id, so a recycled holder reopens the panel only when it is bound to that
         * same ticket again.
         */
        private var expandedBoletoId: Long? = null
        /**
         * The panel and the toggle icon that showExpandedRow last expanded. They are kept so the
         * next expansion can collapse and reset them first, and they are cleared when the user
         * collapses the row.
         */
        private var expandedPanel: View? = null
        private var expandIcon: ImageView? = null
        /**
         * The syrelix corner badge that showExpandedRow hid while the row is expanded. It is
         * non-null only while a visible badge is being held back, and it is made visible again on
         * the next toggle tap.
         */
        private var syrelixImage: ImageView? = null

        /**
         * Builds a full single-ticket row. It applies fonts and data-binding variables, then sets
         * images and action areas from the ticket config, the subtitle, date, combination title,
         * status and prize, then subscription, group, archive, delete, edit, repeat and
         * return-prize listeners, then expansion, cart and pickup controls, delivery icons and
         * logos. Each view that some tickets change is set again on every bind, because holders
         * are recycled between tickets.
         */
        private fun bindBoletoRow(boleto: Boleto) {
            with(binding as RowBoletoBinding) {
                applyFonts(this)

                // The game object gives the row color and the fallback image when the ticket has
                // no gameLogo. Its id also picks the game-specific combination layout further
                // down.
                val juego = activity.juegosService.findJuegoById(boleto.apuesta.juego)

                // Sets the data-binding variables and then flushes them with
                // executePendingBindings, so the layout expressions are applied now. The code
                // below overrides views those expressions have set, and a later flush would undo
                // those overrides.
                setBoleto(boleto)
                setColorDrawable(ColorDrawable(juego.getColor(activity)))
                setChecked(isChecked)
                executePendingBindings()

                // These are reset on every bind because setExtraWidth widens layoutStackB for some
                // games. Without the reset, a holder recycled from such a game would keep the
                // wider column.
                imageSlotB.scaleType = ImageView.ScaleType.FIT_CENTER
                imageSymbolH.scaleType = ImageView.ScaleType.FIT_CENTER
                layoutStackB.layoutParams.width = activity.resources.getDimension(R.dimen.iconoRowWidth).toInt()

                // A server logo is loaded with authentication from preferencesService at 100 by
                // 100. Otherwise the game draws its own local image into the same slot.
                if(boleto.gameLogo != null){
                    UrlImageViewHelper.loadAuthenticatedUrl(
                        imageSlotF,
                        boleto.gameLogo,
                        100,
                        100,
                        preferencesService()
                    )
                } else {
                    juego.setNoBordeImageOnImageView(imageSlotF, 100, 100)
                }

                layoutRight.visibility = if(boleto.config.isReturnPrize) View.VISIBLE else View.GONE
                // Repeat and subscribe need the matching config flag, and inside a group the user
                // must also hold the admin role. Outside a group (groupInfo null), the flag alone
                // decides.
                botonRepetir.visibility = if(boleto.config.isRepetible && (groupInfo == null || groupInfo.iHaveAdminRole())) View.VISIBLE else View.GONE
                botonFavorito.visibility = if(boleto.config.isAbonable && (groupInfo == null || groupInfo.iHaveAdminRole())) View.VISIBLE else View.GONE
                // Sharing is offered only when the ticket allows it and the activity reports its
                // endpoint as available.
                if(boleto.config.isShareable && activity.isEndPointAvailable){
                    layoutFooter.visibility = View.VISIBLE
                } else {
                    layoutFooter.visibility = View.GONE
                }
                if(boleto.config.isConstancia){
                    layoutLeft.visibility = View.VISIBLE
                } else {
                    layoutLeft.visibility = View.GONE
                }

                // A proof turns the center area into a button. It opens a dialog whose two
                // callbacks download the proof file or ask the server to email the certificate.
                if (boleto.proof != null) {
                    layoutCenter.visibility = View.VISIBLE
                    layoutCenter.setOnClickListener(object : OnSingleClickListener() {
                        override fun onSingleClick(v: View) {
                            activity.alertDialogsFactory.createProofOptionsDialog(
                                { downloadProof(this@ViewHolder, boleto) },
                                { requestConstanciaEmail(this@ViewHolder, boleto) }).show()
                        }
                    })
                } else {
                    layoutCenter.visibility = View.GONE
                }




                // Chooses the corner badge drawable by the syrelix filter type. Types not listed
                // in the when still make the badge visible without setting a drawable here.
                if (boleto.syrelix != null) {
                    this.imageBadgeA.visibility = View.VISIBLE
                    when (boleto.syrelix.typeSyrelixFilter) {
                        SyrelixInfo.TipoSyrelix.SYRELIX_PRIVATE -> {
                            this.imageBadgeA.setImageDrawable(
                                ContextCompat.getDrawable(
                                    activity, R.drawable.private_syndicates_corner
                                )
                            )
                        }


                        SyrelixInfo.TipoSyrelix.SYRELIX_ROCKET -> {
                            this.imageBadgeA.setImageDrawable(
                                ContextCompat.getDrawable(
                                    activity, R.drawable.rocket_syndicates_corner
                                )
                            )
                        }

                        SyrelixInfo.TipoSyrelix.SYRELIX_FIXED -> {
                            this.imageBadgeA.setImageDrawable(
                                ContextCompat.getDrawable(
                                    activity, R.drawable.fixed_syndicates_corner
                                )
                            )
                        }

                        SyrelixInfo.TipoSyrelix.SYRELIX_SOLIDARITY -> {
                            this.imageBadgeA.setImageDrawable(
                                ContextCompat.getDrawable(
                                    activity, R.drawable.solidarity_syndicates_corner
                                )
                            )
                        }

                        SyrelixInfo.TipoSyrelix.SYRELIX_COMPANY -> {
                            this.imageBadgeA.setImageDrawable(
                                ContextCompat.getDrawable(
                                    activity, R.drawable.emp_syndicates_corner
                                )
                            )
                        }

                        else -> {}
                    }
                } else {
                    this.imageBadgeA.visibility = View.GONE
                }

                // Both mini-image slots are hidden first, and at most one is shown again. Outside
                // a group, a non-empty imagenMini is required. Inside a group, a non-empty
                // imagenType is required. For example, with groupInfo null and imagenMini empty,
                // the whole block is skipped.
                imageSlotB.visibility = View.GONE
                imageSlotC.visibility = View.GONE
                if ((groupInfo != null || !TextUtils.isEmpty(boleto.imagenMini)) &&
                    (groupInfo == null || !TextUtils.isEmpty(boleto.imagenType))) {

                    val width =
                        activity.resources.getDimension(R.dimen.boletoImageMiniWidth).toInt()
                    val height =
                        activity.resources.getDimension(R.dimen.boletoImageMiniHeight).toInt()
                    var imagen = imageSlotB


                    val imgUrl : String?
                    var circular = false
                    // Inside a group, imagenType always goes to the rectangular slot B. The
                    // circular slot C is chosen only outside a group, by the rule in the comment
                    // below.
                    if(groupInfo != null){
                        imgUrl = boleto.imagenType
                    } else {
                        imgUrl = boleto.imagenMini
                        // Tickets from a group or syrelix use the circular slot C. All others use
                        // the rectangular slot B.
                        if(boleto.groupId != null || boleto.syrelix != null){
                            imagen = imageSlotC
                            circular = true
                        }

                    }
                    imagen.visibility = View.VISIBLE
                    // The loader is given slot C or slot B directly, matching the imagen chosen
                    // above. The 0 passed is the same value every other loadUrl call in this file
                    // passes.
                    if (circular) {
                        UrlImageViewHelper.loadCircularUrl(
                            imageSlotC, imgUrl,
                            0, width, height
                        )
                    } else {
                        UrlImageViewHelper.loadUrl(
                            imageSlotB, imgUrl,
                            0, width, height
                        )
                    }
                }

                // The subtitle is the game name in the light font followed by a space and the
                // price in the same font, with grey applied only to the price part. For example, a
                // 9-character name takes span [0,9), and the price text, including its leading
                // space, takes span [9, length).
                val builder = SpannableStringBuilder()
                val txtJuegoFinal = boleto.getDescNombre(activity.juegosService)
                builder.append(txtJuegoFinal)

                builder.setSpan(
                    CustomTypefaceSpan(
                        "",
                        fontsUtils().getTypeface(FontsUtils.Font.HELVETICANEUELTSTD_LT)
                    ),
                    0,
                    builder.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                val txtComboFinal = " ${boleto.getDescPrecio(activity.endPointConfigService)}"
                val startDesc = builder.length
                builder.append(txtComboFinal)
                val endDesc = builder.length
                builder.setSpan(
                    CustomTypefaceSpan(
                        "",
                        fontsUtils().getTypeface(FontsUtils.Font.HELVETICANEUELTSTD_LT)
                    ),
                    startDesc, endDesc, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                builder.setSpan(
                    ForegroundColorSpan(activity.resources.getColor(R.color.grey_text)),
                    startDesc,
                    endDesc,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );

                textSubtitle.text = builder

                // A sorteo with both activity dates shows a date range status. Otherwise the
                // ticket's display date is shown relative to now. Both formats switch by the USA
                // flag of the endpoint.
                textDate.text =
                    if (boleto.sorteo.activityStartDate != null && boleto.sorteo.activityEndDate != null)
                        DateUtils.formatRangeStatus(
                            boleto.sorteo.activityStartDate,
                            boleto.sorteo.activityEndDate,
                            activity.endPointConfigService.isUsa
                        )
                    else
                        DateUtils.formatRelativeWithTime(
                            boleto.fechaMostrar,
                            activity.endPointConfigService.isUsa
                        )

                // txtCombinacion collects the HTML combination text that ends up in textTitle. The
                // views reset below are switched on only by some games or some status tickets, so
                // a recycled holder must start from hidden.
                val txtCombinacion = StringBuilder()
                imageSymbolH.visibility = View.GONE
                layoutSelection.visibility = View.GONE
                layoutSelection.removeAllViews()
                textSlot.visibility = View.GONE
                (textTitle.layoutParams as LinearLayout.LayoutParams).setMargins(
                    0, (textTitle.layoutParams as LinearLayout.LayoutParams).topMargin,
                    0, (textTitle.layoutParams as LinearLayout.LayoutParams).bottomMargin
                )


                // Ends up holding the text for textStatus. With a status it is overwritten by the
                // bet-count text, so the status appears only in the title. statusExtra replaces it
                // later when present.
                var numeros: String? = null
                // When a status text exists it replaces the combination in the title, with CRLF
                // pairs removed, in the larger Selvilix size.
                if (boleto.status != null) {
                    numeros = boleto.status.replace("\r\n", "")
                    txtCombinacion.append(numeros)
                    textTitle.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    textTitle.typeface =
                        fontsUtils().getTypeface(FontsUtils.Font.HELVETICANEUELTSTD_BD)
                    textTitle.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        activity.resources.getDimension(R.dimen.textSizeBoletoCombinacionSelvilix)
                    )
                    layoutOverlayA.visibility = View.GONE
                    layoutOverlayB.visibility = View.INVISIBLE

                    val length = boleto.apuesta.cantidad
                    // Pluralised text for the number of bets, where n is boleto.apuesta.cantidad.
                    // The same text is built on the no-status branch.
                    numeros = CydaBexApp.S.withQuantities(
                        CydaBexApp.S.withKey.games.play.ticketWithBets,
                        length,
                        mapOf("n" to "$length")
                    )

                } else {
                    val length = boleto.apuesta.cantidad
                    numeros = CydaBexApp.S.withQuantities(
                        CydaBexApp.S.withKey.games.play.ticketWithBets,
                        length,
                        mapOf("n" to "$length")
                    )
                    // Tickets that carry descriptor bet info are drawn from the game descriptor.
                    // All others are drawn from the numbers of their first combination.
                    if (boleto.hasBetInfo()) {
                        bindBetInfoCombination(boleto, this, txtCombinacion)
                    } else {
                        bindNumbersCombination(
                            boleto,
                            this,
                            juego.id,
                            txtCombinacion
                        )
                    }
                }

                // Runs for both branches. On the numbers branch bindNumbersCombination has already
                // called it once, and running it again gives the same result.
                bindBadgeImage(this, boleto)

                // EURODREAMS always shows the locally built combination. Other games prefer the
                // server's combinacionFormatted, then the TRIS multiplier summary, then the
                // locally built text. For example, a ticket with combinacionFormatted null and no
                // multiplier shows txtCombinacion.
                val cadenaNumeros = if (juego.id == "EURODREAMS") {
                    txtCombinacion.toString()
                } else {
                    boleto.apuesta.combinacionFormatted ?: if (boleto.hasMultiplier()) {
                        buildBetSummary(boleto)
                    } else {
                        txtCombinacion.toString()
                    }
                }
                val sorteo = boleto.sorteo
                // For the two TOTOBOLA games, all three spellings of HTML line breaks are turned
                // into spaces, so the whole combination renders on one line in the title.
                val descriptor = if (sorteo != null) allInfo()?.obtainGenericBelreRex(sorteo) else null
                val cadenaNumerosFinal = if (descriptor == null) {
                    cadenaNumeros
                } else if (listOf("TOTOBOLA", "TOTOBOLA_EXTRA").contains(descriptor.juego)) {
                    cadenaNumeros.replace("<br>", " ").replace("<br/>", " ").replace("<br />", " ")

                } else {
                    cadenaNumeros
                }
                // Only the text before the first newline is used, trimmed of characters up to the
                // space character, and it is parsed as HTML. img tags in it are resolved by
                // createImageGetter, which fills the image in later from a drawable resource named
                // by the tag's source.
                textTitle.setText(
                    Html.fromHtml(
                        cadenaNumerosFinal.split("\n")[0].trim { it <= ' ' },
                        createImageGetter(
                            this
                        ), null
                    ), TextView.BufferType.SPANNABLE
                )

                // Screen readers get a label before the visible combination text, because that
                // text is mostly numbers and inline images.
                textTitle.contentDescription = "${
                    CydaBexApp.S.withKey.localDeliveryInfo.labelCombinationAccesibility
                } ${textTitle.text}"

                // When present, statusExtra replaces the bet-count text in textStatus. The
                // separate statusExtra layout stays hidden on both branches.
                if (boleto.statusExtra != null) {
                    numeros = boleto.statusExtra
                    binding.layoutStatusExtra.visibility = View.GONE
                } else {
                    binding.layoutStatusExtra.visibility = View.GONE
                }

                // numeros has been given a text on every path above, so in practice the
                // second-combination area is shown, rendering that text as HTML.
                if (numeros != null) {
                    binding.layoutCombo2.setVisibility(View.VISIBLE)
                    binding.textStatus.setText(Html.fromHtml(numeros), TextView.BufferType.SPANNABLE)

                } else {
                    binding.layoutCombo2.visibility = View.GONE
                }

                // A definitive prize counts only when its amount is above zero. A formatted prize
                // text counts when it is non-empty. Either one shows the green prize icon and
                // amount.
                val premioDefinitivo = boleto.premioDefinitivo
                val premioTextoDefinitivo = boleto.prizeFormatted
                val existePremio =
                    premioDefinitivo != null && premioDefinitivo.toDouble() > 0.0
                val existePremioTexto =
                    premioTextoDefinitivo != null && premioTextoDefinitivo.isNotEmpty()
                // A positive definitive amount or a non-empty formatted prize text counts as a
                // prize. In the USA the server text is preferred, elsewhere the amount is
                // formatted locally when there is one.
                if (existePremio || existePremioTexto) {
                    imageSlotG.visibility = View.VISIBLE
                    textDetailM.visibility = View.VISIBLE
                    imageSlotG.setImageResource(
                        if (activity.endPointConfigService.isUsa) R.drawable.icon_premio_usa else R.drawable.premio
                    )
                    textDetailM.setTextColor(activity.resources.getColor(R.color.green_primary))
                    // The server text wins in the USA, or when there is no amount. Otherwise the
                    // local currency format of the amount is used. For example, outside the USA
                    // with amount 12.5 the row shows formatCurrency(12.5). In the USA with a text
                    // it shows that text as it is.
                    val txtPremio = if ((activity.endPointConfigService.isUsa || premioDefinitivo == null) && premioTextoDefinitivo != null && premioTextoDefinitivo.isNotEmpty())
                        boleto.prizeFormatted
                    else activity.endPointConfigService.formatCurrency(premioDefinitivo.toDouble())
                    textDetailM.text = txtPremio
                } else {
                    // A null provisional prize counts as zero, so only a positive provisional
                    // amount shows the orange icon with the provisional label. The date line is
                    // hidden in that case to make room.
                    if ((boleto.premioProvisional ?: 0)?.toDouble() ?: 0.0 > 0) {
                        imageSlotG.visibility = View.VISIBLE
                        textDetailM.visibility = View.VISIBLE
                        imageSlotG.setImageResource(
                            if (activity.endPointConfigService.isUsa) R.drawable.icon_premioprov_usa else R.drawable.icon_premioprov
                        )
                        textDetailM.setTextColor(activity.resources.getColor(R.color.dull_orange))
                        val txtPremio =
                            CydaBexApp.S.withKey.tickets.list.provisionalPrize + " " + activity.endPointConfigService.formatCurrency(
                                boleto.premioProvisional.toDouble()
                            )
                        textDetailM.text = txtPremio
                        textDate.visibility = View.GONE
                    } else {
                        imageSlotG.visibility = View.GONE
                        textDetailM.visibility = View.GONE
                    }
                }

                // A subscribed ticket shows the subscription slot icon. The random-subscription
                // icons are used only when aleatorio is true and the endpoint is not in the USA.
                // Tapping the button then opens the subscription dialog instead of subscribing.
                if (boleto.isAbonado) {
                    imageSlotA.visibility = View.VISIBLE

                    if (boleto.abono.aleatorio != null &&
                        boleto.abono.aleatorio == true && !activity.endPointConfigService.isUsa
                    ) {
                        imageSymbolA.setImageDrawable(
                            ContextCompat.getDrawable(
                                activity,
                                R.drawable.abono_aleatorio_on
                            )
                        )
                        imageSlotA.setImageDrawable(
                            ContextCompat.getDrawable(
                                activity, R.drawable.abono_aleatorio_on_boleto
                            )
                        )
                    } else {
                        imageSymbolA.setImageDrawable(
                            ContextCompat.getDrawable(
                                activity,
                                R.drawable.abono_on
                            )
                        )
                        imageSlotA.setImageDrawable(
                            ContextCompat.getDrawable(
                                activity,
                                R.drawable.abono_on_boleto
                            )
                        )
                    }
                    textDetailJ.text =
                        CydaBexApp.S.withKey.tickets.list.buttons.subscribe.title.subscribed

                    botonFavorito.setOnClickListener(object : OnSingleClickListener() {
                        override fun onSingleClick(v: View) {
                            trackTicketClick()

                            // The helper gets the shared security manager and the modifiers view
                            // model, like the repeat helper, unlike the archive and delete
                            // helpers.
                            AbonoBoletoAdapter(
                                activity.boletosService, fontsUtils(), boleto,
                                activity, "from_plus", activity.analyticsService,
                                securityManager, modifiersViewModel
                            ).
                            showSubscribeDialog()
                        }
                    })

                } else {
                    imageSlotA.visibility = View.GONE
                    imageSymbolA.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity, R.drawable.abono_off
                        )
                    )
                    textDetailJ.text =
                        CydaBexApp.S.withKey.tickets.list.buttons.subscribe.title.subscribe

                    botonFavorito.setOnClickListener(object : OnSingleClickListener() {
                        override fun onSingleClick(v: View) {
                            trackTicketClick()

                            // A blocked state shows its dialog and stops here, so no subscription
                            // is attempted.
                            if(showStateBlockedDialogIfNeeded(boleto)) {
                                return
                            }
                            val abonoAdapter = AbonoBoletoAdapter(
                                activity.boletosService, fontsUtils(), boleto,
                                activity, "from_plus", activity.analyticsService,
                                securityManager, modifiersViewModel
                            )
                            // The helper is stored on the activity before subscribe starts, so the
                            // activity holds a reference to the subscription flow in progress.
                            activity.abonoAdapter = abonoAdapter

                            abonoAdapter.subscribe()

                        }
                    })

                }
                // The group is looked up in allInfo. The info button appears only when the
                // ticket's group is actually found there, and it opens that group on its chat tab.
                val group = if (boleto.groupId != null) allInfo()?.getGroupById(boleto.groupId) else null
                if(boleto.groupId != null && group != null){
                    layoutInfo.visibility = View.VISIBLE
                    layoutInfo.setOnClickListener(object : OnSingleClickListener(){
                        override fun onSingleClick(v: View) {
                            trackTicketClick()
                            val intent = GroupContainerActivity.newIntent(activity, boleto.groupId.toLong(), GroupContainerActivity.GroupTabs.TAB_CHAT)
                            activity.startActivity(intent)
                        }

                    })
                }else{
                    layoutInfo.visibility = View.GONE
                }


                // using middle layout as a button
                layoutMiddle.visibility = View.VISIBLE
                // Archived tickets always offer unarchive, passing false to the confirmation.
                // Other tickets offer archive, passing true, only when the config marks them
                // archivable. Otherwise the middle button is hidden.
                if (boleto.isArchivado) {
                    textDetailC.text =
                        CydaBexApp.S.withKey.tickets.list.buttons.archive.title.unarchive
                    layoutMiddle.setOnClickListener(object : OnSingleClickListener() {
                        override fun onSingleClick(v: View) {
                            trackTicketClick()

                            ArchivarBoletoAdapter(
                                activity.boletosService, fontsUtils(), boleto,
                                activity, "from_plus", activity.analyticsService
                            )
                                .showArchiveConfirm(false)
                        }
                    })
                } else {
                    if (boleto.config.isArchivable) {
                        textDetailC.text =
                            CydaBexApp.S.withKey.tickets.list.buttons.archive.title.archive
                        layoutMiddle.setOnClickListener(object : OnSingleClickListener() {
                            override fun onSingleClick(v: View) {
                                trackTicketClick()

                                ArchivarBoletoAdapter(
                                    activity.boletosService, fontsUtils(), boleto,
                                    activity, "from_plus", activity.analyticsService
                                )
                                    .showArchiveConfirm(true)
                            }
                        })
                    } else {
                        layoutMiddle.visibility = View.GONE
                    }
                }

                // using detail layout as a button
                if (boleto.isDeletable) {
                    // Delete confirmation and request are handled by BorrarBoletoAdapter. This row
                    // only decides whether the button shows.
                    layoutDetail.visibility = View.VISIBLE
                    layoutDetail.setOnClickListener(object : OnSingleClickListener() {
                        override fun onSingleClick(v: View) {
                            trackTicketClick()
                            BorrarBoletoAdapter(
                                activity.boletosService, fontsUtils(), boleto,
                                activity, "from_plus", activity.analyticsService
                            )
                                .deleteBoleto()
                        }
                    })
                } else {
                    layoutDetail.visibility = View.GONE
                }


                // The edit sheet is offered for every ticket, with no config check.
                layoutStart.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        trackTicketClick()
                        EditarBoletoAdapter(
                            activity.boletosService, fontsUtils(), boleto,
                            activity, "from_plus", activity.analyticsService
                        )
                            .showEditSheet()
                    }
                })

                // Hidden by default, so a recycled row does not keep the button. It is shown only
                // when allInfo provides a ticket-info config and isTicketInfoVisible accepts the
                // ticket.
                layoutAmount.visibility = View.GONE
                val ticketInfoUrl = ticketInfoUrl()
                if(ticketInfoUrl != null){
                    if(isTicketInfoVisible(boleto)){
                        layoutAmount.visibility = View.VISIBLE
                        layoutAmount.setOnClickListener(object : OnSingleClickListener() {
                            override fun onSingleClick(v: View) {
                                trackTicketClick()
                                openTicketInfo(ticketInfoUrl)
                            }
                        })
                    }
                }

                // Repeat runs the same state check as subscribe, then stores the helper on the
                // activity before startRepeat.
                botonRepetir.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        trackTicketClick()

                        if(showStateBlockedDialogIfNeeded(boleto)) {
                            return
                        }

                        val repetirAdapter = RepetirBoletoAdapter(
                            activity.boletosService, fontsUtils(), boleto,
                            activity, "from_plus", activity.analyticsService, securityManager,
                            modifiersViewModel
                        )
                        activity.repetirAdapter = repetirAdapter
                        repetirAdapter.startRepeat()
                    }
                })

                // This is the only action in the row that reports its source as from_detail. The
                // others pass from_plus.
                layoutRight.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        trackTicketClick()
                        DevolverPremioBoletoAdapter(
                            activity.boletosService, fontsUtils(), boleto,
                            activity, "from_detail", activity.analyticsService
                        )
                            .confirmReturnPrize()
                    }
                })

                // Tapping anywhere else on the card hands the ticket to the activity, but only if
                // the activity implements IBoletoContainer. Otherwise the tap is only tracked.
                binding.root.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        trackTicketClick()
                        if (activity is IBoletoContainer) {

                            activity.onBoletoSelected(boleto)
                        }
                    }
                })

                // isChecked is the binding's own checked variable, set again above. While checked,
                // the expandable panel and its toggle are hidden, and the toggle and share
                // listeners below are not set again.
                if (isChecked) {
                    layoutSlot.visibility = View.GONE
                    layoutExtra.visibility = View.GONE
                } else {

                    // Restores the expansion this holder made earlier for the same ticket id. Any
                    // other ticket starts collapsed with the expand icon.
                    if (boleto.id == expandedBoletoId) {
                        showExpandedRow(this, boleto)
                    } else {
                        layoutSlot.visibility = View.GONE

                        imageSlotI.setImageDrawable(
                            ContextCompat.getDrawable(
                                activity, R.drawable.ico_expandir
                            )
                        )
                    }

                    layoutExtra.setOnClickListener(object : OnSingleClickListener() {
                        override fun onSingleClick(v: View) {
                            // showExpandedRow hides the syrelix badge while the row is expanded and
                            // keeps it here. Any tap on the toggle shows it again first, and a new
                            // expansion hides it again.
                            if (syrelixImage != null) {
                                // Shows again the badge that showExpandedRow hid and forgets it,
                                // so the badge appears once and not on later taps.
                                syrelixImage!!.visibility = View.VISIBLE
                                syrelixImage = null
                            }

                            // cerrar los tips
                            TooltipService.instance.removeHidden()
                            // The panel's current visibility decides the direction. Collapsing
                            // clears all three expansion fields, so a later rebind of this ticket
                            // shows it collapsed.
                            if (binding.layoutSlot.visibility == View.GONE) {
                                showExpandedRow(binding, boleto)
                            } else {
                                binding.layoutSlot.visibility = View.GONE
                                binding.imageSlotI.setImageDrawable(
                                    ContextCompat.getDrawable(activity, R.drawable.ico_expandir)
                                )
                                expandedBoletoId = null
                                expandedPanel = null
                                expandIcon = null
                            }
                            // Asks for a new layout because the panel's visibility change alters
                            // the card's height.
                            binding.root.requestLayout()
                        }
                    })

                    layoutFooter.setOnClickListener(object : OnSingleClickListener() {
                        override fun onSingleClick(v: View) {
                            trackTicketClick()

                            // The share tooltip flag is turned off before sharing starts, so the
                            // first use of the footer also stops that tooltip.
                            preferencesService().setPropertyBoolean(
                                "SHARE_INFO_TOOLTIP_SHOULD_SHOW", false
                            )
                            shareBoleto(boleto)

                        }
                    })
                }

                // Opens the certificate screen with the ticket id converted to Long.
                layoutLeft.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        trackTicketClick()
                        activity.startActivity(ConstanciaActivity.newIntent(activity, boleto.id.toLong()))
                    }
                })


                // Cart state decides the send button. A sendable or collectable ticket toggles
                // between add and remove by cart membership. Otherwise a ticket with a pickup
                // delivery gets the pickup button, and all others have it hidden. showExpandedRow
                // later reads layoutEnd's visibility to decide whether to show the send tooltip.
                if (activity.boletosService != null) {
                    val carritoBoletos = activity.boletosService.carritoBoletosSaved
                    if (boleto.isEnviable || boleto.isRecogible) {
                        if (carritoBoletos.contains(boleto)) {
                            bindRemoveFromCart(binding, boleto)
                        } else {
                            bindAddToCart(binding, boleto)
                        }
                    } else {
                        if (boleto.apuesta.envioCasaId != null && boleto.apuesta.envioCasa != null && boleto.apuesta.envioCasa.isRecogida) {
                            bindPickUp(binding, boleto)
                        } else {
                            hideSendButton(binding)
                        }
                    }
                }


                // The date area starts the promotional share screen for this ticket.
                layoutDate.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        trackTicketClick()
                        SharedPromoWhatsappInfoActivity.start(activity, boleto)
                    }
                })

                // Delivery icons: home delivery shows the grey delivery icon in slot E. Pickup
                // hides slot E and shows slot H instead. A delivery id or almanac ticket with no
                // delivery object shows the associated-office icon in slot E. For example,
                // envioCasaId set, envioCasa null and isAlmanaque false gives that last case.
                imageSlotH.visibility = View.GONE
                if (boleto.apuesta.envioCasaId != null || boleto.apuesta.isAlmanaque) {
                    imageSlotE.visibility = View.VISIBLE
                    if (boleto.apuesta.envioCasa != null && !boleto.apuesta.envioCasa.isRecogida) {
                        imageSlotE.setImageDrawable(
                            ContextCompat.getDrawable(
                                activity,
                                R.drawable.icono_envio_gris
                            )
                        )
                    } else if (boleto.apuesta.envioCasa != null && boleto.apuesta.envioCasa.isRecogida) {
                        imageSlotE.visibility = View.GONE
                        imageSlotH.visibility = View.VISIBLE
                    } else {
                        imageSlotE.setImageDrawable(
                            ContextCompat.getDrawable(
                                activity,
                                R.drawable.admin_asociada
                            )
                        )
                    }
                } else {
                    imageSlotE.visibility = View.GONE
                }

                // The reference check and the isEmpty check together mean an empty string also
                // hides the logo.
                if ((boleto.urlLogo !== null) && !TextUtils.isEmpty(boleto.urlLogo)) {
                    imageIcon.visibility = View.VISIBLE
                    val imageWidth =
                        activity.resources.getDimension(R.dimen.boletoLogoImageMinWidth).toInt()
                    val imageHeight =
                        activity.resources.getDimension(R.dimen.boletoLogoImageMinHeight).toInt()
                    UrlImageViewHelper.loadUrl(
                        imageIcon,
                        boleto.urlLogo, 0, imageWidth, imageHeight
                    )
                } else {
                    imageIcon.visibility = View.GONE
                }


                // The listener is set even when the area is hidden. It uses a plain click
                // listener, unlike the single-click listeners used elsewhere in the row.
                layoutTop.visibility = if (boleto.isAllowedAddMoreParticipations) View.VISIBLE else View.GONE
                layoutTop.setOnClickListener{ onBuyMoreParticipations(this@ViewHolder, boleto, it)}

                layoutBottom.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        trackTicketClick()
                        OpenExternalAppUtils.openResultadosFutbol(activity)

                    }
                })

                // Cards on versions below Android 9 get a fixed elevation of 1.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    cardView.cardElevation = 1f
                }

                // Tickets already shared and not tied to a group show the green share icon.
                if (boleto.isAlreadyCompartido && boleto.groupId == null) {
                    imageLeftIcon.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            activity.resources,
                            R.drawable.share_green,
                            activity.theme
                        )
                    )
                }
            }
        }

        /**
         * Opens the dialog for buying more participations only when the holder's activity is an
         * AbstractJugarActivity, which supplies the view-model factory. From any other activity
         * the tap does nothing.
         */
        private fun onBuyMoreParticipations(holder: ViewHolder, boleto: Boleto, view: View){
            val holderActivity = holder.activity
            if(holderActivity is AbstractJugarActivity){
                BuyMoreSyrelixParticipationsDialogFactory.showDialog(boleto, holderActivity.viewModelFactory, holderActivity)
            }
        }

        /**
         * Draws a bundle row from its first ticket: game color and images, draw name, date and
         * badge. Price and prize come from the whole group. first() throws NoSuchElementException
         * on an empty bundle, so the row depends on bundles holding at least one ticket.
         */
        private fun bindBundleRow(boletoAgrupado: BoletoAgrupado) {
            with(binding as RowBoletoBundleBinding) {
                val boleto = boletoAgrupado.boletos.first()

                val juego = activity.juegosService.findJuegoById(boleto.apuesta.juego)

                // As in the single row, the data-binding variables are flushed right away so the
                // view settings below are not overwritten later by the binding.
                setBoleto(boleto)
                setColorDrawable(ColorDrawable(juego.getColor(activity)))
                setFlag(flag)
                executePendingBindings()

                imageBadgeHeader.scaleType = ImageView.ScaleType.FIT_CENTER


                // The same logo, or the same local game image, is put into all three image views
                // at 100 by 100.
                if (boleto.gameLogo != null) {
                    UrlImageViewHelper.loadAuthenticatedUrl(
                        imageEdit,
                        boleto.gameLogo,
                        100,
                        100,
                        preferencesService()
                    )
                    UrlImageViewHelper.loadAuthenticatedUrl(
                        imageJoker,
                        boleto.gameLogo,
                        100,
                        100,
                        preferencesService()
                    )
                    UrlImageViewHelper.loadAuthenticatedUrl(
                        imageShare,
                        boleto.gameLogo,
                        100,
                        100,
                        preferencesService()
                    )
                } else {
                    juego.setNoBordeImageOnImageView(imageEdit, 100, 100)
                    juego.setNoBordeImageOnImageView(imageJoker, 100, 100)
                    juego.setNoBordeImageOnImageView(imageShare, 100, 100)
                }





                this.imageBadgeHeader.visibility = View.GONE

                this.imageLogo.visibility = View.GONE
                // Same rule as the single row's mini image: outside a group imagenMini must be
                // non-empty, and inside a group imagenType must be. Here it only switches on a
                // local badge, blue when the draw's uiInfo marks it for children.
                if ((groupInfo != null || !TextUtils.isEmpty(boleto.imagenMini)) &&
                    (groupInfo == null || !TextUtils.isEmpty(boleto.imagenType))) {

                    this.imageBadgeHeader.visibility = View.VISIBLE
                    this.imageBadgeHeader.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            if (boleto.sorteo.uiInfo?.isNinyo == true) R.drawable.mini_boleto_azul else R.drawable.mini_boleto
                        )
                    )
                }

                // The uppercased draw name is assigned to textFecha and textPrecio while it holds
                // only the name, and endDesc records that length before the price is appended.
                val builder = SpannableStringBuilder()
                val txtJuegoFinal = boleto.sorteo!!.nombre.uppercase()
                builder.append(txtJuegoFinal)

                builder.setSpan(
                    CustomTypefaceSpan(
                        "",
                        fontsUtils().getTypeface(FontsUtils.Font.HELVETICANEUELTSTD_LT)
                    ),
                    0,
                    builder.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                textFecha.text = builder
                textPrecio.text = builder
                val endDesc = builder.length

                builder.append(" ")
                // Adds up the bundle's price, using each ticket's original price when it is
                // positive and its paid price otherwise. For example, tickets with original 2.0
                // and 0 (paid 1.5) give 3.5.
                var precio = 0.0
                for (bol in boletoAgrupado.boletos) {
                    precio += if (bol.precioOriginal.toDouble() > 0.0)
                        bol.precioOriginal.toDouble()
                    else
                        bol.precioPagado.toDouble()

                }
                // At this point the builder holds the name and one space, so the description reads
                // name, space, cost label, space, formatted total.
                textJuego.contentDescription = builder.toString()
                    .plus("${CydaBexApp.S.withKey.localDeliveryInfo.labelCostForAccesibility} "
                        + activity.endPointConfigService.formatCurrency(
                    precio
                ))
                val txtComboFinal = activity.endPointConfigService.formatCurrency(
                    precio
                )
                // The light-font and grey spans run from endDesc to the end, so they cover the
                // separating space and the formatted total but not the name.
                builder.append(txtComboFinal)
                val d1 = builder.length


                builder.setSpan(
                    CustomTypefaceSpan(
                        "",
                        fontsUtils().getTypeface(FontsUtils.Font.HELVETICANEUELTSTD_LT)
                    ),
                    endDesc,
                    d1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                builder.setSpan(
                    ForegroundColorSpan(activity.resources.getColor(R.color.grey_text)),
                    endDesc,
                    d1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );


                textJuego.text = builder
                // The count placeholder n is filled with the number of tickets in the bundle.
                textSorteo.text = CydaBexApp.S.withPlaceholders(
                    CydaBexApp.S.withKey.tickets.list.bundle.groupedTicketsCount,
                    mapOf("n" to "" + boletoAgrupado.boletos.size)
                )
                // The same relative date of the first ticket goes into three text views, and the
                // prize branch below decides which of them stay visible.
                textEstado.text =
                    DateUtils.formatRelativeWithTime(
                        boleto.fechaMostrar,
                        activity.endPointConfigService.isUsa
                    )

                textTitle.text = DateUtils.formatRelativeWithTime(
                    boleto.fechaMostrar,
                    activity.endPointConfigService.isUsa
                )
                textFooter.text = DateUtils.formatRelativeWithTime(
                    boleto.fechaMostrar,
                    activity.endPointConfigService.isUsa
                )

                // Opens the bundle detail screen for the first ticket's draw. It passes a
                // lowercased draw name as the toolbar title, a subtitle built from the draw's day
                // and month name, and the draw id as a Long.
                itemView.setOnClickListener { v ->
                    val intent = Intent(
                        activity,
                        BoletosAgrupadosDetalleActivity::class.java
                    )
                    intent.putExtra(
                        "toolbarTitle",
                        com.cydabex.utils.TextUtils.toLowerCaseClean(boleto.sorteo.nombre)
                    )
                    intent.putExtra(
                        "toolbarSubtitle",
                        "Gestiona tus boletos para el " + DateUtils.getDayOfMonth(boleto.fechaSorteo)
                                + " de " + DateUtils.formatMonthName(boleto.fechaSorteo)
                    )
                    intent.putExtra(
                        "sorteo", boleto.sorteo.id.toLong()
                    )

                    activity.startActivity(intent)
                }
                // A definitive total prize wins over a provisional one. A provisional total hides
                // the three date views to make room for its longer label. With neither, only the
                // date views show.
                if (boletoAgrupado.totalPrize > 0.0) {
                    imageCheck.setImageResource(
                        if (activity.endPointConfigService.isUsa) R.drawable.icon_premio_usa else R.drawable.premio
                    )
                    imageCheck.visibility = View.VISIBLE
                    textEnviarCasa.setTextColor(activity.resources.getColor(R.color.green_primary))
                    textEnviarCasa.visibility = View.VISIBLE
                    textEnviarCasa.text = activity.endPointConfigService.formatCurrency(
                        boletoAgrupado.totalPrize
                    )
                    textEstado.visibility = View.VISIBLE
                    textFooter.visibility = View.VISIBLE
                    textTitle.visibility = View.VISIBLE
                } else if (boletoAgrupado.totalProvisionalPrize > 0.0) {
                    imageCheck.setImageResource(
                        if (activity.endPointConfigService.isUsa) R.drawable.icon_premioprov_usa else R.drawable.icon_premioprov
                    )
                    imageCheck.visibility = View.VISIBLE
                    textEnviarCasa.setTextColor(activity.resources.getColor(R.color.dull_orange))
                    textEnviarCasa.visibility = View.VISIBLE
                    textEnviarCasa.text = CydaBexApp.S.withKey.tickets.list.provisionalPrize + " " + activity.endPointConfigService.formatCurrency(
                        boletoAgrupado.totalProvisionalPrize
                    )
                    textEstado.visibility = View.GONE
                    textFooter.visibility = View.GONE
                    textTitle.visibility = View.GONE
                } else {
                    imageCheck.visibility = View.GONE
                    textEnviarCasa.visibility = View.GONE
                    textEstado.visibility = View.VISIBLE
                    textFooter.visibility = View.VISIBLE
                    textTitle.visibility = View.VISIBLE
                }
                // Cards on versions below Android 9 get a fixed elevation of 1.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    cardHeader.cardElevation = 1f
                    cardBoleto.cardElevation = 1f
                    cardExpanded.cardElevation = 1f
                }
            }
        }

        /**
         * Runs the callback the list owner gave, which fetches the next page of tickets.
         */
        private fun triggerLoadMore() {
            loadMoreListener.loadMore()
        }

        /**
         * Outside the USA the info button is always allowed. In the USA it is allowed only for
         * tickets whose combination is not PENDING and whose assignment is PRIZE. A null apuesta
         * makes the second check false.
         */
        private fun isTicketInfoVisible(boleto: Boleto) : Boolean {
            return if(activity.endPointConfigService.isUsa){
                if(activity.endPointConfigService.isUsa){
                    boleto.apuesta?.combinacion != "PENDING" && boleto.apuesta?.asignacion == "PRIZE"
                }else{
                    false
                }
            }else{
                true
            }
        }

        /**
         * Appends each number of the first combination as formatted HTML plus a space, sets the
         * title font and size, then fills the game-specific side overlays. No combinations leaves
         * combi null, so the star and fraction overlays that need it are skipped.
         */
        private fun bindNumbersCombination(
            boleto: Boleto,
            binding: RowBoletoBinding,
            juegoId: String,
            txtCombinacion: StringBuilder
        ) {
            // The color resource is read as a string that starts with an ff alpha. Replacing that
            // prefix with a single hash gives a six-digit color for HTML font tags.
            val boletoHighlightColor =
                activity.resources.getString(R.color.boleto_highlight_color).replace("#ff", "#")

            //Binding combination
            val combinaciones = boleto.apuesta.combinaciones
            var combi: Combinacion? = null
            if (combinaciones != null && combinaciones.size > 0) {
                combi = combinaciones[0]

                for (num in combi.numerosCombinacion) {
                    txtCombinacion.append(num.getNumeroFormatted(juegoId, boletoHighlightColor))
                    txtCombinacion.append(" ")
                }
            }
            binding.textTitle.typeface =
                fontsUtils().getTypeface(FontsUtils.Font.HELVETICALTSTD_FRACTIONSBD)
            binding.textTitle.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                activity.resources.getDimension(R.dimen.textSizeBoletoCombinacion)
            )

            // Stars are split by position: the first three (i = 0, 1, 2) go to textValueA and the
            // rest to textValueB. For example, stars 3 and 9 give s1 "3 9 " and an empty s2, so
            // textValueB is hidden.
            if ("EUROMILLONES" == juegoId) {
                binding.imageSymbolF.setImageResource(R.drawable.icono_estrella)
                binding.imageSymbolF.translationY = 0f
                if (combi != null) {
                    setExtraWidth(binding, activity)
                    binding.layoutOverlayA.visibility = View.VISIBLE
                    binding.layoutOverlayB.visibility = View.INVISIBLE
                    binding.layoutOverlayC.visibility = View.GONE
                    var s1 = ""
                    var s2 = ""
                    var i = 0
                    for (num in combi.estrellas) {
                        if (i <= 2) {
                            s1 += "${num.getNumeroFormatted(juegoId, boletoHighlightColor)} "
                        } else {
                            s2 += "${num.getNumeroFormatted(juegoId, boletoHighlightColor)} "
                        }
                        i++
                    }


                    // Trims characters up to the space character from both ends of s1. For
                    // example, "3 9 " ends with startIndex 0 and endIndex 2, giving "3 9". An
                    // empty or all-blank string ends with startIndex one past endIndex, giving an
                    // empty string.
                    var startIndex = 0
                    var endIndex = s1.length - 1
                    var started = false
                    var ended = false
                    while (startIndex <= endIndex) {
                        var match = s1[if (!started) startIndex else endIndex] <= ' ' // this determines what to trim
                        if (!started) {
                            if (!match) {
                                started = true
                            } else {
                                startIndex++
                            }
                        } else {
                            if (!ended) {
                                if (!match) {
                                    ended = true
                                } else {
                                    endIndex--
                                }
                            } else {
                                break
                            }
                        }
                    }
                    s1 = s1.subSequence(startIndex, endIndex + 1).toString()
                    binding.textValueA.setText(Html.fromHtml(s1), TextView.BufferType.SPANNABLE)
                    // The same trim runs on s2. An empty result hides textValueB instead of
                    // showing an empty view.
                    startIndex = 0
                    endIndex = s2.length - 1
                    started = false
                    ended = false
                    while (startIndex <= endIndex) {
                        var match = s2[if (!started) startIndex else endIndex] <= ' ' // this determines what to trim
                        if (!started) {
                            if (!match) {
                                started = true
                            } else {
                                startIndex++
                            }
                        } else {
                            if (!ended) {
                                if (!match) {
                                    ended = true
                                } else {
                                    endIndex--
                                }
                            } else {
                                break
                            }
                        }
                    }
                    s2 = s2.subSequence(startIndex, endIndex + 1).toString()
                    if ("" != s2) {
                        binding.textValueB.setText(
                            Html.fromHtml(s2),
                            TextView.BufferType.SPANNABLE
                        )
                        binding.textValueB.visibility = View.VISIBLE
                    } else {
                        binding.textValueB.visibility = View.GONE
                    }
                }
            } else if ("BONOLOTO" == juegoId
                || "GORDO_PRIMITIVA" == juegoId
                || "PRIMITIVA" == juegoId
            ) {

                setExtraWidth(binding, activity)

                binding.layoutOverlayA.visibility = View.GONE
                binding.layoutOverlayB.visibility = View.VISIBLE
                binding.layoutOverlayC.visibility = View.GONE
                // The refund number is shown for BONOLOTO and PRIMITIVA but never for
                // GORDO_PRIMITIVA. That game only logs its complementary number here.
                val reintegro = boleto.apuesta.reintegro
                val complementario1 = boleto.apuesta.complementario
                if ("GORDO_PRIMITIVA" == juegoId) {
                    LoggerService.log(
                        "Borrar",
                        "complementario: $complementario1"
                    )
                }

                if (reintegro != null && reintegro != "" && "GORDO_PRIMITIVA" != juegoId) {
                    binding.imageStatusB.visibility = View.VISIBLE
                    binding.textCombo.visibility = View.VISIBLE
                    // A single digit is padded to two, for example "7" becomes "07". It is wrapped
                    // in the highlight color when it equals the draw's refund number.
                    var t = padReintegro(reintegro)!!
                    if (boleto.sorteo != null) {
                        if (reintegro == boleto.sorteo.reintegro) {
                            t = "<font color='$boletoHighlightColor'>$t</font>"
                        }
                    }
                    binding.textCombo.setText(Html.fromHtml(t), TextView.BufferType.SPANNABLE)
                } else {
                    binding.imageStatusB.visibility = View.INVISIBLE
                    binding.textCombo.visibility = View.INVISIBLE
                }
                // The complementary number is shown as formatted HTML when present, and both its
                // icon and text are hidden otherwise.
                if (complementario1 != null) {
                    binding.imageSymbolE.visibility = View.VISIBLE
                    binding.textLabelA.visibility = View.VISIBLE
                    binding.textLabelA.setText(
                        Html.fromHtml(
                            complementario1.getNumeroFormatted(
                                juegoId,
                                boletoHighlightColor
                            )
                        ), TextView.BufferType.SPANNABLE
                    )
                } else {
                    binding.imageSymbolE.visibility = View.GONE
                    binding.textLabelA.visibility = View.GONE
                }
            } else if ("LOTERIA_NACIONAL" == juegoId) {
                setExtraWidth(binding, activity)

                binding.layoutOverlayA.visibility = View.GONE
                binding.layoutOverlayB.visibility = View.INVISIBLE
                val fraccions = boleto.apuesta.finalSerieFraccion
                binding.layoutOverlayC.visibility = View.GONE
                // Only the first fraction entry is used. The overlay appears when either the
                // fraction or the series differs from "0". For example, fraction "0" with series
                // "3" still shows it.
                if (fraccions.size > 0) {
                    val fraccion = fraccions[0]

                    if ("0" != fraccion.fraccion || "0" != fraccion.serie) {
                        binding.textSymbolB.text = fraccion.fraccion
                        binding.imageStatusC.visibility = View.VISIBLE
                        binding.textNumber.text = fraccion.serie
                        binding.layoutOverlayC.visibility = View.VISIBLE
                    }
                }
            } else {
                // Any other game hides all three overlays.
                binding.layoutOverlayA.visibility = View.GONE
                binding.layoutOverlayB.visibility = View.INVISIBLE
                binding.layoutOverlayC.visibility = View.GONE
            }
            bindBadgeImage(binding, boleto)
            // A non-empty joker shows the joker logo from the game's numbers descriptor. allInfo()
            // is dereferenced with a non-null assertion here, so this path needs allInfo to be
            // loaded.
            if (boleto.apuesta.joker != null && boleto.apuesta.joker.isNotEmpty()) {
                binding.imageSymbolH.visibility = View.VISIBLE
                val descriptor = allInfo()!!.gameDescriptors.getNumbersBelreRex(boleto.sorteo)
                val jokerInfo = descriptor.joker
                val imageWidth =
                    activity.resources.getDimension(R.dimen.boletoLogoImageMinWidth).toInt()
                val imageHeight =
                    activity.resources.getDimension(R.dimen.boletoLogoImageMinHeight).toInt()
                UrlImageViewHelper.loadAuthenticatedUrl(
                    binding.imageSymbolH, jokerInfo.urlLogoJoker,
                    imageWidth, imageHeight,
                    preferencesService()
                )

                // The joker date is shown only for tickets not yet past, when the descriptor asks
                // for it and the ticket covers more than one draw date. It shows the last of those
                // dates.
                if (!boleto.isPasadoInTimeline && jokerInfo.isShowJokerDate && (boleto.fechasSorteo.size > 1)) {
                    binding.textSlot.visibility = View.VISIBLE
                    binding.textSlot.text = DateUtils.formatRelativeWithTime(
                        boleto.lastDateFromFechasSorteo,
                        activity.endPointConfigService.isUsa
                    )
                }
            }
        }

        /**
         * Builds the combination from the first bet and the descriptor of the ticket's draw. It
         * uses the first type's icon and values, then an optional second type, then game-specific
         * overlays. When allInfo is missing it returns at once and leaves txtCombinacion
         * untouched.
         */
        private fun bindBetInfoCombination(
            boleto: Boleto,
            binding: RowBoletoBinding,
            txtCombinacion: StringBuilder
        ) {
            if (activity.boletosService.allInfo == null) {
                return
            }

            // Only the first bet and its first type are used for the main text, and they are
            // matched with the descriptor's first type for the icon.
            val bet = boleto.betInfoBets[0] as BoletoDescriptorBetInfoBet
            val descriptor = activity.boletosService.allInfo!!.obtainGenericBelreRex(boleto.sorteo)
            val descriptorInfo = bet.types[0] as DescriptorInfo

            val typeDescriptor =
                descriptor.types[0] as TypeGenericDescriptor
            val iconInfo = typeDescriptor.iconInfo

            // An icon given as a string is written in front of the values, which lets the
            // descriptor supply a prefix for the combination text.
            if (iconInfo != null) {
                if (iconInfo.isIconString && iconInfo.content != null) {
                    txtCombinacion.append(iconInfo.content)
                }
            }
            val boletoHighlightColor =
                activity.resources.getString(R.color.boleto_highlight_color).replace("#ff", "#")

            // GUESS_DIGIT_EXTENDED values are joined with no separator. SELECTION values and all
            // others get a trailing space. For other types in a LOTTERY descriptor, the formatter
            // also receives the descriptor and bet type.
            for (descriptorValue in descriptorInfo.descriptorValues) {
                if ("GUESS_DIGIT_EXTENDED".equals(descriptorValue.type, ignoreCase = true)) {
                    txtCombinacion.append(descriptorValue.getValueStringFormatted(boletoHighlightColor))
                } else if ("SELECTION".equals(descriptorValue.type, ignoreCase = true)) {
                    txtCombinacion.append(
                        descriptorValue.getValueStringFormatted(boletoHighlightColor)
                    )
                    txtCombinacion.append(" ")
                } else {
                    if (descriptor.obtainDescriptorType() == DescriptorType.LOTTERY) {
                        txtCombinacion.append(
                            descriptorValue.getValueStringFormatted(
                                boletoHighlightColor,
                                descriptor,
                                descriptorInfo
                            )
                        )
                        txtCombinacion.append(" ")
                    } else {
                        txtCombinacion.append(
                            descriptorValue.getValueStringFormatted(
                                boletoHighlightColor
                            )
                        )
                        txtCombinacion.append(" ")
                    }
                }
            }

            // Drops the last character, the trailing space, for SELECTION and other types. For
            // example, "12 34 " becomes "12 34". GUESS_DIGIT_EXTENDED has no trailing space and
            // instead gets the bet label, or joker2 for TRIS, in parentheses.
            if ("SELECTION".equals(descriptorInfo.type, ignoreCase = true)) {
                txtCombinacion.delete(txtCombinacion.length - 1, txtCombinacion.length)
            } else if ("GUESS_DIGIT_EXTENDED".equals(descriptorInfo.type, ignoreCase = true)) {
                val betGenericDescriptor = descriptor.getBetGenericDescriptorById(bet.betId)
                if (betGenericDescriptor != null) {
                    if ("TRIS" == boleto.apuesta.juego && boleto.apuesta.joker2 != null) {
                        txtCombinacion.append(" (")
                            .append(boleto.apuesta.joker2)
                            .append(")")
                    } else {
                        txtCombinacion.append(" (")
                            .append(betGenericDescriptor.label)
                            .append(")")
                    }
                }
            } else {
                txtCombinacion.delete(txtCombinacion.length - 1, txtCombinacion.length)
            }

            // A second bet type adds a second line for MATCHES descriptors: a line break, the
            // second type's icon, then its SELECTION values with the trailing space removed. For
            // LOTTERY descriptors it adds one image view per selection to layoutSelection.
            if (bet.types.size > 1) {
                if (descriptor.obtainDescriptorType() == DescriptorType.MATCHES) {
                    txtCombinacion.append("<br>")

                    val typeDescriptor1 = descriptor.types[1] as TypeGenericDescriptor
                    val iconInfo1 = typeDescriptor1.iconInfo
                    if (iconInfo1 != null) {
                        if (iconInfo1.isIconString && iconInfo1.content != null) {
                            txtCombinacion.append(iconInfo1.content)
                        }
                    }
                    val descriptorInfo1 = bet.types[1] as DescriptorInfo
                    for (descriptorValue in descriptorInfo1.descriptorValues) {
                        if ("SELECTION".equals(descriptorValue.type, ignoreCase = true)) {
                            txtCombinacion.append(descriptorValue.getValueStringFormatted(boletoHighlightColor))
                            txtCombinacion.append(" ")
                        }
                    }
                    txtCombinacion.delete(txtCombinacion.length - 1, txtCombinacion.length)
                } else if (descriptor.obtainDescriptorType() == DescriptorType.LOTTERY) {
                    val descriptorInfo1 = bet.types[1] as DescriptorInfo
                    for (descriptorValue in descriptorInfo1.descriptorValues) {
                        if ("SELECTION".equals(descriptorValue.type, ignoreCase = true)) {
                            // layoutSelection was cleared and hidden at the start of
                            // bindBoletoRow, so only views added by this bind show.
                            binding.layoutSelection.visibility = View.VISIBLE
                            val typeGenericDescriptor =
                                descriptor.getTypeById(descriptorInfo1.typeId)

                            if (typeGenericDescriptor != null) {
                                val selectionValuesContainer =
                                    descriptorValue.value as SelectionValuesContainer?

                                for (selectionValue in selectionValuesContainer!!.selections) {
                                    val selectionTypeDesciptor =
                                        typeGenericDescriptor.getAllowedValueByValue(selectionValue.value)
                                    // A view is added only for selections whose allowed value in
                                    // the descriptor has an imgUrl. The image itself is then
                                    // loaded from imgUrlIcon at 200 by 90.
                                    if (selectionTypeDesciptor != null && selectionTypeDesciptor.imgUrl != null) {
                                        val text =
                                            ExtraTypeResultView(activity)
                                        val textSize =
                                            activity.resources.getDimension(R.dimen.textSizeJugarEntero)
                                        val padding =
                                            activity.resources.getDimension(R.dimen.one_dp)
                                                .toInt()

                                        // The height equals the entry text size in pixels, the
                                        // left margin is the label margin, and the padding is one
                                        // dp on every side.
                                        val layoutParams =
                                            LinearLayout.LayoutParams(
                                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                                textSize.toInt()
                                            )
                                        layoutParams.setMargins(
                                            activity.resources.getDimensionPixelOffset(R.dimen.marginLabel), 0,
                                            0, 0
                                        )
                                        text.layoutParams = layoutParams


                                        text.imgView.adjustViewBounds = true
                                        text.imgView.scaleType = ImageView.ScaleType.FIT_CENTER

                                        text.setPadding(padding, padding, padding, padding)
                                        val text1 = selectionTypeDesciptor.imgUrlIcon
                                        if (text1 != null) {
                                            val label = selectionTypeDesciptor.imgUrlIcon
                                            // The view shows the allowed value's label, or its
                                            // desc when the label is null. The non-null assertion
                                            // on desc means one of the two has to be set.
                                            if (selectionTypeDesciptor.label != null) {
                                                text.setText(selectionTypeDesciptor.label!!)
                                            } else {
                                                text.setText(selectionTypeDesciptor.desc!!)
                                            }
                                        } else {
                                            val label = selectionTypeDesciptor.imgUrl
                                        }
                                        UrlImageViewHelper.loadUrl(
                                            text.imgView, selectionTypeDesciptor.imgUrlIcon, 0,
                                            200, 90
                                        )
                                        binding.layoutSelection.addView(text)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Title font and size are set again here for this layout. layoutHeader gets the
            // title's left, top and bottom margins, with layoutExtra's current width as its right
            // margin. A view's width is zero until it has been laid out.
            binding.textTitle.typeface =
                fontsUtils().getTypeface(FontsUtils.Font.HELVETICALTSTD_FRACTIONSBD)
            binding.textTitle.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                activity.resources.getDimension(R.dimen.textSizeBoletoCombinacion)
            )
            (binding.textTitle.layoutParams as LinearLayout.LayoutParams).width =
                ViewGroup.LayoutParams.WRAP_CONTENT
            (binding.layoutHeader.layoutParams as LinearLayout.LayoutParams).setMargins(
                (binding.textTitle.layoutParams as LinearLayout.LayoutParams).leftMargin,
                (binding.textTitle.layoutParams as LinearLayout.LayoutParams).topMargin,
                binding.layoutExtra.width,
                (binding.textTitle.layoutParams as LinearLayout.LayoutParams).bottomMargin
            )
            // All overlays start hidden, and the game-specific blocks below switch on only the one
            // they use.
            binding.layoutOverlayA.visibility = View.GONE
            binding.layoutOverlayB.visibility = View.GONE
            binding.layoutOverlayC.visibility = View.GONE

            // EURODREAMS shows its extra-type value in overlay A. first() throws
            // NoSuchElementException when no bet type matches the extra type id. An empty value
            // list just skips the overlay.
            if ("EURODREAMS" == descriptor.juego) {
                val typeGenericDescriptor = descriptor.extraType
                if (typeGenericDescriptor != null) {
                    val eurodreamsBetInfo =
                        bet.types.first { it.typeId == typeGenericDescriptor.typeId } as DescriptorInfo
                    val value = eurodreamsBetInfo.descriptorValues.firstOrNull()
                    if (value != null) {
                        setExtraWidth(binding, activity)
                        binding.layoutOverlayA.visibility = View.VISIBLE
                        binding.layoutOverlayB.visibility = View.INVISIBLE
                        binding.layoutOverlayC.visibility = View.GONE

                        val typeDesc = typeGenericDescriptor.uiInfo
                        if (typeDesc != null) {
                            val icon = typeDesc.resultIconUrl
                            if (icon != null) {
                                UrlImageViewHelper.loadAuthenticatedUrl(
                                    binding.imageSymbolF, icon,
                                    0, 0, preferencesService()
                                )
                            }
                        }
                        val padding = activity.resources.getDimensionPixelSize(R.dimen.one_dp)
                        // The icon is shifted down by one dp to line up with the value text.
                        binding.imageSymbolF.translationY = padding.toFloat()
                        binding.textValueA.setText(
                            Html.fromHtml((value.value as Numero).getNumeroFormatted(descriptor.juego, boletoHighlightColor)),
                            TextView.BufferType.SPANNABLE
                        )
                    }
                }
            }

            // EUROMILHOES uses the same star split and trim as EUROMILLONES in
            // bindNumbersCombination. The first three stars go to textValueA and the rest to
            // textValueB. The icon of the descriptor's second extra type then goes into
            // layoutCombo3. Every other game hides layoutCombo3.
            if ("EUROMILHOES" == descriptor.juego) {
                val combinaciones = boleto.apuesta.combinaciones
                var combi: Combinacion? = null
                if (combinaciones != null && combinaciones.size > 0) {
                    combi = combinaciones[0]
                }

                if (combi != null) {
                    setExtraWidth(binding, activity)
                    binding.layoutOverlayA.visibility = View.VISIBLE
                    binding.layoutOverlayB.visibility = View.INVISIBLE
                    binding.layoutOverlayC.visibility = View.GONE
                    var s1 = ""
                    var s2 = ""
                    var i = 0
                    for (num in combi.estrellas) {
                        if (i <= 2) {
                            s1 += "${num.getNumeroFormatted(descriptor.juego, boletoHighlightColor)} "
                        } else {
                            s2 += "${num.getNumeroFormatted(descriptor.juego, boletoHighlightColor)} "
                        }
                        i++
                    }


                    var startIndex = 0
                    var endIndex = s1.length - 1
                    var started = false
                    var ended = false
                    while (startIndex <= endIndex) {
                        var match = s1[if (!started) startIndex else endIndex] <= ' ' // this determines what to trim
                        if (!started) {
                            if (!match) {
                                started = true
                            } else {
                                startIndex++
                            }
                        } else {
                            if (!ended) {
                                if (!match) {
                                    ended = true
                                } else {
                                    endIndex--
                                }
                            } else {
                                break
                            }
                        }
                    }
                    s1 = s1.subSequence(startIndex, endIndex + 1).toString()
                    binding.textValueA.setText(Html.fromHtml(s1), TextView.BufferType.SPANNABLE)

                    startIndex = 0
                    endIndex = s2.length - 1
                    started = false
                    ended = false
                    while (startIndex <= endIndex) {
                        var match = s2[if (!started) startIndex else endIndex] <= ' ' // this determines what to trim
                        if (!started) {
                            if (!match) {
                                started = true
                            } else {
                                startIndex++
                            }
                        } else {
                            if (!ended) {
                                if (!match) {
                                    ended = true
                                } else {
                                    endIndex--
                                }
                            } else {
                                break
                            }
                        }
                    }
                    s2 = s2.subSequence(startIndex, endIndex + 1).toString()
                    if ("" != s2) {
                        binding.textValueB.setText(
                            Html.fromHtml(s2),
                            TextView.BufferType.SPANNABLE
                        )
                        binding.textValueB.visibility = View.VISIBLE
                    } else {
                        binding.textValueB.visibility = View.GONE
                    }
                }
                val secondExtraType = descriptor.extraTypes[1] as TypeGenericDescriptor?
                if (secondExtraType != null) {
                    val uiInfo = secondExtraType.uiInfo
                    if (uiInfo != null) {
                        val url = uiInfo.resultIconUrl
                        if (url != null) {
                            binding.layoutCombo3.visibility = View.VISIBLE
                            UrlImageViewHelper.loadAuthenticatedUrl(
                                binding.imageStatusA, url, 0, 0,
                                preferencesService()
                            )
                        }
                    }
                }

            } else {
                binding.layoutCombo3.visibility = View.GONE
            }

            val padding = activity.resources.getDimensionPixelSize(R.dimen.one_dp)

            // TOTOLOTO shows the first value of the second bet type as the complementary number in
            // textNumber, shifted left by two dp. The image and padding adjustments line it up
            // inside overlay C.
            if ("TOTOLOTO" == descriptor.juego) {
                val descInfo = bet.types[1] as DescriptorInfo
                val complementario =
                    descInfo.descriptorValues.first().getValueAsString()

                setExtraWidth(binding, activity)

                binding.layoutOverlayA.visibility = View.GONE
                binding.layoutOverlayB.visibility = View.INVISIBLE
                binding.layoutOverlayC.visibility = View.GONE

                binding.layoutCombo.visibility = View.GONE
                binding.textSymbolB.visibility = View.GONE
                binding.textNumber.visibility = View.VISIBLE
                binding.textNumber.translationX = -padding * 2f

                binding.textNumber.typeface = activity.fontsUtils.getTypeface(FontsUtils.Font.HELVETICALTSTD_FRACTIONSBD)
                binding.textNumber.text = complementario
                binding.imageStatusC.visibility = View.VISIBLE
                binding.imageStatusC.setPadding(
                    padding, binding.imageStatusC.paddingTop,
                    0, padding * 2
                )
                binding.layoutOverlayC.visibility = View.VISIBLE
            }

            // LOTARIA_POPULAR shows only the first entry's fraction, and only when it is not "0".
            // The series text and its image are hidden.
            if ("LOTARIA_POPULAR" == descriptor.juego) {
                setExtraWidth(binding, activity)

                binding.layoutOverlayA.visibility = View.GONE
                binding.layoutOverlayB.visibility = View.INVISIBLE
                val fraccions = boleto.apuesta.finalSerieFraccion
                binding.layoutOverlayC.visibility = View.GONE
                if (fraccions.size > 0) {
                    val fraccion = fraccions[0]
                    if ("0" != fraccion.fraccion) {
                        binding.imageStatusC.visibility = View.GONE
                        binding.textNumber.visibility = View.GONE
                        binding.textSymbolB.text = fraccion.fraccion
                        binding.layoutCombo.setPadding(
                            padding, binding.layoutCombo.paddingTop,
                            0, padding * 2
                        )
                        binding.layoutOverlayC.visibility = View.VISIBLE
                    }
                }
            }
        }

        /**
         * A badge image is loaded into imageStatusD at the logo size. The selection layout is made
         * invisible, not gone, so the badge takes its place while the row keeps its space.
         */
        private fun bindBadgeImage(binding: RowBoletoBinding, boleto: Boleto) {
            if (boleto.hasImagenBadge()) {
                binding.imageStatusD.visibility = View.VISIBLE
                binding.layoutSelection.visibility = View.INVISIBLE
                val imageWidth =
                    activity.resources.getDimension(R.dimen.boletoLogoImageMinWidth).toInt()
                val imageHeight =
                    activity.resources.getDimension(R.dimen.boletoLogoImageMinHeight).toInt()
                UrlImageViewHelper.loadUrl(
                    binding.imageStatusD, boleto.imagenBadge, 0,
                    imageWidth, imageHeight
                )
            } else {
                binding.imageStatusD.visibility = View.GONE
            }
        }

        /**
         * Expands this row's panel. First it collapses the panel this holder expanded before and
         * resets that panel's icon. Then it may show the send-or-pickup tooltip, records the new
         * panel, icon, ticket id and any visible badge, hides the badge and switches the icon to
         * collapse.
         */
        private fun showExpandedRow(binding: RowBoletoBinding, boleto: Boleto) {
            // Colapsar la expandida
            if (expandedPanel != null) {
                // expandedPanel is per holder, so this collapses only a panel this holder opened
                // earlier, never a panel in another row.
                expandedPanel!!.visibility = View.GONE
                if (expandIcon != null) {
                    expandIcon!!.setImageDrawable(
                        ContextCompat.getDrawable(activity, R.drawable.ico_expandir)
                    )
                }
            }

            val carritoBoletos = activity.boletosService.carritoBoletosSaved
            // Expandir esta
            if (binding.layoutEnd.visibility == View.VISIBLE &&
                !carritoBoletos.contains(boleto) && boleto.apuesta.envioCasa == null && preferencesService().getCounterProperty("RECOGIDA_REQUEST_TOOLTIP_NOT_USED") < 3
            ) {
                // The send tooltip shows only when the send button is visible, the ticket is not
                // in the cart, has no delivery yet, and the counter in preferences is below 3.
                // This method reads the counter but does not change it.
                TooltipService.instance.removeHidden()
                TooltipService.instance.showTooltipWithDefaultColor(
                    CydaBexApp.S.withKey.games.play.tooltipSendOrPickUp, binding.layoutEnd, Gravity.TOP_RIGHT, null
                )
            }
            expandedPanel = binding.layoutSlot
            // Only a visible badge is remembered, so the toggle handler never makes visible a
            // badge that had been hidden on purpose.
            if (binding.imageBadgeA.visibility == View.GONE) {
                syrelixImage = null
            } else {
                syrelixImage = binding.imageBadgeA
            }

            expandIcon = binding.imageSlotI
            expandedBoletoId = boleto.id

            binding.imageBadgeA.visibility = View.GONE
            binding.layoutSlot.visibility = View.VISIBLE
            binding.imageSlotI.setImageDrawable(
                ContextCompat.getDrawable(
                    activity, R.drawable.ico_contraer
                )
            )
        }

        /**
         * May be null until the ticket service has loaded it. Callers use safe calls, except the
         * joker, bet-summary and bet-info paths that assert non-null.
         */
        private fun allInfo(): AllInfo? {
            return activity.boletosService.allInfo
        }

        private fun fontsUtils(): FontsUtils {
            return activity.fontsUtils
        }

        /**
         * Returns an empty LevelListDrawable right away, sized to the star icon, so Html.fromHtml
         * can lay out the title at once. The drawable resource named by the source is looked up by
         * name in the background. When it arrives it is added as level 1, selected, and the title
         * is redrawn. A null result leaves the image empty.
         */
        private fun createImageGetter(binding: RowBoletoBinding): Html.ImageGetter {
            return object : Html.ImageGetter {
                override fun getDrawable(source: String): Drawable {
                    val drawable = LevelListDrawable()
                    drawable.setBounds(
                        0,
                        0,
                        activity.resources.getDimension(R.dimen.sizeIconoBoletoEstrella).toInt(),
                        activity.resources.getDimension(R.dimen.sizeIconoBoletoEstrella).toInt()
                    )
                    activity.launchInBackground(
                        {
                            ContextCompat.getDrawable(
                                activity,
                                activity.resources.getIdentifier(source, "drawable", activity.packageName)
                            )
                        },
                        object : CRCydaBexObserver<Drawable?>(activity) {
                            override fun onNext(result: Drawable?) {
                                if (result != null) {
                                    drawable.addLevel(1, 1, result)
                                    drawable.level = 1
                                    binding.textTitle.invalidate()
                                }
                            }
                        }
                    )

                    return drawable
                }
            }
        }

        private fun preferencesService(): PreferencesService {
            return activity.preferencesService
        }

        /**
         * Pads a one-character refund to two characters, for example "5" becomes "05". Null or
         * longer values come back unchanged.
         */
        private fun padReintegro(reintegro: String?): String? {
            return if (reintegro != null && reintegro.length == 1) {
                "0$reintegro"
            } else reintegro
        }

        /**
         * Null when allInfo, its endpoint or the ticket-info config is missing, which keeps the
         * info button hidden.
         */
        private fun ticketInfoUrl() : TicketInfoUrl?{
            return allInfo()?.endPoint?.ticketInfoUrl
        }

        /**
         * Needs the user's state code and does nothing without it. The URL of the region whose
         * code matches is preferred, then the config's default URL. With neither, nothing opens.
         * For example, state code X with no region X and a default URL opens the default URL in
         * the web view under the ticket-info header.
         */
        private fun openTicketInfo(ticketInfoUrl: TicketInfoUrl){
            val newTicketInfoConfig = activity.boletosService.allInfo?.userInfo?.extra?.userStateCode

            if (newTicketInfoConfig != null) {
                val url : String

                val ticketInfo = allInfo()?.endPoint?.ticketInfoUrl?.regions?.firstOrNull{
                    it.regionCode == newTicketInfoConfig
                }?.url

                if(ticketInfo != null){
                    url = ticketInfo
                }else{
                    val defaultUrl = ticketInfoUrl.defaultUrl
                    if (defaultUrl != null) {
                        url = defaultUrl
                    }else{
                        return
                    }
                }



                val openPageIntent = WebViewActivity.newIntent(
                    activity,
                    CydaBexApp.S.withKey.tickets.info.header,
                    url
                )
                ContextCompat.startActivity(activity, openPageIntent, null)
            }
        }


        /**
         * Only the send area is hidden. Its old listener stays attached but cannot be reached
         * while the area is gone.
         */
        private fun hideSendButton(binding: RowBoletoBinding){
            with(binding){
                layoutEnd.visibility = View.GONE
            }
        }

        /**
         * Widens the left column for games that show a side overlay. bindBoletoRow resets it to
         * the icon width on every bind.
         */
        private fun setExtraWidth(binding: RowBoletoBinding, activity: Activity) {
            binding.layoutStackB.layoutParams.width =
                activity.resources.getDimension(R.dimen.boleto_extra_width).toInt()
        }

        /**
         * True only for TRIS tickets whose descriptor has a type with id multiplier. A missing
         * draw, allInfo or descriptor gives false.
         */
        private fun Boleto.hasMultiplier(): Boolean {
            if (sorteo == null) {
                return false
            }

            val descriptor =
                activity.boletosService.allInfo?.obtainGenericBelreRex(sorteo)
            if (descriptor != null) {
                if (descriptor.juego == "TRIS") {
                    val types = descriptor.types
                    if (types.isNotEmpty()) {
                        return types.any { it.typeId == "multiplier" }
                    }
                }
            }

            return false
        }

        /**
         * All ticket-row actions report the same category and from_plus source. Only shareBoleto
         * reports a separate share click.
         */
        private fun trackTicketClick() {
            activity.analyticsService.trackClick(
                activity, ClickInfo(
                    "action_ticket",
                    "from_plus"
                )
            )
        }

        /**
         * Goes through the given holder, so the request runs with that holder's activity.
         */
        private fun requestConstanciaEmail(holder: ViewHolder, boleto: Boleto) {
            holder.sendConstanciaEmail(boleto.id.toLong())
        }

        /**
         * Sends the certificate email in the background. An exception is caught inside the task,
         * passed to the observer's onError and marked with failed, so onNext then skips the
         * sending toast.
         */
        private fun sendConstanciaEmail(id: Long) {
            var failed = false
            val observer = object : CRCydaBexObserver<Unit>(activity) {
                override fun onNext(result: Unit) {
                    if (failed) return
                    val t = ToastCustomUtils.makeToast(
                        activity,
                        CydaBexApp.S.withKey.terms.sending,
                        Toast.LENGTH_SHORT
                    )
                    t!!.show()
                }
            }
            activity.launchInBackground({
                try {
                    activity.boletosService.sendConstanciaEmail(id)
                } catch (e: java.lang.Exception) {
                    failed = true
                    observer.onError(e)
                }

            }, observer)
        }


        /**
         * Shows a downloading toast before the download starts, and passes the ticket's proof to
         * DownloadFilePresenter.
         */
        private fun downloadProof(holder: ViewHolder, boleto: Boleto) {
            val t = ToastCustomUtils.makeToast(
                holder.activity, CydaBexApp.S.withKey.global.downloading, Toast.LENGTH_SHORT
            )
            t!!.show()
            DownloadFilePresenter(
                holder.activity, boleto.proof
            ).startDownload()
        }

        /**
         * Marks the ticket as in the cart with green colors. Tapping removes it from the saved
         * cart, broadcasts BROADCAST_CARRITO with the add extra false, and rebinds the button to
         * the add state with no full list refresh.
         */
        private fun bindRemoveFromCart(binding: RowBoletoBinding, boleto: Boleto) {
            with(binding) {
                layoutEnd.visibility = View.VISIBLE
                imageBadgeD.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity, R.drawable.icono_entrega_verde
                    )
                )
                textDetailI.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.green_jugar_fondo
                    )
                )

                layoutEnd.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        trackTicketClick()

                        activity.boletosService.removeFromCarrito(boleto)
                        val intentBroadcast1 = Intent()
                        intentBroadcast1.action = "BROADCAST_CARRITO"
                        intentBroadcast1.putExtra(
                            "BROADCAST_CARRITO_ACTION_ADD",
                            false
                        )
                        // setPackage limits the broadcast to receivers inside this app's package.
                        intentBroadcast1.setPackage(activity.packageName)
                        activity.sendBroadcast(intentBroadcast1)
                        bindAddToCart(binding, boleto)
                    }
                })
            }

        }

        /**
         * Mirror of bindRemoveFromCart, with grey colors. Tapping adds the ticket to the cart,
         * broadcasts with the add extra true and switches the button to the remove state. The two
         * methods call each other, so the button flips on every tap.
         */
        private fun bindAddToCart(binding: RowBoletoBinding, boleto: Boleto) {
            with(binding) {
                layoutEnd.visibility = View.VISIBLE
                imageBadgeD.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity, R.drawable.icono_entrega_gris
                    )
                )
                textDetailI.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.grey_text
                    )
                )


                layoutEnd.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        trackTicketClick()
                        activity.boletosService.addToCarrito(boleto)
                        val intentBroadcast1 = Intent()
                        intentBroadcast1.action = "BROADCAST_CARRITO"
                        intentBroadcast1.putExtra(
                            "BROADCAST_CARRITO_ACTION_ADD",
                            true
                        )
                        intentBroadcast1.setPackage(activity.packageName)
                        activity.sendBroadcast(intentBroadcast1)
                        // Switching to the remove state here keeps the button in step with the
                        // cart until the next full bind checks cart membership again.
                        bindRemoveFromCart(binding, boleto)
                    }
                })
            }
        }

        /**
         * Pickup tickets get a green pickup icon and label. Tapping asks the activity to show the
         * pickup details for this ticket.
         */
        private fun bindPickUp(binding: RowBoletoBinding, boleto: Boleto){
            with(binding){
                layoutEnd.visibility = View.VISIBLE
                imageBadgeD.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity, R.drawable.icono_recogida_verde
                    )
                )
                textDetailI.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.green_jugar_fondo
                    )
                )
                textDetailI.text = CydaBexApp.S.withKey.localDeliveryInfo.pickUpTicket

                layoutEnd.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        trackTicketClick()

                        activity.showPickUpTicket(boleto)
                    }
                })
            }
        }


        /**
         * Typefaces are set again on every bind because the status and combination branches change
         * textTitle's font, and a recycled holder would otherwise keep the last ticket's font.
         */
        private fun applyFonts(binding: RowBoletoBinding) {
            binding.textSubtitle.typeface =
                fontsUtils().getTypeface(FontsUtils.Font.HELVETICANEUELTSTD_LT)
            binding.textDate.typeface =
                fontsUtils().getTypeface(FontsUtils.Font.HELVETICANEUELTSTD_ROMAN)
            binding.textTitle.typeface =
                fontsUtils().getTypeface(FontsUtils.Font.HELVETICALTSTD_FRACTIONSBD)
            binding.textDetailN.typeface =
                fontsUtils().getTypeface(FontsUtils.Font.HELVETICANEUELTSTD_ROMAN)
            binding.textDetailJ.typeface =
                fontsUtils().getTypeface(FontsUtils.Font.HELVETICANEUELTSTD_ROMAN)
            binding.textDetailC.typeface =
                fontsUtils().getTypeface(FontsUtils.Font.HELVETICANEUELTSTD_ROMAN)
            binding.textValueA.typeface =
                fontsUtils().getTypeface(FontsUtils.Font.HELVETICALTSTD_FRACTIONSBD)
            binding.textValueB.typeface =
                fontsUtils().getTypeface(FontsUtils.Font.HELVETICALTSTD_FRACTIONSBD)
            binding.textCombo.typeface =
                fontsUtils().getTypeface(FontsUtils.Font.HELVETICALTSTD_FRACTIONSBD)
            binding.textLabelA.typeface =
                fontsUtils().getTypeface(FontsUtils.Font.HELVETICALTSTD_FRACTIONSBD)
            binding.textSymbolB.typeface =
                fontsUtils().getTypeface(FontsUtils.Font.HELVETICALTSTD_FRACTIONSBD)
            binding.textNumber.typeface =
                fontsUtils().getTypeface(FontsUtils.Font.HELVETICALTSTD_FRACTIONSBD)
            binding.textStatus.typeface =
                fontsUtils().getTypeface(FontsUtils.Font.HELVETICANEUELTSTD_ROMAN)
            binding.textDetailM.typeface =
                fontsUtils().getTypeface(FontsUtils.Font.HELVETICANEUELTSTD_ROMAN)
            binding.textSlot.typeface =
                fontsUtils().getTypeface(FontsUtils.Font.HELVETICANEUELTSTD_ROMAN)
        }


        /**
         * Returns true only after it has shown the blocked dialog, and callers stop their action
         * then. It applies only inside MainActivity with state restrictions. It checks only the
         * first state the draw's descriptor can be played in, and only when that state is not in
         * the activity's excluded states and has a known name.
         */
        private fun showStateBlockedDialogIfNeeded(boleto: Boleto): Boolean {
            var showout = false
            val activity = activity as? MainActivity

            activity?.let {
                if (activity.hasStateRestrictions()) {
                    allInfo()?.let { allInfo ->

                        val desc = allInfo.obtainGenericBelreRex(boleto.sorteo)
                        // The descriptor comes from allInfo for the ticket's draw. Any missing
                        // link in the chain leaves showout false.
                        desc?.let { descriptor ->

                            descriptor.playableOnStates?.firstOrNull()?.let { estado ->
                                if (!this.activity.excludedStates.contains(estado)) {
                                    val state: StateInfo? = (this.activity as MainActivity).endPointConfigService.getStateByCode(estado)
                                    state?.name?.let {
                                        showout = true
                                        (this.activity as MainActivity).alertDialogsFactory.createStateBlockedDialog(
                                            this.activity,
                                            { openExternalApp(this@ViewHolder) }, it
                                        ).show()
                                    }
                                }
                            }
                        }

                    }
                }
            }

            return showout
        }

        /**
         * The blocked-state dialog's action opens the download page in Chrome from the holder's
         * activity.
         */
        private fun openExternalApp(holder: ViewHolder){
            OpenExternalAppUtils.openDownloadPageInChrome(holder.activity)
        }

        /**
         * Builds the TRIS multiplier title: the highlighted values of the first bet's first type,
         * the bet description, the total amount and an optional multiplier part. For example, bet
         * amounts 1.5 and 2.0 sum to 3.5 and are truncated to 3, then formatted with 0 decimals.
         */
        private fun buildBetSummary(boleto: Boleto): String {
            val boletoHighlightColor =
                activity.resources.getString(R.color.boleto_highlight_color)
                    .replace("#ff", "#")

            val builderHighlight = StringBuilder()
            boleto.betInfoBets.first()?.types?.firstOrNull()?.descriptorValues?.forEach {
                builderHighlight.append(
                    it.getValueStringFormatted(boletoHighlightColor)
                )
            }

            var summary = builderHighlight.toString()
            val precioTotal = boleto.betInfoBets.sumOf { it.amountBet }.toInt()

            val precio = activity.endPointConfigService.formatCurrency (
                precioTotal.toDouble(), 0)

            val descriptor = activity.boletosService.allInfo!!.obtainGenericBelreRex(boleto.sorteo)
            val boletoDescriptorBetInfoBet = boleto.betInfoBets.first()
            val betGenericDescriptor = descriptor.getBetGenericDescriptorById(boletoDescriptorBetInfoBet.betId)
            // joker2 wins over the descriptor label, and the label is capitalized when used.
            val betDescription = boleto.apuesta.joker2 ?: betGenericDescriptor?.label?.capitalize()
            summary += " - $betDescription - $precio"
            // Adds up the value entries of each bet's multiplier type. Gson parses those as
            // LinkedTreeMap, so value is read as a Double. Bets with no multiplier type, or a
            // non-Double value, add 0. A zero total leaves out the MP part.
            val multiplier = boleto.apuesta.betInfo.bets.map {
                it.types.firstOrNull { type ->
                    type.typeId == "multiplier"
                }?.value?.firstOrNull() as? LinkedTreeMap<*, *>
            }?.sumOf { it?.get("value") as? Double ?: 0.0 } ?: 0.0
            if(multiplier != 0.0){
                summary += "  |  MP ${activity.endPointConfigService.formatCurrency(multiplier, 0)}"
            }

            return summary
        }

        /**
         * A ticket whose prize is already set cannot be shared and gets a message dialog instead.
         * Otherwise the share screen opens with the ticket and its game.
         */
        fun shareBoleto(boleto: Boleto) {
            activity.analyticsService.trackClick(
                activity,
                ClickInfo("share", "from_plus")
            )

            if (boleto.premio != null) {
                activity.showMessageDialog(CydaBexApp.S.withKey.share.shareTicket.prizeAlreadyCalculated)
                    .show()
            } else {
                val juego = activity.juegosService.findJuegoById(boleto.apuesta.juego)
                CompartirBoletoActivity.start(activity, boleto, juego)
            }
        }
    }

    /**
     * Wraps the list owner's callback. Every bind of the loading row calls loadMore, so the
     * callback can run several times for the same page.
     */
    class OnLoadMoreBoletosListener(private val loadMoreBoletos: () -> Unit) {
        fun loadMore(){
            loadMoreBoletos.invoke()
        }
    }
}
