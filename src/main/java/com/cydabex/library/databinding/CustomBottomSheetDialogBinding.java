/*
 * Gives typed access to the views of the custom_bottom_sheet_dialog layout. The inflate methods
 * build the layout without attaching it, optionally add it to parent, then hand the root to bind.
 * bind looks up ten required children by id in a fixed order and throws on the first one missing.
 * Only when all ten are found does it build a holder whose public final fields point at them. The
 * root must be a ConstraintLayout, and it is reachable both through getRoot and through the
 * rootLayout field.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Instances come only from bind, because the constructor is private. After a successful bind,
 * every field is set once and none is null.
 */
public final class CustomBottomSheetDialogBinding implements ViewBinding {
  /**
   * This is the same object as rootLayout, and it is what getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is not looked up by id: bind fills it with the root view itself, cast to
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextViewCydaBex cancelButton;

  @NonNull
  public final FrameLayout containerInfo;

  @NonNull
  public final FrameLayout contentDialog;

  @NonNull
  public final FrameLayout customHeader;

  @NonNull
  public final View handle;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final AppCompatImageView iconInfo;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextViewCydaBex okButton;

  @NonNull
  public final TextViewCydaBex title;

  /**
   * Only bind calls this constructor, and it passes references it has already checked for null.
   */
  private CustomBottomSheetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull TextViewCydaBex cancelButton,
      @NonNull FrameLayout containerInfo, @NonNull FrameLayout contentDialog,
      @NonNull FrameLayout customHeader, @NonNull View handle, @NonNull ConstraintLayout header,
      @NonNull AppCompatImageView iconInfo, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextViewCydaBex okButton, @NonNull TextViewCydaBex title) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.cancelButton = cancelButton;
    this.containerInfo = containerInfo;
    this.contentDialog = contentDialog;
    this.customHeader = customHeader;
    this.handle = handle;
    this.header = header;
    this.iconInfo = iconInfo;
    this.nestedScrollView = nestedScrollView;
    this.okButton = okButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent, so nothing is attached and the XML root's layout params are not
    // generated from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When parent is non-null, layout params are still
    // generated from it, and any attaching is done by addView below.
    View root = inflater.inflate(R.layout.custom_bottom_sheet_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so inflated and pre-existing views go through the same
    // checks.
    return bind(root);
  }

  @NonNull
  public static CustomBottomSheetDialogBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      // This is an unchecked cast: a root that is not a ConstraintLayout throws ClassCastException
      // before any child lookup runs.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // id is set before each lookup so that it still holds the failing id after a break. For
      // example, if okButton is absent, the error names okButton's resource even though the eight
      // lookups before it succeeded.
      id = R.id.cancelButton;
      // findChildViewById searches the root's descendants, not the root itself. The result is cast
      // to the declared type when it is assigned.
      TextViewCydaBex cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.container_info;
      FrameLayout containerInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerInfo == null) {
        break missingId;
      }

      id = R.id.contentDialog;
      FrameLayout contentDialog = ViewBindings.findChildViewById(rootView, id);
      if (contentDialog == null) {
        break missingId;
      }

      id = R.id.customHeader;
      FrameLayout customHeader = ViewBindings.findChildViewById(rootView, id);
      if (customHeader == null) {
        break missingId;
      }

      id = R.id.handle;
      View handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.icon_info;
      AppCompatImageView iconInfo = ViewBindings.findChildViewById(rootView, id);
      if (iconInfo == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.okButton;
      TextViewCydaBex okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCydaBex title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CustomBottomSheetDialogBinding((ConstraintLayout) rootView, rootLayout,
          cancelButton, containerInfo, contentDialog, customHeader, handle, header, iconInfo,
          nestedScrollView, okButton, title);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into a name
    // of the form package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of inflate and bind do not have to declare or catch
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
