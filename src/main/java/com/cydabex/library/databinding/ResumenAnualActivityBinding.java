/*
 * Binds the resumen_anual_activity layout: five child views found by id plus a nested binding for
 * the action bar view, all held in final public fields. inflate(inflater) forwards to the
 * three-argument form with no parent and no attaching. That form inflates, optionally adds the
 * root to the parent, and calls bind. bind throws, naming the first id it cannot find.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;

public final class ResumenAnualActivityBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Holds an ActionbarCustomviewBinding, not a View. bind finds the node under
   * R.id.actionbar_customview and wraps it with that class's own bind.
   */
  public final ActionbarCustomviewBinding actionbarCustomview;

  public final LinearLayout buttonDownload;

  public final LinearLayout llDownload;

  public final LinearLayout llListado;

  public final LinearLayout llYearInfo;

  public final Spinner spinnerYear;

  private ResumenAnualActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ActionbarCustomviewBinding actionbarCustomview,
      @NonNull LinearLayout buttonDownload, @NonNull LinearLayout llDownload,
      @NonNull LinearLayout llListado, @NonNull LinearLayout llYearInfo,
      @NonNull Spinner spinnerYear) {
    this.rootView = rootView;
    this.actionbarCustomview = actionbarCustomview;
    this.buttonDownload = buttonDownload;
    this.llDownload = llDownload;
    this.llListado = llListado;
    this.llYearInfo = llYearInfo;
    this.spinnerYear = spinnerYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has no parent to derive layout params from, and attaching
   * is skipped.
   */
  @NonNull
  public static ResumenAnualActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResumenAnualActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.resumen_anual_activity, parent, false);
    // Attaching separately keeps root equal to the inflated view rather than the parent, so bind
    // searches the right tree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResumenAnualActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionbar_customview;
      View actionbarCustomview = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomview == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found, before the remaining lookups. Any
      // exception it throws surfaces before button_download and the later ids are checked.
      ActionbarCustomviewBinding binding_actionbarCustomview = ActionbarCustomviewBinding.bind(actionbarCustomview);

      id = R.id.button_download;
      LinearLayout buttonDownload = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownload == null) {
        break missingId;
      }

      id = R.id.ll_download;
      LinearLayout llDownload = ViewBindings.findChildViewById(rootView, id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.ll_listado;
      LinearLayout llListado = ViewBindings.findChildViewById(rootView, id);
      if (llListado == null) {
        break missingId;
      }

      id = R.id.ll_year_info;
      LinearLayout llYearInfo = ViewBindings.findChildViewById(rootView, id);
      if (llYearInfo == null) {
        break missingId;
      }

      id = R.id.spinner_year;
      Spinner spinnerYear = ViewBindings.findChildViewById(rootView, id);
      if (spinnerYear == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, or ClassCastException follows.
      return new ResumenAnualActivityBinding((LinearLayout) rootView, binding_actionbarCustomview,
          buttonDownload, llDownload, llListado, llYearInfo, spinnerYear);
    }
    // The name comes from whichever id was tried last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
