/*
 * Runs a prize request screen for one ticket. It loads the ticket by id from the saved info or the
 * server, shows its prize, game and draw date, and collects an IBAN typed into seven short fields
 * before sending a prize request. The seven fields act as one input: a TextWatcher and a key
 * listener on each field move focus forward when a block fills and back on delete. They also
 * enable the confirm button once the joined text is 24 characters and validates. Pasting, by
 * button or by typing a long value into empty fields, splits the clipboard IBAN into
 * four-character blocks while the watchers are detached. A right drawer hosts a PlusFragment
 * showing the ticket, and the ticket id travels under the key BOLETO_ID in both the launch intent
 * and the saved state.
 */
package com.cydabex.activities

import android.app.Dialog
import com.cydabex.dialogs.customDialog.ICustomDialogCancelListener
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.text.HtmlCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.beans.Boleto
import com.cydabex.beans.Sorteo
import com.cydabex.beans.UserInfo
import com.cydabex.dialogs.customDialog.CustomDialog
import com.cydabex.dialogs.customDialog.CustomDialogConfig
import com.cydabex.drawers.NotificationCustomToastDrawer
import com.cydabex.fragments.AbstractDialogFragment
import com.cydabex.fragments.PlusFragment
import com.cydabex.library.databinding.ActivitySolicitarPremioBinding
import com.cydabex.services.log.LoggerService
import com.cydabex.utils.DateUtils
import com.cydabex.utils.OnSingleClickListener
import com.cydabex.utils.rx.CRCydaBexObserver
import com.cydabex.utils.removeSpaces
import com.cydabex.services.dto.RequestPrize
import com.cydabex.utils.tooltip.Gravity
import com.cydabex.utils.tooltip.TooltipService
import app.injection2.DrawListener
import org.iban4j.IbanUtil
import java.util.Collections
import kotlin.math.abs

/**
 * Implements IBoletoContainer and DrawListener so the ticket fragment in the right drawer can call
 * back into this screen; both interfaces route to the same few methods near the end.
 */
class SolicitarPremioActivity : AbstractFCMActivity(), IBoletoContainer, DrawListener {

    private lateinit var binding: ActivitySolicitarPremioBinding
    /**
     * Null until restoreBoleto finds the ticket; bindPrizeViews, onConfirmButtonClicked and
     * onSaveInstanceState expect it to be set.
     */
    private var boleto: Boleto? = null
    /**
     * Each watcher's beforeTextChanged sets this to whether all seven fields were empty before the
     * edit; afterTextChanged uses it to decide on an automatic paste.
     */
    private var ibanEmpty = false

