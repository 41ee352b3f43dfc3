/*
 * Forwards a country change to the analytics service on an IO coroutine in viewModelScope, so the
 * work is cancelled when the ViewModel is cleared. The returned Job lets callers wait for or
 * cancel the tracking.
 */
package com.cydabex.login.viewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydabex.activities.AbstractActivity
import com.cydabex.services.CydaBexCountry
import com.cydabex.services.analytics.AnalyticsService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SplashViewModel(
    private val analyticsService: AnalyticsService,
) : ViewModel() {
    fun updateCurrentCountry(
        activity: AbstractActivity,
        newCountry: CydaBexCountry,
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        analyticsService.trackChangeCountry(activity, newCountry)
    }
}
