/*
 * Binds RankingInfoActivity's right-hand image and agenda subtitle from the given layout, and
 * nulls them on unbind().
 */
package com.cydabex.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;

public class RankingInfoActivity_ViewBinding implements Unbinder {
    private RankingInfoActivity target;

    public RankingInfoActivity_ViewBinding(RankingInfoActivity target, View source) {
        this.target = target;
        // rightImagen is bound as a plain View, with no cast to a more specific type.
        target.rightImagen = Utils.findRequiredView(source, R.id.rightImagen, "field 'rightImagen'");
        target.agenda_users_subtitle = Utils.findRequiredViewAsType(source, R.id.agenda_users_subtitle, "field 'agenda_users_subtitle'", TextView.class);

    }

    @Override
    public void unbind() {
        RankingInfoActivity target = this.target;
        // If the bindings were already cleared, a repeat call returns quietly rather than
        // throwing.
        if (target == null) return;
        this.target = null;
        target.rightImagen = null;
        target.agenda_users_subtitle = null;
    }
}
