/*
 * A LiveData that gives each value set on it to observers at most once: setValue raises a pending
 * flag, and the wrapped observer clears it as it forwards the value.
 */
package `in`.welrolix.share.observer

import android.util.Log

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import java.util.concurrent.atomic.AtomicBoolean

open class SingleLiveEvent<T>: MutableLiveData<T>() {
    companion object{
        var TAG = "SingleLiveEvent"
    }
    private val pending = AtomicBoolean(false)


    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        // Observe the internal MutableLiveData
        super.observe(owner, Observer<T> { t ->
            if (pending.compareAndSet(true, false)) {
                // Because compareAndSet clears the flag, a re-subscribing observer does not get
                // the old value again, and with several observers only the first to run is
                // notified.
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    fun call() {
        setValue(null)
    }

    @MainThread
    override fun setValue(t: T?) {
        // The flag is raised before super.setValue, which dispatches to active observers right
        // away.
        pending.set(true)
        super.setValue(t)
    }

}
