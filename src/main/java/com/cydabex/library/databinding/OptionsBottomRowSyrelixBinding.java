/*
 * Gives typed access to the views of a bottom row layout: two ConstraintLayout buttons, each with
 * an ImageView and a TextViewCydaBex. The static bind takes a root that is already inflated and
 * looks up each child by resource id in a fixed order. It builds the binding only if every lookup
 * succeeds, casting the root to LinearLayout at that point. There is no inflate method here, so
 * callers inflate the layout themselves and then call bind.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class OptionsBottomRowSyrelixBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout buttonEditSyrelix;

  @NonNull
  public final ConstraintLayout buttonShareCode;

  @NonNull
  public final ImageView iconConfig;

  @NonNull
  public final ImageView iconShared;

  @NonNull
  public final TextViewCydaBex textConfig;

  @NonNull
  public final TextViewCydaBex textShared;

  /**
   * The constructor is private, so instances come only from bind, which guarantees every field is
   * non-null.
   */
  private OptionsBottomRowSyrelixBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout buttonEditSyrelix, @NonNull ConstraintLayout buttonShareCode,
      @NonNull ImageView iconConfig, @NonNull ImageView iconShared,
      @NonNull TextViewCydaBex textConfig, @NonNull TextViewCydaBex textShared) {
    this.rootView = rootView;
    this.buttonEditSyrelix = buttonEditSyrelix;
    this.buttonShareCode = buttonShareCode;
    this.iconConfig = iconConfig;
    this.iconShared = iconShared;
    this.textConfig = textConfig;
    this.textShared = textShared;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionsBottomRowSyrelixBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was not found.
    int id;
    // A null lookup breaks out of this labeled block, skips the return and falls through to the
    // exception below. For example, a missing icon_shared leaves id at R.id.icon_shared, and
    // text_config and text_shared are never searched.
    missingId: {
      id = R.id.buttonEditSyrelix;
      ConstraintLayout buttonEditSyrelix = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditSyrelix == null) {
        break missingId;
      }

      id = R.id.buttonShareCode;
      ConstraintLayout buttonShareCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonShareCode == null) {
        break missingId;
      }

      id = R.id.icon_config;
      ImageView iconConfig = ViewBindings.findChildViewById(rootView, id);
      if (iconConfig == null) {
        break missingId;
      }

      id = R.id.icon_shared;
      ImageView iconShared = ViewBindings.findChildViewById(rootView, id);
      if (iconShared == null) {
        break missingId;
      }

      id = R.id.text_config;
      TextViewCydaBex textConfig = ViewBindings.findChildViewById(rootView, id);
      if (textConfig == null) {
        break missingId;
      }

      id = R.id.text_shared;
      TextViewCydaBex textShared = ViewBindings.findChildViewById(rootView, id);
      if (textShared == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all lookups succeed. A root of another type
      // therefore gets past every lookup and then fails here with ClassCastException rather than
      // the missing-view error.
      return new OptionsBottomRowSyrelixBinding((LinearLayout) rootView, buttonEditSyrelix,
          buttonShareCode, iconConfig, iconShared, textConfig, textShared);
    }
    // Turns the failing numeric id into its resource name, so the message shows the layout id
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
