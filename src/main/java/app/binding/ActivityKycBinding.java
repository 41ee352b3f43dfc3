/*
 * Binds the activity_kyc layout, a LinearLayout root that holds an included action bar and a
 * fragment container. bind finds the included view by its ID and wraps it in its own
 * ActionBarBinding, then finds the fragment container. If either view is absent, it throws with
 * the resource name of that view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;

public final class ActivityKycBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ActionBarBinding actionbarCustomview;

  @NonNull
  public final FragmentContainerView fragmentContent;

  @NonNull
  public final ActionBarBinding actionBar;

  private ActivityKycBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarBinding actionbarCustomview,
      @NonNull FragmentContainerView fragmentContent,
      @NonNull ActionBarBinding actionBar) {
    this.root = rootView;
    this.actionbarCustomview = actionbarCustomview;
    this.fragmentContent = fragmentContent;
    this.actionBar = actionBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityKycBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKycBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_kyc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKycBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID is written to id before each search, so a break leaves id naming the view that was
      // not found.
      id = R.id.actionbar_customview;
      View actionbarCustomview = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomview == null) {
        break missingId;
      }
      // Wrapping the included root here means callers reach its inner views through the nested
      // binding's fields instead of looking them up again.
      ActionBarBinding binding_actionbarCustomview = ActionBarBinding.bind(actionbarCustomview);

      id = R.id.fragmentContent;
      FragmentContainerView fragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContent == null) {
        break missingId;
      }

      // The same ActionBarBinding is passed twice, so actionbarCustomview and actionBar are one
      // object. The cast requires the layout root to be a LinearLayout.
      return new ActivityKycBinding((LinearLayout) rootView, binding_actionbarCustomview,
          fragmentContent, binding_actionbarCustomview);
    }
    // Reached only by a break, with id still holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
