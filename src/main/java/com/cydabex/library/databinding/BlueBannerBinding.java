/*
 * Binds a banner layout made of a FrameLayout root, two LinearLayout containers, a FrameLayout
 * close area and a text. bind verifies the four children in a fixed order and raises a
 * NullPointerException naming the first one absent. Otherwise it builds the holder with the root
 * cast to FrameLayout.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class BlueBannerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final LinearLayout layoutContent;

  /**
   * A FrameLayout variable receives this view, so a view of another class under mensajeBannerClose
   * makes bind fail with ClassCastException instead of returning null.
   */
  public final FrameLayout mensajeBannerClose;

  public final LinearLayout mensajeBannerLayout;

  public final TextViewCydaBex mensajeBannerText;

  private BlueBannerBinding(FrameLayout rootView, LinearLayout layoutContent,
      FrameLayout mensajeBannerClose, LinearLayout mensajeBannerLayout,
      TextViewCydaBex mensajeBannerText) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.mensajeBannerClose = mensajeBannerClose;
    this.mensajeBannerLayout = mensajeBannerLayout;
    this.mensajeBannerText = mensajeBannerText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static BlueBannerBinding bind(View rootView) {
    int id;
    // Checks run as layout_content, mensajeBannerClose, mensajeBannerLayout, mensajeBannerText. If
    // the last two are both absent, only mensajeBannerLayout is reported.
    missingId: {
      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.mensajeBannerClose;
      FrameLayout mensajeBannerClose = ViewBindings.findChildViewById(rootView, id);
      if (mensajeBannerClose == null) {
        break missingId;
      }

      id = R.id.mensajeBannerLayout;
      LinearLayout mensajeBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (mensajeBannerLayout == null) {
        break missingId;
      }

      id = R.id.mensajeBannerText;
      TextViewCydaBex mensajeBannerText = ViewBindings.findChildViewById(rootView, id);
      if (mensajeBannerText == null) {
        break missingId;
      }

      return new BlueBannerBinding((FrameLayout) rootView, layoutContent, mensajeBannerClose,
          mensajeBannerLayout, mensajeBannerText);
    }
    // The resource name is read from the root's Resources, so it resolves the id that the failed
    // lookup used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
