package login

enum class LoginPlatform(private val label: String) {
    FACEBOOK("facebook"),
    INSTAGRAM("instagram");

    companion object {
        // Unknown or missing names fall back to FACEBOOK
        fun fromName(platform: String?): LoginPlatform {
            // Matches the lowercase label from toString, so "facebook" works but "FACEBOOK" falls
            // back.
            return values().firstOrNull { it.toString() == platform } ?: FACEBOOK
        }
    }

    /**
     * fromName depends on this returning the label rather than the constant name.
     */
    override fun toString(): String {
        return label
    }
}
