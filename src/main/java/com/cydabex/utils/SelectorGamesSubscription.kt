package com.cydabex.utils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.CustomSelectorGamesBinding
import app.services.TicketService
import com.cydabex.CydaBexApp
import javax.inject.Inject

class SelectorGamesSubscription(context: Context, set: AttributeSet?) : ConstraintLayout(context, set) {

    private val binding: CustomSelectorGamesBinding
    @Inject
    internal lateinit var boletosService: TicketService

    /**
     * Inflated attached to this view. Injection casts the application context to CydaBexApp and
     * fails if it is anything else.
     */
    init {
        binding = CustomSelectorGamesBinding.inflate(LayoutInflater.from(context), this, true)
        (context.applicationContext as CydaBexApp).component.injectSelectorGamesSubscription(this)
    }
}
