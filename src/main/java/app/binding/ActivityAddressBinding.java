/*
 * Holds typed references to the views of the address-entry layout, so callers reach them without
 * their own lookups. The inflate overloads build the view tree and pass its root to bind. bind
 * finds each child by id, binds the nested action bar through ActionBarBinding2, and hands
 * everything to the private constructor. An instance exists only when every listed view is
 * present; the first absent one stops bind with a NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydabex.R;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class ActivityAddressBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the given view to FrameLayout, so any other root type
   * throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the binding built from the child with id R.id.actionbar_customview_compartir, not that
   * raw child view.
   */
  @NonNull
  public final ActionBarBinding2 actionbarCustomview;

  @NonNull
  public final EditTextCydaBex address;

  @NonNull
  public final EditTextCydaBex addresseePhone;

  @NonNull
  public final LinearLayout direccionInfo;

  @NonNull
  public final EditTextCydaBex location;

  @NonNull
  public final EditTextCydaBex mobilePrefix;

  @NonNull
  public final EditTextCydaBex nombre;

  @NonNull
  public final EditTextCydaBex observations;

  @NonNull
  public final EditTextCydaBex postalCode;

  /**
   * The only input here that is not an EditTextCydaBex. The separate regionSpain field is a text
   * field.
   */
  @NonNull
  public final Spinner region;

  @NonNull
  public final EditTextCydaBex regionSpain;

  @NonNull
  public final TextViewCydaBex saveButton;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private ActivityAddressBinding(@NonNull FrameLayout rootView,
      @NonNull ActionBarBinding2 actionbarCustomview, @NonNull EditTextCydaBex address,
      @NonNull EditTextCydaBex addresseePhone, @NonNull LinearLayout direccionInfo,
      @NonNull EditTextCydaBex location, @NonNull EditTextCydaBex mobilePrefix,
      @NonNull EditTextCydaBex nombre, @NonNull EditTextCydaBex observations,
      @NonNull EditTextCydaBex postalCode, @NonNull Spinner region,
      @NonNull EditTextCydaBex regionSpain, @NonNull TextViewCydaBex saveButton) {
    this.rootView = rootView;
    this.actionbarCustomview = actionbarCustomview;
    this.address = address;
    this.addresseePhone = addresseePhone;
    this.direccionInfo = direccionInfo;
    this.location = location;
    this.mobilePrefix = mobilePrefix;
    this.nombre = nombre;
    this.observations = observations;
    this.postalCode = postalCode;
    this.region = region;
    this.regionSpain = regionSpain;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent, so the root takes no layout parameters from a
   * container and is not attached anywhere.
   */
  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root's layout parameters can be made from it.
   * Attaching is done here through addView, so attachToParent set to true needs a non-null parent,
   * or addView throws.
   */
  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_envio_direccion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by name.
    int id;
    // Each failed lookup breaks out with id still set to the missing view. The return at the end
    // runs only when all lookups succeed. The lookups run in a fixed order, so when several ids
    // are absent only the first one in that order is reported.
    missingId: {
      id = R.id.actionbar_customview_compartir;
      View actionbarCustomview = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomview == null) {
        break missingId;
      }
      // The nested binding checks its own children, so a failure can come from inside it even when
      // this child exists.
      ActionBarBinding2 binding_actionbarCustomview = ActionBarBinding2.bind(actionbarCustomview);

      id = R.id.address;
      EditTextCydaBex address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.addresseePhone;
      EditTextCydaBex addresseePhone = ViewBindings.findChildViewById(rootView, id);
      if (addresseePhone == null) {
        break missingId;
      }

      id = R.id.direccionInfo;
      LinearLayout direccionInfo = ViewBindings.findChildViewById(rootView, id);
      if (direccionInfo == null) {
        break missingId;
      }

      id = R.id.location;
      EditTextCydaBex location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.mobilePrefix;
      EditTextCydaBex mobilePrefix = ViewBindings.findChildViewById(rootView, id);
      if (mobilePrefix == null) {
        break missingId;
      }

      id = R.id.nombre;
      EditTextCydaBex nombre = ViewBindings.findChildViewById(rootView, id);
      if (nombre == null) {
        break missingId;
      }

      id = R.id.observations;
      EditTextCydaBex observations = ViewBindings.findChildViewById(rootView, id);
      if (observations == null) {
        break missingId;
      }

      id = R.id.postalCode;
      EditTextCydaBex postalCode = ViewBindings.findChildViewById(rootView, id);
      if (postalCode == null) {
        break missingId;
      }

      id = R.id.region;
      Spinner region = ViewBindings.findChildViewById(rootView, id);
      if (region == null) {
        break missingId;
      }

      id = R.id.regionSpain;
      EditTextCydaBex regionSpain = ViewBindings.findChildViewById(rootView, id);
      if (regionSpain == null) {
        break missingId;
      }

      id = R.id.saveButton;
      TextViewCydaBex saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      return new ActivityAddressBinding((FrameLayout) rootView, binding_actionbarCustomview,
          address, addresseePhone, direccionInfo, location, mobilePrefix, nombre, observations,
          postalCode, region, regionSpain, saveButton);
    }
    // Reached only through a break. getResourceName turns the recorded numeric id into its
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
