package com.cydabex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Error events and the "resume your unfinished play" offer: a screen that starts observing later
// does not get the event again, only the next one.
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class VersionedLiveDataTest {

    @Test
    public void aLateObserverGetsOnlyValuesSetAfterItAndNoneOnceRemoved() {
        VersionedLiveData<String> events = new VersionedLiveData<>();
        events.setValue("shown before");
        List<String> seen = new ArrayList<>();
        Observer<String> observer = seen::add;

        events.observeForever(observer);
        events.setValue("error");
        events.setValue("retry");
        events.removeObserver(observer);
        events.setValue("after removal");

        assertEquals(List.of("error", "retry"), seen);
        assertFalse(events.hasObservers());
    }

    @Test
    public void anObserverRegisteredAgainGetsEachValueOnce() {
        VersionedLiveData<String> events = new VersionedLiveData<>();
        LifecycleOwner screen = new LifecycleOwner() {
            private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

            {
                lifecycle.setCurrentState(Lifecycle.State.RESUMED);
            }

            @NonNull
            @Override
            public Lifecycle getLifecycle() {
                return lifecycle;
            }
        };
        List<String> seen = new ArrayList<>();
        Observer<String> observer = seen::add;

        events.observe(screen, observer);
        events.observe(screen, observer);
        events.setValue("error");

        assertEquals(List.of("error"), seen);
    }
}
