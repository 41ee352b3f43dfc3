/*
 * Declares two initialConfigViews overloads that differ only in the third argument, a TextView or
 * an Editable. DefaultImpls.initialConfigViews$default dispatches the TextView form and replaces
 * that argument with null when the mask asks for the default.
 */
package com.cydabex.quadalioEmpresaForm;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public interface ViewConfigurator {
    void initialConfigViews(EditText editText, View view, TextView textView);

    void initialConfigViews(EditText editText, View view, Editable editable);

    public static final class DefaultImpls {
        // Applies the default (null) TextView when bit 4 of the mask is set.
        public static void initialConfigViews$default(ViewConfigurator configurator, EditText editText, View view, TextView textView, int mask, Object handler) {
            // Any non-null handler throws UnsupportedOperationException. Callers must pass null.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: initialConfigViews");
            }
            // A mask of 4 (or 5, 6 or 7) sends null as the TextView, while a mask of 0 passes
            // textView through. Other bits do not matter.
            configurator.initialConfigViews(editText, view, (mask & 4) != 0 ? (TextView) null : textView);
        }
    }
}
