/*
 * Binds the view_tab_saldo_group layout: a ConstraintLayout root holding a checkable tab label, a
 * TextViewCydaBex and an ImageViewCydaBex. inflate creates the tree and then calls bind. bind
 * casts the root, resolves the three children by id in a fixed order, and either constructs the
 * binding or throws NullPointerException with the resource name of the first absent id. The
 * container field and getRoot return the same root object.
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
import com.cydabex.utils.CheckedTextViewCydaBex;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class ViewTabSaldoGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Identical to rootView; bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * This is a CheckedTextViewCydaBex here, not the TextViewCydaBex used in ViewTabSaldoBinding
   * under the same id.
   */
  @NonNull
  public final CheckedTextViewCydaBex saldoTabText;

  @NonNull
  public final TextViewCydaBex saldoText;

  /**
   * Resolved from R.id.transfer_pending_img. Like the other fields, it must exist in the layout or
   * bind throws.
   */
  @NonNull
  public final ImageViewCydaBex transferPendingImg;

  private ViewTabSaldoGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull CheckedTextViewCydaBex saldoTabText,
      @NonNull TextViewCydaBex saldoText, @NonNull ImageViewCydaBex transferPendingImg) {
    this.rootView = rootView;
    this.container = container;
    this.saldoTabText = saldoTabText;
    this.saldoText = saldoText;
    this.transferPendingImg = transferPendingImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabSaldoGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, is returned and bound; parent only
    // supplies layout params. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_tab_saldo_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabSaldoGroupBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first child view that was not found.
    int id;
    missingId: {
      // The cast precedes every lookup, so a root of the wrong type throws ClassCastException
      // before any missing-id error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.saldoTabText;
      // findChildViewById returns whatever view has this id. If the layout declares a type that is
      // not a CheckedTextViewCydaBex, this assignment throws ClassCastException.
      CheckedTextViewCydaBex saldoTabText = ViewBindings.findChildViewById(rootView, id);
      if (saldoTabText == null) {
        break missingId;
      }

      id = R.id.saldoText;
      TextViewCydaBex saldoText = ViewBindings.findChildViewById(rootView, id);
      if (saldoText == null) {
        break missingId;
      }

      // Looked up last, so if both saldoText and this image are absent, the message names
      // saldoText.
      id = R.id.transfer_pending_img;
      ImageViewCydaBex transferPendingImg = ViewBindings.findChildViewById(rootView, id);
      if (transferPendingImg == null) {
        break missingId;
      }

      return new ViewTabSaldoGroupBinding((ConstraintLayout) rootView, container, saldoTabText,
          saldoText, transferPendingImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
