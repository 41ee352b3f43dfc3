/*
 * Binds the activity_administracion_filter layout, expecting the same three children, under the
 * same ids, as the activity_administracion binding. That layout must therefore define
 * actionbar_customview, adminAsociadasPager and tabs. bind checks them in order. It returns an
 * instance holding all three, or throws a NullPointerException naming the first id the layout
 * lacks.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.cydabex.R;

public final class ActivityAdministracionFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ActionbarCustomviewBinding actionbarCustomview;

  @NonNull
  public final ViewPager2 adminAsociadasPager;

  @NonNull
  public final TabLayout tabs;

  private ActivityAdministracionFilterBinding(@NonNull FrameLayout rootView,
      @NonNull ActionbarCustomviewBinding actionbarCustomview,
      @NonNull ViewPager2 adminAsociadasPager, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.actionbarCustomview = actionbarCustomview;
    this.adminAsociadasPager = adminAsociadasPager;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdministracionFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout params from a parent, and the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdministracionFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_administracion_filter, parent, false);
    if (attachToParent) {
      // This is reached only when attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdministracionFilterBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and falls to the error path, with id still set
    // to the failed lookup.
    missingId: {
      id = R.id.actionbar_customview;
      View actionbarCustomview = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomview == null) {
        break missingId;
      }
      ActionbarCustomviewBinding binding_actionbarCustomview = ActionbarCustomviewBinding.bind(actionbarCustomview);

      id = R.id.adminAsociadasPager;
      ViewPager2 adminAsociadasPager = ViewBindings.findChildViewById(rootView, id);
      if (adminAsociadasPager == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      return new ActivityAdministracionFilterBinding((FrameLayout) rootView,
          binding_actionbarCustomview, adminAsociadasPager, tabs);
    }
    // Example: a layout without the tabs id fails at the last check, so id is R.id.tabs and the
    // message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
