/*
 * Binds the fragment_self_exclusion_info_form_exclusion layout. inflate builds the tree and passes
 * it to bind, which resolves the go-to-form button and the info text below the ConstraintLayout
 * root. It fails with a NullPointerException on the first of them that is absent. The returned
 * object holds final references, so a new tree needs a new bind call.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class FragmentElroRoInfoFormExclusionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewCydaBex btnGotoForm;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextViewCydaBex infoForm;

  private FragmentElroRoInfoFormExclusionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewCydaBex btnGotoForm, @NonNull ConstraintLayout rootLayout,
      @NonNull TextViewCydaBex infoForm) {
    this.rootView = rootView;
    this.btnGotoForm = btnGotoForm;
    this.rootLayout = rootLayout;
    this.infoForm = infoForm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentElroRoInfoFormExclusionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned View is the layout root; with attachToRoot true
    // inflate would return parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_self_exclusion_info_form_exclusion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentElroRoInfoFormExclusionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_goto_form;
      TextViewCydaBex btnGotoForm = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoForm == null) {
        break missingId;
      }

      // The cast runs between the two lookups. A missing btn_goto_form is reported first, but a
      // root that is not a ConstraintLayout throws ClassCastException before info_form is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.info_form;
      TextViewCydaBex infoForm = ViewBindings.findChildViewById(rootView, id);
      if (infoForm == null) {
        break missingId;
      }

      return new FragmentElroRoInfoFormExclusionBinding((ConstraintLayout) rootView,
          btnGotoForm, rootLayout, infoForm);
    }
    // id holds whichever lookup broke the block, for example R.id.info_form when only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
