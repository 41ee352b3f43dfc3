/*
 * Wraps a row layout whose root is a ConstraintLayout and exposes its content view, two
 * TextViewCydaBex labels and an ImageView as typed final fields. The caller passes an already
 * inflated row to bind. bind resolves each child by id and either returns a fully populated
 * binding or throws, naming the first view it could not find.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class LayoutRowUseFiltersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the cast root in for both, so layout
   * and getRoot() return one instance.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final View content;

  @NonNull
  public final TextViewCydaBex header;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextViewCydaBex text;

  private LayoutRowUseFiltersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull View content,
      @NonNull TextViewCydaBex header, @NonNull ImageView image,
      @NonNull TextViewCydaBex text) {
    this.rootView = rootView;
    this.layout = layout;
    this.content = content;
    this.header = header;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRowUseFiltersBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException rather than with the missing-view message.
    ConstraintLayout layout = (ConstraintLayout) rootView;

    // Each lookup breaks out to the error path when a required view is missing.
    int id;
    // id always holds the id currently being looked up, so after a break it names the first view
    // not found. For example, a row that has content but lacks header reports header's resource
    // name.
    missingId: {
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.header;
      TextViewCydaBex header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      TextViewCydaBex text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new LayoutRowUseFiltersBinding((ConstraintLayout) rootView, layout, content, header,
          image, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
