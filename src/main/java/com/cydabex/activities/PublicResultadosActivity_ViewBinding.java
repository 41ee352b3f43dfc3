/*
 * Binds the views of the results screen's layout into the fields of a PublicResultadosActivity,
 * and later clears those fields. The constructor looks each view up by id under the given root and
 * assigns it. unbind() sets the same fields back to null and drops its own reference to the
 * activity. After unbind() the instance cannot be reused.
 */
package com.cydabex.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;

public class PublicResultadosActivity_ViewBinding implements Unbinder {
    private PublicResultadosActivity target;

    /**
     * Each lookup searches the subtree under source, so source must be the inflated layout that
     * contains every id listed. Views bound "as type" are cast to the given class; the rest are
     * kept as plain View.
     */
    public PublicResultadosActivity_ViewBinding(PublicResultadosActivity target, View source) {
        this.target = target;
        target.contentResultado = Utils.findRequiredViewAsType(source, R.id.contentResultado, "field 'contentResultado'", ViewGroup.class);
        target.botonComprobar = Utils.findRequiredView(source, R.id.botonComprobar, "field 'botonComprobar'");
        target.botonResultados = Utils.findRequiredView(source, R.id.botonResultados, "field 'botonResultados'");
        target.botonBessocer = Utils.findRequiredView(source, R.id.botonBessocer, "field 'botonBessocer'");
        target.actions_container = Utils.findRequiredView(source, R.id.actions_container, "field 'actions_container'");
        target.btnAnterior = Utils.findRequiredViewAsType(source, R.id.btnAnterior, "field 'btnAnterior'", ImageView.class);
        target.btnSiguiente = Utils.findRequiredViewAsType(source, R.id.btnSiguiente, "field 'btnSiguiente'", ImageView.class);
    }

    @Override
    public void unbind() {
        PublicResultadosActivity target = this.target;
        // A second call finds target already null and throws, so the activity must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding on to the old view tree once it is
        // unbound.
        target.contentResultado = null;
        target.botonComprobar = null;
        target.botonResultados = null;
        target.botonBessocer = null;
        target.actions_container = null;
        target.btnAnterior = null;
        target.btnSiguiente = null;
    }
}
