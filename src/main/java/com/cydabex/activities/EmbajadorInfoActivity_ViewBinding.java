/*
 * Assigns four views of EmbajadorInfoActivity, including a support-library ViewPager, from the
 * source view and clears them once in unbind().
 */
package com.cydabex.activities;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;

public class EmbajadorInfoActivity_ViewBinding implements Unbinder {
  private EmbajadorInfoActivity activity;

  public EmbajadorInfoActivity_ViewBinding(EmbajadorInfoActivity activity, View source) {
    this.activity = activity;
    activity.rightImagen = Utils.findRequiredView(source, R.id.rightImagen, "field 'rightImagen'");
    // The typed lookups require a LinearLayout, a ViewPager and a TextView at these ids, while
    // rightImagen above only has to exist.
    activity.layoutIndicatorNumApuesta = Utils.findRequiredViewAsType(source, R.id.layoutIndicatorNumApuesta, "field 'layoutIndicatorNumApuesta'", LinearLayout.class);
    activity.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    activity.embajadorCodigo = Utils.findRequiredViewAsType(source, R.id.embajadorCodigo, "field 'embajadorCodigo'", TextView.class);
  }

  @Override
  public void unbind() {
    // A second unbind() finds the field already null and throws instead of clearing the fields
    // again.
    EmbajadorInfoActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    // Clears the four fields set in the constructor.
    target.rightImagen = null;
    target.layoutIndicatorNumApuesta = null;
    target.viewPager = null;
    target.embajadorCodigo = null;
  }
}
