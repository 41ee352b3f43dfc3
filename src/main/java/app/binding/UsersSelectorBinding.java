/*
 * Binds the activity_cydabex_users_selector layout to typed fields. That layout is a FrameLayout
 * root with an included action bar, a fragmentContent FrameLayout, a save button and a
 * textNotPermission TextView. inflate builds the tree and passes it to bind, which resolves the
 * included action bar through ActionBarBinding.bind and then the three other children in order.
 * The first missing child ends binding with a NullPointerException naming its id, and actionBar is
 * a second name for the nested binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class UsersSelectorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ActionBarBinding actionbarCustomview;

  @NonNull
  public final FrameLayout fragmentContent;

  @NonNull
  public final TextViewCydaBex saveButton;

  @NonNull
  public final TextView textNotPermission;
  /** The same view as actionbarCustomview, under the name the screen reads. */
  @NonNull
  public final ActionBarBinding actionBar;


  private UsersSelectorBinding(@NonNull FrameLayout rootView,
      @NonNull ActionBarBinding actionbarCustomview, @NonNull FrameLayout fragmentContent,
      @NonNull TextViewCydaBex saveButton, @NonNull TextView textNotPermission) {
    this.rootView = rootView;
    this.actionbarCustomview = actionbarCustomview;
    this.actionBar = this.actionbarCustomview;
    this.fragmentContent = fragmentContent;
    this.saveButton = saveButton;
    this.textNotPermission = textNotPermission;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsersSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is returned unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsersSelectorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; addView below does that and needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cydabex_users_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsersSelectorBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    // If the include resolves but save_button and textNotPermission are both absent, id holds
    // save_button's id when the block exits, and the message names only that one.
    missingId: {
      id = R.id.actionbar_customview;
      View actionbarCustomview = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomview == null) {
        break missingId;
      }
      ActionBarBinding binding_actionbarCustomview = ActionBarBinding.bind(actionbarCustomview);

      id = R.id.fragmentContent;
      FrameLayout fragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContent == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextViewCydaBex saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.textNotPermission;
      TextView textNotPermission = ViewBindings.findChildViewById(rootView, id);
      if (textNotPermission == null) {
        break missingId;
      }

      // The FrameLayout cast comes last, so a wrong root class shows up as ClassCastException only
      // when every child exists.
      return new UsersSelectorBinding((FrameLayout) rootView, binding_actionbarCustomview,
          fragmentContent, saveButton, textNotPermission);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
