/*
 * Puts a wheel selector over a BoxValue's possible values into a box. Binding waits for the box to
 * be laid out, then sizes the wheel rows from its height. When the user picks an item, the
 * listener writes the choice into the SelectionValuesContainer for that box position, recolours
 * the box and posts an EventTemplateBoxAction on the default EventBus. A value of "_" stands for
 * an empty box.
 */
package app.ui.boxes

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import de.greenrobot.event.EventBus
import com.cydabex.R
import com.cydabex.beans.events.EventTemplateBoxAction
import com.cydabex.beans.juegos.descriptors.CombinacionApuestaDescriptor
import com.cydabex.beans.juegos.descriptors.GenericBelreRex
import com.cydabex.beans.juegos.descriptors.SelectionValue
import com.cydabex.beans.juegos.descriptors.SelectionValuesContainer
import com.cydabex.utils.wheelSelector.WheelView
import wheel.ValuesWheelAdapter
import com.cydabex.utils.wheelSelector.WheelData

class WheelBoxViewConfig(private val context: Context, private val combinationBet: CombinacionApuestaDescriptor, private val belreRex: GenericBelreRex, private val layoutInflater: LayoutInflater) : BoxViewConfig<BoxValue> {

  /**
   * Handler() binds to the looper of the thread that builds the config, so it must be built on a
   * looper thread.
   */
  private val handler = Handler()

  override fun bind(view: View, position: Int, data: BoxValue) {
    // Posting defers the work until after layout, so view.height is real; a 250 px box gives 100
    // px wheel items.
    view.post {
      val vWheel = layoutInflater.inflate(R.layout.view_ganagato_play, null)
      val wheelView = vWheel.findViewById(R.id.wheelView) as WheelView
      val wheelAdapter = ValuesWheelAdapter(context, data.possibleValues, (view.height / 2.5).toInt())
      wheelView.setAdapter(wheelAdapter)
      // Starts the wheel on the box's current value.
      wheelView.setSelection(wheelAdapter.indexOfValue(data.value))
      // The listener is attached only when the combination type for the main type id has a
      // non-null value list; otherwise picks are not written back.
      combinationBet.obtainCombinacionApuestaTypeById(belreRex.mainType.typeId)?.value?.let {
          wheelView.setOnWheelItemSelectedListener(SelectionListener(it, position, this, vWheel, wheelView))
      }
      view.findViewById<FrameLayout>(R.id.container).addView(vWheel)
      // The first recolour runs 60 ms later on the handler, from the value the box was bound with.
      handler.postDelayed({ updateBoxBackground(vWheel,wheelView, data.value) }, 60)
    }
  }

  /**
   * Any value other than "_", including null, gets the green background and selector.
   */
  private fun updateBoxBackground(view: View, wheel: WheelView, value: String?) {
      if (value != "_") {
        view.setBackgroundResource(R.drawable.background_decimos_preview_green)
        wheel.setSelectorColor(R.color.green_jugar_fondo)
      } else {
        view.setBackgroundResource(R.drawable.background_decimos_preview)
        wheel.setSelectorColor(R.color.grey_primary)
      }
      wheel.invalidate()
  }

  /**
   * Gives the nested SelectionListener a route to the private updateBoxBackground.
   */
  companion object {
      fun applySelection(config: WheelBoxViewConfig, view: View, wheel: WheelView, value: String?) {
          config.updateBoxBackground(view, wheel, value)
      }
  }

  /**
   * Every item in containers must be a SelectionValuesContainer, and index is the box position
   * used as the list index.
   */
  class SelectionListener(private val containers: List<Any>, private val index: Int, private val config: WheelBoxViewConfig, private val view: View, private val wheel: WheelView) : WheelView.OnWheelItemSelectedListener {
    override fun onWheelItemSelected(position: Int, wheelData: WheelData?) {
      val character = wheelData?.firstChar
      // "_" marks an empty box, so it clears the selections
      (containers[index] as SelectionValuesContainer).selections = if (character != '_') listOf(SelectionValue(character.toString(), false)) else emptyList()
      applySelection(config, view, wheel, character?.toString())
      // The event carries no data, so subscribers must read the updated selections themselves.
      EventBus.getDefault().post(EventTemplateBoxAction())
    }
  }

}
