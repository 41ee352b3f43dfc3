package com.cydabex.utils.belreRexModifiers

import android.content.Context
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.groups.GroupInfoBase
import com.cydabex.beans.juegos.CombinacionJugada
import com.cydabex.beans.juegos.BelreRex
import com.cydabex.utils.FechaSorteoSelector
import com.cydabex.utils.FontsUtils

/**
 * Contract for one optional modifier on a game descriptor; description ties it to
 * GameDescModifiersViewModel.DescriptionModifiers.
 */
interface IGameDescModifier {

    val description: GameDescModifiersViewModel.DescriptionModifiers
    var isActive: Boolean
    fun applyCombination(combinacionJugada:CombinacionJugada)
    fun reset()
    fun configure(descriptor: BelreRex,sorteosSelector: FechaSorteoSelector,groupInfo: GroupInfoBase)
    fun addSection(activity:AppCompatActivity,baseView: ViewGroup,handler: Handler)
    fun isAvailable():Boolean
    fun setCompatibilityMode(compatibility: Boolean)
    /**
     * The callback is nullable and its argument is untyped, so receivers must check it and cast
     * it.
     */
    fun showDialog(activity: AppCompatActivity,callback:((selected:Boolean,argument:Any?)->Unit)?)
    fun decorateText(actualString:String,context:Context):String
    fun getPriority():Int
    fun shouldShowDescription():Boolean
    /**
     * Draws arrive as List<Any>; implementations cast the elements themselves.
     */
    fun setDraws(sorteos:List<Any>)
    /**
     * Receives the current bet count and returns the count to use instead.
     */
    fun adjustNumBets(actualNumBets:Int):Int
    fun hasExtraSection():Boolean
    fun refreshSection(activity: AbstractActivity, existingSectionView:View)
    fun isBonusEnabled():Boolean
    fun isCompactLayout():Boolean
    fun applyPriceModifier(price:Double):Double
    fun createSectionView(activity: AppCompatActivity,parent: ViewGroup,fontsUtils: FontsUtils,handler: Handler):View
    fun isSelectable():Boolean
    fun isEnabled():Boolean
    fun isRestricted():Boolean
    fun canPlay(activity: AbstractActivity, numApuestas: Int):Boolean
    fun getMaxBets():Int
}
