/*
 * Builds coloured notification views for scan and ticket-check results, errors and plain toasts,
 * and places them in a container. Each public method gets a fresh view from createView and picks a
 * background, icon, text colour and text, which is either plain or rendered from HTML. It applies
 * them through applyTextStyle or applySpannedStyle, may append an expiry line, and then adds the
 * view. One main-looper Handler, shared by all views, schedules their timed removal. clearAll
 * empties the container and cancels every pending removal at once.
 */
package com.cydabex.drawers

import android.os.Handler
import android.text.Spanned
import android.view.Gravity
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.services.dto.ValidacionResultadoDTO
import com.cydabex.utils.DateUtils

import java.util.Collections
import java.util.Date

/**
 * When container is null, views are still built and styled, but every addView and removeView is
 * skipped, so nothing appears. notifPermanent only affects views shown through showNotification;
 * showToast and showPlainToast always expire.
 */
class NotificationCustomToastDrawer(
    val container: ViewGroup?,
    private val activity: AbstractActivity,
    private val notifPermanent: Boolean,
) {
    /**
     * Created on the activity's main looper, so delayed removals run on the UI thread. Because
     * every removal goes through this one handler, clearAll can cancel them all.
     */
    private val handler = Handler(activity.mainLooper)

    private fun showNotification(notificationView: NotificationView) {
        container?.addView(notificationView)

        // When the flag is false, each view is removed 5000 ms after being added, each on its own
        // timer. When it is true, the view stays until clearAll or other removal.
        if (!notifPermanent) {
            handler.postDelayed(
                {
                    container?.removeView(notificationView)
                },
                5000,
            )
        }
    }

    /**
     * Runs after the main styling, so for an expired entry it overrides the background and drops
     * the icon that were already chosen. The text colour is left as it was.
     */
    private fun appendExpiredMessage(
        papeletaInfo: ValidacionResultadoDTO.ValidationSingleResultado,
        notification: NotificationView,
    ) {
        val fechaCaducidad = papeletaInfo.fechaCaducidad
        // A null expiry date, or one not yet before the current time, leaves the view unchanged. A
        // past date appends a new line with the localized expired text, with the formatted date in
        // its date placeholder.
        if (fechaCaducidad != null && fechaCaducidad < Date()) {
            val fechaCaducidadStr =
                DateUtils.dateFormat.format(fechaCaducidad)

            notification.textView.append(
                "\n" +
                    CydaBexApp.S.withPlaceholders(
                        CydaBexApp.S.withKey.check.toast.expiredTicket,
                        mapOf("date" to fechaCaducidadStr),
                    ),
            )
            notification.setBackgroundResource(R.drawable.scan_error_background)
            notification.setCompoundDrawables(0, 0, 0, 0)
        }
    }

    /**
     * Differs from applyTextStyle only in taking Spanned text, so HTML-derived spans are passed to
     * setText intact.
     */
    private fun applySpannedStyle(
        notificationView: NotificationView,
        drawable: Int,
        backgroundDrawable: Int,
        textColor: Int,
        text: Spanned,
    ) {
        notificationView.setBackgroundResource(backgroundDrawable)
        notificationView.setText(text)
        // textColor is a colour resource id, resolved against the activity into an actual colour.
        notificationView.setTextColor(ContextCompat.getColor(activity, textColor))
        notificationView.setCompoundDrawables(drawable, 0, 0, 0)
    }

    private fun applyTextStyle(
        notificationView: NotificationView,
        drawable: Int,
        backgroundDrawable: Int,
        textColor: Int,
        text: String,
    ) {
        notificationView.setBackgroundResource(backgroundDrawable)
        notificationView.setText(text)
        notificationView.setTextColor(ContextCompat.getColor(activity, textColor))
        notificationView.setCompoundDrawables(drawable, 0, 0, 0)
    }

    /**
     * Gives every notification full width, wrapped height and white text. Callers override the
     * colour later where needed.
     */
    private fun createView(): NotificationView {
        val view = NotificationView(activity)
        val layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        view.layoutParams = layoutParams
        view.layoutParams = layoutParams
        view.setTextColor(ContextCompat.getColor(activity, R.color.white))
        return view
    }

    /**
     * Looks only at the first validation's juego. Null validations, an empty list or a null juego
     * give null, and the == true comparison turns that into false. Any juego outside the three
     * listed codes is also false.
     */
    private fun isNationalLottery(value: ValidacionResultadoDTO): Boolean =
        value.validations?.firstOrNull()?.juego?.let {
            juego ->
            listOf(
                "LOTERIA_NACIONAL",
                "LOTERIA_NAVIDAD",
                "LOTERIA_NINYO",
            ).contains(juego)
        } == true

    /**
     * Passing a null token removes every pending callback and message on this handler, so no
     * scheduled removal fires after the container is cleared.
     */
    fun clearAll() {
        container?.removeAllViews()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * With a null error, no text is set and only the error background and icon show. The view goes
     * through showNotification, so notifPermanent applies.
     */
    fun showError(error: String?) {
        val view = createView()
        view.setBackgroundResource(R.drawable.scan_error_background)
        if (error != null) {
            view.setText(error)
        }
        view.setCompoundDrawables(R.drawable.warning_small, 0, 0, 0)
        showNotification(view)
    }

    /**
     * Adds the view directly instead of using showNotification, so it is removed after 3000 ms
     * even when notifPermanent is true.
     */
    fun showToast(text: String) {
        val notification = createView()
        notification.setText(text)
        // Padding is 22 dp horizontally and 14 dp vertically, each converted to pixels by the
        // activity.
        val dpX = activity.dpToPx(activity, 22f)
        val dpY = activity.dpToPx(activity, 14f)
        notification.textView.setPadding(dpX, dpY, dpX, dpY)
        notification.textView.gravity = Gravity.CENTER
        notification.setBackgroundResource(R.drawable.gray_background_toast)
        notification.setCompoundDrawables(0, 0, 0, 0)
        container?.addView(notification)
        handler.postDelayed(
            {
                container?.removeView(notification)
            },
            3000,
        )
    }

    /**
     * Same flow as showToast, but with a different background and without centred gravity.
     */
    fun showPlainToast(text: String) {
        val notification = createView()
        notification.setText(text)
        val dpX = activity.dpToPx(activity, 22f)
        val dpY = activity.dpToPx(activity, 14f)
        notification.textView.setPadding(dpX, dpY, dpX, dpY)
        notification.setBackgroundResource(R.drawable.gray_background)
        notification.setCompoundDrawables(0, 0, 0, 0)
        container?.addView(notification)
        handler.postDelayed(
            {
                container?.removeView(notification)
            },
            3000,
        )
    }

    /**
     * Uses the KYC error background and the identity-barcode text, and follows the notifPermanent
     * rule.
     */
    fun showBarcodeError() {
        val view = createView()
        view.setBackgroundResource(R.drawable.scan_kyc_error_background)
        val barcode = CydaBexApp.S.withKey.kyc.steps.verifyIdentity.barcode
        view.setText(barcode.toast.cannotRecognize)
        view.setCompoundDrawables(R.drawable.fear_icon_small, 0, 0, 0)
        showNotification(view)
    }

    /**
     * invalid is checked first and takes precedence over value and isLuckAction. After that, value
     * decides the branch, and isLuckAction only matters when value leads nowhere else.
     */
    fun showCheckResult(
        value: ValidacionResultadoDTO?,
        isLuckAction: Boolean,
        invalid: Boolean,
    ) {
        // newText starts as the luck text. Each branch that yields null overwrites it or keeps it
        // as the text to show.
        var text: String? = CydaBexApp.S.withKey.check.toast.luck
        var icon = R.drawable.warning_small
        var backgroundDrawable = R.drawable.scan_error_background
        var textColor = R.color.white
        var newText = text
        // Each branch sets icon, background and colour as side effects and yields either
        // HTML-rendered text or null. Null means newText is shown instead.
        val spannedText =
            if (invalid) {
                newText = CydaBexApp.S.withKey.check.toast.scanCodebarNoValid
                textColor = R.color.black
                backgroundDrawable = R.drawable.scan_no_prize_background
                null
            } else {
                // Entered when totalPrize is anything but exactly 0.0, including null, or when no
                // validation is storable. Example: totalPrize 0.0 with a storable validation skips
                // this block and goes on to isLuckAction.
                if (value != null &&
                    (
                        value.totalPrize != 0.0 ||
                            !value.anyValidationIsStorable()
                    )
                ) {
                    // The no-result check comes before any prize amount is looked at.
                    if (value.isNotResultStatus()) {
                        textColor = R.color.black
                        backgroundDrawable = R.drawable.scan_no_prize_background
                        HtmlCompat.fromHtml(
                            CydaBexApp.S.withKey.check.toast.scanNoResult,
                            HtmlCompat.FROM_HTML_MODE_LEGACY,
                        )
                    } else {
                        // A null total that reaches this point shows the invalid-scan text.
                        if (value.totalPrize == null) {
                            newText = CydaBexApp.S.withKey.check.toast.scanInvalid
                            textColor = R.color.black
                            backgroundDrawable = R.drawable.scan_no_prize_background
                            null
                        } else {
                            val totalPrize = value.totalPrize!!
                            // Example: a total of 12.5 takes the prize background and puts 12.5,
                            // formatted as currency by moneyFormatter, into the amountWithCurrency
                            // placeholder. A total of 0.0 or less shows the no-prize text and sad
                            // icon.
                            if (totalPrize > 0.0) {
                                textColor = R.color.white
                                backgroundDrawable = R.drawable.scan_prize_background
                                icon = R.drawable.icono_contento_premio
                                HtmlCompat.fromHtml(
                                    CydaBexApp.S.withPlaceholders(
                                        CydaBexApp.S.withKey.check.toast.scanPrize,
                                        Collections.singletonMap(
                                            "amountWithCurrency",
                                            activity.moneyFormatter.formatCurrency(totalPrize),
                                        ),
                                    ),
                                    HtmlCompat.FROM_HTML_MODE_LEGACY,
                                )
                            } else {
                                newText = CydaBexApp.S.withKey.check.toast.scanNoPrize
                                icon = R.drawable.icono_triste_sin_premio
                                textColor = R.color.black
                                backgroundDrawable = R.drawable.scan_no_prize_background
                                null
                            }
                        }
                    }
                } else if (isLuckAction) {
                    icon = R.drawable.icono_contento_premio
                    backgroundDrawable = R.drawable.scan_prize_background
                    textColor = R.color.white
                    null
                } else {
                    backgroundDrawable = R.drawable.scan_no_prize_background
                    textColor = R.color.black
                    // Only a national lottery entry without a result shows the no-result HTML
                    // text. Every other case shows the save-ticket prompt.
                    if (value != null &&
                        isNationalLottery(value) &&
                        value.isNotResultStatus()
                    ) {
                        icon = R.drawable.fear_icon_medium
                        HtmlCompat.fromHtml(
                            CydaBexApp.S.withKey.check.toast.scanNoResult,
                            HtmlCompat.FROM_HTML_MODE_LEGACY,
                        )
                    } else {
                        newText = CydaBexApp.S.withKey.check.toast.scanNotificationSave
                        icon = R.drawable.canjear_icon_small
                        null
                    }
                }
            }

        val notification = createView()

        // Spanned text wins when present. Otherwise newText, which holds the luck text or a
        // branch's replacement, goes through applyTextStyle.
        spannedText?.let { spanned ->
            applySpannedStyle(
                notification,
                icon,
                backgroundDrawable,
                textColor,
                spanned,
            )
        } ?: applyTextStyle(
            notification,
            icon,
            backgroundDrawable,
            textColor,
            newText!!,
        )
        // Only the first validation's expiry is checked. An empty validations list adds nothing.
        value?.validations?.firstOrNull()?.let { appendExpiredMessage(it, notification) }

        showNotification(notification)
    }

    /**
     * Passes algunoFuturo as false. Because isBoleto defaults to false, voucher texts are chosen
     * unless true is passed.
     */
    fun showTicketResult(
        papeletaInfos: List<ValidacionResultadoDTO.ValidationSingleResultado>,
        statusPapeleta: String,
        isBoleto: Boolean? = false,
    ) {
        showTicketStatus(papeletaInfos, statusPapeleta, isBoleto, false)
    }

    /**
     * `estado` is compared with enum constants, while statusPapeleta is compared with enum names
     * as strings. An empty list with status OK only shows the save prompt; with any other status
     * only statusPapeleta is matched.
     */
    fun showTicketStatus(
        papeletaInfos: List<ValidacionResultadoDTO.ValidationSingleResultado>,
        statusPapeleta: String,
        isBoleto: Boolean?,
        algunoFuturo: Boolean,
    ) {
        // Stays the luck text only in the non-OK branch that keeps the default. Every other path
        // replaces it or shows spannedText.
        var text = CydaBexApp.S.withKey.check.toast.luck
        val notification = createView()

        var spannedText: Spanned? = null
        // A val with no initializer, so each branch below must assign it exactly once.
        val icon: Int
        var backgroundDrawable: Int
        var textColor: Int

        if (papeletaInfos.isEmpty() &&
            ValidacionResultadoDTO.StatusEnum.OK.name == statusPapeleta
        ) {
            text = CydaBexApp.S.withKey.check.toast.saveTicket
            applyTextStyle(
                notification,
                R.drawable.canjear_icon_small,
                R.drawable.scan_no_prize_background,
                R.color.black,
                text,
            )
            showNotification(notification)
            return
        }
        val papeletaInfo = papeletaInfos.firstOrNull()
        // Adds up every entry's prize, counting a null as zero. For example, 5.0, null and 2.5
        // give 7.5. The status checks use only the first entry.
        val totalPrize = papeletaInfos.map { it.premio ?: 0.0 }.sum()
        // Both already-used checks match on either the first entry's estado or the statusPapeleta
        // string. ERROR_NOT_EXISTS and the later checks look only at estado.
        if (papeletaInfo?.estado ==
            ValidacionResultadoDTO.StatusEnum.ERROR_ALREADY_USED_BY_SAMEUSER ||
            ValidacionResultadoDTO.StatusEnum.ERROR_ALREADY_USED_BY_SAMEUSER.name ==
            statusPapeleta
        ) {
            text = CydaBexApp.S.withKey.check.toast.scanAlreadyRedeemed
            icon = R.drawable.canjeado_icon_small
            backgroundDrawable = R.drawable.scan_no_prize_background
            textColor = R.color.black
        } else if (papeletaInfo?.estado ==
            ValidacionResultadoDTO.StatusEnum.ERROR_ALREADY_USED_BY_OTHERUSER ||
            ValidacionResultadoDTO.StatusEnum.ERROR_ALREADY_USED_BY_OTHERUSER.name ==
            statusPapeleta
        ) {
            text = CydaBexApp.S.withKey.check.toast.usedOthers
            icon = R.drawable.warning_small
            backgroundDrawable = R.drawable.scan_error_background
            textColor = R.color.white
        } else if (papeletaInfo?.estado == ValidacionResultadoDTO.StatusEnum.ERROR_NOT_EXISTS) {
            text = CydaBexApp.S.withKey.check.popup.errorNotExists.description
            icon = R.drawable.fear_icon_small
            backgroundDrawable = R.drawable.scan_error_background
            textColor = R.color.white
        } else if (papeletaInfo?.estado == ValidacionResultadoDTO.StatusEnum.PREMIADO_FALTA_ESCRUTINIO ||
            papeletaInfo?.estado == ValidacionResultadoDTO.StatusEnum.PREMIADO_SIN_ACERTANTES
        ) {
            if (totalPrize > 0) {
                textColor = R.color.white
                backgroundDrawable = R.drawable.scan_prize_background
                icon = R.drawable.icono_contento_premio
                spannedText =
                    HtmlCompat.fromHtml(
                        CydaBexApp.S.withPlaceholders(
                            CydaBexApp.S.withKey.check.toast.scanProvisionalPrize,
                            Collections.singletonMap(
                                "amountWithCurrency",
                                activity.moneyFormatter.formatCurrency(totalPrize),
                            ),
                        ),
                        HtmlCompat.FROM_HTML_MODE_LEGACY,
                    )
            } else {
                text = if (isBoleto == true) CydaBexApp.S.withKey.check.toast.scanNoPricePendingScrutinyToast else CydaBexApp.S.withKey.check.toast.scanProvisionalNoPrizeVoucher
                // An icon of 0 is passed as the left drawable, as the other methods do when they
                // want no icon.
                icon = 0
                backgroundDrawable = R.drawable.scan_no_prize_background
                textColor = R.color.black
            }
        } else if (papeletaInfo?.estado != ValidacionResultadoDTO.StatusEnum.OK ||
            algunoFuturo && totalPrize == 0.0
        ) {
            // Read as (NO_RESULTADO together with statusPapeleta OK) or algunoFuturo.
            if (papeletaInfo?.estado == ValidacionResultadoDTO.StatusEnum.NO_RESULTADO &&
                ValidacionResultadoDTO.StatusEnum.OK.name == statusPapeleta ||
                algunoFuturo
            ) {
                text = if (isBoleto == true) CydaBexApp.S.withKey.check.toast.scanNotificationSave else CydaBexApp.S.withKey.check.toast.saveVoucher
                icon = R.drawable.canjear_icon_small
                backgroundDrawable = R.drawable.scan_no_prize_background
                textColor = R.color.black
            } else {
                // Conserva el texto por defecto
                icon = R.drawable.icono_contento_premio
                backgroundDrawable = R.drawable.scan_prize_background
                textColor = R.color.white
            }
        } else if (totalPrize > 0) {
            // text serves only as the template here. The rendered spannedText is what gets shown.
            text = if (isBoleto == true) CydaBexApp.S.withKey.check.toast.scanPrize else CydaBexApp.S.withKey.check.toast.scanPrizeVoucher
            spannedText =
                HtmlCompat.fromHtml(
                    CydaBexApp.S.withPlaceholders(
                        text,
                        Collections.singletonMap(
                            "amountWithCurrency",
                            activity.moneyFormatter.formatCurrency(totalPrize),
                        ),
                    ),
                    HtmlCompat.FROM_HTML_MODE_LEGACY,
                )
            icon = R.drawable.icono_contento_premio
            backgroundDrawable = R.drawable.scan_prize_background
            textColor = R.color.white
        } else {
            // estado is OK and the total is not positive.
            text = if (isBoleto == true) CydaBexApp.S.withKey.check.toast.scanNoPrize else CydaBexApp.S.withKey.check.toast.scanNoPrizeVoucher
            icon = R.drawable.icono_triste_sin_premio
            backgroundDrawable = R.drawable.scan_no_prize_background
            textColor = R.color.black
        }

        spannedText?.let { spanned ->
            applySpannedStyle(
                notification,
                icon,
                backgroundDrawable,
                textColor,
                spanned,
            )
        } ?: applyTextStyle(
            notification,
            icon,
            backgroundDrawable,
            textColor,
            text,
        )
        // Only the first entry's expiry is checked. An empty list adds nothing.
        papeletaInfo?.let { appendExpiredMessage(it, notification) }

        showNotification(notification)
    }

    /**
     * Only premio decides the look. A positive amount shows the prize text with the formatted
     * amount on the prize background. Zero or less keeps black text and shows the no-prize ticket
     * text.
     */
    fun showPrizeResult(
        premio: Double,
        validationSingleResultado: ValidacionResultadoDTO.ValidationSingleResultado?,
    ) {
        var textColor = R.color.black
        var backgroundDrawable: Int
        var icon: Int
        var text: Spanned? = null

        if (premio > 0) {
            textColor = R.color.white
            backgroundDrawable = R.drawable.scan_prize_background
            icon = R.drawable.icono_contento_premio
            text =
                HtmlCompat.fromHtml(
                    CydaBexApp.S.withPlaceholders(
                        CydaBexApp.S.withKey.check.toast.scanPrize,
                        Collections.singletonMap(
                            "amountWithCurrency",
                            activity.moneyFormatter.formatCurrency(premio),
                        ),
                    ),
                    HtmlCompat.FROM_HTML_MODE_LEGACY,
                )
        } else {
            icon = R.drawable.icono_triste_sin_premio
            backgroundDrawable = R.drawable.scan_no_prize_background
        }

        val notification = createView()

        if (text != null) {
            applySpannedStyle(notification, icon, backgroundDrawable, textColor, text)
        } else {
            applyTextStyle(
                notification,
                icon,
                backgroundDrawable,
                textColor,
                CydaBexApp.S.withKey.check.toast.noPrizeTicket,
            )
        }
        // A null result skips the expiry check, so the prize or no-prize look stays as it is.
        if (validationSingleResultado != null) {
            appendExpiredMessage(validationSingleResultado, notification)
        }

        showNotification(notification)
    }
}
