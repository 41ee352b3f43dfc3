package boxes

import android.app.Activity
import android.view.LayoutInflater
import app.ui.boxes.AbstractBoxTemplate
import app.ui.boxes.NumberBoxViewConfig
import app.ui.boxes.SquareBoxViewGenerator
import com.cydabex.beans.Numero
import com.cydabex.beans.Sorteo
import com.cydabex.beans.juegos.descriptors.GenericBelreRex
import com.cydabex.utils.UiTemplate.templateBoxCreators.ImageBoxViewConfigurator
import ui.template.TemplateLayoutBuilder.Box

/**
 * The drawn numbers of a square-template game laid out in its template grid: each number box shows
 * the draw's number at the box's index, image boxes show the descriptor's template images.
 */
class SorteoBoxTemplate(private val activity: Activity, private val descriptor: GenericBelreRex) {

    fun build(sorteo: Sorteo): AbstractBoxTemplate<Numero> {
        val inflater = LayoutInflater.from(activity)
        // Same fallback colour as the square play and result grids use.
        val generator = SquareBoxViewGenerator(descriptor.uiInfo?.color ?: "#F5208F", inflater)
        return object : AbstractBoxTemplate<Numero>(
            descriptor, generator, NumberBoxViewConfig(activity), ImageBoxViewConfigurator(activity, inflater)
        ) {
            // The box number must be a valid position in the draw's numbers.
            override fun createContent(box: Box, withContent: Boolean): Numero =
                sorteo.combinacionObject.numerosCombinacion[box.number]
        }
    }
}
