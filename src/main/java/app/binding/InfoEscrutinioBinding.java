/*
 * Exposes a text view and its LinearLayout root from the info escrutinio layout, where
 * infoContainer and getRoot return the same object. Only the three-argument inflate is offered, so
 * callers who want a detached view pass null and false.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class InfoEscrutinioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex info;

  @NonNull
  public final LinearLayout infoContainer;

  private InfoEscrutinioBinding(@NonNull LinearLayout rootView, @NonNull TextViewCydaBex info,
      @NonNull LinearLayout infoContainer) {
    this.rootView = rootView;
    this.info = info;
    this.infoContainer = infoContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoEscrutinioBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because the view is added to it by
    // hand.
    View root = inflater.inflate(R.layout.info_escrutinio_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoEscrutinioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field named info is taken from the id info_escrutinio, so the layout must keep that id
      // for binding to succeed.
      id = R.id.info_escrutinio;
      TextViewCydaBex info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      // The root layout itself serves as the container
      LinearLayout infoContainer = (LinearLayout) rootView;

      // A root that is not a LinearLayout fails with ClassCastException at the cast just above,
      // after info has already been found.
      return new InfoEscrutinioBinding((LinearLayout) rootView, info, infoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