    /**
     * One watcher per field, with index i belonging to cuentaBancaria(i+1), and each jumps at four
     * characters. Keeping these instances lets removeIbanWatchers detach exactly the objects that
     * addIbanWatchers attached.
     */
    private val ibanTextWatchers = List(7) {
        object : BankAccountWatcher(4) {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Focus moves only when the inserted text ends exactly at offset lengthToJump. For
                // example, start 0 and count 4 means a full 4-character block was inserted.
                if (start + count == getLengthToJump()) {
                    moveFocusAfterText(s.toString())
                }
            }
        }
    }
    /**
     * Seven listeners that all delegate to handleKey, which tells the fields apart by the id of
     * the view it receives.
     */
    private val ibanKeyListeners = List(7) { View.OnKeyListener { v, keyCode, event -> handleKey(v,keyCode,event) } }

    /**
     * Enabled from the start, so it takes each system back press, and the toolbar back button
     * calls it too; it asks for confirmation instead of leaving at once.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val confirmCancelDialog = CustomDialogConfig.create(
                this@SolicitarPremioActivity,
                CydaBexApp.S.withKey.middlePrize.cancelDialog.title,
                CydaBexApp.S.withKey.middlePrize.cancelDialog.subtitle,
                CydaBexApp.S.withKey.middlePrize.cancelDialog.exitButton,
                CydaBexApp.S.withKey.middlePrize.cancelDialog.cancelButton,
                0
            )
            // The cancel callback does nothing, so cancelling keeps the user on this screen.
            confirmCancelDialog.cancelListener = object : ICustomDialogCancelListener {
                override fun onCancel(dialog: Dialog) {}
            }
            confirmCancelDialog.closeOnOk = true
            val dialog = CustomDialog.buildDialog(confirmCancelDialog, this@SolicitarPremioActivity, fontsUtils)

            // The layout's BtnDelte view is reused as the exit button: it is made visible and
            // relabelled here, and it is the only path in this dialog that finishes the activity.
            val exitDialogBtn = dialog.findViewById<TextView>(R.id.BtnDelte).apply {
                visibility = View.VISIBLE
                text = CydaBexApp.S.withKey.middlePrize.cancelDialog.exitButton

                setOnClickListener { finish() }
            }
            dialog.show()
        }
    }

    /**
     * Any exception while reading or checking the clipboard is logged and reported as not a valid
     * IBAN, so callers only ever get a boolean.
     */
    private fun isClipboardValidIban(): Boolean {
        return try {
            isValidIban(getClipboardText())
        } catch (ex: Exception) {
            LoggerService.logException("BANK_ACCOUNT_CLIPBOARD", ex)
            false
        }
    }

    /**
     * Block 7 counts as full at 2 characters and the others at 4; a view that is not one of the
     * seven fields never counts as full.
     */
    private fun isFullBlock(v: View?): Boolean {
        return when (v?.id) {
            binding.cuentaBancaria1.id -> binding.cuentaBancaria1.text?.length == 4
            binding.cuentaBancaria2.id -> binding.cuentaBancaria2.text?.length == 4
            binding.cuentaBancaria3.id -> binding.cuentaBancaria3.text?.length == 4
            binding.cuentaBancaria4.id -> binding.cuentaBancaria4.text?.length == 4
            binding.cuentaBancaria5.id -> binding.cuentaBancaria5.text?.length == 4
            binding.cuentaBancaria6.id -> binding.cuentaBancaria6.text?.length == 4
            binding.cuentaBancaria7.id -> binding.cuentaBancaria7.text?.length == 2
            else -> false

        }
    }

    /**
     * Only on the Portugal endpoint does a key press in a full block spill over into the next
     * block (see handleKey).
     */
    private fun isFullBlockEntry(v: View?): Boolean {
        return endPointConfigService.isPortugal && isFullBlock(v)
    }

    private fun pasteIbanFromClipboard() {
        // The watchers are detached first because setText fires them, and their afterTextChanged
        // can itself call this method.
        removeIbanWatchers()

        val clipboardText = getClipboardText()

        try {
            // Four-character chunks, so a 24-character Spanish IBAN gives six full blocks and an
            // empty seventh block. With 20 characters or fewer a chunk is missing and the
            // IndexOutOfBoundsException is caught, but the blocks before the missing one keep
            // their new text. Chunks after the seventh are dropped.
            val blocks = clipboardText.chunked(4)

            binding.cuentaBancaria1.setText(blocks[0])
            binding.cuentaBancaria2.setText(blocks[1])
            binding.cuentaBancaria3.setText(blocks[2])
            binding.cuentaBancaria4.setText(blocks[3])
            binding.cuentaBancaria5.setText(blocks[4])
            binding.cuentaBancaria6.setText(blocks[5])
            // Block 7 is optional, so a missing seventh chunk clears it instead of failing.
            binding.cuentaBancaria7.setText(blocks.getOrElse(6) { "" })

            updateSaveButton()
        } catch (ex: IndexOutOfBoundsException) {
            showInvalidAccountTooltip()
            LoggerService.logError("SOLICITAR_PREMIO", "Problem pasting IBAN: $clipboardText")
        }

        // Setting lastLength to 4 makes the next one-character edit in any block count as a normal
        // change in isJumpLength rather than as another paste.
        ibanTextWatchers.forEach { it.resetLastLength() }

        // The watchers are re-attached only after all seven setText calls, so none of those calls
        // moved focus or started a nested paste.
        addIbanWatchers()
    }
    
    private fun updateSaveButton() {
        // The button is enabled only when the fields hold exactly 24 characters and isValidIban
        // accepts them.
        binding.btnConfirm.isEnabled = isIbanComplete() && isValidIban("")
    }

    /**
     * Reads the ticket id from either saved state or launch extras; a missing key reads as 0. When
     * the cached info holds the ticket it is set at once, so onCreate can bind it. Otherwise it is
     * fetched in the background and bound on arrival, and the activity finishes on an error or a
     * null result.
     */
    private fun restoreBoleto(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) return

        val boletoId = savedInstanceState.getLong("BOLETO_ID")

        val allInfoSaved2 = boletosService.getAllInfoSaved2()

        when {
            allInfoSaved2?.getBoleto(boletoId) != null -> {
                boleto = boletosService.getAllInfoSaved2()?.getBoleto(boletoId)
            }
            else -> {
                launchInBackground({ boletosService.getBoletoFromServer(boletoId)  }
                    , object: CRCydaBexObserver<Boleto?>(this){
                        override fun onError(e: Throwable) {
                            finish()
                        }

                        override fun onNext(value: Boleto?) {
                            if (value != null){
                                boleto = value
                                bindPrizeViews()
                            } else {
                                finish()
                            }
                        }
                    })
            }
        }
    }
    /**
     * The invalidAccount text gets the literal IBAN as its account placeholder and is shown in red
     * below the whole account row.
     */
    private fun showInvalidAccountTooltip() {
        showTooltip(
            binding.cuentaBancaria,
            CydaBexApp.S.withPlaceholders(
                CydaBexApp.S.withKey.bankTransfer.invalidAccount,
                Collections.singletonMap("account", "IBAN")
            )
        )
    }

    private fun showTooltip(v: View, text: String) {
        TooltipService.getInstance()
            .removeHidden()
        TooltipService.getInstance().showTooltipWithColor(
            text,
            v,
            R.color.red,
            Gravity.BOTTOM_CENTER
        )
    }

    /**
     * Joins the seven fields in order with no separator. This is the value that gets validated and
     * the value that onConfirmButtonClicked sends.
     */
    private fun readIbanFromFields() =
         "" + binding.cuentaBancaria1.text + binding.cuentaBancaria2.text + binding.cuentaBancaria3.text + binding.cuentaBancaria4.text + binding.cuentaBancaria5.text + binding.cuentaBancaria6.text + binding.cuentaBancaria7.text

    /**
     * A Spanish IBAN: six full 4-character blocks (block 7 stays empty) give 24.
     */
    private fun isIbanComplete() = readIbanFromFields().length == 24

    /**
     * Returns false whenever the endpoint does not use IBAN accounts. An empty argument means the
     * fields themselves are checked, which is how every in-field caller uses it. IbanUtil.validate
     * reports an invalid value by throwing, and runCatching turns that into false.
     */
    private fun isValidIban(bankAccount: String): Boolean {
        return endPointConfigService.isBankAccountIban()
                && runCatching { IbanUtil.validate(bankAccount.ifEmpty { readIbanFromFields() }) }.isSuccess
    }

    /**
     * Writes text into the block after v and puts the cursor at its end; block 7 and unknown views
     * have no next block and are ignored.
     */
    private fun setBlockText(text: String, v: View?) {
        when (v?.id) {
            binding.cuentaBancaria1.id -> {
                binding.cuentaBancaria2.setText(text)
                binding.cuentaBancaria2.setSelection(binding.cuentaBancaria2.length())
            }
            binding.cuentaBancaria2.id -> {
                binding.cuentaBancaria3.setText(text)
                binding.cuentaBancaria3.setSelection(binding.cuentaBancaria3.length())
            }
            binding.cuentaBancaria3.id -> {
                binding.cuentaBancaria4.setText(text)
                binding.cuentaBancaria4.setSelection(binding.cuentaBancaria4.length())
            }
            binding.cuentaBancaria4.id -> {
                binding.cuentaBancaria5.setText(text)
                binding.cuentaBancaria5.setSelection(binding.cuentaBancaria5.length())
            }
            binding.cuentaBancaria5.id -> {
                binding.cuentaBancaria6.setText(text)
                binding.cuentaBancaria6.setSelection(binding.cuentaBancaria6.length())
            }
            binding.cuentaBancaria6.id -> {
                binding.cuentaBancaria7.setText(text)
                binding.cuentaBancaria7.setSelection(binding.cuentaBancaria7.length())
            }
        }
    }

    /**
     * Always returns false, so the field still handles the key itself and this listener only adds
     * side effects such as focus moves, tooltip clearing and the button state.
     */
    private fun handleKey(
        v: View,
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        // A delete while the joined IBAN is short of 24 characters clears hidden tooltips.
        if (keyCode == KeyEvent.KEYCODE_DEL && event != null
            && event.action == KeyEvent.ACTION_DOWN
            && !isIbanComplete()
        ) {
            TooltipService.getInstance().removeHidden()
        }
        if (keyCode == KeyEvent.KEYCODE_DEL && event != null
            && event.action == KeyEvent.ACTION_DOWN
        ) {
            // A cursor at 0 or 1 means the delete empties this block or reaches its start, so
            // focus goes back one block; block 1 has no previous block and keeps focus.
            val selectionStart = getSelectionStart(v)
            if (selectionStart <= 1) {
                moveFocusToPreviousBlock(v)

                updateSaveButton()

                return false
            }
        }
        // Portugal only: a non-delete key in a full block moves focus on, and for a 4-character
        // block the character from event.number is written into the next block.
        if (event!= null && event.action == KeyEvent.ACTION_DOWN && keyCode != KeyEvent.KEYCODE_DEL) {
            if (isFullBlockEntry(v)) {
                moveFocusAfterText(getBlockText(v))
                if (getBlockText(v).length == 4) {
                    setBlockText(event.number.toString(), v)
                }
            }
        }
        // Runs on every key, so the confirm button follows each edit.
        updateSaveButton()
        return false
    }

    private fun closeRightDrawer() {
        LoggerService.logInfo("SOLICITAR_PREMIO", "closeDrawer")
        binding.drawerLayout.closeDrawer(GravityCompat.END)
    }

    /**
     * The field-to-index pairing must match addIbanWatchers, because removal only works with the
     * same instance.
     */
    private fun removeIbanWatchers() {
        binding.cuentaBancaria1.removeTextChangedListener(ibanTextWatchers[0])
        binding.cuentaBancaria2.removeTextChangedListener(ibanTextWatchers[1])
        binding.cuentaBancaria3.removeTextChangedListener(ibanTextWatchers[2])
        binding.cuentaBancaria4.removeTextChangedListener(ibanTextWatchers[3])
        binding.cuentaBancaria5.removeTextChangedListener(ibanTextWatchers[4])
        binding.cuentaBancaria6.removeTextChangedListener(ibanTextWatchers[5])
        binding.cuentaBancaria7.removeTextChangedListener(ibanTextWatchers[6])
    }

    private fun addIbanWatchers() {
        binding.cuentaBancaria1.addTextChangedListener(ibanTextWatchers[0])
        binding.cuentaBancaria2.addTextChangedListener(ibanTextWatchers[1])
        binding.cuentaBancaria3.addTextChangedListener(ibanTextWatchers[2])
        binding.cuentaBancaria4.addTextChangedListener(ibanTextWatchers[3])
        binding.cuentaBancaria5.addTextChangedListener(ibanTextWatchers[4])
        binding.cuentaBancaria6.addTextChangedListener(ibanTextWatchers[5])
        binding.cuentaBancaria7.addTextChangedListener(ibanTextWatchers[6])
    }

    /**
     * The key listeners are set rather than added, so each field has exactly this one listener.
     */
    private fun addKeyListeners() {
        binding.cuentaBancaria1.setOnKeyListener(ibanKeyListeners[0])
        binding.cuentaBancaria2.setOnKeyListener(ibanKeyListeners[1])
        binding.cuentaBancaria3.setOnKeyListener(ibanKeyListeners[2])
        binding.cuentaBancaria4.setOnKeyListener(ibanKeyListeners[3])
        binding.cuentaBancaria5.setOnKeyListener(ibanKeyListeners[4])
        binding.cuentaBancaria6.setOnKeyListener(ibanKeyListeners[5])
        binding.cuentaBancaria7.setOnKeyListener(ibanKeyListeners[6])
    }

    /**
     * Reads only the first clip item and removes spaces from it, so an IBAN copied in printed
     * groups can still validate; with no clip the result is an empty string.
     */
    private fun getClipboardText(): String {
        val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        return if (clipboardManager.hasPrimaryClip()) clipboardManager.primaryClip?.getItemAt(0)?.text.toString().removeSpaces() else ""
    }
    /**
     * A view that is not one of the fields reports 1, which handleKey treats as the start of a
     * block.
     */
    private fun getSelectionStart(view: View) = when (view.id) {
        binding.cuentaBancaria1.id -> binding.cuentaBancaria1.selectionStart
        binding.cuentaBancaria2.id -> binding.cuentaBancaria2.selectionStart
        binding.cuentaBancaria3.id -> binding.cuentaBancaria3.selectionStart
        binding.cuentaBancaria4.id -> binding.cuentaBancaria4.selectionStart
        binding.cuentaBancaria5.id -> binding.cuentaBancaria5.selectionStart
        binding.cuentaBancaria6.id -> binding.cuentaBancaria6.selectionStart
        binding.cuentaBancaria7.id -> binding.cuentaBancaria7.selectionStart
        else -> 1
    }

    private fun getBlockText(v: View?) = when (v?.id) {
        binding.cuentaBancaria1.id -> binding.cuentaBancaria1.text.toString()
        binding.cuentaBancaria2.id -> binding.cuentaBancaria2.text.toString()
        binding.cuentaBancaria3.id -> binding.cuentaBancaria3.text.toString()
        binding.cuentaBancaria4.id -> binding.cuentaBancaria4.text.toString()
        binding.cuentaBancaria5.id -> binding.cuentaBancaria5.text.toString()
        binding.cuentaBancaria6.id -> binding.cuentaBancaria6.text.toString()
        binding.cuentaBancaria7.id -> binding.cuentaBancaria7.text.toString()
        else -> ""
    }

    /**
     * Finds which block the text came from by comparing it with each block from block 7 down, then
     * moves focus to the following block with the cursor at its end. The first match wins: if
     * blocks 2 and 5 both hold 1234 and text is 1234, focus goes to block 6. Empty blocks never
     * match.
     */
    private fun moveFocusAfterText(text: String) {
        val ibanComplete = isIbanComplete()
        if (ibanComplete && isValidIban("")) {
            TooltipService.getInstance().removeHidden()
        }
        // Block 7 is the last stop: focus does not move, and the invalid tooltip is shown only
        // when the whole value fails validation.
        if (binding.cuentaBancaria7.length() > 0 && binding.cuentaBancaria7.text.toString() == text) {
            if (!isValidIban("")) {
                run { showInvalidAccountTooltip() }
            }
            return
        }
        if (binding.cuentaBancaria6.length() > 0 && binding.cuentaBancaria6.text.toString() == text) {
            binding.cuentaBancaria7.requestFocus()
            binding.cuentaBancaria7.setSelection(binding.cuentaBancaria7.length())
            return
        }
        if (binding.cuentaBancaria5.length() > 0 && binding.cuentaBancaria5.text.toString() == text) {
            binding.cuentaBancaria6.requestFocus()
            binding.cuentaBancaria6.setSelection(binding.cuentaBancaria6.length())
            return
        }
        if (binding.cuentaBancaria4.length() > 0 && binding.cuentaBancaria4.text.toString() == text) {
            binding.cuentaBancaria5.requestFocus()
            binding.cuentaBancaria5.setSelection(binding.cuentaBancaria5.length())
            return
        }

        if (binding.cuentaBancaria3.length() > 0 && binding.cuentaBancaria3.text.toString() == text) {
            binding.cuentaBancaria4.requestFocus()
            binding.cuentaBancaria4.setSelection(binding.cuentaBancaria4.length())
            return
        }

        if (binding.cuentaBancaria2.length() > 0 && binding.cuentaBancaria2.text.toString() == text) {
            binding.cuentaBancaria3.requestFocus()
            binding.cuentaBancaria3.setSelection(binding.cuentaBancaria3.length())
            return
        }

        if (binding.cuentaBancaria1.length() > 0 && binding.cuentaBancaria1.text.toString() == text) {
            binding.cuentaBancaria2.requestFocus()
            binding.cuentaBancaria2.setSelection(binding.cuentaBancaria2.length())
            return
        }
    }

    /**
     * Block 1 has no previous block, so a delete at its start does not change focus.
     */
    private fun moveFocusToPreviousBlock(v: View?) {
        when (v?.id) {
            binding.cuentaBancaria2.id -> {
                binding.cuentaBancaria1.requestFocus()
                binding.cuentaBancaria1.setSelection(binding.cuentaBancaria1.length())
            }
            binding.cuentaBancaria3.id -> {
                binding.cuentaBancaria2.requestFocus()
                binding.cuentaBancaria2.setSelection(binding.cuentaBancaria2.length())
            }
            binding.cuentaBancaria4.id -> {
                binding.cuentaBancaria3.requestFocus()
                binding.cuentaBancaria3.setSelection(binding.cuentaBancaria3.length())
            }
            binding.cuentaBancaria5.id -> {
                binding.cuentaBancaria4.requestFocus()
                binding.cuentaBancaria4.setSelection(binding.cuentaBancaria4.length())
            }
            binding.cuentaBancaria6.id -> {
                binding.cuentaBancaria5.requestFocus()
                binding.cuentaBancaria5.setSelection(binding.cuentaBancaria5.length())
            }
            binding.cuentaBancaria7.id -> {
                binding.cuentaBancaria6.requestFocus()
                binding.cuentaBancaria6.setSelection(binding.cuentaBancaria6.length())
            }
        }
    }

    /**
     * The drawer stays locked closed so it cannot be swiped open. onBoletoSelected opens and
     * unlocks it, and onDrawerClosed locks it again.
     */
    private fun setupDrawer() {

        binding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                if (binding.drawerLayout.isDrawerOpen(android.view.Gravity.RIGHT)) {
                    binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                }
            }

            override fun onDrawerOpened(drawerView: View) {
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                TooltipService.getInstance().removeHidden()
            }

            override fun onDrawerClosed(drawerView: View) {
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                binding.drawerLayout.setApplyFilter(false)
            }

            override fun onDrawerStateChanged(newState: Int) {}
        })
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        binding.drawerLayout.setInterceptTouchEventChildId(R.id.webviewBoleto)

        // The drawer width depends on the laid-out height, so it is computed on the first global
        // layout, and the listener removes itself so it runs only once.
        binding.drawerLayout.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                setRightDrawerWidthAdjustedToBoletoSize()
                binding.drawerLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * Splits the stored account into blocks only after IbanUtil.validate accepts it. Blocks 1 to 6
     * take four characters each and block 7 takes the rest, so a 26-character value leaves two
     * characters in block 7. A throw from validation or from a substring on a shorter value is
     * logged, and any blocks set before it keep their text.
     */
    private fun populateBankAccount(userInfo: UserInfo) {
        userInfo.cuentaBancaria?.let {

            try {
                IbanUtil.validate(it)
                binding.cuentaBancaria1.setText(it.substring(0, 4))
                binding.cuentaBancaria2.setText(it.substring(4, 8))
                binding.cuentaBancaria3.setText(it.substring(8, 12))
                binding.cuentaBancaria4.setText(it.substring(12, 16))
                binding.cuentaBancaria5.setText(it.substring(16, 20))
                binding.cuentaBancaria6.setText(it.substring(20, 24))
                binding.cuentaBancaria7.setText(it.substring(24))
            } catch (_: Throwable) {
                LoggerService.logError("SOLICITAR_PREMIO", "${userInfo.cuentaBancaria} is not a valid IBAN number")
            }
        }

        binding.cuentaBancaria1.contentDescription = CydaBexApp.S.withKey.payments.withdrawals.firstBankAccountBlock
        binding.cuentaBancaria2.contentDescription = CydaBexApp.S.withKey.payments.withdrawals.secondBankAccountBlock
        binding.cuentaBancaria3.contentDescription = CydaBexApp.S.withKey.payments.withdrawals.thirdBankAccountBlock
        binding.cuentaBancaria4.contentDescription = CydaBexApp.S.withKey.payments.withdrawals.fourthBankAccountBlock
        binding.cuentaBancaria5.contentDescription = CydaBexApp.S.withKey.payments.withdrawals.fifthBankAccountBlock
        binding.cuentaBancaria6.contentDescription = CydaBexApp.S.withKey.payments.withdrawals.sixthBankAccountBlock
        binding.cuentaBancaria7.contentDescription = CydaBexApp.S.withKey.payments.withdrawals.seventhBankAccountBlock

        // The listeners are attached only after the fields are filled, so prefilling causes no
        // focus jumps and no clipboard paste.
        updateSaveButton()

        addIbanWatchers()

        addKeyListeners()
    }

    /**
     * Needs boleto and its pendingPrizeAppInfo.totalPending to be set. Shows the integrator total,
     * falling back to the ticket's premio, and shows the big-prize notice only when totalPending
     * is above 0. The buttons get their listeners here, so they have none until the ticket is
     * bound.
     */
    private fun bindPrizeViews() {
        binding.prizeSummary.prizeAmountText.text = moneyFormatter.formatCurrencyAmount(boleto?.pendingPrizeAppInfo?.totalPendingByIntegrator ?: boleto?.premio!!, 2, true)

        if (boleto?.pendingPrizeAppInfo?.totalPending!! > 0) {
            binding.prizeSummary.bigPrizeInfoText.visibility = View.VISIBLE
            binding.prizeSummary.bigPrizeInfoText.text = HtmlCompat.fromHtml(
                CydaBexApp.S.withPlaceholders(
                    CydaBexApp.S.withKey.middlePrize.requestPrize.infoBigPrize,
                    mapOf(
                        "bigPrize" to moneyFormatter.formatCurrencyAmount(boleto?.pendingPrizeAppInfo?.totalPending!!, 2, true)
                    )
                ),
                HtmlCompat.FROM_HTML_MODE_LEGACY)
        }


        binding.ibanDescription.text = CydaBexApp.S.withKey.middlePrize.requestPrize.ibanDesc

        binding.prizeSummary.gameAndDateText.text = CydaBexApp.S.withPlaceholders(
            CydaBexApp.S.withKey.middlePrize.requestPrize.gameAndDate,
            mapOf(
                "game" to boleto!!.sorteo.nombre,
                "date" to DateUtils.dateFormat.format(boleto!!.fechaSorteo)
            )
        )

        binding.prizeSummary.showBoletoButton.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                onBoletoSelected(boleto)
            }
        })

        // The clipboard is validated before splitting; invalid content only shows the tooltip and
        // leaves the fields unchanged.
        binding.btnPaste.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                if (isClipboardValidIban()) {
                    pasteIbanFromClipboard()
                } else {
                    showInvalidAccountTooltip()
                }
            }
        })

        binding.btnSuggestion.setOnClickListener { openSugerenciaActivity(it) }

        binding.btnConfirm.setOnClickListener { onConfirmButtonClicked(it) }
    }

    /**
     * The width is the drawer layout's bottom divided by boletoRatio, capped at 85% of the screen
     * width. For example, bottom 2000 and ratio 2.0 give 1000, and on a 1080-pixel screen the cap
     * of 918 applies.
     */
    fun setRightDrawerWidthAdjustedToBoletoSize() {
        LoggerService.logInfo("SOLICITAR_PREMIO", "setRightDrawerWidthAdjustedToBoletoSize")

        val boletoWidth = getAppHeight()
        val maxWidth = (resources.displayMetrics.widthPixels * 0.85).toInt()

        val boletoAdjustedToSmallRatioWidth =
            (boletoWidth / endPointConfigService.boletoRatio).toInt()

        binding.rightDrawer.layoutParams.width =
            boletoAdjustedToSmallRatioWidth.coerceAtMost(maxWidth)


    }

    /**
     * Returns the layout's bottom edge within its parent, used as the height both for the drawer
     * width and for DrawListener.count.
     */
    fun getAppHeight(): Int {
        LoggerService.logInfo("SOLICITAR_PREMIO", "getAppHeight")
        return binding.drawerLayout.bottom
    }

    /**
     * Each selection replaces the fragment tagged RIGHT_DRAWER and records a back-stack entry
     * under the same name. commitAllowingStateLoss lets the transaction commit even after the
     * state has been saved.
     */
    override fun onBoletoSelected(boleto: Boleto?) {
        val boletoFragment = PlusFragment().apply {
            setShowHeader(false)
            arguments = PlusFragment.putBoletoArgument(Bundle(), boleto)
        }
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.right_drawer, boletoFragment, "RIGHT_DRAWER")
            addToBackStack("RIGHT_DRAWER")
            commitAllowingStateLoss()
        }
        binding.drawerLayout.openDrawer(android.view.Gravity.RIGHT)
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    }
    override fun onSorteoSelected(sorteo: Sorteo?) {}

    override fun clearBoletos() {
    }

    /** The ticket is read again from the saved info and its prize shown. */
    override fun refreshBoletos() {
        boletosService.getAllInfoSaved2()?.getBoleto(boleto?.id ?: return)?.let {
            boleto = it
            bindPrizeViews()
        }
    }

    /**
     * This screen holds at most one ticket.
     */
    override fun getBoletoCount(): Int = if (boleto != null) 1 else 0

    override fun showDialog(dialog: AbstractDialogFragment) {
        dialog.show(supportFragmentManager, dialog.javaClass.simpleName)
    }

    // The ticket drawer's PlusFragment calls its host as a DrawListener
    override fun count(): Int = getAppHeight()
    override fun onRefresh() = refreshBoletos()
    override fun onTicket(boleto: Boleto?) = onBoletoSelected(boleto)
    override fun onDraw(sorteo: Sorteo?) = onSorteoSelected(sorteo)
    /**
     * Takes the AbstractDialogFragment type from the app.fragments package and shows it with its
     * class name as the tag; a null fragment is ignored.
     */
    override fun onBet(fragment: app.fragments.AbstractDialogFragment?) { fragment?.show(supportFragmentManager, fragment.javaClass.simpleName) }
    override fun onClear() = closeBoleto()

    /**
     * After the drawer closes, onDrawerClosed locks it again.
     */
    fun closeBoleto() {
        LoggerService.logInfo("SOLICITAR_PREMIO", "closeBoleto")
        closeRightDrawer()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySolicitarPremioBinding.inflate(layoutInflater)
        LoggerService.logInfo("SOLICITAR_PREMIO", "onCreate")
        setContentView(binding.root)

        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        setupToolbar(
            CydaBexApp.S.withKey.middlePrize.requestPrize.title,
            { onBackButtonClicked() },
            true,
            binding.actionbarCustomview.root
        )

        // Saved state takes precedence over the launch extras; both hold the id under BOLETO_ID.
        if (savedInstanceState != null) {
            restoreBoleto(savedInstanceState)
        } else if(intent.extras != null) {
            restoreBoleto(intent.extras!!)
        }

        binding.actionbarCustomview.rightImagen.visibility = View.GONE

        // The bank account is filled from the cached user info whether or not the ticket is known
        // yet.
        boletosService?.getAllInfoSaved2()?.userInfo?.also { populateBankAccount(it) }

        // The views are bound here only when restoreBoleto found the ticket synchronously; a
        // server fetch binds them in its own callback.
        if (boleto != null) bindPrizeViews()

        setupDrawer()


    }

    /**
     * Runs restoreBoleto again with the same bundle that onCreate already used.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        restoreBoleto(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key as the createIntent extra, so restoreBoleto reads either source the
        // same way.
        outState.putLong("BOLETO_ID", boleto?.id!!)
    }

    companion object {
        @JvmStatic
        fun createIntent(ctx: Context, boletoId: Long): Intent {
            LoggerService.logInfo("SOLICITAR_PREMIO", "createIntent, boletoId: $boletoId")
            // The only extra is the ticket id, which restoreBoleto reads back.
            return Intent(ctx, SolicitarPremioActivity::class.java).apply {
                putExtra("BOLETO_ID", boletoId)
            }
        }
    }

    private fun openSugerenciaActivity(view: View) {
        startActivity(SugerenciaActivity.createIntent(this))
    }

    /**
     * Sends the ticket id together with the joined fields and relies on updateSaveButton having
     * enabled the button only for a 24-character IBAN that validates; the screen finishes on the
     * first value received.
     */
    private fun onConfirmButtonClicked(view: View) {
        launchInBackground({ userService.requestPrize(RequestPrize(boleto!!.id, readIbanFromFields())) },
            object : CRCydaBexObserver<Any?>(this) {
                override fun onNext(value: Any?) {
                    finish()
                }
            })
    }

    private fun onBackButtonClicked() {
        LoggerService.logInfo("SOLICITAR_PREMIO", "back")
        backPressedCallback.handleOnBackPressed()
    }

    /**
     * Inner, so it can read the activity's fields and endpoint config. lastLength holds the
     * block's previous length, where -1 means fresh, so a first character counts as typed. Any
     * edit whose size isJumpLength rejects is treated as a paste into an empty IBAN.
     */
    abstract inner class BankAccountWatcher(private val lengthToJump: Int) :
        TextWatcher {
        private var lengthValid = false
        private var lastLength = -1

        /**
         * Called after a programmatic paste, so the next edit is measured from a full block.
         */
        fun resetLastLength() {
            lastLength = lengthToJump
        }

        protected fun getLengthToJump(): Int {
            return lengthToJump
        }

        /**
         * Before every edit, records whether all seven fields are empty. On Spain, an insertion of
         * 4 or 0 characters at offset 0 that replaces nothing resets lastLength to -1; on Mexico
         * the sizes are 3, 11 or 0.
         */
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            ibanEmpty = readIbanFromFields().isEmpty()
            if (endPointConfigService.isSpain) {
                if (start == 0 && count == 0 && (after == 4 || after == 0)) {
                    lastLength = -1
                }
            } else if (endPointConfigService.isMexico) {
                if (start == 0 && count == 0 && (after == 3 || after == 11 || after == 0)) {
                    lastLength = -1
                }
            }
        }

        /**
         * If the edit size is rejected and all fields were empty beforehand, the clipboard is
         * pasted over them, with a toast only when it holds a valid IBAN. For example, inserting
         * 24 characters at once into an empty block 1 gives length 24 against lastLength -1, so it
         * is taken as a paste.
         */
        override fun afterTextChanged(s: Editable) {
            lengthValid = isJumpLength(s.toString())
            lastLength = s.length

            if (isClipboardValidIban() && !lengthValid && ibanEmpty) {
                pasteIbanFromClipboard()
                NotificationCustomToastDrawer(binding.toastContainer, this@SolicitarPremioActivity, false).showPlainToast(CydaBexApp.S.withKey.kyc.withdraw.infoPasteFromClipboard)
            } else if (!isClipboardValidIban() && !lengthValid && ibanEmpty) {
                pasteIbanFromClipboard()
            }
        }

        /**
         * Returns true for a first character after a reset to -1, or for a change of exactly one
         * character; a same-length change counts only at lengthToJump. With lengthToJump 4: 3 to 4
         * is true, 0 to 5 is false, 4 to 4 is true and 2 to 2 is false.
         */
        private fun isJumpLength(text: String): Boolean {
            return (lastLength == -1 && text.length == 1) || ((abs(lastLength - text.length) <= 1)
                    && (text.length == lengthToJump || abs(lastLength - text.length) == 1))
        }
    }
}
