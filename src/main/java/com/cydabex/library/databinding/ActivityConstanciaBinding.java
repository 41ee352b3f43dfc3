/*
 * Binds the activity_constancia layout. inflate builds the tree and passes its root to bind, which
 * looks up an action button, an included action bar layout and a content frame, in that order, and
 * stops at the first missing one with an exception naming its id. The included layout's root is
 * wrapped in its own ActionbarCustomviewCompartirBinding, so that field holds a binding rather
 * than a view.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class ActivityConstanciaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextViewCydaBex actionButton;

  /**
   * Not a View: the views of the included layout are reached through this object's own fields.
   */
  @NonNull
  public final ActionbarCustomviewCompartirBinding actionbarCustomviewCompartir;

  @NonNull
  public final FrameLayout fragmentContent;

  private ActivityConstanciaBinding(@NonNull FrameLayout rootView,
      @NonNull TextViewCydaBex actionButton,
      @NonNull ActionbarCustomviewCompartirBinding actionbarCustomviewCompartir,
      @NonNull FrameLayout fragmentContent) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionbarCustomviewCompartir = actionbarCustomviewCompartir;
    this.fragmentContent = fragmentContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConstanciaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConstanciaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can build layout params for the root; attaching is done
    // by addView, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_constancia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConstanciaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_button;
      TextViewCydaBex actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.actionbar_customview_compartir;
      // Kept as a plain View because the nested bind below does its own typed lookups inside it.
      View actionbarCustomviewCompartir = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomviewCompartir == null) {
        break missingId;
      }
      ActionbarCustomviewCompartirBinding binding_actionbarCustomviewCompartir = ActionbarCustomviewCompartirBinding.bind(actionbarCustomviewCompartir);

      id = R.id.fragmentContent;
      FrameLayout fragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContent == null) {
        break missingId;
      }

      // Only reached when every lookup has succeeded, so no field of the new binding is null.
      return new ActivityConstanciaBinding((FrameLayout) rootView, actionButton,
          binding_actionbarCustomviewCompartir, fragmentContent);
    }
    // id still holds the id whose lookup failed, for example R.id.fragmentContent if only that
    // frame is absent, and is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
