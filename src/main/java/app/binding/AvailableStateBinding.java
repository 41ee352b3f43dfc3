/*
 * Binds fragment_available_state, a ConstraintLayout holding five TextViewCydaBex views, an
 * ImageViewCydaBex, a ProgressBar and a plain View. Both inflate overloads build the layout and
 * always finish through bind. bind looks up the eight required children in order and throws
 * NullPointerException naming the first absent one. The result holds only references; it sets no
 * visibility, text or listeners itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class AvailableStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a text view, not a Button, because the layout uses a TextViewCydaBex under bt_closed.
   * Any clickable behaviour must be set on it by the caller.
   */
  @NonNull
  public final TextViewCydaBex closeButton;

  @NonNull
  public final TextViewCydaBex notifyButton;

  @NonNull
  public final TextViewCydaBex contactText;

  @NonNull
  public final ImageViewCydaBex cardImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextViewCydaBex subtitleText;

  @NonNull
  public final TextViewCydaBex titleText;

  /**
   * Declared as a plain View, so the layout may use any view type under view_separate.
   */
  @NonNull
  public final View separatorView;

  private AvailableStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewCydaBex closeButton, @NonNull TextViewCydaBex notifyButton,
      @NonNull TextViewCydaBex contactText, @NonNull ImageViewCydaBex cardImage,
      @NonNull ProgressBar progressBar, @NonNull TextViewCydaBex subtitleText,
      @NonNull TextViewCydaBex titleText, @NonNull View separatorView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.notifyButton = notifyButton;
    this.contactText = contactText;
    this.cardImage = cardImage;
    this.progressBar = progressBar;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvailableStateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout_ attributes produce no LayoutParams until the root
    // is attached somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvailableStateBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so bind gets the layout root even when attachToParent is true. A true
    // flag with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_available_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvailableStateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in declaration order. For example, if both bt_notify and title are absent, the
      // message names bt_notify because it is checked first.
      id = R.id.bt_closed;
      TextViewCydaBex closeButton = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.bt_notify;
      TextViewCydaBex notifyButton = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (notifyButton == null) {
        break missingId;
      }

      id = R.id.contact;
      TextViewCydaBex contactText = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (contactText == null) {
        break missingId;
      }

      id = R.id.image_card;
      ImageViewCydaBex cardImage = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // This is android.widget.ProgressBar, so the layout must declare that class or a subclass
      // under progress_bar, or the cast throws ClassCastException.
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextViewCydaBex subtitleText = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCydaBex titleText = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_separate;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root fails here after all eight
      // children were found.
      return new AvailableStateBinding((ConstraintLayout) rootView, closeButton, notifyButton,
          contactText, cardImage, progressBar, subtitleText, titleText, separatorView);
    }
    // id holds the last ID tried, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
