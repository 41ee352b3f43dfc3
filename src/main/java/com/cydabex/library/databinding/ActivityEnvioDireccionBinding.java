package com.cydabex.library.databinding;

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

/**
 * Holds the views of R.layout.activity_envio_direccion under a FrameLayout root. Every field is
 * set once in the private constructor and is non-null once bind returns.
 */
public final class ActivityEnvioDireccionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ActionbarCustomviewCompartirBinding actionbarCustomviewCompartir;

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

  @NonNull
  public final Spinner region;

  @NonNull
  public final EditTextCydaBex regionSpain;

  @NonNull
  public final TextViewCydaBex saveButton;

  @NonNull
  public final ActionbarCustomviewCompartirBinding appBar;

  @NonNull
  public final EditTextCydaBex city;

  @NonNull
  public final EditTextCydaBex name;

  @NonNull
  public final EditTextCydaBex phone;

  @NonNull
  public final EditTextCydaBex phonePrefix;

  @NonNull
  public final EditTextCydaBex province;

  @NonNull
  public final Spinner provinceSpinner;

  private ActivityEnvioDireccionBinding(@NonNull FrameLayout rootView,
      @NonNull ActionbarCustomviewCompartirBinding actionbarCustomviewCompartir,
      @NonNull EditTextCydaBex address, @NonNull EditTextCydaBex addresseePhone,
      @NonNull LinearLayout direccionInfo, @NonNull EditTextCydaBex location,
      @NonNull EditTextCydaBex mobilePrefix, @NonNull EditTextCydaBex nombre,
      @NonNull EditTextCydaBex observations, @NonNull EditTextCydaBex postalCode,
      @NonNull Spinner region, @NonNull EditTextCydaBex regionSpain,
      @NonNull TextViewCydaBex saveButton,
      @NonNull ActionbarCustomviewCompartirBinding appBar,
      @NonNull EditTextCydaBex city,
      @NonNull EditTextCydaBex name,
      @NonNull EditTextCydaBex phone,
      @NonNull EditTextCydaBex phonePrefix,
      @NonNull EditTextCydaBex province,
      @NonNull Spinner provinceSpinner) {
    this.rootView = rootView;
    this.actionbarCustomviewCompartir = actionbarCustomviewCompartir;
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
    this.appBar = appBar;
    this.city = city;
    this.name = name;
    this.phone = phone;
    this.phonePrefix = phonePrefix;
    this.province = province;
    this.provinceSpinner = provinceSpinner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnvioDireccionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnvioDireccionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root. Passing false keeps the
    // root detached, so attaching depends only on attachToParent below.
    View root = inflater.inflate(R.layout.activity_envio_direccion, parent, false);
    // If attachToParent is true and parent is null, this throws NullPointerException, so callers
    // that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnvioDireccionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below, reporting its id.
    int id;
    missingId: {
      // Each id is stored before its lookup. That way the exception after the block names the
      // first view not found, in this listing order.
      id = R.id.actionbar_customview_compartir;
      View actionbarCustomviewCompartir = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomviewCompartir == null) {
        break missingId;
      }
      // The included action bar is bound on its own view. Its bind can still fail for views
      // missing inside it, even though this id was found.
      ActionbarCustomviewCompartirBinding binding_actionbarCustomviewCompartir = ActionbarCustomviewCompartirBinding.bind(actionbarCustomviewCompartir);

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
      // The lookup is generic. If the layout puts this id on a view that is not a Spinner, the
      // assignment throws ClassCastException before the null check is reached.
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

      // The root passed to bind must be a FrameLayout; any other type throws ClassCastException
      // here, after all children were found.
      return new ActivityEnvioDireccionBinding((FrameLayout) rootView,
          binding_actionbarCustomviewCompartir, address, addresseePhone, direccionInfo, location,
          mobilePrefix, nombre, observations, postalCode, region, regionSpain, saveButton, binding_actionbarCustomviewCompartir, location, nombre, addresseePhone, mobilePrefix, regionSpain, region);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
