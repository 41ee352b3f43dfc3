package com.cydabex.utils.customViews.welcomeGift

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.services.UserService
import com.cydabex.services.preferences.PreferencesService
import app.binding.ViewWelcomeGiftBinding
import app.main.MainActivityViewModel
import javax.inject.Inject

/**
 * The welcome gift block of the main screen: shown while the view model holds a gift with a title,
 * gone otherwise.
 */
class WelcomeGiftView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    @Inject
    lateinit var userService: UserService

    @Inject
    lateinit var preferencesService: PreferencesService

    private val binding: ViewWelcomeGiftBinding =
        ViewWelcomeGiftBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Edit mode skips injection so the layout editor can render the view.
        if (!isInEditMode) {
            (context.applicationContext as CydaBexApp).component.injectWelcomeGiftView(this)
        }
    }

    fun bind(activity: AbstractActivity, viewModel: MainActivityViewModel) {
        viewModel.getWelcomeGift2().observe(activity) { gift ->
            binding.loading.visibility = View.GONE
            if (gift?.title != null) {
                visibility = View.VISIBLE
                binding.title.text = gift.title
                binding.buttonGetGift.text = gift.button
            } else {
                visibility = View.GONE
            }
        }
    }
}
