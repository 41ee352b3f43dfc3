/*
 * A two-option toggle view that lets the user pick either a day option or a jackpot option,
 * keeping exactly one of them marked as chosen once setup has run. setup must be called first: it
 * inflates a horizontal or vertical layout into this view, fills the lateinit child fields, stores
 * the game name and listener, binds the clicks and paints the starting choice. Every click goes
 * through selectOption, which styles the chosen option with the pressed background and accent tint
 * and hands the other to deselectOption for the disabled background and red tint. Only after that
 * is the listener told. The two query methods return false until setup has filled the fields.
 */
package com.cydabex.utils

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.cydabex.R

class SelectorTypeSubscription @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    interface OnTypeSelectedListener {
        fun onSelected(isDay: Boolean)
    }

    private lateinit var containerButtonDay: ConstraintLayout
    private lateinit var buttonDay: CheckedTextViewCydaBex
    private lateinit var imageDay: AppCompatImageView
    private lateinit var buttonJackpot: CheckedTextViewCydaBex
    private lateinit var containerButtonJackpot: ConstraintLayout
    private lateinit var imageJackpot: AppCompatImageView
    /**
     * Must be assigned before bindClickListeners runs, since that method reads it to label the day
     * button.
     */
    private lateinit var nameGame: String
    /**
     * Public and replaceable; each click calls whichever listener is set at that moment.
     */
    var listener: OnTypeSelectedListener? = null

    fun setup(isDay: Boolean, horizontalForm: Boolean, listener: OnTypeSelectedListener, nameGame: String) {
        val layoutResId =
            if (horizontalForm) R.layout.custom_selector_type_subscription_horizontal_layout else R.layout.custom_selector_type_subscription_layout

        View.inflate(context, layoutResId, this)
        // Stored before bindClickListeners below, which would otherwise touch an uninitialized
        // lateinit property.
        this.nameGame = nameGame
        containerButtonDay = findViewById(R.id.container_button_day)
        buttonDay = findViewById(R.id.button_day)
        imageDay = findViewById(R.id.image_day)
        buttonJackpot = findViewById(R.id.button_jackpot)
        containerButtonJackpot = findViewById(R.id.container_button_jackpot)
        imageJackpot = findViewById(R.id.image_jackpot)
        this.listener = listener
        bindClickListeners()
        // Paints the starting choice without calling the listener, so the initial state is never
        // reported through onSelected.
        selectOption(isDay)
    }

    private fun bindClickListeners() {
        val nameSubscription = GameSubscriptionUtils.getSubscriptionTypeName(nameGame)
        buttonDay.text = nameSubscription
        // Clicks are bound on the containers, not the inner buttons, so the whole option area is
        // tappable.
        containerButtonDay.setOnClickListener {
            selectOption(true)
            // The listener runs after restyling, so isDayChecked or isJackpotChecked called from
            // inside it already reflects the new choice.
            listener?.onSelected(true)
        }
        containerButtonJackpot.setOnClickListener {
            selectOption(false)
            listener?.onSelected(false)
        }
    }

    private fun selectOption(isDay: Boolean) {
        // The resolved attribute value is later passed to ContextCompat.getColor, so it is used as
        // a color resource id.
        val accentColor = ViewUtils.resolveThemeAttribute(context, R.attr.accentColorDark);
        if(isDay){
            // The flag names the option to clear, so selectOption(true) calls
            // deselectOption(false), which resets the jackpot side before the day side is styled.
            deselectOption(false)
            buttonDay.isChecked = true
            val resIdSelected = resolveAttrId(R.attr.boton_jugar_shape_pressed)
            ViewUtils.setBackgroundResourceKeepPadding(containerButtonDay, resIdSelected)
            imageDay.setImageResource(R.drawable.days_green)
            imageDay.setColorFilter(ContextCompat.getColor(context, accentColor), PorterDuff.Mode.SRC_IN)

        }else{
            deselectOption(true)
            buttonJackpot.isChecked = true
            val resIdSelected = resolveAttrId(R.attr.boton_jugar_shape_pressed)
            ViewUtils.setBackgroundResourceKeepPadding(containerButtonJackpot, resIdSelected)
            imageJackpot.setImageResource(R.drawable.bote_green)
            imageJackpot.setColorFilter(ContextCompat.getColor(context, accentColor), PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * Returns the resource id the theme attribute points to; the id is 0 when the attribute
     * resolves to no resource.
     */
    private fun resolveAttrId(attr: Int): Int {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(attr, typedValue, true)
        return typedValue.resourceId
    }

    /**
     * isDay picks which option to reset: true resets the day side, false resets the jackpot side.
     */
    private fun deselectOption(isDay: Boolean) {
        if(isDay){
            buttonDay.isChecked = false
            val desactivadoId = resolveAttrId(R.attr.boton_jugar_desactivado)
            ViewUtils.setBackgroundResourceKeepPadding(containerButtonDay, desactivadoId)
            imageDay.setImageResource(R.drawable.days_red)
            imageDay.setColorFilter(ContextCompat.getColor(context, R.color.red_subscription), PorterDuff.Mode.SRC_IN)
        }else{
            buttonJackpot.isChecked = false
            val desactivadoId = resolveAttrId(R.attr.boton_jugar_desactivado)
            ViewUtils.setBackgroundResourceKeepPadding(containerButtonJackpot, desactivadoId)
            imageJackpot.setImageResource(R.drawable.bote_red)
            imageJackpot.setColorFilter(ContextCompat.getColor(context, R.color.red_subscription), PorterDuff.Mode.SRC_IN)
        }
    }

    fun isDayChecked(): Boolean {
        // Checking isInitialized avoids an UninitializedPropertyAccessException when this is
        // called before setup.
        return if (this::buttonDay.isInitialized) buttonDay.isChecked else false
    }

    fun isJackpotChecked(): Boolean {
        return if (this::buttonJackpot.isInitialized) buttonJackpot.isChecked else false
    }
}
