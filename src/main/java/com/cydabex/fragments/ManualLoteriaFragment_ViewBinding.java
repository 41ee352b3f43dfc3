/*
 * Looks up the fragment's views inside a given root view and stores them on the fragment's fields,
 * then sets those fields back to null on unbind. The constructor does all lookups at once. The
 * only state is the target reference: it is set by the constructor and cleared by the first unbind
 * call.
 */
package com.cydabex.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;

public class ManualLoteriaFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null marks the bindings as already cleared.
   */
  private ManualLoteriaFragment target;

  public ManualLoteriaFragment_ViewBinding(ManualLoteriaFragment target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if source lacks the id, so the layout must
    // contain all thirteen ids.
    target.tooltipOk = Utils.findRequiredView(source, R.id.tooltipOk, "field 'tooltipOk'");
    // The AsType variant also casts the found view to the given class, so a mismatched widget type
    // fails here.
    target.textLimpiarApuestaLabel = Utils.findRequiredViewAsType(source, R.id.textLimpiarApuestaLabel, "field 'textLimpiarApuestaLabel'", TextView.class);
    target.textPrecioBoletoLabel = Utils.findRequiredViewAsType(source, R.id.textPrecioBoletoLabel, "field 'textPrecioBoletoLabel'", TextView.class);
    target.limpiarApuesta = Utils.findRequiredView(source, R.id.limpiarApuesta, "field 'limpiarApuesta'");
    // Field names and ids can differ, for example listView reads R.id.listDecimos, so a rename
    // must update both sides.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listDecimos, "field 'listView'", ListView.class);
    target.precioEnteroText = Utils.findRequiredViewAsType(source, R.id.precioEnteroText, "field 'precioEnteroText'", TextView.class);
    target.precioDecimalText = Utils.findRequiredViewAsType(source, R.id.precioDecimalText, "field 'precioDecimalText'", TextView.class);
    target.numDecimosText = Utils.findRequiredViewAsType(source, R.id.numDecimosText, "field 'numDecimosText'", TextView.class);
    target.actions_container = Utils.findRequiredView(source, R.id.actions_container, "field 'actions_container'");
    target.pageIcon = Utils.findRequiredViewAsType(source, R.id.buscarImg, "field 'pageIcon'", ImageView.class);
    target.viewPhrase = Utils.findRequiredView(source, R.id.layoutPhrase, "field 'viewPhrase'");
    target.textView = Utils.findRequiredViewAsType(source, R.id.phrase, "field 'textView'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the fragment reachable after this.target is nulled below.
    ManualLoteriaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this before the fields makes any repeat unbind call hit the exception above.
    this.target = null;

    // After this point the fragment's view fields are null.
    target.tooltipOk = null;
    target.textLimpiarApuestaLabel = null;
    target.textPrecioBoletoLabel = null;
    target.limpiarApuesta = null;
    target.listView = null;
    target.precioEnteroText = null;
    target.precioDecimalText = null;
    target.numDecimosText = null;
    target.actions_container = null;
    target.pageIcon = null;
    target.viewPhrase = null;
    target.textView = null;
    target.viewPager = null;
  }
}
