/*
 * Gives typed access to the view_syrelix_empresa_descriptions_edition layout, whose root is a
 * FrameLayout. inflate builds the tree and passes its root to bind. bind requires a plain EditText
 * and a title text view below that root and stores them as final fields. The first missing id is
 * reported by name in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class SyrelixDescriptionEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText descriptionEdit;

  @NonNull
  public final TextViewCydaBex titleText;

  private SyrelixDescriptionEditBinding(@NonNull FrameLayout rootView,
      @NonNull EditText descriptionEdit, @NonNull TextViewCydaBex titleText) {
    this.rootView = rootView;
    this.descriptionEdit = descriptionEdit;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyrelixDescriptionEditBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false means the returned view is the layout root, which bind needs. The parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.view_syrelix_empresa_descriptions_edition, parent, false);
    if (attachToParent) {
      // parent is not checked for null before this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyrelixDescriptionEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.editTextDescription;
      // This is a platform EditText, unlike the custom text views used elsewhere, so the layout
      // element must be an EditText or a subclass of it.
      EditText descriptionEdit = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEdit == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextViewCydaBex titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root, otherwise a ClassCastException is thrown.
      return new SyrelixDescriptionEditBinding((FrameLayout) rootView, descriptionEdit, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
