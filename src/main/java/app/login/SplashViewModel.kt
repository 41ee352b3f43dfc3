/*
 * Reports a country change to the analytics service in the background.
 */
package app.login

import analytics.AnalyticsService
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.services.Country
import com.cydabex.activities.AbstractActivity
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SplashViewModel @Inject constructor(private val analyticsService: AnalyticsService) : ViewModel() {

    /**
     * Runs on the IO dispatcher within viewModelScope, so the work is cancelled when the view
     * model is cleared; callers get the Job.
     */
    fun updateCurrentCountry(activity: AbstractActivity, newCountry: Country): Job =
        viewModelScope.launch(Dispatchers.IO) {
            analyticsService.trackChangeCountry(activity,newCountry)
        }
}
