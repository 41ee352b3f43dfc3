/*
 * Gives typed access to the custom_bottom_sheet_dialog layout: views named header, customHeader,
 * handle, title, iconInfo, containerInfo, nestedScrollView, contentDialog, okButton and
 * cancelButton. inflate builds the view tree and hands it to bind, which resolves those ten ids in
 * a fixed order and stops at the first one absent. The root ConstraintLayout is exposed twice,
 * through getRoot() and through the contentLayout field.
 */
package app.binding;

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

public final class CustomBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * contentLayout is the root itself, cast in bind, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextViewCydaBex cancelButton;

  @NonNull
  public final FrameLayout containerInfo;

  @NonNull
  public final FrameLayout contentDialog;

  @NonNull
  public final FrameLayout customHeader;

  /**
   * handle is typed as plain View, so any view class placed under the handle id satisfies the
   * lookup.
   */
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

  private CustomBottomSheetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextViewCydaBex cancelButton,
      @NonNull FrameLayout containerInfo, @NonNull FrameLayout contentDialog,
      @NonNull FrameLayout customHeader, @NonNull View handle, @NonNull ConstraintLayout header,
      @NonNull AppCompatImageView iconInfo, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextViewCydaBex okButton, @NonNull TextViewCydaBex title) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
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
    // With no parent, the inflater cannot build layout parameters for the root element and does
    // not attach it; the caller must add the returned root somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater only uses parent to create layout parameters, and attaching
    // is done by addView below; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root, so every id lookup searches the whole
    // custom_bottom_sheet_dialog tree.
    return bind(root);
  }

  @NonNull
  public static CustomBottomSheetDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // The ten lookups run in the order written, so with both header and title missing, only header
    // is reported.
    missingId: {
      // This cast comes before any id is recorded, so a root that is not a ConstraintLayout throws
      // ClassCastException immediately rather than the missing-view error.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;
      id = R.id.cancelButton;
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

      return new CustomBottomSheetDialogBinding((ConstraintLayout) rootView, contentLayout,
          cancelButton, containerInfo, contentDialog, customHeader, handle, header, iconInfo,
          nestedScrollView, okButton, title);
    }
    // id still holds the value set just before the failed lookup, which turns the message into the
    // full resource name of that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
