/*
 * Binds a layout whose root FrameLayout is exposed both as rootView and as container, with one
 * required child text view, phrase. There is no inflate method, so a caller inflates the layout
 * itself and passes the root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhraseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextViewCydaBex phrase;

  private PhraseBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull TextViewCydaBex phrase) {
    this.rootView = rootView;
    this.container = container;
    this.phrase = phrase;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhraseBinding bind(@NonNull View rootView) {
    // container is the root itself, cast rather than searched for, because findChildViewById only
    // looks below rootView.
    FrameLayout container = (FrameLayout) rootView;

    TextViewCydaBex phrase = ViewBindings.findChildViewById(rootView, R.id.phrase);
    if (phrase == null) {
      String missingId = rootView.getResources().getResourceName(R.id.phrase);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new PhraseBinding((FrameLayout) rootView, container, phrase);
  }
}
