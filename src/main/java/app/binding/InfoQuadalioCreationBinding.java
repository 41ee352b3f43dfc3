/*
 * Wraps the activity_info_quadalio_creation_content layout, which has no child views bound by ID,
 * and exposes only its LinearLayout root. inflate creates the view tree and passes it to bind,
 * which checks for null and casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import com.cydabex.R;

public final class InfoQuadalioCreationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private InfoQuadalioCreationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoQuadalioCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, and parent is used only for its layout params; with
    // attachToParent true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_info_quadalio_creation_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoQuadalioCreationBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit null check is the only validation besides the cast; it
    // throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new InfoQuadalioCreationBinding((LinearLayout) rootView);
  }
}
