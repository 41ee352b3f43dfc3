/*
 * Row kinds, with the fixed view-type numbers the preference adapter uses.
 */
package app.notifications

enum class NotificationRowType(private val value: Int) {
    HEADER(0), NOTIFICATION(1), EMPTY(2);

    fun getType(): Int {

        return this@NotificationRowType.value
    }
}
