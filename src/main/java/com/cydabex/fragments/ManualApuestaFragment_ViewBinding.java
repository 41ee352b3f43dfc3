/*
 * Connects the fragment's annotated view fields to views in the inflated layout and later clears
 * them. The constructor looks up each field once by id, and unbind nulls the same fields; unbind
 * works only once per binding.
 */
package com.cydabex.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cydabex.R;

import butterknife.internal.Utils;

public class ManualApuestaFragment_ViewBinding implements Unbinder {
  private ManualApuestaFragment target;

  public ManualApuestaFragment_ViewBinding(ManualApuestaFragment target, View source) {
    this.target = target;

    // Each lookup fails with the given field name in its message when the id is missing; the typed
    // lookups also check the view's class.
    target.rootLayout = Utils.findRequiredView(source, R.id.rootLayout, "field 'rootLayout'");
    target.scrollContent = Utils.findRequiredViewAsType(source, R.id.scrollContent, "field 'scrollContent'", ViewGroup.class);
    target.layoutContentNumeros = Utils.findRequiredViewAsType(source, R.id.contentNumeros, "field 'layoutContentNumeros'", ViewGroup.class);
    target.layoutContentExtras = Utils.findRequiredViewAsType(source, R.id.contentEstrellas, "field 'layoutContentExtras'", ViewGroup.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", ScrollView.class);
    target.imagenApuestaJuegoBack = Utils.findRequiredView(source, R.id.imagenApuestaJuegoBack, "field 'imagenApuestaJuegoBack'");
    target.imagenApuestaJuegoNext = Utils.findRequiredView(source, R.id.imagenApuestaJuegoNext, "field 'imagenApuestaJuegoNext'");
    target.textAyuda = Utils.findRequiredViewAsType(source, R.id.textAyuda, "field 'textAyuda'", TextView.class);
  }

  @Override
  public void unbind() {
    ManualApuestaFragment target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected while the fragment object lives on.
    target.rootLayout = null;
    target.scrollContent = null;
    target.layoutContentNumeros = null;
    target.layoutContentExtras = null;
    target.scrollView = null;
    target.imagenApuestaJuegoBack = null;
    target.imagenApuestaJuegoNext = null;
    target.textAyuda = null;
  }
}
