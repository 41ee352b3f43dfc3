package com.cydabex.activities;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.cydabex.R;

public class JugarSyrelixActivity_ViewBinding implements Unbinder {
  private JugarSyrelixActivity target;

  public JugarSyrelixActivity_ViewBinding(JugarSyrelixActivity target, View source) {
    this.target = target;

    target.saldoTabText = b_2.b(source, R.id.saldoTabText, "field 'saldoTabText'", TextView.class);
    target.precioTabText = b_2.b(source, R.id.precioTabText, "field 'precioTabText'", TextView.class);
    target.saldoEnteroText = b_2.b(source, R.id.saldoEnteroText, "field 'saldoEnteroText'", TextView.class);
    target.saldoDecimalText = b_2.b(source, R.id.saldoDecimalText, "field 'saldoDecimalText'", TextView.class);
    target.precioEnteroText = b_2.b(source, R.id.precioEnteroText, "field 'precioEnteroText'", TextView.class);
    target.precioDecimalText = b_2.b(source, R.id.precioDecimalText, "field 'precioDecimalText'", TextView.class);
    target.phrase = b_2.b(source, R.id.phrase, "field 'phrase'", TextView.class);
    target.jugarButton = b_2.b(source, R.id.jugar_button, "field 'jugarButton'", TextView.class);
    target.progressJugarLayout = b_2.a(source, R.id.progressJugarLayout, "field 'progressJugarLayout'");
    target.viewPager = b_2.b(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.slidingTabs = b_2.b(source, R.id.sliding_tabs, "field 'slidingTabs'", TabLayout.class);
    target.progressContainer = b_2.a(source, R.id.progressContainer, "field 'progressContainer'");
    target.rightImagen = b_2.b(source, R.id.rightImagen, "field 'rightImagen'", ImageView.class);
    target.popup = b_2.a(source, R.id.popup, "field 'popup'");
    target.closePopup = b_2.b(source, R.id.closePopup, "field 'closePopup'", ImageView.class);
  }

  /**
   * Can run only once: target is cleared first, so a second call throws. Nulling the fields stops
   * the activity from holding on to its views.
   */
  @Override
  public void unbind() {
    JugarSyrelixActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.saldoTabText = null;
    target.precioTabText = null;
    target.saldoEnteroText = null;
    target.saldoDecimalText = null;
    target.precioEnteroText = null;
    target.precioDecimalText = null;
    target.phrase = null;
    target.jugarButton = null;
    target.progressJugarLayout = null;
    target.viewPager = null;
    target.slidingTabs = null;
    target.progressContainer = null;
    target.rightImagen = null;
    target.popup = null;
    target.closePopup = null;
  }
}
