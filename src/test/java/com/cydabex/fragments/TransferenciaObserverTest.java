package com.cydabex.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.Test;

public class TransferenciaObserverTest {

    @Test
    public void wrappersOfOneFunctionAreEqualSoARegisteredObserverIsFoundAgain() {
        List<Object> seen = new ArrayList<>();
        Function1<Object, Unit> function = value -> {
            seen.add(value);
            return Unit.INSTANCE;
        };
        TransferenciaObserver first = new TransferenciaObserver(function);
        TransferenciaObserver second = new TransferenciaObserver(function);
        assertEquals(first, second);
        assertEquals(first.hashCode(), second.hashCode());
        assertNotEquals(first, new TransferenciaObserver(value -> Unit.INSTANCE));

        first.onChanged("x");
        assertEquals(List.of("x"), seen);
    }
}
