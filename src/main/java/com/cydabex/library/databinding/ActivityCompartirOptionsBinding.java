/*
 * Binds the activity_compartir_options layout to its FrameLayout root, a nested binding for the
 * included compartir action bar view, and six more children: a custom edit text, a SlideSelector,
 * a custom text view and three LinearLayouts. bind looks them up in a fixed order and builds the
 * object only when all seven are non-null; otherwise it throws a NullPointerException naming the
 * first absent id. The inflate overloads just create the root and delegate to bind.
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

import com.cydabex.R;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.SlideSelector;
import com.cydabex.utils.TextViewCydaBex;

/**
 * All seven view fields and the root are final and set once by the private constructor, which only
 * bind calls.
 */
public final class ActivityCompartirOptionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ActionbarCustomviewCompartirBinding actionbarCustomviewCompartir;

  @NonNull
  public final EditTextCydaBex editTextShareMessage;

  @NonNull
  public final LinearLayout layoutMessage;

  @NonNull
  public final SlideSelector sectionModoPublico;

  @NonNull
  public final TextViewCydaBex shareButton;

  @NonNull
  public final LinearLayout tabSeparator;

  @NonNull
  public final LinearLayout tabbar;

  private ActivityCompartirOptionsBinding(@NonNull FrameLayout rootView,
      @NonNull ActionbarCustomviewCompartirBinding actionbarCustomviewCompartir,
      @NonNull EditTextCydaBex editTextShareMessage, @NonNull LinearLayout layoutMessage,
      @NonNull SlideSelector sectionModoPublico, @NonNull TextViewCydaBex shareButton,
      @NonNull LinearLayout tabSeparator, @NonNull LinearLayout tabbar) {
    this.rootView = rootView;
    this.actionbarCustomviewCompartir = actionbarCustomviewCompartir;
    this.editTextShareMessage = editTextShareMessage;
    this.layoutMessage = layoutMessage;
    this.sectionModoPublico = sectionModoPublico;
    this.shareButton = shareButton;
    this.tabSeparator = tabSeparator;
    this.tabbar = tabbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompartirOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompartirOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false on the inflater call; the parent only supplies layout params, and a
    // true attachToParent adds the root by hand, needing a non-null parent.
    View root = inflater.inflate(R.layout.activity_compartir_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The add happens before bind, so a missing view throws with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCompartirOptionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.actionbar_customview_compartir;
      View actionbarCustomviewCompartir = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomviewCompartir == null) {
        break missingId;
      }
      // The included view gets its own binding object; if that bind call throws, the exception
      // leaves this method directly rather than through missingId.
      ActionbarCustomviewCompartirBinding binding_actionbarCustomviewCompartir = ActionbarCustomviewCompartirBinding.bind(actionbarCustomviewCompartir);

      id = R.id.editTextShareMessage;
      EditTextCydaBex editTextShareMessage = ViewBindings.findChildViewById(rootView, id);
      if (editTextShareMessage == null) {
        break missingId;
      }

      id = R.id.layoutMessage;
      LinearLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      // For example, with no sectionModoPublico in the layout, the action bar, edit text and
      // layoutMessage are already found, id is R.id.sectionModoPublico, and share_button,
      // tabSeparator and tabbar are never searched.
      id = R.id.sectionModoPublico;
      SlideSelector sectionModoPublico = ViewBindings.findChildViewById(rootView, id);
      if (sectionModoPublico == null) {
        break missingId;
      }

      id = R.id.share_button;
      TextViewCydaBex shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.tabSeparator;
      LinearLayout tabSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tabSeparator == null) {
        break missingId;
      }

      id = R.id.tabbar;
      LinearLayout tabbar = ViewBindings.findChildViewById(rootView, id);
      if (tabbar == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root, else ClassCastException.
      return new ActivityCompartirOptionsBinding((FrameLayout) rootView,
          binding_actionbarCustomviewCompartir, editTextShareMessage, layoutMessage,
          sectionModoPublico, shareButton, tabSeparator, tabbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
