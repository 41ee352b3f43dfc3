/*
 * Takes a link that carries a syrelix code, looks the code up through quadalioService and either
 * forwards the user or shows a join screen. onCreate checks the login and reads the code,
 * loadSyrelixByCode fetches the matches, and handleQuadalioFound asks for the first match's
 * private info. If that lookup succeeds, the user goes to JugarSyrelixActivity, or to the edit
 * form opened over a rebuilt back stack. If it fails, showSyrelixDetails fills the binding from
 * the first match and wires the join button. The redeem call that button starts is kept in the
 * subscription field, so only one runs at a time, and every forward finishes this activity.
 */
package com.cydabex.quadalioEmpresaForm

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.core.app.TaskStackBuilder
import jp.wasabeef.blurry.Blurry
import com.cydabex.R
import com.cydabex.activities.BaseActivity
import com.cydabex.jugar.JugarSyrelixActivity
import com.cydabex.quadalio.quadalioEmpresaForm.QuadalioEmpresaFormActivity
import com.cydabex.beans.ProximoSorteo
import com.cydabex.beans.quadalio.SyrelixInfo
import com.cydabex.dialogs2.DialogOkCallback
import app.syrelix.SyrelixCodeDialog
import app.fragments.SyrelixListFragment
import com.cydabex.library.databinding.ActivityInfoJoinSyrelixBinding
import com.cydabex.services.log.LoggerService
import com.cydabex.utils.DateUtils
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.NumberUtils
import com.cydabex.utils.ToastHelper
import app.image.ImageCallback
import com.cydabex.utils.imageLoading.loader.ImageLoader
import com.cydabex.utils.rx.ErrorHandlingSubscriber
import com.cydabex.utils.rx.RxUtils
import rx.SingleSubscriber
import rx.Subscription

class JoinSyrelixInfoActivity : BaseActivity() {

    /**
     * Holds the running redeem call started by the join button. A new redeem starts only when this
     * is null or reports isUnsubscribed. Nothing here resets it to null.
     */
    private var subscription: Subscription? = null

    /**
     * Every view this activity touches is reached through this binding, so no method that reads it
     * may run before onCreate assigns it.
     */
    private lateinit var binding : ActivityInfoJoinSyrelixBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be assigned before applyFonts and setupToolbarTitle, which read the
        // lateinit field.
        this@JoinSyrelixInfoActivity.binding = ActivityInfoJoinSyrelixBinding.inflate(this.layoutInflater)

        setContentView(this@JoinSyrelixInfoActivity.binding.root)
        applyFonts()

        setupToolbarTitle("Lotería de Empresa", this@JoinSyrelixInfoActivity.binding.actionbarCustomviewSimple.root)

        // The code is the second path segment of an ACTION_VIEW link. Any other launch, or a path
        // with fewer than two segments, gives null.
        val code = showLiteInstalledWarning(intent)

