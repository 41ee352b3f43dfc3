/*
 * Binds the row_empty_preference layout, a ConstraintLayout root with one text view under
 * prefTitle; inflate creates the row, and bind throws a NullPointerException naming prefTitle when
 * that view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class RowEmptyPreferenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewCydaBex prefTitle;

  private RowEmptyPreferenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewCydaBex prefTitle) {
    this.rootView = rootView;
    this.prefTitle = prefTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEmptyPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters, and addView below attaches, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.row_empty_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEmptyPreferenceBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the only way out of the block without returning is a null prefTitle, so the
    // error always names that id.
    missingId: {
      id = R.id.prefTitle;
      TextViewCydaBex prefTitle = ViewBindings.findChildViewById(rootView, id);
      if (prefTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException instead
      // of the missing-view error.
      return new RowEmptyPreferenceBinding((ConstraintLayout) rootView, prefTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
