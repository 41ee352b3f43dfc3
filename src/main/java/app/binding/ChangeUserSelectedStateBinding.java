/*
 * Binds the screen for changing the user's selected state. It exposes the included action bar
 * wrapped in its own ActionBarBinding, the current-location button, a content area, a container
 * for the GPS fragment and the state heading. The inflate methods inflate the layout and pass its
 * root to bind. bind resolves each id in order and throws, naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class ChangeUserSelectedStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionBarBinding actionBar;

  @NonNull
  public final LinearLayout btnCurrentLocation;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final FrameLayout fragmentForGps;

  @NonNull
  public final TextViewCydaBex tvStateHead;

  private ChangeUserSelectedStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarBinding actionBar, @NonNull LinearLayout btnCurrentLocation,
      @NonNull LinearLayout content, @NonNull FrameLayout fragmentForGps,
      @NonNull TextViewCydaBex tvStateHead) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnCurrentLocation = btnCurrentLocation;
    this.content = content;
    this.fragmentForGps = fragmentForGps;
    this.tvStateHead = tvStateHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeUserSelectedStateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeUserSelectedStateBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout resource name differs from the class name, so searching for a layout named after
    // this class will not find it.
    View root = inflater.inflate(R.layout.activity_change_user_selected_state_of_usa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeUserSelectedStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The included action bar is found through the id actionbar_customview. It is then bound by
      // ActionBarBinding, which does its own lookups inside that subtree and may throw on its own
      // before the remaining ids here are checked.
      id = R.id.actionbar_customview;
      View actionbarCustomview = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomview == null) {
        break missingId;
      }
      ActionBarBinding actionBar = ActionBarBinding.bind(actionbarCustomview);

      id = R.id.btn_current_location;
      LinearLayout btnCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnCurrentLocation == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.fragment_for_gps;
      FrameLayout fragmentForGps = ViewBindings.findChildViewById(rootView, id);
      if (fragmentForGps == null) {
        break missingId;
      }

      id = R.id.tv_state_head;
      TextViewCydaBex tvStateHead = ViewBindings.findChildViewById(rootView, id);
      if (tvStateHead == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type fails this cast with
      // ClassCastException.
      return new ChangeUserSelectedStateBinding((ConstraintLayout) rootView, actionBar,
          btnCurrentLocation, content, fragmentForGps, tvStateHead);
    }
    // id holds the lookup that failed, and its resource name is put into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
