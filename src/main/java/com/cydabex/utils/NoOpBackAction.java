/*
 * Supplies the default back-key callback: one shared lambda object whose invoke does nothing and
 * returns Unit.
 */
package com.cydabex.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpBackAction extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpBackAction INSTANCE;

    @Override
    public Unit invoke() {
        this.noOp();
        return Unit.INSTANCE;
    }

    public final void noOp() {
    }

    NoOpBackAction() {
        // Arity zero matches the no-argument invoke of Function0.
        super(0);
    }

    static {
        NoOpBackAction instance = new NoOpBackAction();
        INSTANCE = instance;
    }
}