        // For a logged-out user the code is stored as pending before logout. The return stops any
        // syrelix loading for this launch.
        if (!preferences.hasCredentials()) {
            // A null code is not saved and no toast is shown, but logout still runs.
            if (code != null) {
                preferences.saveSyrelixCodeToJoin(code)
                ToastHelper.instance
                    .makeToast(
                        this@JoinSyrelixInfoActivity,
                        this@JoinSyrelixInfoActivity.getString(R.string.need_be_logged, code),
                        Toast.LENGTH_LONG
                    )
                    ?.show()
            }
            logout()
            return
        }
        // Only logged-in users reach this point, so a non-null code goes straight to the server
        // lookup.
        if (code != null) {
            loadSyrelixByCode(code)
        } else {
            // A link without a usable code shows only this dialog, and its OK closes the screen.
            this.createConfirmDialog(
                "No se ha encontrado un código de peña válido",
                object : DialogOkCallback {
                    override fun ok(dialog: Dialog) {
                        finish()
                    }

                    override fun showProgressOnClick(): Boolean {
                        return false
                    }
                }
            ).show()
        }
    }

    /**
     * Gets its result through the subscriber. An empty or null list leads to the not-found dialog,
     * and any other list goes to handleQuadalioFound. onError is not overridden, so failures are
     * left to ErrorHandlingSubscriber's own handling.
     */
    private fun loadSyrelixByCode(code: String?) {
        if (code == null) return
        RxUtils.subscribe(
            this@JoinSyrelixInfoActivity.quadalioService.getQuadalioFromCodeSingle(code),
            object : ErrorHandlingSubscriber<List<SyrelixInfo>?>(this@JoinSyrelixInfoActivity) {
                override fun onSuccess(quadalio: List<SyrelixInfo>?) {
                    super.onSuccess(quadalio)
                    // isNullOrEmpty smart-casts the list to non-null, so the else branch can pass
                    // it on as List<SyrelixInfo>.
                    if (quadalio.isNullOrEmpty()) {
                        LoggerService.instance.debug("JoinSyrelixInfoActivity", "Syrelix not found")
                        showSyrelixNotFound(code)
                    } else {
                        this@JoinSyrelixInfoActivity.handleQuadalioFound(quadalio)
                    }
                }
            })
    }

    /**
     * Callers pass only a non-empty list, so first() cannot throw here. The debug line is the only
     * difference between one match and several.
     */
    private fun handleQuadalioFound(quadalio: List<SyrelixInfo>) {
        if (quadalio.size > 1) {
            LoggerService.instance.debug("JoinSyrelixInfoActivity", "Found more than one syrelix")
        } else {
            LoggerService.instance.debug("JoinSyrelixInfoActivity", "Found one syrelix")
        }
        val firstSyrelix = quadalio.first()
        // Requires boletosService.allInfoSaved to be loaded already, or the !! throws. The draw is
        // looked up from the first syrelix's sorteoId only.
        val nextSorteo = this@JoinSyrelixInfoActivity.boletosService.allInfoSaved!!
            .getProximoSorteoBySorteoId(firstSyrelix.sorteoId)

        // A successful private-syrelix lookup counts as "already joined". Any error, whatever its
        // cause, is read as "not joined" and shows the join screen.
        RxUtils.subscribeWithActivity(
            this@JoinSyrelixInfoActivity.quadalioService.obtainSyrelixInfoSingle(firstSyrelix.id),
            object : ErrorHandlingSubscriber<SyrelixInfo?>(this@JoinSyrelixInfoActivity, null) {
                // The syrelix delivered here comes from the private lookup, while the navigation
                // below uses firstSyrelix from the code lookup.
                override fun onSuccess(syrelixInfo: SyrelixInfo?) {
                    LoggerService.instance.debug("JoinSyrelixInfoActivity", "User already joined")
                    super.onSuccess(syrelixInfo)
                    // This is true for any ACTION_VIEW link whose query names include configure,
                    // whatever its value.
                    val fromQuadalioPublicas = hasConfigureParam(intent)
                    LoggerService.instance.debug(
                        "JoinSyrelixInfoActivity",
                        "URL ${if (fromQuadalioPublicas) "does" else "doesn't"} have the 'configure' param"
                    )
                    val userIsOwner = isOwner(syrelixInfo)
                    LoggerService.instance.debug(
                        "JoinSyrelixInfoActivity",
                        "The user ${if (userIsOwner) "is" else "isn't"} the owner"
                    )
                    // The edit form opens only when the link has the configure parameter and the
                    // user is an open-syrelix admin. Every other joined case goes to
                    // JugarSyrelixActivity.
                    if (fromQuadalioPublicas && userIsOwner) {
                        openQuadalioEmpresaForm(firstSyrelix, nextSorteo)
                    } else {
                        launchJugarSyrelix(firstSyrelix, nextSorteo)
                    }
                }

                // super.onError is not called, so the base subscriber's error handling is skipped
                // and the join screen is built instead.
                override fun onError(e: Throwable?) {
                    LoggerService.instance.debug("JoinSyrelixInfoActivity", "User is not joined still")
                    showSyrelixDetails(quadalio, nextSorteo)
                }
            }, this@JoinSyrelixInfoActivity)
    }

    /**
     * The lookup result can arrive after the activity has started closing. Showing a dialog on a
     * finishing or destroyed activity can fail with a window token error, so the dialog is skipped
     * then.
     */
    private fun showSyrelixNotFound(code: String?) {
        if (!isFinishing && !isDestroyed) {
            this@JoinSyrelixInfoActivity.createConfirmDialog(
                "Peña no encontrada con el código $code",
                object : DialogOkCallback {
                    override fun ok(dialog: Dialog) {
                        finish()
                    }

                    override fun showProgressOnClick(): Boolean {
                        return false
                    }
                }
            ).show()
        }
    }

    /**
     * Returns the second path segment, not the last one. A path such as /join/ABC123 splits into
     * ["join", "ABC123"] and yields "ABC123", while /ABC123 alone has one segment and yields null.
     */
    private fun showLiteInstalledWarning(intent: Intent): String? {
        val action = intent.action
        val data = intent.data

        if (Intent.ACTION_VIEW == action && data != null) {
            val pathSegments = data.pathSegments

            if (pathSegments.size >= 2) {
                return pathSegments[1]
            }
        }
        return null
    }

    /**
     * Only the presence of the parameter name counts, so ?configure and ?configure=0 both return
     * true. A non-VIEW launch or one without data returns false.
     */
    private fun hasConfigureParam(intent: Intent): Boolean {
        val action = intent.action
        val data = intent.data

        if (Intent.ACTION_VIEW == action && data != null) {
            return data.queryParameterNames.contains("configure")
        }
        return false
    }

    private fun isOwner(syrelixInfo: SyrelixInfo?): Boolean {
        // Ownership means the admin role on a syrelix that is not closed. A null result (no syrelix)
        // is never an owner.
        return syrelixInfo != null && syrelixInfo.hasAdminRole() && !syrelixInfo.isCerrado
    }

    /**
     * Reached only from handleQuadalioFound's error branch with a non-empty list. It swaps the
     * progress indicator for the scrolling content before filling the views.
     */
    private fun showSyrelixDetails(quadalio: List<SyrelixInfo>, nextSorteo: ProximoSorteo) {
        this@JoinSyrelixInfoActivity.binding.loadSyrelixProgress.visibility = View.GONE
        this@JoinSyrelixInfoActivity.binding.scroll.visibility = View.VISIBLE

        // With several quadalio only the first supplies the picture, name, code and join action.
        val syrelixInfo = quadalio.first()

        // With a null or empty picture URL nothing is loaded, and both image views keep their
        // layout contents.
        if (syrelixInfo.pictureUrl != null && syrelixInfo.pictureUrl!!.isNotEmpty()) {
            ImageLoader.loadCachedWithCallback(
                this@JoinSyrelixInfoActivity.binding.syrelixImage,
                syrelixInfo.pictureUrl,
                0,
                150,
                150,
                object : ImageCallback {
                    override fun onLoading(imageView: ImageView) {}

                    // The drawable first goes in unblurred, then Blurry writes its blurred copy
                    // into the same view. Sampling 2 blurs a downscaled copy, and the color adds a
                    // black overlay with alpha 20 out of 255.
                    override fun onLoaded(imageView: ImageView, drawable: Drawable) {
                        this@JoinSyrelixInfoActivity.binding.backGroundImage.setImageDrawable(
                            drawable
                        )
                        // Blurred copy of the syrelix picture as background
                        Blurry.with(this@JoinSyrelixInfoActivity)
                            .radius(25)
                            .sampling(2)
                            .color(Color.argb(20, 0, 0, 0))
                            .from((drawable as BitmapDrawable).bitmap)
                            .into(this@JoinSyrelixInfoActivity.binding.backGroundImage)
                    }
                }
            )
        }

        this@JoinSyrelixInfoActivity.binding.syrelixName.text = syrelixInfo.nombre
        // For a private code of AB12 the view shows #AB12.
        this@JoinSyrelixInfoActivity.binding.syrelixCode.text =
            String.format("#%s", syrelixInfo.getPrivateCode())

        // Counts, price and dates belong to a single syrelix, so with several quadalio a dash is shown
        // instead.
        if (quadalio.size > 1) {
            // The decimal price text and the join title are not set in this branch, so they keep
            // their layout values.
            this@JoinSyrelixInfoActivity.binding.remainingShares.text = "-"
            this@JoinSyrelixInfoActivity.binding.syrelixSaldoEnteroText.text = "-"
            this@JoinSyrelixInfoActivity.binding.limitDateText.text = "-"
        } else {
            this@JoinSyrelixInfoActivity.binding.remainingShares.text =
                syrelixInfo.participacionesRestantes.toString()
            // The price is split over two views: the integer part alone, and the decimal part
            // followed by the configured currency symbol.
            this@JoinSyrelixInfoActivity.binding.syrelixSaldoEnteroText.text =
                NumberUtils.formatIntegerPart(syrelixInfo.precioParticipacion)
            this@JoinSyrelixInfoActivity.binding.syrelixSaldoDecimalText.text = String.format(
                "%s%s",
                NumberUtils.formatWithDecimals(syrelixInfo.precioParticipacion),
                this@JoinSyrelixInfoActivity.endPointConfigService.getCurrencySymbol()
            )

            val fechaCierre = syrelixInfo.fechaCierre
            // A null closing date leaves limitDateText with its layout text.
            if (fechaCierre != null) {
                this@JoinSyrelixInfoActivity.binding.limitDateText.text = DateUtils.shortDateFormat
                    .format(fechaCierre)
            }

            this@JoinSyrelixInfoActivity.binding.joinTitle.text =
                this@JoinSyrelixInfoActivity.getString(R.string.quadalio_join_title, syrelixInfo.nombre)
        }

        // This runs after the single-syrelix branch and overwrites the joinTitle set there, so the
        // code-required wording wins.
        if (isCodeRequiredFor(syrelixInfo)) {
            this@JoinSyrelixInfoActivity.binding.joinTitle.text = this@JoinSyrelixInfoActivity
                .getString(R.string.quadalio_join_title_with_code)

            this@JoinSyrelixInfoActivity.binding.joinDescription.text =
                this@JoinSyrelixInfoActivity.getString(R.string.quadalio_join_description_with_code)

            this@JoinSyrelixInfoActivity.binding.onlyJoinButtonText.text =
                this@JoinSyrelixInfoActivity.getString(R.string.quadalio_enter_personal_code)

            this@JoinSyrelixInfoActivity.binding.candadoImg.visibility = View.VISIBLE
        } else if (quadalio.size > 1) {
            // The plural description receives the match count, so three matches pass 3 into the
            // string.
            this@JoinSyrelixInfoActivity.binding.onlyJoinButtonText.text =
                this@JoinSyrelixInfoActivity.getString(R.string.quadalio_button_text)
            this@JoinSyrelixInfoActivity.binding.joinDescription.text =
                this@JoinSyrelixInfoActivity.getString(
                    R.string.quadalio_join_description_plural,
                    quadalio.size
                )
        } else {
            // A single match that needs no code shows its short and long descriptions separated by
            // one blank line.
            this@JoinSyrelixInfoActivity.binding.joinDescription.text = String.format(
                "%s\n\n%s",
                syrelixInfo.descCorta,
                syrelixInfo.descLarga
            )
        }

        // The draw name is lowercased and then only its first character is title-cased, so "SORTEO
        // EXTRA" becomes "Sorteo extra".
        this@JoinSyrelixInfoActivity.binding.sorteoLabelText.text = this@JoinSyrelixInfoActivity
            .getString(
                R.string.quadalio_join_label,
                nextSorteo.nombre.lowercase().replaceFirstChar { it.titlecase() },
                DateUtils.dateFormat.format(nextSorteo.fechaSorteo)
            )

        // The listener captures this call's syrelixInfo (the first match) and nextSorteo, so every
        // tap redeems that syrelix.
        this@JoinSyrelixInfoActivity.binding.onlyJoinButton.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Taps are ignored while a previous redeem is still subscribed, which stops
                    // duplicate join requests.
                    if (this@JoinSyrelixInfoActivity.subscription == null || this@JoinSyrelixInfoActivity.subscription!!.isUnsubscribed) {
                        // When a code is required, only SyrelixCodeDialog is shown. No redeem call
                        // is made and the subscription stays unchanged.
                        if (isCodeRequiredFor(syrelixInfo)) {
                            LoggerService.instance.debug(
                                "JoinSyrelixInfoActivity",
                                "Code needed for access"
                            )
                            SyrelixCodeDialog(this@JoinSyrelixInfoActivity.reminderProvider)
                                .createDialog(this@JoinSyrelixInfoActivity)
                                .show()
                        } else {

                            // The button text is swapped for a spinner while validating. It is
                            // swapped back unless the join succeeds, because that leaves the screen.
                            this@JoinSyrelixInfoActivity.binding.onlyJoinButtonText.visibility = View.GONE
                            this@JoinSyrelixInfoActivity.binding.onlyJoinButtonLoading.visibility = View.VISIBLE

                            // The returned Subscription is kept in the field that the guard above
                            // checks.
                            this@JoinSyrelixInfoActivity.subscription = RxUtils.subscribeWithActivity(
                                this@JoinSyrelixInfoActivity.quadalioService.redeemSyrelixSingle(syrelixInfo),
                                object : SingleSubscriber<SyrelixInfo?>() {
                                    override fun onSuccess(validatedSyrelix: SyrelixInfo?) {
                                        // A null validated syrelix is reported with the generic HTTP
                                        // error instead of joining.
                                        if (validatedSyrelix != null) {
                                            launchJugarSyrelix(
                                                syrelixInfo,
                                                nextSorteo
                                            )
                                        } else {
                                            ToastHelper.instance.makeToast(
                                                this@JoinSyrelixInfoActivity,
                                                this@JoinSyrelixInfoActivity.getString(R.string.error_http),
                                                Toast.LENGTH_LONG
                                            )?.show()
                                            this@JoinSyrelixInfoActivity.binding.onlyJoinButtonText.visibility = View.VISIBLE
                                            this@JoinSyrelixInfoActivity.binding.onlyJoinButtonLoading.visibility = View.GONE
                                        }
                                    }

                                    // With a non-null error the exception's own message is
                                    // toasted, and a null error falls back to the generic HTTP
                                    // text. In both cases the button is restored.
                                    override fun onError(e: Throwable?) {
                                        if (e != null) {
                                            LoggerService.instance
                                                .logException("JoinSyrelixInfoActivity", e)
                                            ToastHelper.instance.makeToast(
                                                this@JoinSyrelixInfoActivity,
                                                e.message,
                                                Toast.LENGTH_LONG
                                            )?.show()
                                        } else {
                                            ToastHelper.instance.makeToast(
                                                this@JoinSyrelixInfoActivity,
                                                this@JoinSyrelixInfoActivity.getString(R.string.error_http),
                                                Toast.LENGTH_LONG
                                            )?.show()
                                        }

                                        this@JoinSyrelixInfoActivity.binding.onlyJoinButtonText.visibility = View.VISIBLE
                                        this@JoinSyrelixInfoActivity.binding.onlyJoinButtonLoading.visibility = View.GONE
                                    }
                                }, this@JoinSyrelixInfoActivity)
                        }
                    }
                }
            }
        )
    }

    /**
     * This is an exact, case-sensitive string match, so "TRUE", "1" or a null value all count as
     * no code required.
     */
    private fun isCodeRequiredFor(syrelixInfo: SyrelixInfo): Boolean {
        return "true" == syrelixInfo.codeNeedForAccess
    }

    /**
     * Used both by the already-joined path and by a successful redeem.
     */
    private fun launchJugarSyrelix(syrelixInfo: SyrelixInfo, nextSorteo: ProximoSorteo) {
        val jugarSyrelixIntent = buildJugarSyrelixIntent(
            nextSorteo,
            syrelixInfo
        )
        // This screen finishes after starting JugarSyrelixActivity, so back does not return here.
        startActivity(jugarSyrelixIntent)
        finish()
    }

    /**
     * Requires boletosService.allInfoSaved to be loaded, or the !! throws. The game is found from
     * the draw's getJuego() value. The user's saldo, the SyrelixEmpresas type and the syrelix
     * private code travel in the intent. openQuadalioEmpresaForm reuses the same intent as the
     * bottom of its back stack.
     */
    private fun buildJugarSyrelixIntent(sorteo: ProximoSorteo, syrelix: SyrelixInfo): Intent {
        val juego = this@JoinSyrelixInfoActivity.juegosService.findJuegoById(sorteo.getJuego())
        val intent = JugarSyrelixActivity.createIntentWithSyrelixLink(
            this,
            juego,
            this@JoinSyrelixInfoActivity.boletosService.allInfoSaved!!.userInfo.saldo,
            sorteo,
            false,
            SyrelixListFragment.SyrelixType.SyrelixEmpresas,
            null,
            false,
            syrelix.privateCode
        )
        // With CLEAR_TOP and SINGLE_TOP, an existing JugarSyrelixActivity in the task has the
        // activities above it cleared and receives this intent instead of a new instance being
        // created.
        intent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        )
        return intent
    }

    /**
     * Loads creation info for the draw before opening the edit form. onError is not overridden, so
     * on failure this code neither navigates nor finishes.
     */
    private fun openQuadalioEmpresaForm(syrelix: SyrelixInfo, nextSorteo: ProximoSorteo) {
        RxUtils.subscribeWithActivity(
            this@JoinSyrelixInfoActivity.quadalioService.getQuadalioCreationInfoSingle(nextSorteo.sorteoId.toLong()),
            object : ErrorHandlingSubscriber<Map<String, Double>?>(this@JoinSyrelixInfoActivity) {
                override fun onSuccess(syrelixInfo: Map<String, Double>?) {
                    super.onSuccess(syrelixInfo)
                    // The value arrives as a Double and toInt truncates it, so 10.9 becomes 10. A
                    // null map or a missing key leaves it null, and the form then gets 0.
                    val maxDecimos = syrelixInfo?.get("syrelixUserReservationMaxDecimos")
                        ?.toInt()

                    // JugarSyrelixActivity is placed under the edit form in the new back stack, so
                    // pressing back from the form lands there instead of on this screen.
                    val result = TaskStackBuilder
                        .create(this@JoinSyrelixInfoActivity)
                        .addNextIntent(
                            this@JoinSyrelixInfoActivity.buildJugarSyrelixIntent(
                                nextSorteo,
                                syrelix
                            )
                        )
                        .addNextIntent(
                            QuadalioEmpresaFormActivity.newEditIntent(
                                this@JoinSyrelixInfoActivity,
                                nextSorteo,
                                syrelix.getId(),
                                maxDecimos ?: 0
                            )
                        )
                    // startActivities launches both intents in one call, with the edit form on top
                    // and JugarSyrelixActivity below it.
                    result.startActivities()
                    finish()
                }
            }, this@JoinSyrelixInfoActivity)
    }

    /**
     * Must run after the binding is assigned. Lato Black goes on the count, price and date fields,
     * and the Helvetica bold face goes on the name and the join title.
     */
    private fun applyFonts() {
        val latoBlackTypeface = this@JoinSyrelixInfoActivity.fontsUtils.getTypeface(FontsUtils.FontFile.LATO_BLACK)
        this@JoinSyrelixInfoActivity.binding.remainingShares.typeface = latoBlackTypeface
        this@JoinSyrelixInfoActivity.binding.syrelixSaldoEnteroText.typeface = latoBlackTypeface
        this@JoinSyrelixInfoActivity.binding.limitDateText.typeface = latoBlackTypeface
        val helveticaBoldTypeface = this@JoinSyrelixInfoActivity.fontsUtils.getTypeface(FontsUtils.FontFile.HELVETICANEUELTSTD_BD)
        this@JoinSyrelixInfoActivity.binding.syrelixName.typeface = helveticaBoldTypeface
        this@JoinSyrelixInfoActivity.binding.joinTitle.typeface = helveticaBoldTypeface
    }
}
