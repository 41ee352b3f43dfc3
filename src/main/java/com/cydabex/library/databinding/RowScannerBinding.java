/*
 * Binds a row layout whose root is a ConstraintLayout holding a background image, a card, a
 * guideline and three text views. Three entry points lead to one path: the single-argument inflate
 * delegates to the three-argument one with no parent, which inflates row_scanner and calls bind.
 * bind resolves the six children by id in a fixed order before casting the root. A missing child
 * stops the lookups at once and is reported by its resource name in a NullPointerException.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewHelveticaBold;
import com.cydabex.utils.TextViewCydaBex;

public final class RowScannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final CardView cardScanner;

  /**
   * A Guideline only positions other views inside a ConstraintLayout, yet bind still requires it,
   * so removing it from the layout makes binding fail.
   */
  @NonNull
  public final Guideline guidelineForText;

  @NonNull
  public final TextViewCydaBex scanButton;

  @NonNull
  public final TextViewCydaBex subtitle;

  @NonNull
  public final TextViewHelveticaBold title;

  private RowScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull CardView cardScanner,
      @NonNull Guideline guidelineForText, @NonNull TextViewCydaBex scanButton,
      @NonNull TextViewCydaBex subtitle, @NonNull TextViewHelveticaBold title) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.cardScanner = cardScanner;
    this.guidelineForText = guidelineForText;
    this.scanButton = scanButton;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes on the inflated root are not turned into layout params,
    // and nothing is attached; the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but with attach false keeps the parent's layout params on the
    // root while returning the root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.row_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowScannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.card_scanner;
      CardView cardScanner = ViewBindings.findChildViewById(rootView, id);
      if (cardScanner == null) {
        break missingId;
      }

      id = R.id.guideline_for_text;
      Guideline guidelineForText = ViewBindings.findChildViewById(rootView, id);
      if (guidelineForText == null) {
        break missingId;
      }

      id = R.id.scan_button;
      TextViewCydaBex scanButton = ViewBindings.findChildViewById(rootView, id);
      if (scanButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextViewCydaBex subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // title is the last lookup, so a missing title is reported only when the five earlier
      // children are all present.
      id = R.id.title;
      TextViewHelveticaBold title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after every child is found, so a wrong root type gives
      // ClassCastException rather than the missing-view message.
      return new RowScannerBinding((ConstraintLayout) rootView, backgroundImage, cardScanner,
          guidelineForText, scanButton, subtitle, title);
    }
    // getResourceName may itself throw Resources.NotFoundException if the id is unknown to the
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
