package com.cydabex.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.Html
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.beans.Juego
import com.cydabex.beans.MatchesInfoSorteo
import com.cydabex.beans.groups.GroupExtendedInfo
import com.cydabex.beans.groups.GroupInfoBase
import com.cydabex.beans.juegos.descriptors.BetGenericDescriptor
import com.cydabex.beans.juegos.descriptors.DescriptorType
import com.cydabex.fragments.ExtraInfoDialogFragment
import com.cydabex.fragments.ManualFragment
import com.cydabex.services.dto.ComparticionGrupoDTO
import com.cydabex.utils.RepeatTouchListener
import com.cydabex.utils.rx.ProgressSubscriber
import com.cydabex.utils.rx.RxUtils
import com.cydabex.utils.FontManager
import app.binding.JugarDescriptorBinding
import app.binding.PhraseBinding
import logging.Logger

class DescriptorJugarActivity : AbstractJugarActivity(), ManualFragment.ManualHost, ExtraInfoDialogFragment.CombinacionManualStore {
    companion object {
        private val TAG = DescriptorJugarActivity::class.java.getSimpleName()
        private val REQUEST_CODE = 50
    }

    private var imageView: ImageView? = null
    private var okButton: TextView? = null
    private lateinit var binding: JugarDescriptorBinding
    private lateinit var phraseBinding: PhraseBinding
    lateinit var betDescriptor: BetGenericDescriptor
    private var groupInfo: GroupInfoBase? = null
    var matchesInfo: MatchesInfoSorteo = MatchesInfoSorteo(ArrayList())
    private var comparticionGrupo: ComparticionGrupoDTO? = null
    private var saldo: Double? = null
    private var manualOpened = false

    private var dateSelectedTextView: TextView? = null

    protected fun bindGameHeader(juego: Juego) = with(binding.actionbarCustomviewJugar.root) {
        setSupportActionBar(this)
        // Plays made for a group get the group colour on the toolbar.
        if (groupInfo != null) {
            setBackgroundColor(this@DescriptorJugarActivity.resources.getColor(R.color.colorGroupPrimary))
        }
        progressBar = findViewById<View>(R.id.progress) as ProgressBar
        if (progressBar == null) {
            // Si la barra no está en la toolbar se busca en la actividad
            progressBar = this@DescriptorJugarActivity.findViewById<View>(R.id.progress) as ProgressBar
        }
        val actionTitle = findViewById<View>(R.id.actionTitle) as TextView
        actionTitle.text = juego.nombre
        actionTitle.typeface = typefaceLoader.load(FontManager.FontFile.HELVETICALTSTD_ROMAN)
        imageView = findViewById<View>(R.id.rightImagen) as ImageView
        imageView!!.setImageResource(R.drawable.info_icon)
        imageView!!.setOnClickListener { view -> onRulesClicked(this@DescriptorJugarActivity, view) }
        imageView!!.visibility = View.VISIBLE
        dateSelectedTextView = findViewById<View>(R.id.dateSelectedTextView) as TextView
        juego.setLogoImageOnImageView(
            findViewById<View>(R.id.actionTitleImg) as ImageView,
            80,
            80
        )
        backButton = findViewById<View>(R.id.actionBarBackButton) as ImageView
        backButton.setOnClickListener { view -> onHelpClicked(this@DescriptorJugarActivity, view) }
        okButton = findViewById<View>(R.id.actionBarOKButton) as TextView
        okButton?.typeface = typefaceLoader.load(FontManager.FontFile.HELVETICALTSTD_FRACTIONSBD)
        okButton?.setOnClickListener { view -> onTipDismissClicked(this@DescriptorJugarActivity, view) }
    }

    override fun onRefreshAllInfoReceived() {
        super.onRefreshAllInfoReceived()
        onAllInfoRefreshed()
    }


    override fun onAllInfoRefreshed() {
        if (groupInfo == null) {
            // A personal play takes the balance from the session, which must already hold all info
            // here or the !! throws.
            val allInfo = session.obtainAllInfo()!!
            saldo = allInfo.userInfo.saldo
        } else {
            // A group with no balance is shown as 0.0 rather than left empty.
            saldo = if (groupInfo!!.balance != null) groupInfo!!.balance else 0.0
        }
        refreshSaldo()
    }


