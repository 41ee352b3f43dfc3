/*
 * Holds typed references to an ImageViewCydaBex and two TextViewCydaBex children of a LinearLayout
 * root. Callers either use inflate, which creates the tree and then calls bind, or call bind on a
 * tree they already have. Both paths go through the same required-view checks.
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
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached, so the returned view is the layout root; parent is
    // used only for layout params here.
    View root = inflater.inflate(R.layout.fragment_splash_page, parent, false);
    if (attachToParent) {
      // parent must not be null when this branch runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashPageBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one ends in an exception naming its id.
    int id;
    // Lookups run in order image, first line, second line. With imageSplashPage and textLine1
    // present but textLine2 missing, the third break fires with id equal to R.id.textLine2, so
    // that name appears in the exception.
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

      return new FragmentSplashPageBinding((LinearLayout) rootView, imageSplashPage, textLine1,
          textLine2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
