/*
 * Gives typed access to the views of the scanner row layout: a background image, a card, a text
 * guideline, a title, a subtitle and a scan button. The inflate overloads inflate
 * R.layout.row_scanner and pass the root to bind. bind looks up each child by id and builds the
 * instance. The first absent child ends bind with a NullPointerException naming its resource.
 */
package app.binding;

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
  /**
   * Root returned by getRoot. bind casts the given view to ConstraintLayout, so other root types
   * throw ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final CardView cardScanner;

  /**
   * A Guideline only positions other views, yet bind requires it like the visible views, and its
   * absence fails the bind.
   */
  @NonNull
  public final Guideline guidelineForText;

  @NonNull
  public final TextViewCydaBex scanButton;

  @NonNull
  public final TextViewCydaBex subtitle;

  /**
   * The only field typed TextViewHelveticaBold. The subtitle and the scan button use
   * TextViewCydaBex.
   */
  @NonNull
  public final TextViewHelveticaBold title;

  private RowScannerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backgroundImage,
      @NonNull CardView cardScanner, @NonNull Guideline guidelineForText,
      @NonNull TextViewCydaBex scanButton, @NonNull TextViewCydaBex subtitle,
      @NonNull TextViewHelveticaBold title) {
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
    // Passes a null parent and no attaching, so the root's layout parameters come from no
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching is done by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowScannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by name.
    int id;
    // A break from any of the six checks leaves id at the absent view. The constructor runs only
    // when all six views are found.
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

      id = R.id.title;
      TextViewHelveticaBold title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RowScannerBinding((ConstraintLayout) rootView, backgroundImage, cardScanner,
          guidelineForText, scanButton, subtitle, title);
    }
    // Reached only through a break. The recorded id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
