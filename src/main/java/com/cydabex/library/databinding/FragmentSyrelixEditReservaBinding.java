/*
 * Binds the fragment_syrelix_edit_reserva layout under a LinearLayout root: an amount selector, a
 * status selection view, two guidelines, two arrow images, two separators and four text views.
 * inflate loads the layout and passes the root to bind. bind looks up twelve required children in
 * a fixed order and wraps each separator in its nested binding as soon as it is found. It throws
 * at the first missing id; otherwise it passes everything to the private constructor, which stores
 * them as final fields.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.AmountSelector;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.DecimosStatusSelectionView;

/**
 * Binds R.layout.fragment_syrelix_edit_reserva. The two separators are included layouts, so they are
 * exposed as their own ViewDotsSeparatorBinding and not as plain views.
 */
public final class FragmentSyrelixEditReservaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AmountSelector amountSelector;

  @NonNull
  public final DecimosStatusSelectionView decimosStatus;

  /**
   * A Guideline is a ConstraintLayout helper view, yet it is required like any drawn child: if
   * guideLeft or guideRight is absent, bind throws.
   */
  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final ImageView imageLeftArrow;

  @NonNull
  public final ImageView imageRightArrow;

  @NonNull
  public final ViewDotsSeparatorBinding leftSeparator;

  @NonNull
  public final ViewDotsSeparatorBinding rightSeparator;

  @NonNull
  public final TextViewCydaBex textDecimosSyrelix;

  @NonNull
  public final TextViewCydaBex textDecimosToEdit;

  @NonNull
  public final TextViewCydaBex textDescriptionAction;

  @NonNull
  public final TextViewCydaBex textNumberDecimosAdmin;

  /**
   * Parameter order follows the lookup order in bind. The separators arrive as their nested
   * bindings, not as the views found by id.
   */
  private FragmentSyrelixEditReservaBinding(@NonNull LinearLayout rootView,
      @NonNull AmountSelector amountSelector, @NonNull DecimosStatusSelectionView decimosStatus,
      @NonNull Guideline guideLeft, @NonNull Guideline guideRight,
      @NonNull ImageView imageLeftArrow, @NonNull ImageView imageRightArrow,
      @NonNull ViewDotsSeparatorBinding leftSeparator,
      @NonNull ViewDotsSeparatorBinding rightSeparator,
      @NonNull TextViewCydaBex textDecimosSyrelix, @NonNull TextViewCydaBex textDecimosToEdit,
      @NonNull TextViewCydaBex textDescriptionAction,
      @NonNull TextViewCydaBex textNumberDecimosAdmin) {
    this.rootView = rootView;
    this.amountSelector = amountSelector;
    this.decimosStatus = decimosStatus;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.imageLeftArrow = imageLeftArrow;
    this.imageRightArrow = imageRightArrow;
    this.leftSeparator = leftSeparator;
    this.rightSeparator = rightSeparator;
    this.textDecimosSyrelix = textDecimosSyrelix;
    this.textDecimosToEdit = textDecimosToEdit;
    this.textDescriptionAction = textDescriptionAction;
    this.textNumberDecimosAdmin = textNumberDecimosAdmin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSyrelixEditReservaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. Attaching happens below, and only with
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_syrelix_edit_reserva, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSyrelixEditReservaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, if imageLeftArrow and textDecimosToEdit are both absent, the break at
    // imageLeftArrow comes first, so the message names imageLeftArrow and the later lookups never
    // run.
    missingId: {
      id = R.id.amountSelector;
      AmountSelector amountSelector = ViewBindings.findChildViewById(rootView, id);
      if (amountSelector == null) {
        break missingId;
      }

      id = R.id.decimosStatus;
      DecimosStatusSelectionView decimosStatus = ViewBindings.findChildViewById(rootView, id);
      if (decimosStatus == null) {
        break missingId;
      }

      id = R.id.guideLeft;
      Guideline guideLeft = ViewBindings.findChildViewById(rootView, id);
      if (guideLeft == null) {
        break missingId;
      }

      id = R.id.guideRight;
      Guideline guideRight = ViewBindings.findChildViewById(rootView, id);
      if (guideRight == null) {
        break missingId;
      }

      id = R.id.imageLeftArrow;
      ImageView imageLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageLeftArrow == null) {
        break missingId;
      }

      id = R.id.imageRightArrow;
      ImageView imageRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageRightArrow == null) {
        break missingId;
      }

      id = R.id.leftSeparator;
      // The separator must be found before it is wrapped. A missing leftSeparator takes the usual
      // missing-id path before ViewDotsSeparatorBinding.bind is reached.
      View leftSeparator = ViewBindings.findChildViewById(rootView, id);
      if (leftSeparator == null) {
        break missingId;
      }
      // The nested bind runs right here, before rightSeparator and the text views are searched, so
      // anything it raises surfaces ahead of those later lookups.
      ViewDotsSeparatorBinding binding_leftSeparator = ViewDotsSeparatorBinding.bind(leftSeparator);

      id = R.id.rightSeparator;
      View rightSeparator = ViewBindings.findChildViewById(rootView, id);
      if (rightSeparator == null) {
        break missingId;
      }
      // Each separator gets its own ViewDotsSeparatorBinding instance, so the two can be handled
      // independently.
      ViewDotsSeparatorBinding binding_rightSeparator = ViewDotsSeparatorBinding.bind(rightSeparator);

      id = R.id.textDecimosSyrelix;
      TextViewCydaBex textDecimosSyrelix = ViewBindings.findChildViewById(rootView, id);
      if (textDecimosSyrelix == null) {
        break missingId;
      }

      id = R.id.textDecimosToEdit;
      TextViewCydaBex textDecimosToEdit = ViewBindings.findChildViewById(rootView, id);
      if (textDecimosToEdit == null) {
        break missingId;
      }

      id = R.id.textDescriptionAction;
      TextViewCydaBex textDescriptionAction = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionAction == null) {
        break missingId;
      }

      id = R.id.textNumberDecimosAdmin;
      TextViewCydaBex textNumberDecimosAdmin = ViewBindings.findChildViewById(rootView, id);
      if (textNumberDecimosAdmin == null) {
        break missingId;
      }

      // The LinearLayout cast comes only after all twelve lookups and both nested binds succeed. A
      // root of another type then fails with ClassCastException.
      return new FragmentSyrelixEditReservaBinding((LinearLayout) rootView, amountSelector,
          decimosStatus, guideLeft, guideRight, imageLeftArrow, imageRightArrow,
          binding_leftSeparator, binding_rightSeparator, textDecimosSyrelix, textDecimosToEdit,
          textDescriptionAction, textNumberDecimosAdmin);
    }
    // getResourceName turns the stored id into its full resource name, so the exception names the
    // layout id, such as textNumberDecimosAdmin, that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
