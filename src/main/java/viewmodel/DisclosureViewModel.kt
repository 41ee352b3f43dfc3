package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * A model the data disclosure screen reports to: it closes once [finishEvent] emits, and it sets
 * [showingDisclosure] to false when it leaves the screen.
 */
interface DisclosureViewModel {
    fun finishEvent(): LiveData<Unit>

    fun showingDisclosure(): MutableLiveData<Boolean>
}
