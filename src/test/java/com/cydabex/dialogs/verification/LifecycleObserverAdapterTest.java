package com.cydabex.dialogs.verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class LifecycleObserverAdapterTest {

    @Test
    public void adaptersWrappingOneLambdaAreEqualSoRemovingAFreshOneFindsTheRegisteredOne() {
        Function1<String, Unit> delegate = value -> Unit.INSTANCE;
        Function1<String, Unit> other = value -> Unit.INSTANCE;

        LifecycleObserverAdapter<String> registered = new LifecycleObserverAdapter<>(delegate);
        LifecycleObserverAdapter<String> fresh = new LifecycleObserverAdapter<>(delegate);

        assertEquals(registered, fresh);
        assertEquals(registered.hashCode(), fresh.hashCode());
        assertNotEquals(registered, new LifecycleObserverAdapter<>(other));
    }
}
