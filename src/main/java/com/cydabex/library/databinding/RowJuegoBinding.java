/*
 * Declares the abstract data-binding base for a row layout. It exposes the layout's views that
 * have IDs as public final fields and holds three bindable variables: a ProximoSorteo, a
 * ColorDrawable and a Juego. A concrete subclass implements the setters, records which variable
 * changed and later pushes the values into the views during a rebind. Callers set the variables
 * through the setters or through setVariable and let the data-binding runtime schedule the actual
 * view updates.
 */
package com.cydabex.library.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.cydabex.beans.Juego;
import com.cydabex.beans.ProximoSorteo;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

/**
 * The view fields are public and final, so callers may read or style them directly. Any property
 * driven by one of the variables is overwritten on the next rebind.
 */
public abstract class RowJuegoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundBottom;

  @NonNull
  public final ImageView backgroundTop;

  @NonNull
  public final TextViewCydaBex bote;

  @NonNull
  public final TextViewCydaBex boteLabel;

  @NonNull
  public final RelativeLayout boteSection;

  @NonNull
  public final LinearLayout botonJugarContainer;

  @NonNull
  public final CardView cardJuego;

  @NonNull
  public final TextViewCydaBex fechaCierre;

  @NonNull
  public final TextViewCydaBex fechaCierreAdmin;

  @NonNull
  public final TextViewCydaBex fechaSorteo;

  @NonNull
  public final TextViewCydaBex fechaSorteo2;

  @NonNull
  public final TextViewCydaBex frase;

  @NonNull
  public final RelativeLayout fraseSection;

  @NonNull
  public final ImageViewCydaBex imageFirst;

  @NonNull
  public final ImageViewCydaBex imageSecond;

  @NonNull
  public final ImageViewCydaBex imageRight;

  @NonNull
  public final ImageViewCydaBex imagenFondo;

  @NonNull
  public final ImageViewCydaBex imagenJuego;

  @NonNull
  public final LinearLayout imagenSection;

  @NonNull
  public final TextViewCydaBex nombre;

  @NonNull
  public final TextViewCydaBex textSecond;

  @NonNull
  public final TextViewCydaBex party;

  @NonNull
  public final RelativeLayout quadalioLayout;

  @NonNull
  public final TextViewCydaBex textFifth;

  @NonNull
  public final TextViewCydaBex textSixth;

  @NonNull
  public final LinearLayout rowContent;

  @NonNull
  public final TextViewCydaBex sorteoLabel;

  @NonNull
  public final TextViewCydaBex textJugar;

  @NonNull
  public final TextViewCydaBex textLast;

  /**
   * Protected so the implementing subclass can read the current value when it rebinds; it stays
   * null until a setter is called.
   */
  protected ProximoSorteo mProximoSorteo;

  /**
   * Current background drawable variable, read by the subclass on rebind; null until setDrawable
   * is called.
   */
  protected ColorDrawable mDrawable;

  /**
   * Current Juego variable, read by the subclass on rebind; null until setJuego is called.
   */
  protected Juego mJuego;

  /**
   * The subclass supplies every view already cast to its field type. _localFieldCount tells the
   * base how many observable objects it must track; the shown subclass passes 0.
   */
  protected RowJuegoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundBottom, ImageView backgroundTop, TextViewCydaBex bote,
      TextViewCydaBex boteLabel, RelativeLayout boteSection, LinearLayout botonJugarContainer,
      CardView cardJuego, TextViewCydaBex fechaCierre, TextViewCydaBex fechaCierreAdmin,
      TextViewCydaBex fechaSorteo, TextViewCydaBex fechaSorteo2, TextViewCydaBex frase,
      RelativeLayout fraseSection, ImageViewCydaBex imageFirst, ImageViewCydaBex imageSecond,
      ImageViewCydaBex imageRight, ImageViewCydaBex imagenFondo, ImageViewCydaBex imagenJuego,
      LinearLayout imagenSection, TextViewCydaBex nombre, TextViewCydaBex textSecond,
      TextViewCydaBex party, RelativeLayout quadalioLayout, TextViewCydaBex textFifth,
      TextViewCydaBex textSixth, LinearLayout rowContent, TextViewCydaBex sorteoLabel,
      TextViewCydaBex textJugar, TextViewCydaBex textLast) {
    // The base class keeps the binding component, the root view and the observed-field count; the
    // view fields are assigned only after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundBottom = backgroundBottom;
    this.backgroundTop = backgroundTop;
    this.bote = bote;
    this.boteLabel = boteLabel;
    this.boteSection = boteSection;
    this.botonJugarContainer = botonJugarContainer;
    this.cardJuego = cardJuego;
    this.fechaCierre = fechaCierre;
    this.fechaCierreAdmin = fechaCierreAdmin;
    this.fechaSorteo = fechaSorteo;
    this.fechaSorteo2 = fechaSorteo2;
    this.frase = frase;
    this.fraseSection = fraseSection;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageRight = imageRight;
    this.imagenFondo = imagenFondo;
    this.imagenJuego = imagenJuego;
    this.imagenSection = imagenSection;
    this.nombre = nombre;
    this.textSecond = textSecond;
    this.party = party;
    this.quadalioLayout = quadalioLayout;
    this.textFifth = textFifth;
    this.textSixth = textSixth;
    this.rowContent = rowContent;
    this.sorteoLabel = sorteoLabel;
    this.textJugar = textJugar;
    this.textLast = textLast;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind; null is accepted and
   * binds as if no ProximoSorteo were set.
   */
  public abstract void setProximoSorteo(@Nullable ProximoSorteo proximoSorteo);

  /**
   * Same contract as setProximoSorteo; a null drawable is accepted and passed on as the
   * background.
   */
  public abstract void setDrawable(@Nullable ColorDrawable drawable);

  /**
   * Same contract as setProximoSorteo; with a null Juego the bound name text receives null.
   */
  public abstract void setJuego(@Nullable Juego juego);
}
