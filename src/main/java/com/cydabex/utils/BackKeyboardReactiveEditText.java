/*
 * Keeps a replaceable back-key callback and runs it from onKeyPreIme, then still passes the event
 * to the superclass so normal handling goes on. Until setLambdaBackAction is called, the callback
 * is the shared no-op instance.
 */
package com.cydabex.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Edit text that runs a callback when the back key is released before the IME handles it.
 */
public final class BackKeyboardReactiveEditText extends androidx.appcompat.widget.l {
    @NonNull
    private Function0<Unit> backAction;

    public BackKeyboardReactiveEditText(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.backAction = NoOpBackAction.INSTANCE;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the release matches, so one press and release runs the callback once. A null event
        // is skipped rather than read.
        if (event != null && event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            this.backAction.invoke();
        }

        // The callback's result is ignored, so it cannot consume the key.
        return super.onKeyPreIme(keyCode, event);
    }

    @NonNull
    public final Function0<Unit> getLambdaBackAction() {
        return this.backAction;
    }

    public final void setLambdaBackAction(@NonNull Function0<Unit> value) {
        this.backAction = value;
    }

    public BackKeyboardReactiveEditText(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

}
