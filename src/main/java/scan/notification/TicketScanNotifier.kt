/*
 * Builds and shows banner notifications for scan outcomes inside an optional container view,
 * creating one NotificationView per call. Each show method works out a background drawable, text
 * color, left icon and message (plain text or HTML parsed into a Spanned) from the validation
 * data. It then applies them through styleText or styleSpannedText and attaches the view. A single
 * Handler on the activity's main looper schedules each removal, and clearAll removes every view
 * and cancels all pending removals. When the container is null, views are still built and styled
 * but never shown.
 */
package scan.notification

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
import com.cydabex.utils.DateFormats
import java.util.Date

/**
 * The activity supplies the context for inflation, dpToPx for padding and endPointConfigService
 * for formatting currency amounts; keepVisible only affects notifications attached through
 * addNotification.
 */
class TicketScanNotifier(
    val notificationContainer: ViewGroup?,
    private val activity: AbstractActivity,
    private val keepVisible: Boolean
) {
    /**
     * Bound to the main looper so delayed removals run on the UI thread; every scheduled removal
     * goes through this one handler, which is what lets clearAll cancel them all at once.
     */
    private val handler = Handler(activity.mainLooper)

    // ─── View creation & lifecycle ───

    private fun createNotificationView(): NotificationView {
        val notificationView = NotificationView(activity)
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        notificationView.layoutParams = params
        notificationView.layoutParams = params
        // White is only the starting color; styleText and styleSpannedText replace it with the
        // color chosen for each result.
        notificationView.setTextColor(ContextCompat.getColor(activity, R.color.white))
        return notificationView
    }

    private fun addNotification(notification: NotificationView) {
        notificationContainer?.addView(notification)
        if (!keepVisible) {
            // Waits 5000 ms. The lambda captures this specific view, so each timer removes only
            // its own notification, even when several are stacked in the container.
            handler.postDelayed({ dismissNotification(notification) }, 5000)
        }
    }

    fun clearAll() {
        notificationContainer?.removeAllViews()
        // A null token removes every pending callback and message on this handler, so no delayed
        // removal fires after the container has been cleared.
        handler.removeCallbacksAndMessages(null)
    }

    private fun dismissNotification(notification: NotificationView) {
        notificationContainer?.removeView(notification)
    }

    private fun dismissPopup(notification: NotificationView) {
        notificationContainer?.removeView(notification)
    }

    private fun dismissToast(notification: NotificationView) {
        notificationContainer?.removeView(notification)
    }

    // ─── Show methods ───

    fun showWarning(msg: String?) {
        // With a null msg, setText is skipped and the text stays as the inflated layout defines
        // it.
        val notification = createNotificationView()
        notification.setBackgroundResource(R.drawable.scan_error_background)
        if (msg != null) notification.setText(msg)
        notification.setIconDrawables(R.drawable.warning_small, 0, 0, 0)
        addNotification(notification)
    }

    fun showToast(msg: String) {
        val notification = createNotificationView()
        notification.setText(msg)

        // Padding fijo: 22dp horizontal, 14dp vertical
        val paddingHorizontal = activity.dpToPx(activity, 22.0f)
        val paddingVertical = activity.dpToPx(activity, 14.0f)
        val textView = notification.textView
        // The padding goes on the inner TextView, which is also where NotificationView puts the
        // background, so the text sits inset within the drawable.
        textView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
        textView.gravity = Gravity.CENTER

        notification.setBackgroundResource(R.drawable.gray_background_toast)
        notification.setIconDrawables(0, 0, 0, 0)
        // This attaches the view directly instead of calling addNotification, so keepVisible is
        // ignored and the toast is always removed after 3000 ms.
        notificationContainer?.addView(notification)
        handler.postDelayed({ dismissToast(notification) }, 3000)
    }

    /**
     * Same padding and timing as showToast, but it keeps the layout's default gravity and uses
     * gray_background; keepVisible is ignored and the view is always removed after 3000 ms.
     */
    fun showMessage(message: String) {
        val notification = createNotificationView()
        notification.setText(message)

        // Padding fijo: 22dp horizontal, 14dp vertical (como el toast)
        val paddingHorizontal = activity.dpToPx(activity, 22.0f)
        val paddingVertical = activity.dpToPx(activity, 14.0f)
        notification.textView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)

        notification.setBackgroundResource(R.drawable.gray_background)
        notification.setIconDrawables(0, 0, 0, 0)
        notificationContainer?.addView(notification)
        handler.postDelayed({ dismissPopup(notification) }, 3000)
    }

    /**
     * This goes through addNotification, so it stays on screen when keepVisible is true and is
     * otherwise removed after 5000 ms.
     */
    fun showCannotRecognize() {
        val notificationView = createNotificationView()
        notificationView.setBackgroundResource(R.drawable.scan_kyc_error_background)
        val message = CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.barcode.toast.cannotRecognize
        notificationView.setText(message)
        notificationView.setIconDrawables(R.drawable.fear_icon_small, 0, 0, 0)
        addNotification(notificationView)
    }

    /**
     * The branches are checked in order, and the first match wins. For example, totalPrize 0.0
     * with a storable validation takes the save branch. Totalprize 0.0 without one falls through:
     * it is not a no-result status, not null, and not above 0, so it ends at scanNoPrize. Because
     * && binds tighter than ||, a null dto always enters the second branch.
     */
    fun showScanResult(dto: ValidacionResultadoDTO?, withCheckPrize: Boolean, codeNotValid: Boolean) {
        val toast = CydaBexApp.strings.withKey.check.toast
        var message = toast.luck
        var messageSpanned: Spanned? = null
        var drawableResource = R.drawable.warning_small
        val backgroundResource: Int
        val textColorRes: Int

        if (codeNotValid) {
            message = toast.scanCodebarNoValid
            backgroundResource = R.drawable.scan_no_prize_background
            textColorRes = R.color.black
        } else if (dto == null || dto.totalPrize == 0.0 && dto.anyValidationIsStorable()) {
            // The prize styling keeps the default luck message and icon, with no amount shown.
            if (withCheckPrize) {
                drawableResource = R.drawable.icono_contento_premio
                backgroundResource = R.drawable.scan_prize_background
                textColorRes = R.color.white
            } else if (dto != null && isNationalLottery(dto) && dto.isNotResultStatus()) {
                // Only for a national-lottery game (judged by the last validation) whose result is
                // not out yet; the HTML in the string is kept as spans.
                messageSpanned = HtmlCompat.fromHtml(toast.scanNoResult, HtmlCompat.FROM_HTML_MODE_LEGACY)
                drawableResource = R.drawable.fear_icon_medium
                backgroundResource = R.drawable.scan_no_prize_background
                textColorRes = R.color.black
            } else {
                message = toast.scanNotificationSave
                drawableResource = R.drawable.canjear_icon_small
                backgroundResource = R.drawable.scan_no_prize_background
                textColorRes = R.color.black
            }
        } else if (dto.isNotResultStatus()) {
            messageSpanned = HtmlCompat.fromHtml(toast.scanNoResult, HtmlCompat.FROM_HTML_MODE_LEGACY)
            backgroundResource = R.drawable.scan_no_prize_background
            textColorRes = R.color.black
        } else if (dto.totalPrize == null) {
            message = toast.scanInvalid
            backgroundResource = R.drawable.scan_no_prize_background
            textColorRes = R.color.black
        } else if (dto.totalPrize!!.toDouble() > 0) {
            // The earlier branch already handled a null totalPrize. A positive total is formatted
            // by endPointConfigService and substituted into the amountWithCurrency placeholder
            // before the HTML is parsed.
            drawableResource = R.drawable.icono_contento_premio
            messageSpanned = HtmlCompat.fromHtml(CydaBexApp.strings.withPlaceholders(toast.scanPrize, mapOf("amountWithCurrency" to activity.endPointConfigService.formatCurrencyAmount(dto.totalPrize!!.toDouble()))), HtmlCompat.FROM_HTML_MODE_LEGACY)
            backgroundResource = R.drawable.scan_prize_background
            textColorRes = R.color.white
        } else {
            // Reached for a total of 0 or less that did not take the save branch above.
            message = toast.scanNoPrize
            drawableResource = R.drawable.icono_triste_sin_premio
            backgroundResource = R.drawable.scan_no_prize_background
            textColorRes = R.color.black
        }

        val notificationView = createNotificationView()
        if (messageSpanned != null) {
            styleSpannedText(notificationView, drawableResource, backgroundResource, textColorRes, messageSpanned)
        } else {
            styleText(notificationView, drawableResource, backgroundResource, textColorRes, message)
        }
        // Only the first validation is checked for expiry, and this must run after styling because
        // it can replace the background and icon.
        dto?.validations?.firstOrNull()?.let { appendExpiredWarning(it, notificationView) }
        addNotification(notificationView)
    }

    /**
     * Same as showPapeletaResult with checkPrize false, so a zero total on an OK result shows the
     * no-prize text rather than the save text.
     */
    fun showPapeletaStatus(papeletaInfos: List<ValidacionResultadoDTO.ValidationSingleResultado>, statusPapeleta: String, isBoleto: Boolean? = false) {
        showPapeletaResult(papeletaInfos, statusPapeleta, isBoleto, false)
    }

    /**
     * Here drawableResource holds the background and iconRes holds the left icon, matching the
     * order of the styleText parameters.
     */
    fun showPapeletaResult(papeletaInfos: List<ValidacionResultadoDTO.ValidationSingleResultado>, statusPapeleta: String, isBoleto: Boolean?, checkPrize: Boolean) {
        var message = CydaBexApp.strings.withKey.check.toast.luck
        var messageSpanned: Spanned? = null
        val drawableResource: Int
        val textColorRes: Int
        val iconRes: Int
        val notification = createNotificationView()

        // An empty result list with status OK means there is nothing to judge, so it shows
        // saveTicket and returns before any other branch.
        if (papeletaInfos.isEmpty() && ValidacionResultadoDTO.StatusEnum.OK.name == statusPapeleta) {
            styleText(notification, R.drawable.canjear_icon_small, R.drawable.scan_no_prize_background, R.color.black, CydaBexApp.strings.withKey.check.toast.saveTicket)
            addNotification(notification)
            return
        }

        val papeletaResultado = papeletaInfos.firstOrNull()
        // Sums the prize across all entries, counting null as 0.0. For example, premios 5.0, null
        // and 2.5 give 7.5.
        val totalPrizes = papeletaInfos.sumOf { it.premio ?: 0.0 }

        // Matches either the first entry's estado or the overall status string against the enum
        // name. Later branches only test estado, except the NO_RESULTADO branch, which also checks
        // for OK.
        if (papeletaResultado?.estado == ValidacionResultadoDTO.StatusEnum.ERROR_ALREADY_USED_BY_SAMEUSER || ValidacionResultadoDTO.StatusEnum.ERROR_ALREADY_USED_BY_SAMEUSER.name == statusPapeleta) {
            drawableResource = R.drawable.scan_no_prize_background
            textColorRes = R.color.black
            iconRes = R.drawable.canjeado_icon_small
            message = CydaBexApp.strings.withKey.check.toast.scanAlreadyRedeemed
        } else if (papeletaResultado?.estado == ValidacionResultadoDTO.StatusEnum.ERROR_ALREADY_USED_BY_OTHERUSER || ValidacionResultadoDTO.StatusEnum.ERROR_ALREADY_USED_BY_OTHERUSER.name == statusPapeleta) {
            // Uses the error styling with white text, unlike the same-user case, which uses the
            // neutral background.
            drawableResource = R.drawable.scan_error_background
            textColorRes = R.color.white
            iconRes = R.drawable.warning_small
            message = CydaBexApp.strings.withKey.check.toast.usedOthers
        } else if (papeletaResultado?.estado == ValidacionResultadoDTO.StatusEnum.ERROR_NOT_EXISTS) {
            // Only the first entry's estado can select this branch; the status string is not
            // compared here.
            drawableResource = R.drawable.scan_error_background
            textColorRes = R.color.white
            iconRes = R.drawable.fear_icon_small
            message = CydaBexApp.strings.withKey.check.popup.errorNotExists.description
        } else if (papeletaResultado?.estado == ValidacionResultadoDTO.StatusEnum.PREMIADO_FALTA_ESCRUTINIO || papeletaResultado?.estado == ValidacionResultadoDTO.StatusEnum.PREMIADO_SIN_ACERTANTES) {
            // Covers both provisional states. A positive summed total shows a provisional prize
            // amount; otherwise a pending text is shown with no icon.
            if (totalPrizes > 0) {
                drawableResource = R.drawable.scan_prize_background
                textColorRes = R.color.white
                iconRes = R.drawable.icono_contento_premio
                messageSpanned = HtmlCompat.fromHtml(CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.check.toast.scanProvisionalPrize, mapOf("amountWithCurrency" to activity.endPointConfigService.formatCurrencyAmount(totalPrizes))), HtmlCompat.FROM_HTML_MODE_LEGACY)
            } else {
                // A null isBoleto counts as false, so the voucher wording is used.
                message = if (isBoleto == true) {
                    CydaBexApp.strings.withKey.check.toast.scanNoPricePendingScrutinyToast
                } else {
                    CydaBexApp.strings.withKey.check.toast.scanProvisionalNoPrizeVoucher
                }
                drawableResource = R.drawable.scan_no_prize_background
                textColorRes = R.color.black
                iconRes = 0
            }
        } else if (papeletaResultado?.estado == ValidacionResultadoDTO.StatusEnum.OK && (!checkPrize || totalPrizes != 0.0)) {
            // When checkPrize is true and the total is 0.0, this branch is skipped. The next
            // branch then catches the case because checkPrize alone satisfies it, and the save
            // text is shown.
            if (totalPrizes > 0) {
                drawableResource = R.drawable.scan_prize_background
                textColorRes = R.color.white
                iconRes = R.drawable.icono_contento_premio
                messageSpanned = HtmlCompat.fromHtml(CydaBexApp.strings.withPlaceholders(if (isBoleto == true) CydaBexApp.strings.withKey.check.toast.scanPrize else CydaBexApp.strings.withKey.check.toast.scanPrizeVoucher, mapOf("amountWithCurrency" to activity.endPointConfigService.formatCurrencyAmount(totalPrizes))), HtmlCompat.FROM_HTML_MODE_LEGACY)
            } else {
                message = if (isBoleto == true) CydaBexApp.strings.withKey.check.toast.scanNoPrize else CydaBexApp.strings.withKey.check.toast.scanNoPrizeVoucher
                drawableResource = R.drawable.scan_no_prize_background
                textColorRes = R.color.black
                iconRes = R.drawable.icono_triste_sin_premio
            }
        } else if (papeletaResultado?.estado == ValidacionResultadoDTO.StatusEnum.NO_RESULTADO && ValidacionResultadoDTO.StatusEnum.OK.name == statusPapeleta || checkPrize) {
            // The condition parses as (NO_RESULTADO && status OK) || checkPrize, so checkPrize
            // true always lands here if no earlier branch matched.
            message = if (isBoleto == true) CydaBexApp.strings.withKey.check.toast.scanNotificationSave else CydaBexApp.strings.withKey.check.toast.saveVoucher
            drawableResource = R.drawable.scan_no_prize_background
            textColorRes = R.color.black
            iconRes = R.drawable.canjear_icon_small
        } else {
            // The fallback keeps the default luck message but uses the prize styling.
            drawableResource = R.drawable.scan_prize_background
            textColorRes = R.color.white
            iconRes = R.drawable.icono_contento_premio
        }

        if (messageSpanned != null) {
            styleSpannedText(notification, iconRes, drawableResource, textColorRes, messageSpanned)
        } else {
            styleText(notification, iconRes, drawableResource, textColorRes, message)
        }
        // Like showScanResult, only the first entry decides whether the expiry warning is added.
        papeletaResultado?.let { appendExpiredWarning(it, notification) }
        addNotification(notification)
    }

    fun showPrizeResult(prize: Double, papeletaInfo: ValidacionResultadoDTO.ValidationSingleResultado?) {
        // The plain message is used only when prize is 0 or less; a positive prize replaces it
        // with the formatted scanPrize HTML.
        val message = CydaBexApp.strings.withKey.check.toast.noPrizeTicket
        var messageSpanned: Spanned? = null
        val backgroundResource: Int
        val textColorRes: Int
        val iconRes: Int

        if (prize > 0) {
            backgroundResource = R.drawable.scan_prize_background
            iconRes = R.drawable.icono_contento_premio
            textColorRes = R.color.white
            messageSpanned = HtmlCompat.fromHtml(CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.check.toast.scanPrize, mapOf("amountWithCurrency" to activity.endPointConfigService.formatCurrencyAmount(prize))), HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else {
            backgroundResource = R.drawable.scan_no_prize_background
            iconRes = R.drawable.icono_triste_sin_premio
            textColorRes = R.color.black
        }

        val notification = createNotificationView()
        if (messageSpanned != null) {
            styleSpannedText(notification, iconRes, backgroundResource, textColorRes, messageSpanned)
        } else {
            styleText(notification, iconRes, backgroundResource, textColorRes, message)
        }
        papeletaInfo?.let { appendExpiredWarning(it, notification) }
        addNotification(notification)
    }

    // ─── Helpers ───

    private fun isNationalLottery(dto: ValidacionResultadoDTO): Boolean {
        // Reads the game of the last validation; a null list, an empty list or a null juego all
        // give false.
        val tipoJuego = dto.validations?.lastOrNull()?.juego
        return tipoJuego?.let { it in listOf("LOTERIA_NACIONAL", "LOTERIA_NAVIDAD", "LOTERIA_NINYO") } ?: false
    }

    private fun appendExpiredWarning(papeletaInfo: ValidacionResultadoDTO.ValidationSingleResultado, notificationView: NotificationView) {
        // Acts only when the expiry date is strictly before the current time. It appends the
        // formatted date on a new line, then switches to the error background and drops the icon,
        // overriding the earlier styling.
        papeletaInfo.fechaCaducidad?.let { fechaCaducidad ->
            if (fechaCaducidad.before(Date())) {
                val formattedDate = DateFormats.dateFormat.format(fechaCaducidad)
                notificationView.textView.append("\n" + CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.check.toast.expiredTicket, mapOf("date" to formattedDate)))
                notificationView.setBackgroundResource(R.drawable.scan_error_background)
                notificationView.setIconDrawables(0, 0, 0, 0)
            }
        }
    }

    /**
     * The background reaches the inner TextView through the NotificationView override. An iconRes
     * of 0 leaves the left side without a drawable.
     */
    private fun styleText(notificationView: NotificationView, iconRes: Int, backgroundRes: Int, textColorRes: Int, message: String) {
        notificationView.setBackgroundResource(backgroundRes)
        notificationView.setText(message)
        notificationView.setTextColor(ContextCompat.getColor(activity, textColorRes))
        notificationView.setIconDrawables(iconRes, 0, 0, 0)
    }

    /**
     * Same steps as styleText, but passing the Spanned keeps the formatting spans parsed from the
     * HTML strings.
     */
    private fun styleSpannedText(notificationView: NotificationView, iconRes: Int, backgroundRes: Int, textColorRes: Int, message: Spanned) {
        notificationView.setBackgroundResource(backgroundRes)
        notificationView.setText(message)
        notificationView.setTextColor(ContextCompat.getColor(activity, textColorRes))
        notificationView.setIconDrawables(iconRes, 0, 0, 0)
    }
}
