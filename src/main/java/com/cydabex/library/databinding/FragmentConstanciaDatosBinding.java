/*
 * Binds the eleven child views of the fragment_constancia_datos layout under a LinearLayout root:
 * EditTextCydaBex inputs, TextViewCydaBex fields, a CheckBox and a direccionInfo container.
 * inflate creates the layout and defers to bind. bind resolves each id in field order, then either
 * builds the binding through the private constructor or throws naming the first absent view. Every
 * exposed field is therefore non-null for the life of the binding.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class FragmentConstanciaDatosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * CURP and RFC keep the upper-case spelling of their ids, R.id.CURP and R.id.RFC, rather than
   * camelCase.
   */
  @NonNull
  public final EditTextCydaBex CURP;

  @NonNull
  public final EditTextCydaBex RFC;

  @NonNull
  public final EditTextCydaBex apellidos;

  @NonNull
  public final EditTextCydaBex city;

  /**
   * The platform CheckBox, so its checked state is read through isChecked; its layout id is
   * constancia_terms.
   */
  @NonNull
  public final CheckBox constanciaTerms;

  @NonNull
  public final LinearLayout direccionInfo;

  /**
   * email, phone and prize are TextViewCydaBex, while the other personal fields are
   * EditTextCydaBex. Changing an element's type in the layout requires changing the field type
   * here.
   */
  @NonNull
  public final TextViewCydaBex email;

  @NonNull
  public final EditTextCydaBex nombre;

  @NonNull
  public final TextViewCydaBex phone;

  @NonNull
  public final TextViewCydaBex prize;

  @NonNull
  public final EditTextCydaBex state;

  /**
   * The argument order must match the call in bind. CURP, RFC, apellidos and city are all
   * EditTextCydaBex, so swapping any two would compile yet bind the wrong views.
   */
  private FragmentConstanciaDatosBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextCydaBex CURP, @NonNull EditTextCydaBex RFC,
      @NonNull EditTextCydaBex apellidos, @NonNull EditTextCydaBex city,
      @NonNull CheckBox constanciaTerms, @NonNull LinearLayout direccionInfo,
      @NonNull TextViewCydaBex email, @NonNull EditTextCydaBex nombre,
      @NonNull TextViewCydaBex phone, @NonNull TextViewCydaBex prize,
      @NonNull EditTextCydaBex state) {
    this.rootView = rootView;
    this.CURP = CURP;
    this.RFC = RFC;
    this.apellidos = apellidos;
    this.city = city;
    this.constanciaTerms = constanciaTerms;
    this.direccionInfo = direccionInfo;
    this.email = email;
    this.nombre = nombre;
    this.phone = phone;
    this.prize = prize;
    this.state = state;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConstanciaDatosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root for bind; parent is still passed so
    // the root's layout params resolve, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_constancia_datos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConstanciaDatosBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view is reported by its resource name.
    int id;
    // Example: if nombre is absent, id was set to R.id.nombre just before its null check, so the
    // exception names nombre; phone, prize and state are not searched.
    missingId: {
      id = R.id.CURP;
      EditTextCydaBex CURP = ViewBindings.findChildViewById(rootView, id);
      if (CURP == null) {
        break missingId;
      }

      id = R.id.RFC;
      EditTextCydaBex RFC = ViewBindings.findChildViewById(rootView, id);
      if (RFC == null) {
        break missingId;
      }

      id = R.id.apellidos;
      EditTextCydaBex apellidos = ViewBindings.findChildViewById(rootView, id);
      if (apellidos == null) {
        break missingId;
      }

      id = R.id.city;
      EditTextCydaBex city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.constancia_terms;
      CheckBox constanciaTerms = ViewBindings.findChildViewById(rootView, id);
      if (constanciaTerms == null) {
        break missingId;
      }

      id = R.id.direccionInfo;
      LinearLayout direccionInfo = ViewBindings.findChildViewById(rootView, id);
      if (direccionInfo == null) {
        break missingId;
      }

      // The result is cast to TextViewCydaBex, so the view with id email must be that type or a
      // subclass, or bind throws ClassCastException.
      id = R.id.email;
      TextViewCydaBex email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.nombre;
      EditTextCydaBex nombre = ViewBindings.findChildViewById(rootView, id);
      if (nombre == null) {
        break missingId;
      }

      id = R.id.phone;
      TextViewCydaBex phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.prize;
      TextViewCydaBex prize = ViewBindings.findChildViewById(rootView, id);
      if (prize == null) {
        break missingId;
      }

      id = R.id.state;
      EditTextCydaBex state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeeded; rootView must itself be a LinearLayout for
      // this cast to pass.
      return new FragmentConstanciaDatosBinding((LinearLayout) rootView, CURP, RFC, apellidos, city,
          constanciaTerms, direccionInfo, email, nombre, phone, prize, state);
    }
    // getResourceName gives the package:id/entry form, for example ending in id/state, and throws
    // Resources.NotFoundException for an id these resources lack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