    protected fun applyTypefaces() {
        val typeface = typefaceLoader.load(FontManager.FontFile.HELVETICALTSTD_LIGHT)
        phraseBinding.phrase.typeface = typeface
        binding.jugarButton.typeface = typeface
        binding.jugarButton.text = CydaBexApp.strings.withKey.games.play.buttonPlay
        val robotoItalic = typefaceLoader.load(FontManager.FontFile.HELVETICALTSTD_ROMAN)
        binding.titleJugarEligeFechas.typeface = robotoItalic
        binding.titleJugarEligeApuestas.typeface = robotoItalic
        binding.titleJugarEligeCantidad.typeface = robotoItalic
        // TRIS shows the amount label worded per bet. Both texts get the configured currency
        // symbol.
        binding.titleJugarEligeCantidad.text = CydaBexApp.strings.withPlaceholders(
            if (getBelreRex().juego == "TRIS")
                CydaBexApp.strings.withKey.games.play.checkPlayAmountTrisPerBet
            else
                CydaBexApp.strings.withKey.games.play.checkPlayAmount,
            mapOf(
                "currency" to endPointConfigService.obtainCurrencySymbol()
            )
        )
        binding.titleJugarEligeCantidad.typeface = robotoItalic
        binding.titleJugarModoApuesta.typeface = robotoItalic
        binding.botonAleatorio.typeface = robotoItalic
        binding.botonManual.typeface = robotoItalic

        binding.botonModoApuesta.typeface = robotoItalic

        binding.textAyudaModoJuego.setText(
            Html.fromHtml(
                CydaBexApp.strings.withKey.games.play.typeBetSelector.help
            ), TextView.BufferType.SPANNABLE
        )

        val helveticaLtStdFractionsMedium = typefaceLoader.load(FontManager.FontFile.SF_UI_DISPLAY_MEDIUM)
        binding.potentialPrizeLabelTris.typeface = helveticaLtStdFractionsMedium
        binding.premioTrisLabel.typeface = helveticaLtStdFractionsMedium
        binding.premioMultiplicadorLabel.typeface = helveticaLtStdFractionsMedium
    }

