/*
 * Fills a play-mode cell with a scrolling wheel that lets the user pick one of the cell's possible
 * values. bind defers its work with view.post until the cell has been laid out. It then sizes the
 * wheel from the cell height and preselects the current value. If a bet combination exists for the
 * descriptor's main type, it also writes each pick back into that combination and posts an
 * EventTemplateBoxAction on the EventBus. Cells are green for any value and grey for "_".
 */
package com.cydabex.utils.UiTemplate.templateBoxCreators.squareMatrix

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.cydabex.R
import com.cydabex.beans.events.EventTemplateBoxAction
import com.cydabex.beans.juegos.descriptors.CombinacionApuestaDescriptor
import com.cydabex.beans.juegos.descriptors.GenericBelreRex
import com.cydabex.beans.juegos.descriptors.SelectionValue
import com.cydabex.beans.juegos.descriptors.SelectionValuesContainer
import com.cydabex.utils.wheelSelector.SquareSelectionWheelAdapter
import com.cydabex.utils.wheelSelector.WheelData
import com.cydabex.utils.wheelSelector.WheelView

import de.greenrobot.event.EventBus

class SquareBoxPlayViewConfigurator(private val context:Context,private val combinacionApuesta:CombinacionApuestaDescriptor, private val belreRex:GenericBelreRex, private val layoutInflater:LayoutInflater) :
    SquareBoxViewConfiguratorI<SquareNumber> {

    /**
     * Handler() binds to the looper of the constructing thread, so this class must be created on a
     * thread that has one, such as the main thread.
     */
    private val handler:Handler = Handler()

    private fun updateCellStyle(viewChild: View, wheelView: WheelView, data: String?) {
        if(data!="_"){
            viewChild.setBackgroundResource(R.drawable.background_decimos_preview_green)
            wheelView.setColorResource(R.color.green_jugar_fondo)
        }else{
            viewChild.setBackgroundResource(R.drawable.background_decimos_preview)
            wheelView.setColorResource(R.color.grey_primary)
        }
        wheelView.invalidate()
    }

    override fun bind(view:View, position: Int, data: SquareNumber) {
        view.post(Runnable {
            val viewChild:View = layoutInflater.inflate(R.layout.view_ganagato_play, null)
            val wheelView:WheelView = viewChild.findViewById(R.id.wheelView)
            // Item size is the cell height divided by 2.5, e.g. a 250 px cell gives 100 px items;
            // the height is only valid because this runs after layout.
            val selectionWheelAdapter:SquareSelectionWheelAdapter = SquareSelectionWheelAdapter(context, data.possibleValues, (view.height / 2.5).toInt())
            wheelView.setAdapter(selectionWheelAdapter)

            val possiblesSelectedValue = selectionWheelAdapter.indexOfValue(data.value)
            wheelView.setSelection(possiblesSelectedValue)

            val apuestaMe = combinacionApuesta.obtainCombinacionApuestaTypeById(this.belreRex.mainType.typeId)
            if(apuestaMe != null) {
                val combinacionList =  apuestaMe.value
                if(combinacionList != null){
                    wheelView.setOnWheelItemSelectedListener(object:  WheelView.OnWheelItemSelectedListener{
                        override
                        fun onWheelItemSelected(indexWheelData: Int, wheelData: WheelData?) {
                            val value = wheelData?.firstChar

                            // The cell position indexes the combination list, so that list needs
                            // an entry for each cell, and each entry must be a
                            // SelectionValuesContainer, or the lookup or cast throws.
                            val selectionValuesContainer:SelectionValuesContainer = combinacionList[position] as SelectionValuesContainer
                            // An underscore clears the selection; any other character is stored as
                            // a single SelectionValue.
                            selectionValuesContainer.selections = if (value != '_') listOf(SelectionValue(value.toString(), false)) else listOf()

                            updateCellStyle(viewChild, wheelView, value?.toString())
                            EventBus.getDefault().post(EventTemplateBoxAction())
                        }
                    })
                }
            }

            val containerParent:FrameLayout = view.findViewById(R.id.container)
            containerParent.addView(viewChild)

            // The delayed restyle uses the original data.value, not the wheel's current pick.
            handler.postDelayed({ updateCellStyle(viewChild, wheelView, data.value) }, 60)
        })
    }
}
