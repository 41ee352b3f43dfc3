/*
 * Prize categories, each tied to the drawable resource shown for it.
 */
package com.cydabex.beans

import com.cydabex.R

enum class PrizeTypesEnum(val resource : Int ) {
    ITEM(R.drawable.prize_tec), CHEQUE(R.drawable.cheque_icon), SALDO(R.drawable.cartera)
}
