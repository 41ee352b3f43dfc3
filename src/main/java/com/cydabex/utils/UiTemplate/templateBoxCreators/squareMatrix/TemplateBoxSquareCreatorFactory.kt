/*
 * Builds square-grid box creators for one game descriptor: one kind fills boxes from a bet
 * combination, the other from a draw result. Each factory method makes a fresh inflater and shares
 * it between an image-box configurator, a play- or result-specific view configurator and a general
 * view generator, then wraps them in an anonymous TemplateBoxSquareCreator. Only createData
 * differs between the two creators: it turns a TemplateValue's index into the box's data.
 */
package com.cydabex.utils.UiTemplate.templateBoxCreators.squareMatrix

import android.app.Activity
import android.view.LayoutInflater
import com.cydabex.beans.Numero
import com.cydabex.beans.Sorteo
import com.cydabex.beans.juegos.descriptors.CombinacionApuestaDescriptor
import com.cydabex.beans.juegos.descriptors.GenericBelreRex
import com.cydabex.beans.juegos.descriptors.SelectionValuesContainer
import com.cydabex.utils.UiTemplate.UiTemplateComposerService
import com.cydabex.utils.UiTemplate.templateBoxCreators.ImageBoxViewConfigurator

class TemplateBoxSquareCreatorFactory(context: Activity, val belreRex: GenericBelreRex) {

    private val activity: Activity = context

    private fun createGeneralViewGenerator(layoutInflater: LayoutInflater): SquareBoxGeneralViewGenerator {
        // Falls back to the fixed hex color when belreRex has no uiInfo or the uiInfo has no
        // color.
        val colorHexa = belreRex.uiInfo?.color ?: "#F5208F"
        return SquareBoxGeneralViewGenerator(
            colorHexa,
            layoutInflater
        )
    }


    fun createPlayCreator(
        combinacionApuesta: CombinacionApuestaDescriptor,
        indexType: Int
    ): TemplateBoxSquareCreator<SquareNumber> {
        val inflater = LayoutInflater.from(activity)
        val imageBoxViewConfigurators = ImageBoxViewConfigurator(activity,inflater)
        val playViewConfigurator = SquareBoxPlayViewConfigurator(activity, combinacionApuesta, belreRex, inflater)
        val generalViewGenerator = createGeneralViewGenerator(inflater)
        // Read once here and shared by every SquareNumber the creator returns, so each box offers
        // the same value list for indexType.
        val possibleValuesToPlay: List<String> = belreRex.getPossibleValuesToPlay(indexType)
        // The last constructor argument is null here, while the result creator below omits it.
        return object : TemplateBoxSquareCreator<SquareNumber>(
            belreRex,
            generalViewGenerator,
            playViewConfigurator,
            imageBoxViewConfigurators,
            null
        ){
            // When the combination has no entry for the main type, or that entry has no value,
            // both modes return the "_" placeholder.
            override fun createData(templateValue: UiTemplateComposerService.TemplateValue, random: Boolean): SquareNumber {
                combinacionApuesta.obtainCombinacionApuestaTypeById(belreRex.mainType.typeId)?.value?.let { selectionValues->
                    if(random){
                        // The entry at templateValue.index must be a SelectionValuesContainer with
                        // at least one selection, or the cast or first() throws.
                        val squareValue = (selectionValues[templateValue.index] as SelectionValuesContainer).selections.first().value
                        return SquareNumber(squareValue, possibleValuesToPlay)
                    }
                    else{
                        (selectionValues[templateValue.index] as SelectionValuesContainer).selections = listOf()
                    }
                }
                // Reached in the non-random case after the selections at that index are cleared,
                // so the box starts empty and shows "_".
                return SquareNumber("_", possibleValuesToPlay)
            }
        }
    }

    fun createResultCreator(resultado: Sorteo): TemplateBoxSquareCreator<Numero> {
        val inflater = LayoutInflater.from(activity)
        val imageBoxViewConfigurators = ImageBoxViewConfigurator(activity,inflater)
        val resultViewConfigurator = SquareBoxResultViewConfigurator(activity)
        val generalViewGenerator = createGeneralViewGenerator(inflater)
        return object : TemplateBoxSquareCreator<Numero>(
            belreRex,
            generalViewGenerator,
            resultViewConfigurator,
            imageBoxViewConfigurators
        ){
            override fun createData(templateValue: UiTemplateComposerService.TemplateValue, random: Boolean): Numero {
                // templateValue.index must lie within numerosCombinacion, or the lookup throws
                // IndexOutOfBoundsException.
                return resultado.combinacionObject.numerosCombinacion[templateValue.index]
            }
        }
    }



}
