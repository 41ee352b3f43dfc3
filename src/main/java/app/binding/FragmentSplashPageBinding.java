/*
 * Binds the fragment_splash_page layout, a LinearLayout root holding an image and two text lines,
 * to final fields. inflate creates the tree and passes it to bind. bind checks imageSplashPage,
 * textLine1 and textLine2 in that order and builds the binding only once all three are found;
 * otherwise it throws with the first missing id.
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

public final class FragmentSplashPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewCydaBex imageSplashPage;

  @NonNull
  public final TextViewCydaBex textLine1;

  @NonNull
  public final TextViewCydaBex textLine2;

  private FragmentSplashPageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageViewCydaBex imageSplashPage, @NonNull TextViewCydaBex textLine1,
      @NonNull TextViewCydaBex textLine2) {
    this.rootView = rootView;
    this.imageSplashPage = imageSplashPage;
    this.textLine1 = textLine1;
    this.textLine2 = textLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashPageBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand below so that bind receives the layout's own root
    // instead of parent. Requesting attachment with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_splash_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageSplashPage;
      ImageViewCydaBex imageSplashPage = ViewBindings.findChildViewById(rootView, id);
      if (imageSplashPage == null) {
        break missingId;
      }

      id = R.id.textLine1;
      TextViewCydaBex textLine1 = ViewBindings.findChildViewById(rootView, id);
      if (textLine1 == null) {
        break missingId;
      }

      id = R.id.textLine2;
      TextViewCydaBex textLine2 = ViewBindings.findChildViewById(rootView, id);
      if (textLine2 == null) {
        break missingId;
      }

      // The LinearLayout cast is applied only after all three children are found, so a root of
      // another class throws ClassCastException here.
      return new FragmentSplashPageBinding((LinearLayout) rootView, imageSplashPage, textLine1,
          textLine2);
    }
    // If only textLine2 is missing, both earlier lookups pass and this message names textLine2's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