    @SuppressLint("ClickableViewAccessibility")
    protected fun setupControls() {
        binding.sectionNumApuestas.visibility = View.VISIBLE
        binding.sectionModoJuego.visibility = View.VISIBLE
        if (getBelreRex().allowShare) binding.sectionCompartir.visibility = View.VISIBLE
        else binding.sectionCompartir.visibility = View.GONE
        createTypeSelectors()

        binding.buttonNumApuestasMinus.setOnTouchListener(object : RepeatTouchListener() {
            override fun onRepeat() {
                // The lower limit comes from the bet descriptor, so the count never drops below
                // the game's minimum through this button.
                if (numApuestas2 > betDescriptor.getNumMinBets(getBelreRex())) {
                    numApuestas2--

                    if (!getBelreRex().allowOddBets && numApuestas2 % 2 != 0) {
                        // With even-only bets, an odd count drops one more step only if that
                        // leaves at least 2. From 4 it goes 3 then 2, but from 2 it reaches 1 and
                        // stays there, since 0 is not greater than 1.
                        if ((numApuestas2 - 1) > 1) {
                            numApuestas2--
                        }
                    }
                    refreshBetsUi()
                }
            }
        })

        binding.buttonNumApuestasPlus.setOnTouchListener(object : RepeatTouchListener() {
            override fun onRepeat() {
                // GRANESPECIAL is held to a single bet whatever the descriptor allows.
                val maxBets = if (getBelreRex().juego == "GRANESPECIAL") 1 else betDescriptor.getNumMaxBets(getBelreRex())
                if (numApuestas2 < maxBets) {
                    numApuestas2++

                    if (!getBelreRex().allowOddBets && numApuestas2 % 2 != 0) {
                        // With even-only bets, an odd count is pushed to the next even value, so 2
                        // becomes 4 in one press. This second step does not check maxBets again.
                        numApuestas2++
                    }
                    refreshBetsUi()
                }
            }
        })

        binding.buttonCantidadMinus.setOnTouchListener(object : RepeatTouchListener() {
            override fun onRepeat() {
                // COLORADO_PICK_3 reuses the amount buttons to change the number of bets instead
                // of the multiplier.
                if (getBelreRex().juego == "COLORADO_PICK_3") {
                    applyNumApuestas(-1)
                    return
                }
                // The multiplier never goes below 1.
                if (multiplicador > 1) {
                    multiplicador--
                    refreshBetsUi()
                }
            }
        })

        binding.buttonCantidadPlus.setOnTouchListener(object : RepeatTouchListener() {
            override fun onRepeat() {
                // As with the minus button, COLORADO_PICK_3 changes the number of bets here and
                // never touches the multiplier.
                if (getBelreRex().juego == "COLORADO_PICK_3") {
                    applyNumApuestas(1)
                    return
                }

                // The multiplier is not raised while the combination is invalid. When opened from
                // main, the bets are reloaded instead.
                if (!isCombinacionValid()) {
                    if (isOpenedFromMain()) {
                        reloadBets()
                    }
                    return
                }

                // The multiplier is capped at multBetMax / multBet. For example, a maximum of 10
                // with a step of 2 allows up to 5.
                if (multiplicador < betDescriptor.multBetMax / betDescriptor.multBet) {
                    multiplicador++

                    if (getBelreRex().juego == "TRIS" &&
                        (getNumMultiples() > betDescriptor.multBetMax)
                    ) {
                        // For TRIS the total number of multiples must also stay within multBetMax,
                        // so an increment that goes over is undone.
                        multiplicador--
                    }
                    refreshBetsUi()
                }
            }
        })

        // Ponemos el listener en los 3 botones para seleccionar el modo de apuesta
        binding.botonModoApuesta.isChecked = true
        // The raised elevation marks the bet-mode button that is checked by default.
        ViewCompat.setElevation(binding.botonModoApuesta, 20f)

        binding.botonModoApuesta.setOnClickListener { view -> onManualModeClicked(this, view) }

        binding.botonManual.setOnClickListener { view -> onRandomModeClicked(this, view) }

        binding.botonAleatorio.setOnClickListener { view -> onBetButtonClicked(this, view) }

        binding.botonModoJuegoHelp.setOnClickListener { view -> toggleInfoPanel(this, view) }

        binding.sectionCompartir.setOnClickListener { view -> onShareTicketClicked(this, view) }

        binding.sectionAbono.setOnSelectorChangedListener { isAbonoSelected ->
            onAbonoToggled(this, isAbonoSelected)
        }


        // Por defecto ocultamos las secciones de Numero de apuestas y De Combinación
        binding.sectionNumApuestas.visibility = View.GONE
        // These assignments come after the visibility set at the top of the method, so these
        // values are the ones that take effect.
        binding.sectionAmountBet.visibility = View.GONE
        binding.sectionModoJuego.visibility = View.VISIBLE

        binding.sectionAbono.visibility = View.GONE

        binding.sectionTipoBet.visibility = View.GONE
        refreshBetsUi()

        // If manual mode was open before, the manual fragment and drawer are reopened after the
        // controls are built.
        if (manualOpened) {
            openManualFragment()
            openDrawer()
        }
    }

    protected fun handleBack() {
        // Back closes the right drawer first. Only a second back leaves the screen.
        if (binding.drawerLayoutJugar.isDrawerOpen(Gravity.RIGHT)) {
            Logger.d(TAG, "drawer_layout RIGHT is opened")
            closeDrawer()
        } else {
            // Lottery state is reset before finishing so it is not left over for the next screen.
            if (getBelreRex().obtainDescriptorType() == DescriptorType.LOTTERY) {
                lotteryService.resetLotteryState()
            }
            finishWithResult(null)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == DescriptorJugarActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // A result for REQUEST_CODE carries the sharing setup chosen for the play. The bets UI
            // is redrawn to show it.
            comparticionGrupo = data?.getParcelableExtra("COMPARTICION_JUGADA")
            refreshBetsUi()
        } else if (requestCode == 51 && resultCode == Activity.RESULT_OK) {
            showProgressIndicator()
            RxUtils.subscribe(
                groupsService.obtainGroupExtendedInfoSingle2(groupInfo!!.id),
                object : ProgressSubscriber<GroupExtendedInfo>(this@DescriptorJugarActivity) {
                    override fun onSuccess(value: GroupExtendedInfo) {
                        super.onSuccess(value)
                        // The group is replaced before refreshing, so onAllInfoRefreshed reads the
                        // new group balance.
                        setGroupInfo(value)
                        refreshAllInfo()
                    }

                    override fun doAlways() {
                        super.doAlways()
                        // The progress indicator is hidden in doAlways so it is cleared whether
                        // the request succeeds or fails.
                        hideProgress()
                    }
                },
                this
            )

        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }


}
