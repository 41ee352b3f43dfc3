/*
 * Validates user-entered form data with regexes and character checks: a mod-23 check-letter test
 * for dni strings, plus email, phone, name and password rules. Helpers also pick an email message
 * from CydaBexApp.k and hash text with SHA-256. All methods are stateless and read only the
 * patterns held here or the top-level dniRegex and nieRegex.
 */
package com.cydabex.login.utils

import androidx.core.util.PatternsCompat
import com.cydabex.CydaBexApp
import java.io.UnsupportedEncodingException
import java.math.BigInteger
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.regex.Pattern

object UserDataUtils {
    /**
     * Used with matches(), so the whole input must fit: an optional +digits prefix, optional
     * parenthesised digits, then a body of at least four characters that starts and ends with a
     * digit, e.g. "+34 (91) 555-1234".
     */
    private val phonePattern = Pattern.compile(  // sdd = space, dot, or dash
        "(\\+[0-9]+[\\- \\.]*)?"               // +<digits><sdd>*
            + "(\\([0-9]+\\)[\\- \\.]*)?"      // (<digits>)<sdd>*
            + "([0-9][0-9\\- \\.][0-9\\- \\.]+[0-9])"
    )

    /**
     * Each lookahead scans the whole input, so the required classes may appear in any order;
     * length is not enforced here beyond what four lookaheads imply.
     */
    private val passwordPattern = Pattern.compile(
        "(?=.*[a-z])" +       // at least 1 lower case letter
                "(?=.*[A-Z])" +       // at least 1 upper case letter
                "(?=.*[!\"#\$%&'()*+,-./:;<=>?@\\[\\]^_`{|}~\\\\])" + // at least 1 special character
                "(?=.*[0-9])" +         // at least 1 number
                ".+"
    )

    /**
     * The trailing * lets an empty string match, so isValidName("") and isValidSurname("") return
     * true.
     */
    private val namePattern = Pattern.compile("^[a-zA-Z-.'\\u00C0-\\u00FF\\s]*$")

    @JvmStatic
    fun isValidDni(dni: String): Boolean {
        // Reduces the input to a number whose remainder mod 23 selects the expected last letter;
        // input matching neither regex is rejected before any parsing.
        val letterIndex = when {
            dniRegex.matches(dni) -> {
                val dniNumberString = dni.substring(0, dni.length - 1)
                dniNumberString.toInt()
            }

            nieRegex.matches(dni) -> {
                val nieLetter = dni.first()
                val nieLetterIndex = "XYZ".indexOf(nieLetter)
                val nieNumbersNie = dni.substring(1, dni.length)
                val nieNumberString = "$nieLetterIndex$nieNumbersNie"
                // The prefix letter becomes one digit and keeps the length at nine, so cutting at
                // dni.length - 1 drops only the check letter: "X1234567L" gives "01234567", i.e.
                // 1234567.
                nieNumberString.substring(0, dni.length - 1).toInt()
            }

            else -> return false
        }
        val dniLetter = dni.last()
        // 1234567 mod 23 is 19, which selects L; "12345678Z" gives 12345678 mod 23 = 14, which
        // selects Z.
        val remainder = letterIndex.mod(23)
        return dniLetter == "TRWAGMYFPDXBNJZSQVHLCKE"[remainder]
    }

    @JvmStatic
    fun getCharactersNotAllowedFromPassword(password: String?): String {
        // Returns every whitespace character found, joined by single spaces, or an empty string
        // when there is none or the input is null.
        return if (password != null) {
            "\\s".toRegex().findAll(password)
                .map { it.value }
                .toList()
                .joinToString(" ")
        } else {
            ""
        }
    }

    @JvmStatic
    fun isValidUserName(userName: String): Boolean {
        return (namePattern.matcher(userName).matches())
    }

    private fun emailStartsWithDot(email: String): Boolean {
        return email.startsWith('.')
    }

    /**
     * Only chooses the message; it does not re-check the address, so any non-empty value without a
     * leading dot gets the generic not-valid text.
     */
    fun getEmailValidationMessage(email: String?): String {
        return if (email.isNullOrEmpty()) {
            CydaBexApp.k.withKey.userProfile.userData.formUserData.validation.fieldRequired
        } else if (emailStartsWithDot(email)) {
            CydaBexApp.k.withKey.userProfile.userData.formUserData.requiredData.inputEmail.validation.emailCanNotStartWithDot
        } else CydaBexApp.k.withKey.userProfile.userData.formUserData.requiredData.inputEmail.validation.emailNotValid
    }

    fun sha256(string: String?): String? {
        val hash: String? = if (string != null) {
            try {
                val digest: MessageDigest = MessageDigest.getInstance("SHA-256")
                val inputBytes = string.toByteArray(Charset.forName("UTF-8"))
                digest.update(inputBytes)
                val shaStringBytes: ByteArray = digest.digest()
                // Signum 1 keeps the digest positive; leading zero hex digits are not padded, so
                // the result can be shorter than 64 characters.
                val hexString = BigInteger(1, shaStringBytes).toString(16)
                hexString
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException(e.message, e)
            } catch (e: UnsupportedEncodingException) {
                throw RuntimeException(e.message, e)
            }
        } else {
            null
        }
        return hash
    }

    fun isNotBlank(password: CharSequence?): Boolean {
        return !(password == null || password.isBlank())
    }

    fun isValidLogin(
        emailOrPhone: CharSequence?,
        password: CharSequence?,
        existingEmail: Boolean,
    ): Boolean {
        return (isValidEmail(emailOrPhone, existingEmail) ||
                isValidPhone(emailOrPhone)) &&
                isNotBlank(password)
    }

    fun isValidEmail(
        email: CharSequence?,
        existingEmail: Boolean,
    ): Boolean {
        if (email.isNullOrBlank()) return false
        val matches = PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()
        // An address flagged as existing may start with a dot; a new one may not.
        return if (existingEmail) matches
        else
            !emailStartsWithDot(email.toString()) &&
                    matches
    }

    fun isValidPhone(phone: CharSequence?): Boolean {
        return (phone != null && phone.isNotBlank() &&
                phonePattern.matcher(phone).matches())
    }

    fun isValidName(name: CharSequence?): Boolean {
        return (name != null && namePattern.matcher(name).matches())
    }

    fun hasMinimumLength(pw: CharSequence?): Boolean {
        return (pw != null && pw.length >= 8)
    }

    fun hasLetters(pw: CharSequence?): Boolean {
        // isLetter and isDigit follow Unicode, so they accept letters and digits that
        // passwordPattern's ASCII classes do not.
        return pw != null && pw.any { it.isLetter() }
    }

    fun hasDigits(pw: CharSequence?): Boolean {
        return pw != null && pw.any { it.isDigit() }
    }

    fun isStrongPassword(pw: CharSequence?): Boolean {
        return (pw != null && passwordPattern.matcher(pw).matches())
    }

    fun isValidSurname(surname: CharSequence?): Boolean {
        return surname != null && namePattern.matcher(surname).matches()
    }
}
