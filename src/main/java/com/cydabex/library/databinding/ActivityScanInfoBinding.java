/*
 * Gives typed access to the views of R.layout.activity_scan_info: two help texts, a help image, an
 * indicator row, a horizontal RecyclerView and the included action bar. inflate creates the tree
 * and hands the root to bind. bind resolves each view by id in a fixed order and stops at the
 * first one it cannot find, throwing a NullPointerException with that id's resource name. Fields
 * are set once in the private constructor, so every instance comes from bind.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class ActivityScanInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionbarCustomviewBinding actionbarCustomview;

  @NonNull
  public final RecyclerView horizontalList;

  @NonNull
  public final ImageViewCydaBex imageHelpPhone;

  @NonNull
  public final LinearLayout layoutIndicatorNumHelp;

  @NonNull
  public final TextViewCydaBex textHelpContent;

  @NonNull
  public final TextViewCydaBex textHelpTitle;

  private ActivityScanInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ActionbarCustomviewBinding actionbarCustomview,
      @NonNull RecyclerView horizontalList, @NonNull ImageViewCydaBex imageHelpPhone,
      @NonNull LinearLayout layoutIndicatorNumHelp, @NonNull TextViewCydaBex textHelpContent,
      @NonNull TextViewCydaBex textHelpTitle) {
    this.rootView = rootView;
    this.actionbarCustomview = actionbarCustomview;
    this.horizontalList = horizontalList;
    this.imageHelpPhone = imageHelpPhone;
    this.layoutIndicatorNumHelp = layoutIndicatorNumHelp;
    this.textHelpContent = textHelpContent;
    this.textHelpTitle = textHelpTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // This form leaves the root detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only lets the inflater build layout parameters. Attaching is left to the
    // check below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_scan_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanInfoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view is reported by name.
    int id;
    missingId: {
      id = R.id.actionbar_customview;
      View actionbarCustomview = ViewBindings.findChildViewById(rootView, id);
      // Only once the action bar is found does the chain go on to the five other lookups. Each of
      // them leaves the block on failure with id still set to the view it was seeking.
      if (actionbarCustomview != null) {
        ActionbarCustomviewBinding binding_actionbarCustomview = ActionbarCustomviewBinding.bind(actionbarCustomview);
        id = R.id.horizontalList;
        RecyclerView horizontalList = ViewBindings.findChildViewById(rootView, id);
        if (horizontalList == null) {
          break missingId;
        }

        id = R.id.imageHelpPhone;
        ImageViewCydaBex imageHelpPhone = ViewBindings.findChildViewById(rootView, id);
        if (imageHelpPhone == null) {
          break missingId;
        }

        id = R.id.layoutIndicatorNumHelp;
        LinearLayout layoutIndicatorNumHelp = ViewBindings.findChildViewById(rootView, id);
        if (layoutIndicatorNumHelp == null) {
          break missingId;
        }

        id = R.id.textHelpContent;
        TextViewCydaBex textHelpContent = ViewBindings.findChildViewById(rootView, id);
        if (textHelpContent == null) {
          break missingId;
        }

        id = R.id.textHelpTitle;
        TextViewCydaBex textHelpTitle = ViewBindings.findChildViewById(rootView, id);
        if (textHelpTitle == null) {
          break missingId;
        }

        // Reaching here means all six views were found. The cast requires the root of
        // activity_scan_info to be a LinearLayout.
        return new ActivityScanInfoBinding((LinearLayout) rootView, binding_actionbarCustomview,
            horizontalList, imageHelpPhone, layoutIndicatorNumHelp, textHelpContent, textHelpTitle);
      }
    }
    // getResourceName gives the full package:type/name form of the missing id. For example, a
    // layout without textHelpTitle yields a message ending in id/textHelpTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
