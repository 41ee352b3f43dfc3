/*
 * Binds the activity_embajador_info layout: inflate builds the tree and calls bind. bind looks up
 * an included action bar, a code text view, an indicator row and a ViewPager in that order, then
 * builds the binding through the private constructor. The first id not found ends the lookup with
 * a NullPointerException that names it, so no binding with empty fields is returned.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class ActivityEmbajadorInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the binding of the included action bar, not its root view; bind finds the included root
   * by id and hands it to ActionbarCustomviewBinding.bind.
   */
  @NonNull
  public final ActionbarCustomviewBinding actionbarCustomview;

  @NonNull
  public final TextViewCydaBex embajadorCodigo;

  @NonNull
  public final LinearLayout layoutIndicatorNumApuesta;

  @NonNull
  public final ViewPager viewPager;

  private ActivityEmbajadorInfoBinding(@NonNull FrameLayout rootView,
      @NonNull ActionbarCustomviewBinding actionbarCustomview,
      @NonNull TextViewCydaBex embajadorCodigo,
      @NonNull LinearLayout layoutIndicatorNumApuesta, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.actionbarCustomview = actionbarCustomview;
    this.embajadorCodigo = embajadorCodigo;
    this.layoutIndicatorNumApuesta = layoutIndicatorNumApuesta;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmbajadorInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmbajadorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when a parent is given, so the returned root is the
    // layout's own top view. A true attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_embajador_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmbajadorInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first and breaks out of this block on null, leaving id on the view that
    // was missing.
    missingId: {
      id = R.id.actionbar_customview;
      View actionbarCustomview = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomview == null) {
        break missingId;
      }
      ActionbarCustomviewBinding binding_actionbarCustomview = ActionbarCustomviewBinding.bind(actionbarCustomview);

      id = R.id.embajadorCodigo;
      TextViewCydaBex embajadorCodigo = ViewBindings.findChildViewById(rootView, id);
      if (embajadorCodigo == null) {
        break missingId;
      }

      id = R.id.layoutIndicatorNumApuesta;
      LinearLayout layoutIndicatorNumApuesta = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndicatorNumApuesta == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast expects the layout's top element to be a FrameLayout; another class fails here
      // with ClassCastException.
      return new ActivityEmbajadorInfoBinding((FrameLayout) rootView, binding_actionbarCustomview,
          embajadorCodigo, layoutIndicatorNumApuesta, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
