/*
 * Wraps an already inflated toolbar layout and exposes its back button, title text, title image
 * and the toolbar itself as typed fields. The static bind is the only way to build one. It looks
 * up each child by resource id, and if a child is absent it throws a NullPointerException naming
 * that child. The private constructor only stores what bind found.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionBarBinding4 implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageViewCydaBex backButton;

  @NonNull
  public final TextViewCydaBex title;

  @NonNull
  public final ImageViewCydaBex titleImage;

  @NonNull
  public final Toolbar toolbar;

  private ActionBarBinding4(@NonNull Toolbar rootView,
      @NonNull ImageViewCydaBex backButton, @NonNull TextViewCydaBex title,
      @NonNull ImageViewCydaBex titleImage, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.title = title;
    this.titleImage = titleImage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarBinding4 bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it still holds the id of the view that
    // was missing; the message below reports only that first missing view.
    missingId: {
      id = R.id.actionBarBackButton;
      ImageViewCydaBex backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.actionTitle;
      TextViewCydaBex title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.actionTitleImg;
      ImageViewCydaBex titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      // The root must itself be a Toolbar or this cast throws ClassCastException; toolbar and the
      // private root end up as the same object.
      Toolbar toolbar = (Toolbar) rootView;

      return new ActionBarBinding4((Toolbar) rootView, backButton, title, titleImage, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
