/*
 * Binds dialog_add_comprobante, a LinearLayout holding three option rows and a title. The
 * one-argument inflate forwards to the three-argument form with no parent. That form inflates
 * unattached, optionally adds the view to parent, and calls bind. bind requires all four children
 * and fails on the first missing id.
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
import com.cydabex.utils.TextViewCydaBex;

public final class DialogAddComprobanteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three option fields are LinearLayout rows found under ll_opt_camera, ll_opt_gallery and
   * ll_opt_select_file. No click behaviour is set in this class.
   */
  @NonNull
  public final LinearLayout optionCamera;

  @NonNull
  public final LinearLayout optionGallery;

  @NonNull
  public final LinearLayout optionSelectFile;

  @NonNull
  public final TextViewCydaBex title;

  /**
   * Only bind calls this constructor, with four references it has already checked for null.
   */
  private DialogAddComprobanteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout optionCamera, @NonNull LinearLayout optionGallery,
      @NonNull LinearLayout optionSelectFile, @NonNull TextViewCydaBex title) {
    this.rootView = rootView;
    this.optionCamera = optionCamera;
    this.optionGallery = optionGallery;
    this.optionSelectFile = optionSelectFile;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddComprobanteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the result is detached and its layout params are not
    // generated from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddComprobanteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView below does so when asked, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_add_comprobante, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddComprobanteBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      // The options are checked camera first, then gallery, then select-file, then the title. If
      // both ll_opt_gallery and tv_title are missing, the error names ll_opt_gallery.
      id = R.id.ll_opt_camera;
      LinearLayout optionCamera = ViewBindings.findChildViewById(rootView, id);
      if (optionCamera == null) {
        break missingId;
      }

      id = R.id.ll_opt_gallery;
      LinearLayout optionGallery = ViewBindings.findChildViewById(rootView, id);
      if (optionGallery == null) {
        break missingId;
      }

      id = R.id.ll_opt_select_file;
      LinearLayout optionSelectFile = ViewBindings.findChildViewById(rootView, id);
      if (optionSelectFile == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextViewCydaBex title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout is detected only after all
      // four lookups succeed.
      return new DialogAddComprobanteBinding((LinearLayout) rootView, optionCamera, optionGallery,
          optionSelectFile, title);
    }
    // id still holds the step that broke out, and that id supplies the resource name shown in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
