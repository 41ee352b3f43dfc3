/*
 * Binds a small button strip layout with a ConstraintLayout root, an accept text view and a plain
 * View called borderTop. inflate creates the tree and hands it to bind. bind throws a
 * NullPointerException naming whichever of accept and border_top is found absent first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HuchaButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewCydaBex accept;

  @NonNull
  public final View borderTop;

  private HuchaButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewCydaBex accept, @NonNull View borderTop) {
    this.rootView = rootView;
    this.accept = accept;
    this.borderTop = borderTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HuchaButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent true adds the root through addView and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_info_hucha_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HuchaButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.accept;
      TextViewCydaBex accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.border_top;
      // borderTop is typed as a plain View, so any view class under this id is accepted and only
      // its presence is checked.
      View borderTop = ViewBindings.findChildViewById(rootView, id);
      if (borderTop == null) {
        break missingId;
      }

      // The root cast runs last; a non-ConstraintLayout root throws ClassCastException after both
      // lookups pass.
      return new HuchaButtonsBinding((ConstraintLayout) rootView, accept, borderTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
