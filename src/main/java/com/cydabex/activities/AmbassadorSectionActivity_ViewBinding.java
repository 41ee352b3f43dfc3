/*
 * Copies an AmbassadorSectionActivity's web view, progress bar and rightImagen view from source
 * into its fields, and clears them again on unbind, which may run only once for each binding.
 */
package com.cydabex.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;

public class AmbassadorSectionActivity_ViewBinding implements Unbinder {
  private AmbassadorSectionActivity target;

  public AmbassadorSectionActivity_ViewBinding(AmbassadorSectionActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // The progressBar field takes the view with id webProgress, so the layout id and the field
    // name differ.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.webProgress, "field 'progressBar'", ProgressBar.class);
    target.rightImagen = Utils.findRequiredView(source, R.id.rightImagen, "field 'rightImagen'");
  }

  @Override
  public void unbind() {
    AmbassadorSectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call throw above.
    this.target = null;

    target.webView = null;
    target.progressBar = null;
    target.rightImagen = null;
  }
}
