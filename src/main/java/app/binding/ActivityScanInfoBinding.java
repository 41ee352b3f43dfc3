/*
 * Gives typed access to the views of the scan-info help screen. The inflate overloads inflate
 * R.layout.activity_scan_info and pass its root to bind. bind finds each required child by id in a
 * fixed order, binds the nested action bar through ActionBarBinding, and builds the instance. A
 * missing child ends bind with a NullPointerException naming that resource, so a returned binding
 * has every field set.
 */
package app.binding;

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
  /**
   * Root returned by getRoot. bind casts the given view to LinearLayout, so a different root type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding built from the child with id R.id.actionbar_customview, not that raw view.
   */
  @NonNull
  public final ActionBarBinding actionbarCustomview;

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
      @NonNull ActionBarBinding actionbarCustomview, @NonNull RecyclerView horizontalList,
      @NonNull ImageViewCydaBex imageHelpPhone, @NonNull LinearLayout layoutIndicatorNumHelp,
      @NonNull TextViewCydaBex textHelpContent, @NonNull TextViewCydaBex textHelpTitle) {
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
    // No parent is given, so the root takes no layout parameters from a container and stays
    // unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and addView below does the attaching instead. With
    // attachToParent set to true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_scan_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by name.
    int id;
    // A break from any check leaves id at the absent view's id. The constructor call is reached
    // only after all six lookups succeed.
    missingId: {
      id = R.id.actionbar_customview;
      View actionbarCustomview = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomview == null) {
        break missingId;
      }
      ActionBarBinding binding_actionbarCustomview = ActionBarBinding.bind(actionbarCustomview);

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

      return new ActivityScanInfoBinding((LinearLayout) rootView, binding_actionbarCustomview,
          horizontalList, imageHelpPhone, layoutIndicatorNumHelp, textHelpContent, textHelpTitle);
    }
    // Reached only through a break. Converts the recorded id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
