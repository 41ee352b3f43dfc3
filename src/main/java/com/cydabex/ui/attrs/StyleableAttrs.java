package com.cydabex.ui.attrs;

import com.cydabex.R;

/**
 * The attribute array StepsCompraView reads by index (0: the current step).
 */
public final class StyleableAttrs {
    public static final int[] StepsCompra = R.styleable.StepsCompra;

    private StyleableAttrs() {
    }
}
