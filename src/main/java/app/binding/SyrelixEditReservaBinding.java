/*
 * Maps the fragment_syrelix_edit_reserva layout, whose root is a LinearLayout, onto typed fields:
 * an amount selector, a decimos status view, left and right guidelines, arrow images, separators
 * and four text views. Callers get an instance through inflate, which inflates and then calls
 * bind, or through bind on an existing tree. bind walks the IDs in a fixed order, stops at the
 * first absent one and reports it by resource name in a NullPointerException. The two separator
 * views are passed to RootLinearBinding.bind before the constructor runs.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;

import com.cydabex.R;
import com.cydabex.utils.AmountSelector;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.DecimosStatusSelectionView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of fragment_syrelix_edit_reserva: twelve required lookups, two of them included layouts
 * wrapped as RootLinearBinding. A built instance has no null fields.
 */
public final class SyrelixEditReservaBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as the concrete LinearLayout that bind
   * casts to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AmountSelector amountSelector;

  @NonNull
  public final DecimosStatusSelectionView decimosStatus;

  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final ImageView imageLeftArrow;

  @NonNull
  public final ImageView imageRightArrow;

  /**
   * Both separator fields hold RootLinearBinding objects built from the included views, not the
   * views themselves.
   */
  @NonNull
  public final RootLinearBinding leftSeparator;

  @NonNull
  public final RootLinearBinding rightSeparator;

  @NonNull
  public final TextViewCydaBex textDecimosSyrelix;

  @NonNull
  public final TextViewCydaBex textDecimosToEdit;

  @NonNull
  public final TextViewCydaBex textDescriptionAction;

  @NonNull
  public final TextViewCydaBex textNumberDecimosAdmin;

  private SyrelixEditReservaBinding(@NonNull LinearLayout rootView,
      @NonNull AmountSelector amountSelector, @NonNull DecimosStatusSelectionView decimosStatus,
      @NonNull Guideline guideLeft, @NonNull Guideline guideRight,
      @NonNull ImageView imageLeftArrow, @NonNull ImageView imageRightArrow,
      @NonNull RootLinearBinding leftSeparator, @NonNull RootLinearBinding rightSeparator,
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
  public static SyrelixEditReservaBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent but left detached; attachment is a separate step
    // below, so parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_syrelix_edit_reserva, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyrelixEditReservaBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Control leaves this block either by returning a finished binding or by break, which skips to
    // the exception with id set to the ID that failed.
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

      // leftSeparator is fetched as a plain View because it is wrapped next. Its null check comes
      // before the wrap, so a missing separator is reported under R.id.leftSeparator by the
      // exception below.
      id = R.id.leftSeparator;
      View leftSeparator = ViewBindings.findChildViewById(rootView, id);
      if (leftSeparator == null) {
        break missingId;
      }
      RootLinearBinding binding_leftSeparator = RootLinearBinding.bind(leftSeparator);

      // Same pattern for the right separator; a failure here reports R.id.rightSeparator, after
      // the left one has already been wrapped.
      id = R.id.rightSeparator;
      View rightSeparator = ViewBindings.findChildViewById(rootView, id);
      if (rightSeparator == null) {
        break missingId;
      }
      RootLinearBinding binding_rightSeparator = RootLinearBinding.bind(rightSeparator);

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

      // Last lookup: reaching the return means all twelve IDs resolved. For example, a root
      // missing only textNumberDecimosAdmin still performs the eleven earlier lookups and both
      // wraps before throwing.
      id = R.id.textNumberDecimosAdmin;
      TextViewCydaBex textNumberDecimosAdmin = ViewBindings.findChildViewById(rootView, id);
      if (textNumberDecimosAdmin == null) {
        break missingId;
      }

      // The unchecked cast requires the root to be a LinearLayout; a different root type throws
      // ClassCastException even when every child exists.
      return new SyrelixEditReservaBinding((LinearLayout) rootView, amountSelector, decimosStatus,
          guideLeft, guideRight, imageLeftArrow, imageRightArrow, binding_leftSeparator,
          binding_rightSeparator, textDecimosSyrelix, textDecimosToEdit, textDescriptionAction,
          textNumberDecimosAdmin);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
