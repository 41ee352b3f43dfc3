/*
 * Shows a distance badge from a DistanceInfo delivered through the RxErrorObserver callbacks. A
 * value sets the text's background, color and label and reveals its container, while an error
 * hides the container.
 */
package administracion

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.adapters.DistanceInfo
import com.cydabex.activities.AbstractActivity
import com.cydabex.utils.rx.RxErrorObserver

class DistanceInfoBinder(private val activity: AbstractActivity,
                         private val containerDistanceInfo: View,
                         private val textDistanceInfo: TextView
) : RxErrorObserver<DistanceInfo?>(activity) {

    override fun onSuccess2(distanceInfo: DistanceInfo?) {
        // A null value changes nothing, so the container keeps whatever visibility it had before.
        distanceInfo?.let {
            containerDistanceInfo.visibility = View.VISIBLE
            textDistanceInfo.setBackgroundResource(distanceInfo.background)
            textDistanceInfo.setTextColor(ContextCompat.getColor(activity, distanceInfo.fontColor))
            textDistanceInfo.text = distanceInfo.distance
        }
    }

    override fun onError2(ex: Throwable) {
        containerDistanceInfo.visibility = View.GONE
    }
}
