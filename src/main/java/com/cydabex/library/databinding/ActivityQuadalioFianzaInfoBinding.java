/*
 * Binds activity_quadalio_fianza_info, a LinearLayout root whose children are plain views with no
 * nested bindings. The single inflate takes the parent and attach flag explicitly, inflates the
 * tree and hands it to bind. bind looks up the three check images first, then the three
 * description texts, then textInfoPrice. The constructor runs after all seven lookups succeed, and
 * the first failure ends bind with an exception naming that id.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Binds activity_quadalio_fianza_info. The check images and description texts both run from 2 to 4,
 * and bind requires all six plus textInfoPrice.
 */
public final class ActivityQuadalioFianzaInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each check image shares its number with a description text. bind finds all three images before
   * any text, so a missing text is reported only after every image was found.
   */
  @NonNull
  public final ImageView imageCheckDescription2;

  @NonNull
  public final ImageView imageCheckDescription3;

  @NonNull
  public final ImageView imageCheckDescription4;

  /**
   * The description texts are assigned from the generic lookup, so a view of another class under
   * these ids throws ClassCastException in bind.
   */
  @NonNull
  public final TextViewCydaBex textDescription2;

  @NonNull
  public final TextViewCydaBex textDescription3;

  @NonNull
  public final TextViewCydaBex textDescription4;

  /**
   * Looked up last; if only this view is missing, the six views found before it are dropped and
   * the exception names textInfoPrice.
   */
  @NonNull
  public final TextViewCydaBex textInfoPrice;

  /**
   * Argument order must match bind's call; the three ImageView and the four TextViewCydaBex
   * parameters could be swapped within their type without a compile error.
   */
  private ActivityQuadalioFianzaInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageCheckDescription2, @NonNull ImageView imageCheckDescription3,
      @NonNull ImageView imageCheckDescription4, @NonNull TextViewCydaBex textDescription2,
      @NonNull TextViewCydaBex textDescription3, @NonNull TextViewCydaBex textDescription4,
      @NonNull TextViewCydaBex textInfoPrice) {
    this.rootView = rootView;
    this.imageCheckDescription2 = imageCheckDescription2;
    this.imageCheckDescription3 = imageCheckDescription3;
    this.imageCheckDescription4 = imageCheckDescription4;
    this.textDescription2 = textDescription2;
    this.textDescription3 = textDescription3;
    this.textDescription4 = textDescription4;
    this.textInfoPrice = textInfoPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false and adds the root by hand, so parent must be non-null when
   * attachToParent is true. bind runs after the add, so a missing view throws with the root
   * already attached.
   */
  @NonNull
  public static ActivityQuadalioFianzaInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_quadalio_fianza_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuadalioFianzaInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageCheckDescription2;
      ImageView imageCheckDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (imageCheckDescription2 == null) {
        break missingId;
      }

      id = R.id.imageCheckDescription3;
      ImageView imageCheckDescription3 = ViewBindings.findChildViewById(rootView, id);
      if (imageCheckDescription3 == null) {
        break missingId;
      }

      id = R.id.imageCheckDescription4;
      ImageView imageCheckDescription4 = ViewBindings.findChildViewById(rootView, id);
      if (imageCheckDescription4 == null) {
        break missingId;
      }

      id = R.id.textDescription2;
      TextViewCydaBex textDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (textDescription2 == null) {
        break missingId;
      }

      id = R.id.textDescription3;
      TextViewCydaBex textDescription3 = ViewBindings.findChildViewById(rootView, id);
      if (textDescription3 == null) {
        break missingId;
      }

      id = R.id.textDescription4;
      TextViewCydaBex textDescription4 = ViewBindings.findChildViewById(rootView, id);
      if (textDescription4 == null) {
        break missingId;
      }

      id = R.id.textInfoPrice;
      TextViewCydaBex textInfoPrice = ViewBindings.findChildViewById(rootView, id);
      if (textInfoPrice == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout.
      return new ActivityQuadalioFianzaInfoBinding((LinearLayout) rootView, imageCheckDescription2,
          imageCheckDescription3, imageCheckDescription4, textDescription2, textDescription3,
          textDescription4, textInfoPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
