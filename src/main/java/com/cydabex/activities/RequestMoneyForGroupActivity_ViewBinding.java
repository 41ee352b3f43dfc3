/*
 * Binds the views that RequestMoneyForGroupActivity uses to ask for money from a group. These are
 * the amount stepper and its text, the balance and withdraw amounts split into whole and decimal
 * parts, the members grid, a select-all slide control, the withdraw button and a loading view. The
 * constructor looks each view up by id under source and assigns it to the activity. unbind() nulls
 * the same twelve fields and drops the target, and a second call throws.
 */
package com.cydabex.activities;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;
import com.cydabex.utils.SlideSelector;

public class RequestMoneyForGroupActivity_ViewBinding implements Unbinder {
    private RequestMoneyForGroupActivity target;

    /**
     * Every id must exist under source with a compatible type, because each lookup here is a
     * required one.
     */
    public RequestMoneyForGroupActivity_ViewBinding(RequestMoneyForGroupActivity target, View source) {
        this.target = target;
        // The plus and minus buttons are kept as plain View.
        target.buttonCantidadPlus = Utils.findRequiredView(source, R.id.buttonCantidadPlus, "field 'buttonCantidadPlus'");
        target.buttonCantidadMinus = Utils.findRequiredView(source, R.id.buttonCantidadMinus, "field 'buttonCantidadMinus'");
        target.textViewCantidad = Utils.findRequiredViewAsType(source, R.id.textViewCantidad, "field 'textViewCantidad'", TextView.class);
        target.members_title = Utils.findRequiredViewAsType(source, R.id.members_title, "field 'members_title'", TextView.class);
        target.withdraw_button = Utils.findRequiredViewAsType(source, R.id.withdraw_button, "field 'withdraw_button'", TextView.class);
        // The field name differs from its id: progress is bound to R.id.progressCargarLayout.
        target.progress = Utils.findRequiredView(source, R.id.progressCargarLayout, "field 'progress'");
        target.saldoEnteroTextGroup = Utils.findRequiredViewAsType(source, R.id.saldoEnteroTextGroup, "field 'saldoEnteroTextGroup'", TextView.class);
        target.saldoDecimalTextGroup = Utils.findRequiredViewAsType(source, R.id.saldoDecimalTextGroup, "field 'saldoDecimalTextGroup'", TextView.class);
        target.membersGrid = Utils.findRequiredViewAsType(source, R.id.membersGrid, "field 'membersGrid'", GridView.class);
        // The select-all control is cast to the app's SlideSelector widget, so the layout must
        // declare that class for this id.
        target.sectionSelectAll = Utils.findRequiredViewAsType(source, R.id.sectionSelectAll, "field 'sectionSelectAll'", SlideSelector.class);
        // The withdraw amount is bound as separate decimal and whole-number text views, in the
        // same way as the balance above.
        target.withdrawDecimalTextGroup = Utils.findRequiredViewAsType(source, R.id.withdrawDecimalTextGroup, "field 'withdrawDecimalTextGroup'", TextView.class);
        target.withdrawEnteroTextGroup = Utils.findRequiredViewAsType(source, R.id.withdrawEnteroTextGroup, "field 'withdrawEnteroTextGroup'", TextView.class);
    }

    @Override
    public void unbind() {
        RequestMoneyForGroupActivity target = this.target;
        // Throws if unbind() already ran, so clearing must happen exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is nulled here. A field added there needs a
        // matching line here so the view is released.
        target.buttonCantidadPlus = null;
        target.buttonCantidadMinus = null;
        target.textViewCantidad = null;
        target.members_title = null;
        target.withdraw_button = null;
        target.progress = null;
        target.saldoEnteroTextGroup = null;
        target.saldoDecimalTextGroup = null;
        target.membersGrid = null;
        target.sectionSelectAll = null;
        target.withdrawDecimalTextGroup = null;
        target.withdrawEnteroTextGroup = null;
    }
}
