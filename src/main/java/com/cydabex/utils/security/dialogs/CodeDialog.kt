/*
 * A four-digit PIN pad. Each digit button appends to enteredCode and reveals one dot view. Once
 * the fourth digit arrives, verifyCode runs. In normal mode it compares the SHA-1 hex of the code
 * with the stored pin. In write mode it asks for the code twice and stores the hash when both
 * entries match. While a result or error message is on screen, inputLocked blocks all input.
 * Errors reset the pad after one second, and success calls the callback after one second. Each
 * show() restores the prompt, hides the dots and unlocks input.
 */
package com.cydabex.utils.security.dialogs

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.library.databinding.DialogSecurityCodeBinding
import com.cydabex.utils.security.SecurityPreferences
import java.nio.charset.Charset
import java.security.MessageDigest

@SuppressLint("SetTextI18n")
class CodeDialog(context: FragmentActivity,private val sucessCallback:(CodeDialog)->Unit,private val cancelCallback:(CodeDialog)->Unit,writeMode: Boolean = false) : SecurityDialog(context,R.layout.dialog_security_code) {

    private var enteredCode = ""
    /**
     * In write mode this holds the first entry; an empty value means the first entry is still
     * awaited.
     */
    private var firstCode = ""
    
    private val codeViews: MutableList<ImageView> = ArrayList<ImageView>(4)

    private var promptText = CydaBexApp.S.withKey.security.insertCode

    private val codeLength = 4
    private var writeMode: Boolean = false

    /**
     * Set while a message is displayed, so digits and delete are ignored until showError's delayed
     * reset or the next show().
     */
    private var inputLocked = false

    private val binding: DialogSecurityCodeBinding = DialogSecurityCodeBinding.bind(contentView)

    /**
     * A single digest instance is reused; sha1Hex resets it before every hash so that earlier
     * input does not leak into the result.
     */
    private val digest: MessageDigest = MessageDigest.getInstance("SHA-1")
    private val preferenceService = SecurityPreferences(context)

    private val handler:Handler = Handler(Looper.getMainLooper())

    init {
        this.writeMode = writeMode
        createCodeViews()
        bindButtons()
        if(writeMode) promptText = CydaBexApp.S.withKey.security.insertNewPin
        binding.textViewInfo.text = promptText
    }

    private fun createCodeViews() {
        // Converts 20dp to pixels using the screen density, e.g. density 2.0 gives 40px. The value
        // is truncated by toInt below.
        val codeViewSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,20f,activity.resources.displayMetrics)
        val codeViewMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,2f,activity.resources.displayMetrics)
        for(i in 0 until codeLength){
            val view = ImageView(activity)
            view.setImageResource(R.drawable.code_character)
            view.visibility = View.GONE
            // The four dot views get ids 0 to 3.
            view.id = (i)
            view.layoutParams = LinearLayout.LayoutParams(codeViewSize.toInt(),codeViewSize.toInt()).apply {
                rightMargin = codeViewMargin.toInt()
            }
            binding.containerCharCodes.addView(view)
            codeViews.add(view)
        }
    }

    private fun bindButtons(){
        binding.button1.setOnClickListener {
            append('1')
        }
        binding.button0.setOnClickListener {
            append('0')
        }
        binding.buttonCancel.setOnClickListener {
            cancelCallback(this)
        }
        binding.buttonDelete.setOnClickListener {
            if(inputLocked) return@setOnClickListener

            // After dropping a digit, the new length is the index of the dot for the removed
            // digit, e.g. "123" becomes "12" and codeViews[2] is hidden.
            enteredCode = enteredCode.dropLast(1)
            codeViews[enteredCode.length].visibility = View.GONE
        }
        binding.button2.setOnClickListener {
            append('2')
        }
        binding.button3.setOnClickListener {
            append('3')
        }
        binding.button4.setOnClickListener {
            append('4')
        }
        binding.button5.setOnClickListener {
            append('5')
        }
        binding.button6.setOnClickListener {
            append('6')
        }
        binding.button7.setOnClickListener {
            append('7')
        }
        binding.button8.setOnClickListener {
            append('8')
        }
        binding.button9.setOnClickListener {
            append('9')
        }
    }

    private fun append(char: Char) {
        if(enteredCode.length<codeLength && !inputLocked) {
            enteredCode += char
            codeViews[enteredCode.length-1].visibility = View.VISIBLE
        }
        // This is a separate check so that verification runs immediately after the fourth digit is
        // appended. The lock stops a second verification while the result message is shown.
        if(enteredCode.length == codeLength && !inputLocked){
            verifyCode()
        }
    }

    private fun toHexString(a: ByteArray): String {
        val sb = StringBuilder(a.size * 2)
        for (b in a)
            // For a negative Byte, %02x gives its unsigned value, so -1 becomes "ff". A 20-byte
            // SHA-1 digest yields 40 hex characters.
            sb.append(String.format("%02x", b))
        return sb.toString()
    }

    /**
     * Called only with exactly four digits. Write mode moves through three states: store the first
     * entry, confirm a match, or reset on a mismatch. Normal mode compares hashes only.
     */
    private fun verifyCode(){
       if(writeMode){
           if(firstCode.isEmpty()){
               firstCode = enteredCode
               // The dots are cleared so that the same pad can take the confirmation entry.
               clearCode()
               binding.textViewInfo.text = CydaBexApp.S.withKey.security.confirmCode
           }else if(enteredCode == firstCode){
               // Only the hash is stored, never the digits themselves.
               preferenceService.pin = sha1Hex(enteredCode)
               binding.textViewInfo.text = CydaBexApp.S.withKey.security.codeSaved
               inputLocked = true
               // Input stays locked until the callback runs; only show() unlocks it again.
               handler.postDelayed({sucessCallback(this)},1000)
           }else{
               // On a mismatch the first entry is discarded, so the user restarts from the first
               // entry once the error clears.
               firstCode = ""
               showError(CydaBexApp.S.withKey.security.invalidPin)
           }

       }else if(preferenceService.pin != sha1Hex(enteredCode)){
           showError(CydaBexApp.S.withKey.security.invalidPin)
       }else{
           binding.textViewInfo.text = CydaBexApp.S.withKey.security.correctCode
           inputLocked = true
           handler.postDelayed({ sucessCallback(this) },1000)
       }
    }

    private fun clearCode() {
        enteredCode = ""
        codeViews.forEach {
            it.visibility = View.GONE
        }
    }

    private fun sha1Hex(text: String) : String{
        digest.reset()
        // The input is digits only, so the UTF-8 bytes are the plain ASCII codes.
        val input = text.toByteArray(Charset.forName("UTF8"))
        digest.update(input)
        return toHexString(digest.digest())
    }


    override fun show() {
        super.show()
        binding.textViewInfo.text = promptText
        clearCode()
        inputLocked = false
    }

    /**
     * Shows the message for one second with input locked, then restores the current prompt, clears
     * the dots and unlocks.
     */
    fun showError(error: String){
        binding.textViewInfo.text = error
        inputLocked = true
        handler.postDelayed({binding.textViewInfo.text = promptText
        clearCode()
        inputLocked = false
        } ,1000)
    }
}
