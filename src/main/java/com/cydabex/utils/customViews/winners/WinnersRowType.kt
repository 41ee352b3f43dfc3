/*
 * Gives each winners row kind the int view type WinnersAdapter returns.
 */
package com.cydabex.utils.customViews.winners

enum class WinnersRowType(val value: Int) {
    VIDEO(0),
    PHOTO(1),
    LOADING(2)
}
