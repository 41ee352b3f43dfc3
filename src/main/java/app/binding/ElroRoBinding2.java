/*
 * Gives typed access to a layout, inflated from view_self_exclusion, whose root is a LinearLayout
 * holding three text views. inflate builds the view tree and passes its root to bind. bind casts
 * the root, then looks up the three text views by id in order, and stops with a
 * NullPointerException naming the first id that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ElroRoBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextViewCydaBex infoExclusion;

  @NonNull
  public final TextViewCydaBex infoExclusionType;

  @NonNull
  public final TextViewCydaBex infoExclusionWithDate;

  private ElroRoBinding2(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextViewCydaBex infoExclusion,
      @NonNull TextViewCydaBex infoExclusionType,
      @NonNull TextViewCydaBex infoExclusionWithDate) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.infoExclusion = infoExclusion;
    this.infoExclusionType = infoExclusionType;
    this.infoExclusionWithDate = infoExclusionWithDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElroRoBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // contentLayout is the root itself, so it and getRoot refer to the same LinearLayout; this
      // cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // rather than with the missing-view error.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.tv_infoExclusion;
      TextViewCydaBex infoExclusion = ViewBindings.findChildViewById(rootView, id);
      if (infoExclusion == null) {
        break missingId;
      }

      id = R.id.tv_infoExclusionType;
      TextViewCydaBex infoExclusionType = ViewBindings.findChildViewById(rootView, id);
      if (infoExclusionType == null) {
        break missingId;
      }

      id = R.id.tv_infoExclusionWithDate;
      TextViewCydaBex infoExclusionWithDate = ViewBindings.findChildViewById(rootView, id);
      if (infoExclusionWithDate == null) {
        break missingId;
      }

      return new ElroRoBinding2((LinearLayout) rootView, contentLayout, infoExclusion,
          infoExclusionType, infoExclusionWithDate);
    }
    // Reached only by a break, when id still holds the id whose lookup returned null;
    // getResourceName turns it into the readable package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ElroRoBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_self_exclusion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
