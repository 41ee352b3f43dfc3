/*
 * Binds the view_info_extra layout to typed fields under a LinearLayout root. The fields are a
 * LinearLayout named as a button, an arrow image, a description text, and a value shown as both an
 * image and a text. inflate creates the root without attaching it, adds it to the parent when
 * asked and passes it to bind. bind resolves the five children by ID in order and either returns a
 * complete binding or throws.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class ViewInfoExtraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a LinearLayout, not a Button, and looked up among the root's children like the other
   * fields.
   */
  @NonNull
  public final LinearLayout buttonInfoExtra;

  @NonNull
  public final ImageViewCydaBex infoExtraArrow;

  @NonNull
  public final TextViewCydaBex infoExtraDescriptionText;

  @NonNull
  public final ImageViewCydaBex infoExtraValueImage;

  @NonNull
  public final TextViewCydaBex infoExtraValueText;

  private ViewInfoExtraBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonInfoExtra, @NonNull ImageViewCydaBex infoExtraArrow,
      @NonNull TextViewCydaBex infoExtraDescriptionText,
      @NonNull ImageViewCydaBex infoExtraValueImage,
      @NonNull TextViewCydaBex infoExtraValueText) {
    this.rootView = rootView;
    this.buttonInfoExtra = buttonInfoExtra;
    this.infoExtraArrow = infoExtraArrow;
    this.infoExtraDescriptionText = infoExtraDescriptionText;
    this.infoExtraValueImage = infoExtraValueImage;
    this.infoExtraValueText = infoExtraValueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInfoExtraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps its layout params for the root. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_info_extra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInfoExtraBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it names the first view that came
    // back null. For example, it names infoExtraValueImage when only the two value views are
    // absent.
    missingId: {
      id = R.id.buttonInfoExtra;
      LinearLayout buttonInfoExtra = ViewBindings.findChildViewById(rootView, id);
      if (buttonInfoExtra == null) {
        break missingId;
      }

      id = R.id.infoExtraArrow;
      ImageViewCydaBex infoExtraArrow = ViewBindings.findChildViewById(rootView, id);
      if (infoExtraArrow == null) {
        break missingId;
      }

      id = R.id.infoExtraDescriptionText;
      TextViewCydaBex infoExtraDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (infoExtraDescriptionText == null) {
        break missingId;
      }

      id = R.id.infoExtraValueImage;
      ImageViewCydaBex infoExtraValueImage = ViewBindings.findChildViewById(rootView, id);
      if (infoExtraValueImage == null) {
        break missingId;
      }

      id = R.id.infoExtraValueText;
      TextViewCydaBex infoExtraValueText = ViewBindings.findChildViewById(rootView, id);
      if (infoExtraValueText == null) {
        break missingId;
      }

      return new ViewInfoExtraBinding((LinearLayout) rootView, buttonInfoExtra, infoExtraArrow,
          infoExtraDescriptionText, infoExtraValueImage, infoExtraValueText);
    }
    // The message is built from the resource name of the missing ID, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
