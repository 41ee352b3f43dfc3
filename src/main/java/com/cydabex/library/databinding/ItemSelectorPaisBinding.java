/*
 * Gives typed access to a selector row with a flag image, two text views and a Guideline inside a
 * ConstraintLayout root. inflate builds the row from item_selector_pais, attaches it if asked and
 * passes the root to bind. bind resolves the four children and builds a holder whose fields never
 * change. A caller that already has an inflated row can call bind directly.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class ItemSelectorPaisBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageViewCydaBex countryFlag;

  /**
   * This field is filled from R.id.guideline3, so the Java name and the layout id differ. Renaming
   * the field does not change which id is looked up.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextViewCydaBex textCode;

  @NonNull
  public final TextViewCydaBex textPais;

  private ItemSelectorPaisBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageViewCydaBex countryFlag, @NonNull Guideline guideline,
      @NonNull TextViewCydaBex textCode, @NonNull TextViewCydaBex textPais) {
    this.rootView = rootView;
    this.countryFlag = countryFlag;
    this.guideline = guideline;
    this.textCode = textCode;
    this.textPais = textPais;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectorPaisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. parent only gives the row its layout params, and attaching
    // happens below. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_selector_pais, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectorPaisBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookup order is countryFlag, guideline3, textCode, textPais. Only the first absent view is
    // named; if the guideline is missing, the message ends in id/guideline3.
    missingId: {
      id = R.id.countryFlag;
      ImageViewCydaBex countryFlag = ViewBindings.findChildViewById(rootView, id);
      if (countryFlag == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.textCode;
      TextViewCydaBex textCode = ViewBindings.findChildViewById(rootView, id);
      if (textCode == null) {
        break missingId;
      }

      id = R.id.textPais;
      TextViewCydaBex textPais = ViewBindings.findChildViewById(rootView, id);
      if (textPais == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root. Any other root type throws ClassCastException even
      // after all four lookups pass.
      return new ItemSelectorPaisBinding((ConstraintLayout) rootView, countryFlag, guideline,
          textCode, textPais);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
