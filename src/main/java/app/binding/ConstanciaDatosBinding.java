/*
 * Holds typed references to the eleven child views of the fragment_constancia_datos layout, whose
 * root is a LinearLayout. Callers either use inflate, which builds the view tree and passes it to
 * bind, or call bind on a tree they already have. bind looks up each view by id in a fixed order.
 * It then either builds the instance through the private constructor or throws, naming the first
 * id it could not find. Every field is set once and none is null after construction.
 */
package app.binding;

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

public final class ConstanciaDatosBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout; getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextCydaBex curp;

  @NonNull
  public final EditTextCydaBex rfc;

  @NonNull
  public final EditTextCydaBex apellidos;

  @NonNull
  public final EditTextCydaBex city;

  @NonNull
  public final CheckBox constanciaTerms;

  /**
   * The only field typed as a layout container; the others are text fields, text views and a check
   * box.
   */
  @NonNull
  public final LinearLayout direccionInfo;

  /**
   * Typed TextViewCydaBex, not EditTextCydaBex like curp or nombre, so the view at id email must
   * be assignable to TextViewCydaBex or bind throws ClassCastException.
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
   * Private so that only bind constructs instances. Most parameters are EditTextCydaBex, so a
   * reordering compiles silently. Keep this order aligned with the call in bind.
   */
  private ConstanciaDatosBinding(@NonNull LinearLayout rootView, @NonNull EditTextCydaBex curp,
      @NonNull EditTextCydaBex rfc, @NonNull EditTextCydaBex apellidos,
      @NonNull EditTextCydaBex city, @NonNull CheckBox constanciaTerms,
      @NonNull LinearLayout direccionInfo, @NonNull TextViewCydaBex email,
      @NonNull EditTextCydaBex nombre, @NonNull TextViewCydaBex phone,
      @NonNull TextViewCydaBex prize, @NonNull EditTextCydaBex state) {
    this.rootView = rootView;
    this.curp = curp;
    this.rfc = rfc;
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

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, so callers get the root without
   * casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstanciaDatosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false; parent, when given, only supplies layout parameters
    // for the new root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_constancia_datos, parent, false);
    // With attachToParent true and a null parent this reaches parent.addView and throws
    // NullPointerException, so a caller asking to attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so when a view is missing the exception comes after the
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ConstanciaDatosBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block to the throw below; the block can only finish
    // normally through its return.
    missingId: {
      // The ids are checked in this order, so when several are missing the message names the
      // earliest, CURP.
      id = R.id.CURP;
      // findChildViewById is generic, so its result is cast to EditTextCydaBex at this assignment;
      // a view of another type at this id throws ClassCastException rather than breaking out.
      EditTextCydaBex curp = ViewBindings.findChildViewById(rootView, id);
      if (curp == null) {
        break missingId;
      }

      id = R.id.RFC;
      EditTextCydaBex rfc = ViewBindings.findChildViewById(rootView, id);
      if (rfc == null) {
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

      // The cast requires the root to be a LinearLayout; any other root throws ClassCastException
      // here, after all eleven lookups have passed.
      return new ConstanciaDatosBinding((LinearLayout) rootView, curp, rfc, apellidos, city,
          constanciaTerms, direccionInfo, email, nombre, phone, prize, state);
    }
    // getResourceName gives the full package:type/entry name of the id recorded last, so a missing
    // state view ends the message with id/state.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
