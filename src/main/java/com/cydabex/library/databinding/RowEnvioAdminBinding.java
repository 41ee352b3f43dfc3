/*
 * Declares the typed view fields of the RowEnvioAdmin row for data binding. The binding logic
 * lives in RowEnvioAdminBindingImpl, which looks the views up and passes them to this constructor.
 * No variables or expressions are declared here, so the class only holds eighteen view references
 * that callers use directly.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Abstract; instances are created through RowEnvioAdminBindingImpl, which maps the views with
 * mapBindings.
 */
public abstract class RowEnvioAdminBinding extends ViewDataBinding {
  /**
   * Every field is final and written once by the constructor. The subclass's sViewsWithIds fixes
   * which bindings slot feeds each one, for example buttonAddBoletos from slot 18.
   */
  @NonNull
  public final TextViewCydaBex buttonAddBoletos;

  @NonNull
  public final TextViewCydaBex buttonEnviarGmaps;

  @NonNull
  public final ImageViewCydaBex buttonMoreInfo;

  @NonNull
  public final RelativeLayout containerInfoAdmin;

  @NonNull
  public final LinearLayout containerInfoEnvio;

  @NonNull
  public final ImageViewCydaBex iconAdmin;

  @NonNull
  public final ImageView imgAdmin;

  @NonNull
  public final LinearLayout layoutBoletos;

  @NonNull
  public final ProgressBar progressMoreBoletos;

  /**
   * separador and separadorInfoAdmin are plain View and imgAdmin a platform ImageView, so the
   * casts in the subclass must use exactly these declared types or fail with ClassCastException.
   */
  @NonNull
  public final View separador;

  @NonNull
  public final View separadorInfoAdmin;

  @NonNull
  public final TextViewCydaBex textAdminId;

  @NonNull
  public final TextViewCydaBex textCiudadAdmin;

  @NonNull
  public final TextViewCydaBex textDireccionAdmin;

  @NonNull
  public final TextViewCydaBex textNombreCompleteAdmin;

  @NonNull
  public final TextViewCydaBex textPrecio;

  @NonNull
  public final TextViewCydaBex textSelectedDecimos;

  @NonNull
  public final TextViewCydaBex textTelefonoAdmin;

  /**
   * Parameter order is fixed because the subclass passes views by position. Reordering or
   * inserting a parameter would swap views of the same type, such as the many TextViewCydaBex
   * fields, instead of failing. The subclass passes 0 for _localFieldCount, meaning no observable
   * fields.
   */
  protected RowEnvioAdminBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewCydaBex buttonAddBoletos, TextViewCydaBex buttonEnviarGmaps,
      ImageViewCydaBex buttonMoreInfo, RelativeLayout containerInfoAdmin,
      LinearLayout containerInfoEnvio, ImageViewCydaBex iconAdmin, ImageView imgAdmin,
      LinearLayout layoutBoletos, ProgressBar progressMoreBoletos, View separador,
      View separadorInfoAdmin, TextViewCydaBex textAdminId, TextViewCydaBex textCiudadAdmin,
      TextViewCydaBex textDireccionAdmin, TextViewCydaBex textNombreCompleteAdmin,
      TextViewCydaBex textPrecio, TextViewCydaBex textSelectedDecimos,
      TextViewCydaBex textTelefonoAdmin) {
    // The base class gets the component, root and field count before any field here is set; the
    // fields are then assigned in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAddBoletos = buttonAddBoletos;
    this.buttonEnviarGmaps = buttonEnviarGmaps;
    this.buttonMoreInfo = buttonMoreInfo;
    this.containerInfoAdmin = containerInfoAdmin;
    this.containerInfoEnvio = containerInfoEnvio;
    this.iconAdmin = iconAdmin;
    this.imgAdmin = imgAdmin;
    this.layoutBoletos = layoutBoletos;
    this.progressMoreBoletos = progressMoreBoletos;
    this.separador = separador;
    this.separadorInfoAdmin = separadorInfoAdmin;
    this.textAdminId = textAdminId;
    this.textCiudadAdmin = textCiudadAdmin;
    this.textDireccionAdmin = textDireccionAdmin;
    this.textNombreCompleteAdmin = textNombreCompleteAdmin;
    this.textPrecio = textPrecio;
    this.textSelectedDecimos = textSelectedDecimos;
    this.textTelefonoAdmin = textTelefonoAdmin;
  }
}
