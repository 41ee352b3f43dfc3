/*
 * PinCodeDialog collects a four-digit PIN from an on-screen keypad and shows one dot per digit
 * typed. It then either checks the PIN against a stored hex SHA-1 digest or, when creatingPin is
 * set, asks for it twice and stores the digest of the matching pair. Key clicks go to appendDigit,
 * and on the fourth digit checkEntered sends the PIN to verification or to handleConfirm. The
 * inputLocked flag blocks the keys while a result or an error is on screen; show() and the delayed
 * reset in showError clear it. The success callback runs one second later on the main looper.
 */
package security.pin

import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.binding.NumericKeypadBinding
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.utils.security.SecurityPreferences
import com.cydabex.utils.security.dialogs.SecurityDialog
import java.nio.charset.Charset
import java.security.MessageDigest

class PinCodeDialog(
    context: FragmentActivity,
    private val sucessCallback: (Dialog) -> Unit,
    private val cancelCallback: (Dialog) -> Unit,
    private val creatingPin: Boolean = false,
) : SecurityDialog(context, R.layout.dialog_security_code) {

    private val binding = NumericKeypadBinding.bind(contentView)
    /**
     * One digest instance is shared, so hashPin must reset it before each use.
     */
    private val digest = MessageDigest.getInstance("SHA-1")
    /**
     * Dot i stands for enteredPin position i, so the number of visible dots equals the entered
     * length.
     */
    private val dots = ArrayList<ImageView>(4)
    private val pinLength = 4
    private val pinStore = SecurityPreferences(context)
    private var enteredPin = ""
    /**
     * An empty firstPin means no first entry has been taken yet in creation mode.
     */
    private var firstPin = ""
    private val handler = Handler(Looper.getMainLooper())

    /**
     * hintText is the message that show() and showError put back after a result or error.
     */
    private var hintText =  CydaBexApp.strings.withKey.security.insertCode

    init {
        buildDots()
        bindKeys()
        // Creation mode swaps the hint before it is first shown.
        if(creatingPin) {
            hintText =  CydaBexApp.strings.withKey.security.insertNewPin
        }

        binding.infoText.setText(hintText)
    }
    private fun buildDots() {
        // The 20dp dot size and 2dp margin are converted to pixels through the display density,
        // e.g. a density of 2 gives 40px squares with a 4px gap.
        val w = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, activity.resources.displayMetrics)
        val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, activity.resources.displayMetrics)
        for (i in 0 until pinLength) {
            val iv = ImageView(activity).apply {
                setImageResource(R.drawable.code_character)
                visibility = View.GONE
                // The dots get view ids 0 to 3, matching their index.
                id = i
                layoutParams = LinearLayout.LayoutParams(w.toInt(), w.toInt()).apply {
                    rightMargin = margin.toInt()
                }
            }
            binding.charCodesContainer.addView(iv)
            dots.add(iv)
        }
    }

    private fun bindKeys() {
        binding.digit1Button.setOnClickListener { appendDigit('1') }
        binding.digit2Button.setOnClickListener { appendDigit('2') }
        binding.digit3Button.setOnClickListener { appendDigit('3') }
        binding.digit4Button.setOnClickListener { appendDigit('4') }
        binding.digit5Button.setOnClickListener { appendDigit('5') }
        binding.digit6Button.setOnClickListener { appendDigit('6') }
        binding.digit7Button.setOnClickListener { appendDigit('7') }
        binding.digit8Button.setOnClickListener { appendDigit('8') }
        binding.digit9Button.setOnClickListener { appendDigit('9') }
        binding.digit0Button.setOnClickListener { appendDigit('0') }
        binding.cancelButton.setOnClickListener { cancelCallback(this) }
        // This drops the last digit and hides the dot at the new length: "123" becomes "12" and
        // dots[2] is hidden. On an empty PIN it hides dots[0] again.
        binding.deleteButton.setOnClickListener {
            if (!inputLocked) {
                enteredPin = enteredPin.dropLast(1)
                dots[enteredPin.length].visibility = View.GONE
            }
        }
    }

    /**
     * This initializer runs after init, which only registers listeners, so the flag starts false
     * before any click.
     */
    private var inputLocked = false

    private fun appendDigit(c: Char) {
        // Digits past the fourth, or typed while locked, are ignored.
        if (enteredPin.length < pinLength && !inputLocked) {
            enteredPin += c
            dots[enteredPin.length - 1].visibility = View.VISIBLE
        }


        // The check runs once when the length reaches four. Locking, or clearing in handleConfirm,
        // stops it from running again on the same entry.
        if (enteredPin.length == pinLength && !inputLocked) {
            checkEntered()
        }
    }

    /**
     * Each byte becomes two lowercase hex digits, e.g. byte -1 gives "ff", so a 20-byte SHA-1
     * digest gives 40 characters.
     */
    private fun toHex(bytes: ByteArray): String {
        val sb = StringBuilder(bytes.size * 2)
        bytes.forEach { sb.append(String.format("%02x", it)) }
        return sb.toString()
    }

    private fun checkEntered() {
        if (creatingPin) {
            handleConfirm()
        } else {
            // Only the digests are compared; the plain PIN is never read back from storage.
            val saved = pinStore.pin
            val entered = hashPin(enteredPin)
            if (saved == entered) {
                binding.infoText.setText(CydaBexApp.strings.withKey.security.correctCode)
                inputLocked = true
                // Input stays locked during the one-second pause before the dialog is handed to
                // the callback.
                handler.postDelayed({ sucessCallback(this) }, 1000)
            } else {
                showError(CydaBexApp.strings.withKey.security.invalidPin)
            }
        }
    }

    private fun clearDots() {
        enteredPin = ""
        dots.forEach { it.visibility = View.GONE }
    }

    // The PIN is stored and compared as a hex SHA-1 digest
    private fun hashPin(pin: String): String {
        digest.reset()
        digest.update(pin.toByteArray(Charset.forName("UTF8")))
        return toHex(digest.digest())
    }

    // First entry is remembered; the second entry must repeat it before the PIN is saved
    private fun handleConfirm() {
        // The first entry is kept and the dots are cleared, so the same four keys can be typed
        // again for confirmation.
        if (firstPin.isEmpty()) {
            firstPin = enteredPin
            clearDots()
            binding.infoText.setText(CydaBexApp.strings.withKey.security.confirmCode)
        } else {
            if (enteredPin == firstPin) {
                pinStore.pin = hashPin(enteredPin)
                binding.infoText.setText(CydaBexApp.strings.withKey.security.codeSaved)
                inputLocked = true
                handler.postDelayed({ sucessCallback(this) }, 1000)
            } else {
                // On a mismatch firstPin is cleared, so the next entry starts over as a new first
                // PIN.
                firstPin = ""
                showError(CydaBexApp.strings.withKey.security.invalidPin)
            }
        }
    }

    /**
     * Each showing starts from the hint, an empty entry and unlocked keys.
     */
    override fun show() {
        super.show()
        binding.infoText.setText(hintText)
        clearDots()
        inputLocked = false
    }

    /**
     * The error stays up for one second with input locked, then the hint, an empty entry and the
     * keys come back.
     */
    fun showError(error: String) {
        binding.infoText.setText(error)
        inputLocked = true
        handler.postDelayed({
            binding.infoText.setText(hintText)
            clearDots()
            inputLocked = false
        }, 1000)
    }
}
