/*
 * Wraps an inflated prize layout, given to bind with a RelativeLayout root, in typed references to
 * two images and five text views. bind fetches them by id in declaration order. The labelled block
 * lets any failed lookup jump past the constructor call to one shared throw, with id still holding
 * the id that failed. No inflate method exists, so the caller supplies the view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class PrizeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * imagePrize and imageTypePrize are plain ImageView widgets rather than the custom image type
   * used in other bindings.
   */
  @NonNull
  public final ImageView imagePrize;

  @NonNull
  public final ImageView imageTypePrize;

  @NonNull
  public final TextViewCydaBex textContinueReading;

  /**
   * textDescription is a plain TextView, unlike the custom text type the other text fields use, so
   * its cast and field type differ.
   */
  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextViewCydaBex textPrize;

  @NonNull
  public final TextViewCydaBex textTitle;

  @NonNull
  public final TextViewCydaBex textTypePrize;

  private PrizeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imagePrize,
      @NonNull ImageView imageTypePrize, @NonNull TextViewCydaBex textContinueReading,
      @NonNull TextView textDescription, @NonNull TextViewCydaBex textPrize,
      @NonNull TextViewCydaBex textTitle, @NonNull TextViewCydaBex textTypePrize) {
    this.rootView = rootView;
    this.imagePrize = imagePrize;
    this.imageTypePrize = imageTypePrize;
    this.textContinueReading = textContinueReading;
    this.textDescription = textDescription;
    this.textPrize = textPrize;
    this.textTitle = textTitle;
    this.textTypePrize = textTypePrize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrizeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step overwrites id before its lookup; that single variable is what the error path
      // reads to report the missing view.
      id = R.id.imagePrize;
      ImageView imagePrize = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imagePrize == null) {
        break missingId;
      }

      id = R.id.imageTypePrize;
      ImageView imageTypePrize = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageTypePrize == null) {
        break missingId;
      }

      id = R.id.textContinueReading;
      TextViewCydaBex textContinueReading = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (textContinueReading == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textPrize;
      TextViewCydaBex textPrize = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (textPrize == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextViewCydaBex textTitle = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textTypePrize;
      TextViewCydaBex textTypePrize = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (textTypePrize == null) {
        break missingId;
      }

      // Reached only with all seven views non-null, which keeps the @NonNull promise on every
      // field.
      return new PrizeBinding((RelativeLayout) rootView, imagePrize, imageTypePrize,
          textContinueReading, textDescription, textPrize, textTitle, textTypePrize);
    }
    // The thrown type is NullPointerException, so callers handling a missing-view failure must
    // catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
