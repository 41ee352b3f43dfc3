package validation

/** A number typed into a form field (the addressee's phone on the shipping form): digits only. */
object IdentityNumberValidator {

    @JvmStatic
    fun isValid(text: CharSequence?): Boolean = !text.isNullOrEmpty() && text.all { it in '0'..'9' }
}
