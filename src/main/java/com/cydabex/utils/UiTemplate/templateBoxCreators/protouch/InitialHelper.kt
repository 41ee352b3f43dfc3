/*
 * Looks up the "initial" SELECTION type in belreRex and the current "initial" selection container
 * in combinacionApuesta, so that the initial creators share one view of the allowed values, their
 * labels and the selection they edit. Each getter queries again on every call instead of caching
 * its result.
 */
package com.cydabex.utils.UiTemplate.templateBoxCreators.protouch

import com.cydabex.beans.juegos.descriptors.CombinacionApuestaDescriptor
import com.cydabex.beans.juegos.descriptors.GenericBelreRex
import com.cydabex.beans.juegos.descriptors.SelectionTypeDesciptor
import com.cydabex.beans.juegos.descriptors.SelectionValuesContainer
import com.cydabex.beans.juegos.descriptors.TypeGenericDescriptor

class InitialHelper(private val belreRex: GenericBelreRex,
                    private val combinacionApuesta: CombinacionApuestaDescriptor) {

  private val possibleInitialValues = belreRex.getPossibleValuesToPlay("initial")

  fun getInitialAllowedValues(): List<SelectionTypeDesciptor>? {
    return getInitialType()?.allowedValues
  }

  /**
   * Matches playType "SELECTION" ignoring case and typeId "initial" exactly, and returns the first
   * match, or null when none exists.
   */
  fun getInitialType(): TypeGenericDescriptor? {
    return belreRex.types
        .filter { "SELECTION".equals(it.playType, ignoreCase = true) }
        .filter { "initial" == it.typeId }
        .firstOrNull()
  }

  fun getLabelForValue(value: String): String? {
    return getInitialAllowedValues()?.filter { value == it.value }?.firstOrNull()?.label
  }

  fun getInitialSelectionValues(): SelectionValuesContainer? {
    // Returns the first element of the "initial" combination type's value, cast to a nullable
    // SelectionValuesContainer; TemplateBoxInitialCreator writes its chosen selection back through
    // this container.
    return this.combinacionApuesta.obtainCombinacionApuestaTypeById("initial")?.value?.get(0) as SelectionValuesContainer?
  }

}
