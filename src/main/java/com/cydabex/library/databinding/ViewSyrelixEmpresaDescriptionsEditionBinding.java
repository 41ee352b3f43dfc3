/*
 * Binds the view_syrelix_empresa_descriptions_edition layout to typed fields for an editable
 * description and a title. inflate creates the root without attaching it, adds it to the parent on
 * request and passes it to bind. bind looks up both children by ID and either returns the binding
 * or throws naming the first one missing.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Holds typed references to the views of view_syrelix_empresa_descriptions_edition. The description
 * field is a plain EditText, and the root is a FrameLayout.
 */
public final class ViewSyrelixEmpresaDescriptionsEditionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText editTextDescription;

  @NonNull
  public final TextViewCydaBex textTitle;

  private ViewSyrelixEmpresaDescriptionsEditionBinding(@NonNull FrameLayout rootView,
      @NonNull EditText editTextDescription, @NonNull TextViewCydaBex textTitle) {
    this.rootView = rootView;
    this.editTextDescription = editTextDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSyrelixEmpresaDescriptionsEditionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the parent's layout params. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_syrelix_empresa_descriptions_edition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSyrelixEmpresaDescriptionsEditionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a missing editTextDescription is reported by name and
    // textTitle is never looked up.
    missingId: {
      id = R.id.editTextDescription;
      EditText editTextDescription = ViewBindings.findChildViewById(rootView, id);
      if (editTextDescription == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextViewCydaBex textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // A root of any type other than FrameLayout fails this cast with ClassCastException.
      return new ViewSyrelixEmpresaDescriptionsEditionBinding((FrameLayout) rootView,
          editTextDescription, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
