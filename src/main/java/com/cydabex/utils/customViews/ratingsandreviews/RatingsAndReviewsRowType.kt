/*
 * Lists the adapter's row kinds; each code serves as the view type.
 */
package com.cydabex.utils.customViews.ratingsandreviews

enum class RatingsAndReviewsRowType(
    val code: Int
) {
    RATINGS(0),
    REVIEWS(1),
    LOADING(2)
}
