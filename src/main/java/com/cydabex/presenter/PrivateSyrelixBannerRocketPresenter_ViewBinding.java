/*
 * Looks up the four banner views of PrivateSyrelixBannerRocketPresenter in a root view and assigns
 * them to its fields, checking each one's class. unbind releases them once, and any later call
 * throws.
 */
package com.cydabex.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;

public class PrivateSyrelixBannerRocketPresenter_ViewBinding implements Unbinder {
  private PrivateSyrelixBannerRocketPresenter target;

  /**
   * A missing id or a view of the wrong class throws an exception naming the affected field.
   */
  public PrivateSyrelixBannerRocketPresenter_ViewBinding(PrivateSyrelixBannerRocketPresenter target,
      View source) {
    this.target = target;

    target.imagenSyrelix = Utils.findRequiredViewAsType(source, R.id.imagenSyrelix, "field 'imagenSyrelix'", ImageView.class);
    target.syrelixNombre = Utils.findRequiredViewAsType(source, R.id.syrelixNombre, "field 'syrelixNombre'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.members = Utils.findRequiredViewAsType(source, R.id.members, "field 'members'", TextView.class);
  }

  @Override
  public void unbind() {
    PrivateSyrelixBannerRocketPresenter target = this.target;
    // The target is cleared before the fields, so a second unbind always fails at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imagenSyrelix = null;
    target.syrelixNombre = null;
    target.amount = null;
    target.members = null;
  }
}
