/*
 * Password check: true only for non-empty strings containing no space character.
 */
package login

object Validations {

    @JvmStatic
    fun hasNoSpaces(password: String?): Boolean {
        if (password == null || password.isEmpty())
            return false
        return !password.contains(' ')
    }
}
