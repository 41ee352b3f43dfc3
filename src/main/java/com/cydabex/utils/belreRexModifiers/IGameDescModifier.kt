/*
 * Declares the contract for a modifier of a game's description. A modifier carries a description
 * key, a priority and a bet limit, and keeps an active flag that setActive changes and isActive
 * reads. It is configured from a descriptor with an optional draw selector and group, and can add
 * or refresh a view section and show a dialog. It also transforms a text, a bet count and a price.
 */
package com.cydabex.utils.belreRexModifiers

import android.content.Context
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.ProximoSorteo
import com.cydabex.beans.groups.GroupInfoBase
import com.cydabex.beans.juegos.CombinacionJugada
import com.cydabex.beans.juegos.BelreRex
import com.cydabex.utils.FechaSorteoSelector
import com.cydabex.utils.FontsUtils

interface IGameDescModifier {

    val description: GameDescModifiersViewModel.DescriptionModifiers
    val priority: Int
    val maxBets: Int
    fun isActive(): Boolean
    fun setActive(active: Boolean)
    fun applyCombination(combinacionJugada:CombinacionJugada)
    fun reset()
    /**
     * The descriptor is required, while the draw selector and group may be null.
     */
    fun configure(descriptor: BelreRex,sorteosSelector: FechaSorteoSelector?,groupInfo: GroupInfoBase?)
    fun addSection(activity:AppCompatActivity,baseView: ViewGroup,handler: Handler)
    fun isAvailable():Boolean
    fun setCompatibilityMode(compatibility: Boolean)
    /**
     * The callback hears the active state and the modifier that reports it.
     */
    fun showDialog(activity: AppCompatActivity,callback:(selected:Boolean,modifier:IGameDescModifier)->Unit)
    /**
     * Takes the current text and returns the decorated text as a new value.
     */
    fun decorateText(actualString:String,context:Context):String
    fun shouldShowDescription():Boolean
    fun setDraws(sorteos:List<ProximoSorteo>)
    /**
     * Takes the current number of bets and returns the number to use.
     */
    fun adjustNumBets(actualNumBets:Int):Int
    fun hasExtraSection():Boolean
    fun refreshSection(activity: AbstractActivity, existingSectionView:View)
    fun isBonusEnabled():Boolean
    fun isCompactLayout():Boolean
    /**
     * Takes a price and returns the price after this modifier is applied.
     */
    fun applyPriceModifier(price:Double):Double
    fun getTopView(activity: AppCompatActivity,rootView: ViewGroup,fontsUtils: FontsUtils,handler: Handler):View
    fun isSelectable():Boolean
    fun isEnabled():Boolean
    fun isRestricted():Boolean
    /**
     * Reports whether play is allowed for the given number of bets.
     */
    fun canPlay(activity: AbstractActivity, numApuestas: Int):Boolean
}
