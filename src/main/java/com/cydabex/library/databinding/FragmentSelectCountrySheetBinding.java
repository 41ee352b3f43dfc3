/*
 * Binds the fragment_select_country_sheet layout, whose root LinearLayout is exposed twice,
 * through getRoot and as rootContainer, next to the single looked-up view cancelAction.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;

public final class FragmentSelectCountrySheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cancelAction;

  @NonNull
  public final LinearLayout rootContainer;

  private FragmentSelectCountrySheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cancelAction, @NonNull LinearLayout rootContainer) {
    this.rootView = rootView;
    this.cancelAction = cancelAction;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectCountrySheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_country_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectCountrySheetBinding bind(@NonNull View rootView) {
    int id;
    // cancel_action is the only lookup, so any exception thrown by this bind names that id.
    missingId: {
      id = R.id.cancel_action;
      LinearLayout cancelAction = ViewBindings.findChildViewById(rootView, id);
      if (cancelAction == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById looks only below the
      // view it is given and cannot return the root itself. rootContainer and rootView therefore
      // hold the same object.
      LinearLayout rootContainer = (LinearLayout) rootView;

      return new FragmentSelectCountrySheetBinding((LinearLayout) rootView, cancelAction,
          rootContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
