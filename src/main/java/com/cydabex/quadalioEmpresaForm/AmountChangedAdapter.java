/*
 * Adapts a stored m callback to AmountSelector.ValueChangeListener, so each change of the selected
 * amount passes its value and fromUser flag to onChange.invoke, with the result handed to k.a.
 */
package com.cydabex.quadalioEmpresaForm;

import com.cydabex.utils.AmountSelector;

import d.f.a.m;
import d.f.b.k;

final class AmountChangedAdapter implements AmountSelector.ValueChangeListener {
    private final m onChange;

    AmountChangedAdapter(m onChange) {
        this.onChange = onChange;
    }

    @Override
    public void onValueChanged(int value, boolean fromUser) {
        k.a(this.onChange.invoke(value, fromUser), "invoke(...)");
    }
}
