/*
 * Wraps the view tree of the fragment_self_exclusion_form_exclusion layout and exposes its send
 * button, question container and ConstraintLayout root as typed final fields. inflate builds the
 * tree and hands it to bind. bind looks up each required child in a fixed order and either returns
 * a filled instance or throws, naming the first id that is absent.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class FragmentElroRoFormExclusionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewCydaBex btnSendForm;

  @NonNull
  public final LinearLayout llQuestionsForm;

  /**
   * Same object as rootView, cast to ConstraintLayout; it is a second public handle on the root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private FragmentElroRoFormExclusionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewCydaBex btnSendForm, @NonNull LinearLayout llQuestionsForm,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.btnSendForm = btnSendForm;
    this.llQuestionsForm = llQuestionsForm;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentElroRoFormExclusionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root and parent only supplies layout
    // parameters; the attach, when asked for, happens explicitly below.
    View root = inflater.inflate(R.layout.fragment_self_exclusion_form_exclusion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentElroRoFormExclusionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the missing view,
    // so the code after the block reports exactly that resource.
    missingId: {
      id = R.id.btn_send_form;
      // findChildViewById is generic, so a view of another type under btn_send_form fails here
      // with ClassCastException rather than at the null check.
      TextViewCydaBex btnSendForm = ViewBindings.findChildViewById(rootView, id);
      if (btnSendForm == null) {
        break missingId;
      }

      id = R.id.ll_questions_form;
      LinearLayout llQuestionsForm = ViewBindings.findChildViewById(rootView, id);
      if (llQuestionsForm == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a missing child is reported before a root of the
      // wrong type would raise ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new FragmentElroRoFormExclusionBinding((ConstraintLayout) rootView, btnSendForm,
          llQuestionsForm, rootLayout);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, for example
    // one ending in id/ll_questions_form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
