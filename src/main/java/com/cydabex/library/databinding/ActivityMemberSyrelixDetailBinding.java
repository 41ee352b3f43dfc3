/*
 * Binds R.layout.activity_member_syrelix_detail. inflate builds the tree with the given parent and
 * calls bind, which looks each id up in turn and, once all are found, passes them to the private
 * constructor. Lookups run in the order the fields are declared. The first id not found ends the
 * block and is reported by resource name in a NullPointerException.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Holds the eleven views of R.layout.activity_member_syrelix_detail under a LinearLayout root. Every
 * field is plain and non-null after bind.
 */
public final class ActivityMemberSyrelixDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * cardUserImage and userImage come from distinct ids with distinct types. bind resolves each
   * straight from the root, so the binding records no parent-child link between them.
   */
  @NonNull
  public final FrameLayout cardUserImage;

  /**
   * changeRoleAction, kickAction and rememberAction each pair with a matching Text field;
   * transferForAction has no such field here.
   */
  @NonNull
  public final LinearLayout changeRoleAction;

  @NonNull
  public final TextViewCydaBex changeRoleActionText;

  @NonNull
  public final LinearLayout kickAction;

  @NonNull
  public final TextViewCydaBex kickActionText;

  @NonNull
  public final LinearLayout rememberAction;

  @NonNull
  public final TextViewCydaBex rememberActionText;

  @NonNull
  public final LinearLayout transferForAction;

  @NonNull
  public final ImageViewCydaBex userImage;

  @NonNull
  public final TextViewCydaBex userIniciales;

  @NonNull
  public final TextViewCydaBex userNameLabel;

  /**
   * Five TextViewCydaBex and four LinearLayout parameters sit side by side, so a reordered
   * argument in bind still compiles and binds the wrong view.
   */
  private ActivityMemberSyrelixDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout cardUserImage, @NonNull LinearLayout changeRoleAction,
      @NonNull TextViewCydaBex changeRoleActionText, @NonNull LinearLayout kickAction,
      @NonNull TextViewCydaBex kickActionText, @NonNull LinearLayout rememberAction,
      @NonNull TextViewCydaBex rememberActionText, @NonNull LinearLayout transferForAction,
      @NonNull ImageViewCydaBex userImage, @NonNull TextViewCydaBex userIniciales,
      @NonNull TextViewCydaBex userNameLabel) {
    this.rootView = rootView;
    this.cardUserImage = cardUserImage;
    this.changeRoleAction = changeRoleAction;
    this.changeRoleActionText = changeRoleActionText;
    this.kickAction = kickAction;
    this.kickActionText = kickActionText;
    this.rememberAction = rememberAction;
    this.rememberActionText = rememberActionText;
    this.transferForAction = transferForAction;
    this.userImage = userImage;
    this.userIniciales = userIniciales;
    this.userNameLabel = userNameLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberSyrelixDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the inflated root, which bind requires; attaching
    // happens in the next step, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_member_syrelix_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberSyrelixDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.card_user_image;
      // The generic result is assigned to the declared type, so a view of another class under this
      // id fails with ClassCastException here, not with the missing-view exception.
      FrameLayout cardUserImage = ViewBindings.findChildViewById(rootView, id);
      if (cardUserImage == null) {
        break missingId;
      }

      id = R.id.changeRoleAction;
      LinearLayout changeRoleAction = ViewBindings.findChildViewById(rootView, id);
      if (changeRoleAction == null) {
        break missingId;
      }

      id = R.id.changeRoleActionText;
      TextViewCydaBex changeRoleActionText = ViewBindings.findChildViewById(rootView, id);
      if (changeRoleActionText == null) {
        break missingId;
      }

      id = R.id.kickAction;
      LinearLayout kickAction = ViewBindings.findChildViewById(rootView, id);
      if (kickAction == null) {
        break missingId;
      }

      id = R.id.kickActionText;
      TextViewCydaBex kickActionText = ViewBindings.findChildViewById(rootView, id);
      if (kickActionText == null) {
        break missingId;
      }

      id = R.id.rememberAction;
      LinearLayout rememberAction = ViewBindings.findChildViewById(rootView, id);
      if (rememberAction == null) {
        break missingId;
      }

      id = R.id.rememberActionText;
      TextViewCydaBex rememberActionText = ViewBindings.findChildViewById(rootView, id);
      if (rememberActionText == null) {
        break missingId;
      }

      id = R.id.transferForAction;
      LinearLayout transferForAction = ViewBindings.findChildViewById(rootView, id);
      if (transferForAction == null) {
        break missingId;
      }

      id = R.id.user_image;
      ImageViewCydaBex userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.user_iniciales;
      TextViewCydaBex userIniciales = ViewBindings.findChildViewById(rootView, id);
      if (userIniciales == null) {
        break missingId;
      }

      id = R.id.user_name_label;
      TextViewCydaBex userNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (userNameLabel == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast fails if bind was handed a root
      // whose class is not LinearLayout.
      return new ActivityMemberSyrelixDetailBinding((LinearLayout) rootView, cardUserImage,
          changeRoleAction, changeRoleActionText, kickAction, kickActionText, rememberAction,
          rememberActionText, transferForAction, userImage, userIniciales, userNameLabel);
    }
    // Example: if user_image is absent but every earlier id is found, id holds R.id.user_image and
    // the message ends with its full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
