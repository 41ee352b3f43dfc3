/*
 * Binds the activity's views: the constructor finds rightImagen and the save_button TextView in
 * the source view and stores them on the target, and unbind clears both fields and its own
 * reference.
 */
package com.cydabex.activities.usersSelector;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;

public class BaseCydaBexUsersSelectorActivity_ViewBinding implements Unbinder {
  private BaseCydaBexUsersSelectorActivity target;

  public BaseCydaBexUsersSelectorActivity_ViewBinding(BaseCydaBexUsersSelectorActivity target,
      View source) {
    this.target = target;

    target.rightImagen = Utils.findRequiredView(source, R.id.rightImagen, "field 'rightImagen'");
    target.save_button = Utils.findRequiredViewAsType(source, R.id.save_button, "field 'save_button'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseCydaBexUsersSelectorActivity target = this.target;
    // target is nulled by the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightImagen = null;
    target.save_button = null;
  }
}
