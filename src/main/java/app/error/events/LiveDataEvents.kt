package app.error.events

import androidx.lifecycle.MutableLiveData

/** `events += event` hands the event to the stream's observers; it may be called from any thread. */
operator fun <T> MutableLiveData<T>.plusAssign(value: T) {
    postValue(value)
}
