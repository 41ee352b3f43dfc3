/*
 * Gives typed access to the five child views of the view_info_extra layout, whose root is a
 * LinearLayout. inflate builds the tree and passes its root to bind. bind finds each child by id
 * and creates the holder only when all five exist; otherwise it throws an exception naming the
 * first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Offers only the three-argument inflate; parent may be null only when attachToParent is false.
 */
public final class ViewInfoExtraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
      ViewGroup parent, boolean attachToParent) {
    // Inflates the tree detached so that the layout root, not parent, is returned and bound;
    // parent is added to only afterwards and must then be non-null.
    View root = inflater.inflate(R.layout.view_info_extra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in a fixed order, from buttonInfoExtra through infoExtraValueText, so when
   * several are absent the message names the earliest of them.
   */
  @NonNull
  public static ViewInfoExtraBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.buttonInfoExtra;
      LinearLayout buttonInfoExtra = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonInfoExtra == null) {
        break missingId;
      }

      id = R.id.infoExtraArrow;
      ImageViewCydaBex infoExtraArrow = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (infoExtraArrow == null) {
        break missingId;
      }

      id = R.id.infoExtraDescriptionText;
      TextViewCydaBex infoExtraDescriptionText = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (infoExtraDescriptionText == null) {
        break missingId;
      }

      id = R.id.infoExtraValueImage;
      ImageViewCydaBex infoExtraValueImage = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (infoExtraValueImage == null) {
        break missingId;
      }

      id = R.id.infoExtraValueText;
      TextViewCydaBex infoExtraValueText = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (infoExtraValueText == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after all five child checks, so a root of
      // another type fails with ClassCastException only once every child has been found.
      return new ViewInfoExtraBinding((LinearLayout) rootView, buttonInfoExtra, infoExtraArrow,
          infoExtraDescriptionText, infoExtraValueImage, infoExtraValueText);
    }
    // For example, if only infoExtraArrow is absent, id still holds that arrow id when the loop
    // breaks, and the message ends with id/infoExtraArrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
