/*
 * Produces the view for an INITIAL template box: an inflated layout that shows the two team names
 * above a grid of initial cells. TemplateLayoutBuilder builds the grid with an InitialCellAdapter,
 * and both are created inside a posted runnable so that the container's laid-out size is
 * available. Every adapter this factory creates shares one InitialSelectionHelper, so they all
 * read and write the same selection container in the bet combination.
 */
package ui.initialgrid

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.cydabex.R
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.MatchesInfoSorteo
import com.cydabex.beans.juegos.descriptors.CombinacionApuestaDescriptor
import com.cydabex.beans.juegos.descriptors.GenericBelreRex
import com.cydabex.beans.juegos.descriptors.SelectionValuesContainer
import ui.template.TemplateLayoutBuilder
import ui.template.TemplateLayoutBuilder.Box
import ui.template.TemplateLayoutBuilder.BoxType

/**
 * Factory that creates the initial selection view for the template layout builder.
 * Inflates the view_template_box_initial layout, then delegates to InitialCellAdapter
 * to render the grid into its container.
 */
class InitialTemplateFactory(
    private val activity: AbstractActivity,
    private val descriptor: GenericBelreRex,
    private val combinacionApuesta: CombinacionApuestaDescriptor,
    private val matchInfo: MatchesInfoSorteo
) : TemplateLayoutBuilder.BoxCreator<SelectionValuesContainer> {

    private val initialHelper = InitialSelectionHelper(descriptor, combinacionApuesta)

    override fun measureMargin(gridSize: Int): Int = 0

    override fun measureSpacing(gridSize: Int): Int = 0

    override fun createView(
        templateValue: Box,
        data: SelectionValuesContainer,
        layoutParams: FrameLayout.LayoutParams,
        cellWidth: Int,
        cellHeight: Int
    ): View {
        // Any other box type gets an empty FrameLayout, so this factory renders content only for
        // INITIAL boxes.
        if (templateValue.type == BoxType.INITIAL) {
            val viewInitial = activity.getLayoutInflater().inflate(R.layout.view_template_box_initial, null)
            val containerInitial = viewInitial.findViewById<FrameLayout>(R.id.containerInitial)
            val initialLocal = viewInitial.findViewById<TextView>(R.id.initial_local)
            val initialVisitor = viewInitial.findViewById<TextView>(R.id.initial_visitor)
            val textNameLocal = viewInitial.findViewById<TextView>(R.id.textNameLocal)
            val textNameVisita = viewInitial.findViewById<TextView>(R.id.textNameVisita)

            // Populate team info
            val initialMatch = matchInfo.matches
                .filter { m -> "initial" == m.typeId }
                .firstOrNull()
            // When a match with the "initial" type exists, the two badge texts are cut to their
            // first character and the team names are filled in. Without such a match the layout
            // keeps its inflated texts. subSequence(0, 1) requires both badge texts to be
            // non-empty.
            if (initialMatch != null) {
                initialLocal.setText(initialLocal.getText().subSequence(0, 1).toString())
                initialVisitor.setText(initialVisitor.getText().subSequence(0, 1).toString())
                textNameLocal.setText(initialMatch.local.name)
                textNameVisita.setText(initialMatch.visitor.name)
            }

            // Extract template from the descriptor
            val type = initialHelper.findSelectionType()
            // A missing type, uiInfo or template gives an empty template instead of a failure.
            val template = type?.uiInfo?.template ?: emptyList()

            // Defer building the grid until the container has been laid out.
            containerInitial.post {
                // Inside the posted runnable, width and height hold the container's laid-out size.
                // Read earlier, they could still be zero.
                val templateLayoutBuilder = TemplateLayoutBuilder()
                val adapter = InitialCellAdapter(activity, descriptor, combinacionApuesta, initialHelper)
                containerInitial.addView(
                    templateLayoutBuilder.buildLayout(
                        activity,
                        template,
                        adapter,
                        containerInitial.width,
                        containerInitial.height,
                        false
                    )
                )
            }

            return viewInitial
        }
        return FrameLayout(activity)
    }

    /**
     * The content for this box is always a new empty container, because the cell adapter reads the
     * real selection through the helper.
     */
    override fun createContent(templateValue: Box, isLast: Boolean): SelectionValuesContainer {
        return SelectionValuesContainer()
    }
}
