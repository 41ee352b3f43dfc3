/*
 * Wraps an advisory layout that is already inflated. It offers only bind and no inflate method, so
 * the caller must supply the root view. bind looks up the two containers, the warning image, and
 * the title and message texts. It throws a NullPointerException naming the first id that is
 * absent.
 */
package app.binding;

import com.cydabex.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class AdvisoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerText;

  @NonNull
  public final ConstraintLayout containerTitle;

  /**
   * This is the same object as the root view. bind assigns it by a cast rather than a lookup, so
   * it never causes a missing-id failure.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ImageViewCydaBex imageWarning;

  @NonNull
  public final TextViewCydaBex textAdvisoryMessage;

  @NonNull
  public final TextViewCydaBex textAdvisoryTitle;

  private AdvisoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerText, @NonNull ConstraintLayout containerTitle,
      @NonNull ConstraintLayout rootContainer, @NonNull ImageViewCydaBex imageWarning,
      @NonNull TextViewCydaBex textAdvisoryMessage, @NonNull TextViewCydaBex textAdvisoryTitle) {
    this.rootView = rootView;
    this.containerText = containerText;
    this.containerTitle = containerTitle;
    this.rootContainer = rootContainer;
    this.imageWarning = imageWarning;
    this.textAdvisoryMessage = textAdvisoryMessage;
    this.textAdvisoryTitle = textAdvisoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvisoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by name.
    int id;
    // Any break leaves id naming the view that was not found. The return runs only after all five
    // lookups succeed.
    missingId: {
      id = R.id.container_text;
      ConstraintLayout containerText = ViewBindings.findChildViewById(rootView, id);
      if (containerText == null) {
        break missingId;
      }

      id = R.id.container_title;
      ConstraintLayout containerTitle = ViewBindings.findChildViewById(rootView, id);
      if (containerTitle == null) {
        break missingId;
      }

      // Cast here rather than looked up. If the root is not a ConstraintLayout, this throws
      // ClassCastException before the remaining lookups run.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.imageWarning;
      ImageViewCydaBex imageWarning = ViewBindings.findChildViewById(rootView, id);
      if (imageWarning == null) {
        break missingId;
      }

      id = R.id.textAdvisoryMessage;
      TextViewCydaBex textAdvisoryMessage = ViewBindings.findChildViewById(rootView, id);
      if (textAdvisoryMessage == null) {
        break missingId;
      }

      id = R.id.textAdvisoryTitle;
      TextViewCydaBex textAdvisoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (textAdvisoryTitle == null) {
        break missingId;
      }

      // rootView is passed twice: once as the private root for getRoot, and once as the public
      // rootContainer field.
      return new AdvisoryBinding((ConstraintLayout) rootView, containerText, containerTitle,
          rootContainer, imageWarning, textAdvisoryMessage, textAdvisoryTitle);
    }
    // Reached only through a break. getResourceName turns the recorded id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
