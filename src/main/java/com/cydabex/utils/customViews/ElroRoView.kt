/*
 * Panel that shows a title, an optional description and a tappable line whose text depends on the
 * stored ElroRo type. Tapping that line opens SugerenciaActivity and finishes the hosting
 * activity. Its fields are injected only outside the layout editor, so bindInfo must not be called
 * in edit mode, where they stay uninitialised.
 */
package com.cydabex.utils.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat.startActivity
import androidx.core.text.HtmlCompat
import app.binding.ElroRoBinding2
import app.elroro.ElroRoService
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.SugerenciaActivity
import com.cydabex.utils.FontManager
import preferences.PreferencesService
import java.util.Collections
import javax.inject.Inject

class ElroRoView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    @Inject
    lateinit var fontUtils: FontManager
    @Inject
    lateinit var preferencesService: PreferencesService
    private val binding: ElroRoBinding2 =
        ElroRoBinding2.inflate(android.view.LayoutInflater.from(context), this, true)

    /**
     * The cast to CydaBexApp only holds in the running app, so the editor preview skips injection.
     */
    init {
        if (!isInEditMode) {
            val appContext = context.applicationContext as CydaBexApp
            appContext.component.injectElroRoView(this)
        }
    }

    fun bindInfo(title: String, descr: String? = null) {
        binding.infoExclusionWithDate.typeface = fontUtils.getTypeface(FontManager.FontFile.LATO_BLACK)
        // The description is only ever made visible here, never hidden, so a null descr keeps
        // whatever visibility the layout or an earlier call left.
        if (descr != null) {
            binding.infoExclusion.visibility = View.VISIBLE
            binding.infoExclusion.text = descr
        }
        binding.infoExclusionWithDate.text = title
        // For the UNDEFINED type the message fills its "date" placeholder with the stored date;
        // every other type gets the fixed message.
        if (preferencesService.userElroRoType.equals(ElroRoService.ExclusionPeriod.UNDEFINED.value)) {
            binding.infoExclusionType.text = HtmlCompat.fromHtml(CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.elroRo.steps.inputLimit.infoExclusionType2, Collections.singletonMap("date", preferencesService.userElroRoDate)), HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else {
            binding.infoExclusionType.text = HtmlCompat.fromHtml(CydaBexApp.strings.withKey.elroRo.steps.inputLimit.infoExclusionType1, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        // The listener casts context to AbstractActivity in order to finish it, so this view must
        // be hosted by one, or the tap throws ClassCastException.
        binding.infoExclusionType.setOnClickListener {
            startActivity(context, SugerenciaActivity.createIntent(context), null)
            (context as AbstractActivity).finish()
        }
    }

}
