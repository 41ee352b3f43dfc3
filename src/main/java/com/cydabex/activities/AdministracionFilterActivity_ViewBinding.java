/*
 * Copies two views of an AdministracionFilterActivity's layout into its fields when constructed,
 * and sets those fields back to null on unbind, so the binding holds the activity only between
 * those two calls.
 */
package com.cydabex.activities;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;

public class AdministracionFilterActivity_ViewBinding implements Unbinder {
  private AdministracionFilterActivity target;

  public AdministracionFilterActivity_ViewBinding(AdministracionFilterActivity target,
      View source) {
    this.target = target;

    // A missing id or wrong view type makes the lookup fail, with the quoted field name in the
    // error.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", ListView.class);
    target.rightImagen = Utils.findRequiredView(source, R.id.rightImagen, "field 'rightImagen'");
  }

  @Override
  public void unbind() {
    AdministracionFilterActivity target = this.target;
    // A second unbind call ends here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.rightImagen = null;
  }
}
