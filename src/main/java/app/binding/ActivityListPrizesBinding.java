/*
 * Exposes the activity_list_prizes layout as typed fields: a nested ToolbarBinding2, an
 * emptyMessage text view and a RecyclerView. inflate creates the tree and passes it to bind. bind
 * resolves each id in order and stops at the first absent one with a NullPointerException naming
 * it. Nothing is cached, so every inflate or bind call repeats the lookups and returns a new
 * object.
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
import com.cydabex.utils.TextViewCydaBex;

public final class ActivityListPrizesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding2 actionbarCustomviewSimple;

  @NonNull
  public final TextViewCydaBex emptyMessage;

  @NonNull
  public final RecyclerView horizontalList;

  private ActivityListPrizesBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding2 actionbarCustomviewSimple, @NonNull TextViewCydaBex emptyMessage,
      @NonNull RecyclerView horizontalList) {
    this.rootView = rootView;
    this.actionbarCustomviewSimple = actionbarCustomviewSimple;
    this.emptyMessage = emptyMessage;
    this.horizontalList = horizontalList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListPrizesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a container, and
    // the caller adds getRoot() to its host.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListPrizesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params. Attaching happens through the
    // addView below, and only when asked for.
    View root = inflater.inflate(R.layout.activity_list_prizes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListPrizesBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.actionbar_customview_simple;
      View actionbarCustomviewSimple = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomviewSimple == null) {
        break missingId;
      }
      // The toolbar include is bound through ToolbarBinding2.bind, so any checks on views inside
      // it happen in that call, before emptyMessage is looked up.
      ToolbarBinding2 binding_actionbarCustomviewSimple = ToolbarBinding2.bind(actionbarCustomviewSimple);

      id = R.id.emptyMessage;
      TextViewCydaBex emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.horizontalList;
      RecyclerView horizontalList = ViewBindings.findChildViewById(rootView, id);
      if (horizontalList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityListPrizesBinding((LinearLayout) rootView,
          binding_actionbarCustomviewSimple, emptyMessage, horizontalList);
    }
    // For example, if only horizontalList is absent, id was last set to R.id.horizontalList, so
    // the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
