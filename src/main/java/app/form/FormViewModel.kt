package app.form

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import login.Validations

/**
 * Password rules of the user data form (upper case, lower case, digit, special character, no
 * spaces). A rule that passes reads true; a failing one reads false once the form is dirty, and
 * null (neutral) before. addressVisible holds whether every rule passes.
 */
class FormViewModel : ViewModel() {
    private val upper = MutableLiveData<Boolean?>(null)
    private val lower = MutableLiveData<Boolean?>(null)
    private val digit = MutableLiveData<Boolean?>(null)
    private val special = MutableLiveData<Boolean?>(null)
    private val noSpaces = MutableLiveData<Boolean?>(null)
    private val allValid = MutableLiveData(false)
    private var dirty = false

    fun setDirty(dirty: Boolean) {
        this.dirty = dirty
    }

    fun updatePassword(password: String) {
        val results = listOf(
            upper to password.any { it in 'A'..'Z' },
            lower to password.any { it in 'a'..'z' },
            digit to password.any { it in '0'..'9' },
            special to password.any { it !in 'A'..'Z' && it !in 'a'..'z' && it !in '0'..'9' && !it.isWhitespace() },
            noSpaces to Validations.hasNoSpaces(password)
        )
        results.forEach { (state, ok) -> state.value = if (ok) true else if (dirty) false else null }
        allValid.value = results.all { it.second }
    }

    fun upperRuleValid(): LiveData<Boolean?> = upper
    fun lowerRuleValid(): LiveData<Boolean?> = lower
    fun digitRuleValid(): LiveData<Boolean?> = digit
    fun specialRuleValid(): LiveData<Boolean?> = special
    fun noSpacesRuleValid(): LiveData<Boolean?> = noSpaces
    fun addressVisible(): LiveData<Boolean> = allValid
}
