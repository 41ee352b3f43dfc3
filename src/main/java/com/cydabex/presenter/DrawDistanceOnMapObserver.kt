/*
 * Shows an InfoAdminDistance in a distance label: each emitted value makes the container visible
 * and styles the text with the value's background resource, font color and distance string, while
 * any error hides the whole container.
 */
package com.cydabex.presenter

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cydabex.activities.AbstractActivity
import com.cydabex.listadapters.InfoAdminDistance
import com.cydabex.utils.rx.CRCydaBexObserver

class DrawDistanceOnMapObserver(activity: AbstractActivity,
																private val containerDistanceInfo: View,
																private val textDistanceInfo: TextView) : CRCydaBexObserver<InfoAdminDistance>(activity) {

	private val activity2: AbstractActivity = activity

	override fun onError(e: Throwable) {
		containerDistanceInfo.visibility = View.GONE
	}

	override fun onNext(t: InfoAdminDistance) {
		t?.let {
			containerDistanceInfo.visibility = View.VISIBLE
			textDistanceInfo.setBackgroundResource(t.background)
			// fontColor is treated as a color resource id and resolved through the activity.
			textDistanceInfo.setTextColor(ContextCompat.getColor(activity2, t.fontColor))
			textDistanceInfo.text = t.distance
		}
	}
}
