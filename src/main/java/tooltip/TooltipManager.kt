/*
 * Keeps a single registry that builds, styles, shows and tracks tooltips under string keys.
 * createTooltip chooses a color and passes it to buildTooltip, while the showTooltip methods are
 * shortcuts to createTooltip or buildTooltip. buildTooltip makes and styles a new Tooltip, then
 * shows it only when no live tooltip is already registered under the same key. The key is the id,
 * or the text when the id is null or empty. The map, the lazily created font manager and the
 * override color are shared by every caller of the shared instance.
 */
package tooltip

import android.content.Context
import android.view.View
import androidx.annotation.ColorRes
import com.cydabex.R
import com.cydabex.utils.FontManager
import com.cydabex.utils.ViewUtils
import java.util.HashMap

class TooltipManager private constructor() {

    /**
     * Passed through ViewUtils.resolveAttributeResourceId with the anchor's context before use,
     * while defaultColor is used as it is.
     */
    private var overrideColor: Int? = null
    private var defaultColor: Int? = null
    private var tooltips: MutableMap<String, Tooltip> = HashMap(5)
    private var fontUtils: FontManager? = null

    fun setOverrideColor(color:Int) {
        overrideColor = color
    }

    fun dismissAll() {
        // Tooltips not dismissed yet are dismissed first, also those shown but still invisible until
        // their first placement. The map is then rebuilt keeping only the entries not dismissed after this pass.
        tooltips = tooltips.filter {
            if(!it.value.isDismissed()){
                it.value.dismiss()
            }
            !it.value.isDismissed()
        }.toMutableMap()
    }

    /**
     * Unknown ids are ignored; a known one is dismissed and then dropped from the map.
     */
    fun dismissById(id: String) {
        if (tooltips.containsKey(id)) {
            tooltips[id]?.dismiss()
            tooltips.remove(id)
        }
    }

    @JvmOverloads fun createTooltip(tooltipText: String, view: View, gravity: TooltipPosition = TooltipPosition.TOP_LEFT, id: String? = "",
                                   context: Context? = null, small: Boolean = false, millis: Long? = null): Tooltip {

        val color = if(overrideColor != null) {
            overrideColor?.let { ViewUtils.resolveAttributeResourceId(view.context, it) }
        } else {
            defaultColor
        }

        // Falls back to R.color.tooltip when no color was chosen above.
        return buildTooltip(tooltipText, view, color ?: R.color.tooltip, gravity, id, context, small, millis)
    }

    fun showTooltip(tooltipText: String, view: View, gravity: TooltipPosition): Tooltip {
        return createTooltip(tooltipText, view, gravity)
    }

    fun showTooltipWithId(tooltipText: String, view: View, gravity: TooltipPosition, id: String?): Tooltip {
        return createTooltip(tooltipText, view, gravity, id)
    }

    fun showTooltipInContext(tooltipText: String, view: View, gravity: TooltipPosition, id: String?, context: Context?): Tooltip {
        return createTooltip(tooltipText, view, gravity, id, context)
    }

    fun showTooltipWithColor(tooltipText: String, view: View, color: Int, gravity: TooltipPosition, id: String?): Tooltip {
        return buildTooltip(tooltipText, view, color, gravity, id)
    }

    @JvmOverloads fun buildTooltip(tooltipText: String, view: View, @ColorRes color: Int,
                                  gravity: TooltipPosition = TooltipPosition.TOP_LEFT, id: String? = "",
                                  context: Context? = null, small: Boolean = false, millis: Long? = null): Tooltip {

        if (fontUtils == null) {
            // Created once from the first anchor's context and reused for every later tooltip.
            fontUtils = FontManager(view.context)
        }
        // Tooltips dismiss themselves after 10 seconds unless a duration is given.
        val showTime = millis ?: 10000L
        val tooltip = Tooltip(view, tooltipText,gravity, context, small)
        // Styling and the dismiss timer are applied before the duplicate check, so a tooltip that
        // is never shown is still built and still has its timer posted.
        tooltip.enableClickDismiss()
                .dismissAfter(showTime)
                .setFont(fontUtils!!.getTypeface(FontManager.FontFile.HELVETICANEUELTSTD_ROMAN))
                .setColor(color)
                .setTextColor(R.color.white)
        val elementId = if (id == null) "" else id
        // A null or empty id with the text "Save" gives the key "Save", while the id "help" gives
        // "help".
        val key = if (elementId.isEmpty()) tooltipText else elementId

        return if (tooltips.containsKey(key)) {
            val t = tooltips[key]

            // A live tooltip under the key is returned unchanged; a dismissed or null entry is
            // replaced by the new one, which is then shown.
            if (t != null && !t.isDismissed()) {
                t
            } else {
                tooltips[key] = tooltip
                tooltip.setElevation(6f)
                tooltip.show()
                tooltip
            }
        } else {
            tooltips[key] = tooltip
            tooltip.setElevation(6f)
            tooltip.show()
            tooltip
        }
    }

    companion object {

        /**
         * Created on the first call to getSharedInstance and reused after that.
         */
        private var instance: TooltipManager? = null

        @JvmStatic
        fun getSharedInstance(): TooltipManager {
            if (instance == null) {
                instance = TooltipManager()
            }
            return instance!!
        }
    }
}
