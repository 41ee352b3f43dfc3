/*
 * Gives typed access to the views of the private_syrelix_toolbar layout by the same
 * inflate-then-bind path. inflate builds the tree, and bind resolves six descendants by id,
 * stopping at the first one that is absent and reporting its resource name in a
 * NullPointerException. One field, toolbarContainer, is not looked up but taken from the root
 * itself, so it and getRoot always return the same LinearLayout. All references are final and set
 * once in the private constructor.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Typed references for the private_syrelix_toolbar layout. Its LinearLayout root is also exposed as
 * toolbarContainer.
 */
public final class PrivateSyrelixToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewCydaBex botonAyudaJoin;

  @NonNull
  public final TextViewCydaBex joinPrivateSyrelix;

  @NonNull
  public final TextViewCydaBex newPrivateSyrelix;

  @NonNull
  public final EditTextCydaBex privateSyrelixCode;

  /**
   * Same object as rootView; bind shows why it is not found by id.
   */
  @NonNull
  public final LinearLayout toolbarContainer;

  @NonNull
  public final LinearLayout toolbarHelp;

  @NonNull
  public final TextViewCydaBex toolbarHelpText;

  private PrivateSyrelixToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageViewCydaBex botonAyudaJoin, @NonNull TextViewCydaBex joinPrivateSyrelix,
      @NonNull TextViewCydaBex newPrivateSyrelix, @NonNull EditTextCydaBex privateSyrelixCode,
      @NonNull LinearLayout toolbarContainer, @NonNull LinearLayout toolbarHelp,
      @NonNull TextViewCydaBex toolbarHelpText) {
    this.rootView = rootView;
    this.botonAyudaJoin = botonAyudaJoin;
    this.joinPrivateSyrelix = joinPrivateSyrelix;
    this.newPrivateSyrelix = newPrivateSyrelix;
    this.privateSyrelixCode = privateSyrelixCode;
    this.toolbarContainer = toolbarContainer;
    this.toolbarHelp = toolbarHelp;
    this.toolbarHelpText = toolbarHelpText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivateSyrelixToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root receive layout params that match
    // the parent. The addView call below does the attaching, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.private_syrelix_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivateSyrelixToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the first missing view.
    int id;
    // Each failed lookup breaks to the code after this block, where id still holds the id being
    // searched for, so only the first missing view is reported.
    missingId: {
      id = R.id.botonAyudaJoin;
      ImageViewCydaBex botonAyudaJoin = ViewBindings.findChildViewById(rootView, id);
      if (botonAyudaJoin == null) {
        break missingId;
      }

      id = R.id.join_private_syrelix;
      TextViewCydaBex joinPrivateSyrelix = ViewBindings.findChildViewById(rootView, id);
      if (joinPrivateSyrelix == null) {
        break missingId;
      }

      id = R.id.new_private_syrelix;
      TextViewCydaBex newPrivateSyrelix = ViewBindings.findChildViewById(rootView, id);
      if (newPrivateSyrelix == null) {
        break missingId;
      }

      id = R.id.private_syrelix_code;
      EditTextCydaBex privateSyrelixCode = ViewBindings.findChildViewById(rootView, id);
      if (privateSyrelixCode == null) {
        break missingId;
      }

      // Taken from the root by cast, not looked up, because findChildViewById searches only the
      // root's descendants and could never return the root itself. The cast throws
      // ClassCastException if the root is not a LinearLayout, and this happens before the two
      // lookups that follow.
      LinearLayout toolbarContainer = (LinearLayout) rootView;

      id = R.id.private_toolbar_help;
      LinearLayout toolbarHelp = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHelp == null) {
        break missingId;
      }

      id = R.id.textToolbarHelp;
      TextViewCydaBex toolbarHelpText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHelpText == null) {
        break missingId;
      }

      return new PrivateSyrelixToolbarBinding((LinearLayout) rootView, botonAyudaJoin,
          joinPrivateSyrelix, newPrivateSyrelix, privateSyrelixCode, toolbarContainer, toolbarHelp,
          toolbarHelpText);
    }
    // Converts the last attempted id into its resource name for the message; for example, a
    // missing help text view is reported under its textToolbarHelp entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
