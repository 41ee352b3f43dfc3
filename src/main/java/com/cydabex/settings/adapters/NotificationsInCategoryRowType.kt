package com.cydabex.settings.adapters

/**
 * The type of notification to be displayed on the [NotificationsInCategoryAdapter]
 */
enum class NotificationsInCategoryRowType(val value: Int) {
    /**
     * These values are the RecyclerView view types and must stay distinct.
     */
    HEADER(0),
    NOTIFICATION(1),
    EMPTY(2),
}
