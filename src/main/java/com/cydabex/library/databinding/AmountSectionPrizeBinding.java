/*
 * Holds typed references to the views of a prize amount section whose root is a LinearLayout. The
 * static bind method looks up each required child by id and throws a NullPointerException naming
 * the first one it cannot find. Only when every lookup succeeds does it build the immutable
 * holder. getRoot hands back the same root that bind was given.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

import androidx.annotation.NonNull;
public final class AmountSectionPrizeBinding implements ViewBinding {
  /**
   * The view passed to bind and returned by getRoot. bind casts it, so it must be a LinearLayout
   * or the cast throws ClassCastException.
   */
  private final LinearLayout rootView;

  public final TextViewCydaBex amountDesc;

  public final TextViewCydaBex btnShowBoleto;

  public final TextViewCydaBex cantidad;

  public final TextView info;

  public final LinearLayout layoutCatidad;

  @NonNull
  public final TextViewCydaBex prizeAmountText;

  @NonNull
  public final TextView bigPrizeInfoText;

  @NonNull
  public final TextViewCydaBex gameAndDateText;

  @NonNull
  public final TextViewCydaBex showBoletoButton;

  private AmountSectionPrizeBinding(LinearLayout rootView, TextViewCydaBex amountDesc,
      TextViewCydaBex btnShowBoleto, TextViewCydaBex cantidad, TextView info,
      LinearLayout layoutCatidad,
      @NonNull TextViewCydaBex prizeAmountText,
      @NonNull TextView bigPrizeInfoText,
      @NonNull TextViewCydaBex gameAndDateText,
      @NonNull TextViewCydaBex showBoletoButton) {
    this.rootView = rootView;
    this.amountDesc = amountDesc;
    this.btnShowBoleto = btnShowBoleto;
    this.cantidad = cantidad;
    this.info = info;
    this.layoutCatidad = layoutCatidad;
    this.prizeAmountText = prizeAmountText;
    this.bigPrizeInfoText = bigPrizeInfoText;
    this.gameAndDateText = gameAndDateText;
    this.showBoletoButton = showBoletoButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in a fixed order and stop at the first one that is absent. If both amountDesc and
   * info are missing, only amountDesc is reported.
   */
  public static AmountSectionPrizeBinding bind(View rootView) {
    // The first missing child view breaks out and is reported by its resource name.
    int id;
    // id is reassigned before each lookup, so when a break leaves the block it still holds the id
    // whose lookup returned null.
    missingId: {
      id = R.id.amountDesc;
      TextViewCydaBex amountDesc = ViewBindings.findChildViewById(rootView, id);
      if (amountDesc == null) {
        break missingId;
      }

      id = R.id.btnShowBoleto;
      TextViewCydaBex btnShowBoleto = ViewBindings.findChildViewById(rootView, id);
      if (btnShowBoleto == null) {
        break missingId;
      }

      id = R.id.cantidad;
      TextViewCydaBex cantidad = ViewBindings.findChildViewById(rootView, id);
      if (cantidad == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.layoutCatidad;
      LinearLayout layoutCatidad = ViewBindings.findChildViewById(rootView, id);
      if (layoutCatidad == null) {
        break missingId;
      }

      return new AmountSectionPrizeBinding((LinearLayout) rootView, amountDesc, btnShowBoleto,
          cantidad, info, layoutCatidad, cantidad, info, amountDesc, btnShowBoleto);
    }
    // getResourceName turns the failing integer id into its package:type/entry name. With cantidad
    // absent, the message ends in id/cantidad.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
