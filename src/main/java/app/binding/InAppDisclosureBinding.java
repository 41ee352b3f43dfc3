/*
 * Binds the activity_in_app_disclosure layout. inflate creates the tree, and bind finds six
 * required children by id and wraps them with the ConstraintLayout root. The one-argument inflate
 * uses no parent, and the three-argument form lets a caller supply one. A missing child stops
 * binding with a NullPointerException that names its resource id, so a partly filled binding is
 * never returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class InAppDisclosureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewCydaBex acceptButton;

  @NonNull
  public final ImageViewCydaBex actionBarBackButton;

  @NonNull
  public final ImageView escudo;

  @NonNull
  public final ImageView ovalBg;

  @NonNull
  public final TextViewCydaBex text;

  @NonNull
  public final TextViewCydaBex title;

  private InAppDisclosureBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewCydaBex acceptButton, @NonNull ImageViewCydaBex actionBarBackButton,
      @NonNull ImageView escudo, @NonNull ImageView ovalBg, @NonNull TextViewCydaBex text,
      @NonNull TextViewCydaBex title) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.actionBarBackButton = actionBarBackButton;
    this.escudo = escudo;
    this.ovalBg = ovalBg;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InAppDisclosureBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root gets no parent-derived layout params
    // and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InAppDisclosureBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the returned view the inflated layout
    // itself; parent must be non-null when attachToParent is true, or the addView call fails.
    View root = inflater.inflate(R.layout.activity_in_app_disclosure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InAppDisclosureBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    // Lookups run in the order acceptButton, actionBarBackButton, escudo, oval_bg, text, title,
    // and the first null one breaks out; if only title is absent, the message names title.
    missingId: {
      id = R.id.acceptButton;
      TextViewCydaBex acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.actionBarBackButton;
      ImageViewCydaBex actionBarBackButton = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBackButton == null) {
        break missingId;
      }

      id = R.id.escudo;
      ImageView escudo = ViewBindings.findChildViewById(rootView, id);
      if (escudo == null) {
        break missingId;
      }

      id = R.id.oval_bg;
      ImageView ovalBg = ViewBindings.findChildViewById(rootView, id);
      if (ovalBg == null) {
        break missingId;
      }

      id = R.id.text;
      TextViewCydaBex text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCydaBex title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast comes after all six lookups succeed, so a layout whose root is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view message.
      return new InAppDisclosureBinding((ConstraintLayout) rootView, acceptButton,
          actionBarBackButton, escudo, ovalBg, text, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
