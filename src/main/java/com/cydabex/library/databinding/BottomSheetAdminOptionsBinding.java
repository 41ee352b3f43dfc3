/*
 * Binds a bottom sheet made of three LinearLayout rows and two texts, and can also inflate that
 * sheet from its layout resource. Both inflate overloads end in bind. bind looks up the five
 * children in order and throws a NullPointerException naming the first missing one. The
 * one-argument inflate passes a null parent and never attaches.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class BottomSheetAdminOptionsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout buttonGooogleMaps;

  public final LinearLayout buttonMakeOrRemoveFavorite;

  public final LinearLayout buttonPhoneCall;

  public final TextViewCydaBex favoriteTextView;

  public final TextViewCydaBex textTitle;

  private BottomSheetAdminOptionsBinding(LinearLayout rootView,
      LinearLayout buttonGooogleMaps, LinearLayout buttonMakeOrRemoveFavorite,
      LinearLayout buttonPhoneCall, TextViewCydaBex favoriteTextView,
      TextViewCydaBex textTitle) {
    this.rootView = rootView;
    this.buttonGooogleMaps = buttonGooogleMaps;
    this.buttonMakeOrRemoveFavorite = buttonMakeOrRemoveFavorite;
    this.buttonPhoneCall = buttonPhoneCall;
    this.favoriteTextView = favoriteTextView;
    this.textTitle = textTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The lookup order is buttonGooogleMaps, buttonMakeOrRemoveFavorite, buttonPhoneCall,
   * favoriteTextView, textTitle, and the first absent id is the one reported.
   */
  public static BottomSheetAdminOptionsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.buttonGooogleMaps;
      LinearLayout buttonGooogleMaps = ViewBindings.findChildViewById(rootView, id);
      if (buttonGooogleMaps == null) {
        break missingId;
      }

      id = R.id.buttonMakeOrRemoveFavorite;
      LinearLayout buttonMakeOrRemoveFavorite = ViewBindings.findChildViewById(rootView, id);
      if (buttonMakeOrRemoveFavorite == null) {
        break missingId;
      }

      id = R.id.buttonPhoneCall;
      LinearLayout buttonPhoneCall = ViewBindings.findChildViewById(rootView, id);
      if (buttonPhoneCall == null) {
        break missingId;
      }

      id = R.id.favoriteTextView;
      TextViewCydaBex favoriteTextView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteTextView == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextViewCydaBex textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new BottomSheetAdminOptionsBinding((LinearLayout) rootView, buttonGooogleMaps,
          buttonMakeOrRemoveFavorite, buttonPhoneCall, favoriteTextView, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Passes null as parent with attachToParent false, so the root is inflated without layout params
   * from any parent and is left detached.
   */
  public static BottomSheetAdminOptionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BottomSheetAdminOptionsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the call returns the new root rather than the
    // parent, which is what bind needs. Attaching is then done by hand.
    View root = inflater.inflate(R.layout.bottom_sheet_admin_options, parent, false);
    // parent must be non-null when attachToParent is true, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child still throws even though the root may already
    // have been added to parent.
    return bind(root);
  }
}
