/*
 * Wraps a container layout: inflate creates it, and bind resolves a subtitle bar, a content frame
 * and a waiting view. The first and last are bound again through their own binding classes, so
 * callers reach those views through subtitleBar and waitingView and place content inside
 * fragmentContent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;

public final class FragmentContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ActionBarBinding7 subtitleBar;

  @NonNull
  public final FrameLayout fragmentContent;

  @NonNull
  public final ViewWaitingBinding waitingView;

  private FragmentContainerBinding(@NonNull FrameLayout rootView,
      @NonNull ActionBarBinding7 subtitleBar, @NonNull FrameLayout fragmentContent,
      @NonNull ViewWaitingBinding waitingView) {
    this.rootView = rootView;
    this.subtitleBar = subtitleBar;
    this.fragmentContent = fragmentContent;
    this.waitingView = waitingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here even when the caller asks to attach, because the root is added
    // by hand below. The parent only supplies layout parameters, so it must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      View actionbar_group_subtitle =
          ViewBindings.findChildViewById(rootView, R.id.actionbar_group_subtitle);
      // Unlike the other bind methods, this one sets id only on the failure path, just before the
      // break, so the thrown message still names the missing view.
      if (actionbar_group_subtitle == null) {
        id = R.id.actionbar_group_subtitle;
        break missingId;
      }
      // Any exception from the nested bind propagates before fragmentContent and view_waiting are
      // looked up.
      ActionBarBinding7 subtitleBar = ActionBarBinding7.bind(actionbar_group_subtitle);

      FrameLayout fragmentContent =
          (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fragmentContent);
      if (fragmentContent == null) {
        id = R.id.fragmentContent;
        break missingId;
      }

      View view_waiting = ViewBindings.findChildViewById(rootView, R.id.view_waiting);
      if (view_waiting == null) {
        id = R.id.view_waiting;
        break missingId;
      }
      ViewWaitingBinding waitingView = ViewWaitingBinding.bind(view_waiting);

      return new FragmentContainerBinding((FrameLayout) rootView, subtitleBar, fragmentContent,
          waitingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
