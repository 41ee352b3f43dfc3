/*
 * Binds the header_resultados_table layout: inflate builds it, and bind checks that the root holds
 * an image view and a text view with the expected ids. The root LinearLayout is itself stored as
 * headerLayout, so that field and getRoot return one object.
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
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class HeaderResultadosTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageViewCydaBex iconHeaderResultado;

  @NonNull
  public final TextViewCydaBex textHeaderResultado;

  private HeaderResultadosTableBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerLayout, @NonNull ImageViewCydaBex iconHeaderResultado,
      @NonNull TextViewCydaBex textHeaderResultado) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.iconHeaderResultado = iconHeaderResultado;
    this.textHeaderResultado = textHeaderResultado;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The parent only supplies LayoutParams during inflation. Attaching happens afterwards and only
   * if asked, so parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static HeaderResultadosTableBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_resultados_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderResultadosTableBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id set to the view that was missing, so the
    // exception names that view and no later lookup runs.
    missingId: {
      // This cast runs before any lookup and sets no id, so a root that is not a LinearLayout
      // throws ClassCastException rather than the missing-view error.
      LinearLayout headerLayout = (LinearLayout) rootView;

      id = R.id.iconHeaderResultado;
      ImageViewCydaBex iconHeaderResultado = ViewBindings.findChildViewById(rootView, R.id.iconHeaderResultado);
      if (iconHeaderResultado == null) {
        break missingId;
      }

      id = R.id.textHeaderResultado;
      TextViewCydaBex textHeaderResultado = ViewBindings.findChildViewById(rootView, R.id.textHeaderResultado);
      if (textHeaderResultado == null) {
        break missingId;
      }

      // rootView and headerLayout both receive the same cast root.
      return new HeaderResultadosTableBinding((LinearLayout) rootView, headerLayout,
          iconHeaderResultado, textHeaderResultado);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
