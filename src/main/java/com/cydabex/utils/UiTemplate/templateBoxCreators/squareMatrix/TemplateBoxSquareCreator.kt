/*
 * Base for grid creators that build square cells. It decides which cell borders to hide from the
 * cell's position in the grid and has SquareBoxGeneralViewGenerator build the framed cell. It then
 * fills the cell either with a template image or through the configurator. Offset and padding are
 * fixed fractions of a width.
 */
package com.cydabex.utils.UiTemplate.templateBoxCreators.squareMatrix

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.cydabex.R
import com.cydabex.beans.juegos.descriptors.GenericBelreRex
import com.cydabex.utils.UiTemplate.UiTemplateComposerService
import com.cydabex.utils.UiTemplate.templateBoxCreators.ImageBoxViewConfigurator

abstract class TemplateBoxSquareCreator<D>(
    descriptor:GenericBelreRex,
    private val generator: SquareBoxGeneralViewGenerator,
    private val configurator: SquareBoxViewConfiguratorI<D>,
    private val imageConfiguration: ImageBoxViewConfigurator,
    private val textIcon:String?=null
):  UiTemplateComposerService.TemplateBoxCreator<D> {

    /**
     * An absent uiInfo or image list gives an empty list; image cells index into it by
     * templateValue.index.
     */
    private val templateImages:List<String> = if(descriptor.uiInfo?.templateImages!=null) descriptor.uiInfo!!.templateImages!! else ArrayList()
    private val color:String = descriptor.uiInfo?.color?: "#4ad486"

    init {
        descriptor.uiInfo?.color
    }

    override fun computeOffset(realWidth: Int): Int {
        // E.g. a real width of 500 gives an offset of 100.
        return (realWidth*0.2).toInt()
    }

    override fun getPadding(phoneWidth: Int): Int {
        return (phoneWidth*0.1).toInt()
    }

    override fun createView(
        templateValue: UiTemplateComposerService.TemplateValue,
        valueToShow: D,
        layoutParams:FrameLayout.LayoutParams,
        numberOfColumns:Int,
        numberOfRows:Int
    ):View {
        // Right and bottom borders are hidden on the last column or row, e.g. 3 columns with
        // finishColumn 2; the top and left flags mark the first row or column.
        val hideLimitRight:Boolean = numberOfColumns-templateValue.finishColumn == 1
        val hideLimitBottom:Boolean = numberOfRows-templateValue.finishRow == 1
        val hideLimitTop:Boolean = templateValue.initRow == 0
        val hideLimitLeft:Boolean = templateValue.initColumn == 0
        val elementView:View = generator.createView(layoutParams, hideLimitRight, hideLimitBottom, hideLimitLeft, hideLimitTop)

        if(templateValue.type == UiTemplateComposerService.TemplateViewTypes.IMAGE) {
            val parentView: ViewGroup = elementView.findViewById(R.id.container)
            imageConfiguration.bindTemplateView(
                parentView,
                templateImages[templateValue.index],
                textIcon,
                color)
        }else{
            configurator.bind(elementView, templateValue.index, valueToShow)
        }

        return elementView
    }
}
