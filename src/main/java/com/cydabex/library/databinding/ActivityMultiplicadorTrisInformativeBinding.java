/*
 * Turns the activity_multiplicador_tris_informative layout into a typed holder of its views.
 * Either inflate overload creates the view tree and passes it to bind. bind looks up each required
 * view by id, wraps the five modal containers and the table container in their own binding
 * classes, and only then calls the private constructor. All fields are final and set once, so the
 * holder reflects the tree as it was at bind time. If any required id is absent, bind throws
 * instead of returning a partial object.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class ActivityMultiplicadorTrisInformativeBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; it stays private while the child views
   * are public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Five containers (1, 2, 3, 4 and 6) share ViewModalTrisInformativeBinding, so each field is a
   * nested binding over that container's subtree, and its children are reached through it.
   */
  @NonNull
  public final ViewModalTrisInformativeBinding container1Binding;

  @NonNull
  public final ViewModalTrisInformativeBinding container2Binding;

  @NonNull
  public final ViewModalTrisInformativeBinding container3Binding;

  @NonNull
  public final ViewModalTrisInformativeBinding container4Binding;

  @NonNull
  public final ViewModalTrisInformativeBinding container6Binding;

  /**
   * Unlike its numbered neighbours, container_7 is held directly as a TextViewCydaBex with no
   * nested binding.
   */
  @NonNull
  public final TextViewCydaBex container7;

  /**
   * Nested binding that bind creates from the view with id container_table.
   */
  @NonNull
  public final ViewTableTrisInformativeBinding containerTable;

  @NonNull
  public final ImageViewCydaBex imClose;

  @NonNull
  public final LinearLayoutCompat llHeader;

  @NonNull
  public final TextViewCydaBex okButton;

  /**
   * Reached only from bind after every lookup succeeded, so no argument is null. The argument
   * order must match what bind passes, and the five ViewModalTrisInformativeBinding arguments
   * could be swapped among themselves without a compile error.
   */
  private ActivityMultiplicadorTrisInformativeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewModalTrisInformativeBinding container1Binding,
      @NonNull ViewModalTrisInformativeBinding container2Binding,
      @NonNull ViewModalTrisInformativeBinding container3Binding,
      @NonNull ViewModalTrisInformativeBinding container4Binding,
      @NonNull ViewModalTrisInformativeBinding container6Binding,
      @NonNull TextViewCydaBex container7,
      @NonNull ViewTableTrisInformativeBinding containerTable,
      @NonNull ImageViewCydaBex imClose, @NonNull LinearLayoutCompat llHeader,
      @NonNull TextViewCydaBex okButton) {
    this.rootView = rootView;
    this.container1Binding = container1Binding;
    this.container2Binding = container2Binding;
    this.container3Binding = container3Binding;
    this.container4Binding = container4Binding;
    this.container6Binding = container6Binding;
    this.container7 = container7;
    this.containerTable = containerTable;
    this.imClose = imClose;
    this.llHeader = llHeader;
    this.okButton = okButton;
  }

  /**
   * Narrows ViewBinding's View return to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's layout attributes are not
   * resolved against a parent, and nothing is attached.
   */
  @NonNull
  public static ActivityMultiplicadorTrisInformativeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiplicadorTrisInformativeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root. A non-null
    // parent only supplies layout params, and any attaching is done below by hand.
    View root = inflater.inflate(R.layout.activity_multiplicador_tris_informative, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and a
    // NullPointerException is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the add, so a missing view throws with the root already attached to
    // parent.
    return bind(root);
  }

  /**
   * Looks up every required view in a fixed order and stops at the first missing one. For example,
   * if container_3 is absent, container_1 and container_2 have already been found and wrapped, id
   * holds R.id.container_3, the exception names that id, and the earlier bindings are dropped.
   */
  @NonNull
  public static ActivityMultiplicadorTrisInformativeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // break missingId leaves this block with id still set to the failed lookup; the return at its
    // end is reached only when all ten lookups succeed.
    missingId: {
      id = R.id.container_1;
      View container1;
      container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from here, before the later ids are looked
      // up.
      ViewModalTrisInformativeBinding container1Binding = ViewModalTrisInformativeBinding.bind(container1);

      id = R.id.container_2;
      View container2;
      container2 = ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }
      ViewModalTrisInformativeBinding container2Binding = ViewModalTrisInformativeBinding.bind(container2);

      id = R.id.container_3;
      View container3;
      container3 = ViewBindings.findChildViewById(rootView, id);
      if (container3 == null) {
        break missingId;
      }
      ViewModalTrisInformativeBinding container3Binding = ViewModalTrisInformativeBinding.bind(container3);

      id = R.id.container_4;
      View container4;
      container4 = ViewBindings.findChildViewById(rootView, id);
      if (container4 == null) {
        break missingId;
      }
      ViewModalTrisInformativeBinding container4Binding = ViewModalTrisInformativeBinding.bind(container4);

      id = R.id.container_6;
      View container6;
      container6 = ViewBindings.findChildViewById(rootView, id);
      if (container6 == null) {
        break missingId;
      }
      ViewModalTrisInformativeBinding container6Binding = ViewModalTrisInformativeBinding.bind(container6);

      id = R.id.container_7;
      // findChildViewById is generic, so this assignment casts the found view; a view of another
      // class under this id throws ClassCastException here.
      TextViewCydaBex container7 = ViewBindings.findChildViewById(rootView, id);
      if (container7 == null) {
        break missingId;
      }

      id = R.id.container_table;
      View containerTable;
      containerTable = ViewBindings.findChildViewById(rootView, id);
      if (containerTable == null) {
        break missingId;
      }
      ViewTableTrisInformativeBinding containerTableBinding = ViewTableTrisInformativeBinding.bind(containerTable);

      id = R.id.im_close;
      ImageViewCydaBex imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayoutCompat llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.ok_button;
      TextViewCydaBex okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout.
      return new ActivityMultiplicadorTrisInformativeBinding((ConstraintLayout) rootView,
          container1Binding, container2Binding, container3Binding, container4Binding,
          container6Binding, container7, containerTableBinding, imClose, llHeader, okButton);
    }
    // getResourceName turns the failed id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
