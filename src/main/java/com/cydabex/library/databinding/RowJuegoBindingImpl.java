/*
 * Implements data binding for the row. The constructor maps the inflated views into a 31-slot
 * array, using tags for views driven by expressions and the sViewsWithIds table for the rest, then
 * schedules a full bind. Each setter stores its variable, ORs its own bit into mDirtyFlags and
 * requests a rebind. executeBindings later snapshots and clears those bits and updates only the
 * view groups whose bit, or the invalidate-all bit, is set. ProximoSorteo drives visibilities and
 * shadow radii, Juego drives one text, and the ColorDrawable drives one background; mDirtyFlags is
 * only touched inside synchronized(this).
 */
package com.cydabex.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.cydabex.R;

public class RowJuegoBindingImpl extends RowJuegoBinding {

  /**
   * The layout has no included layouts, so mapBindings receives null for them.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view resource IDs to slots in the bindings array. Slots 11 to 30 come from this table;
   * slots 0 to 10 are views found through their tags.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // For example, card_juego is placed in slot 11 and the constructor casts bindings[11] to
    // CardView for the cardJuego field.
    sViewsWithIds.put(R.id.card_juego, 11);
    sViewsWithIds.put(R.id.imagenFondo, 12);
    sViewsWithIds.put(R.id.rowContent, 13);
    sViewsWithIds.put(R.id.backgroundTop, 14);
    sViewsWithIds.put(R.id.imagenSection, 15);
    sViewsWithIds.put(R.id.imagenJuego, 16);
    sViewsWithIds.put(R.id.botonJugarContainer, 17);
    sViewsWithIds.put(R.id.textJugar, 18);
    sViewsWithIds.put(R.id.fechaCierreAdmin, 19);
    sViewsWithIds.put(R.id.boteSection, 20);
    sViewsWithIds.put(R.id.boteLabel, 21);
    sViewsWithIds.put(R.id.fechaSorteo, 22);
    sViewsWithIds.put(R.id.bote, 23);
    sViewsWithIds.put(R.id.fraseSection, 24);
    sViewsWithIds.put(R.id.sorteoLabel, 25);
    sViewsWithIds.put(R.id.fechaSorteo2, 26);
    sViewsWithIds.put(R.id.frase, 27);
    sViewsWithIds.put(R.id.backgroundBottom, 28);
    sViewsWithIds.put(R.id.quadalioLayout, 29);
    sViewsWithIds.put(R.id.imageRight, 30);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  /**
   * Slot 10 is a plain View with no public field; its background follows the drawable variable.
   */
  @NonNull
  private final android.view.View mboundView10;

  public RowJuegoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 31 entries, one for each slot from 0 to 30 used by the constructor's casts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
  }
  private RowJuegoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to the type the base constructor expects; a layout whose view types differ
    // throws ClassCastException here. The local field count of 0 means no observable objects are
    // watched, which is why onFieldChange always returns false.
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[28]
      , (android.widget.ImageView) bindings[14]
      , (com.cydabex.utils.TextViewCydaBex) bindings[23]
      , (com.cydabex.utils.TextViewCydaBex) bindings[21]
      , (android.widget.RelativeLayout) bindings[20]
      , (android.widget.LinearLayout) bindings[17]
      , (androidx.cardview.widget.CardView) bindings[11]
      , (com.cydabex.utils.TextViewCydaBex) bindings[5]
      , (com.cydabex.utils.TextViewCydaBex) bindings[19]
      , (com.cydabex.utils.TextViewCydaBex) bindings[22]
      , (com.cydabex.utils.TextViewCydaBex) bindings[26]
      , (com.cydabex.utils.TextViewCydaBex) bindings[27]
      , (android.widget.RelativeLayout) bindings[24]
      , (com.cydabex.utils.ImageViewCydaBex) bindings[2]
      , (com.cydabex.utils.ImageViewCydaBex) bindings[4]
      , (com.cydabex.utils.ImageViewCydaBex) bindings[30]
      , (com.cydabex.utils.ImageViewCydaBex) bindings[12]
      , (com.cydabex.utils.ImageViewCydaBex) bindings[16]
      , (android.widget.LinearLayout) bindings[15]
      , (com.cydabex.utils.TextViewCydaBex) bindings[1]
      , (com.cydabex.utils.TextViewCydaBex) bindings[8]
      , (com.cydabex.utils.TextViewCydaBex) bindings[3]
      , (android.widget.RelativeLayout) bindings[29]
      , (com.cydabex.utils.TextViewCydaBex) bindings[7]
      , (com.cydabex.utils.TextViewCydaBex) bindings[6]
      , (android.widget.LinearLayout) bindings[13]
      , (com.cydabex.utils.TextViewCydaBex) bindings[25]
      , (com.cydabex.utils.TextViewCydaBex) bindings[18]
      , (com.cydabex.utils.TextViewCydaBex) bindings[9]
      );
    // Views that were located by tag get their tag cleared after mapping, so the tag no longer
    // carries binding data.
    this.fechaCierre.setTag(null);
    this.imageFirst.setTag(null);
    this.imageSecond.setTag(null);
    this.nombre.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView10 = (android.view.View) bindings[10];
    this.mboundView10.setTag(null);
    this.textSecond.setTag(null);
    this.party.setTag(null);
    this.textFifth.setTag(null);
    this.textSixth.setTag(null);
    this.textLast.setTag(null);
    // Links the root view with this binding so the binding can be retrieved from the view later.
    setRootTag(root);
    // Runs last, after every field is assigned, so the first bind can reach all views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. Bit 0x8 alone is enough because every group mask in
        // executeBindings (0x9, 0xc and 0xa) includes it, so the next bind refreshes every bound
        // view.
        mDirtyFlags = 0x8L;
    }
    // Schedules executeBindings instead of running it immediately.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, including one from a setter whose rebind has not run yet.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Dispatches by variable id to the matching setter; each setter passes the same id value to
   * notifyPropertyChanged.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (5 == variableId) {
      setProximoSorteo((com.cydabex.beans.ProximoSorteo) variable);
    }
    else if (2 == variableId) {
      setDrawable((android.graphics.drawable.ColorDrawable) variable);
    }
    else if (4 == variableId) {
      setJuego((com.cydabex.beans.Juego) variable);
    }
    else {
      // Returns false for an id this layout does not declare. A known id paired with an object of
      // the wrong type throws ClassCastException in the cast above.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setProximoSorteo(@Nullable com.cydabex.beans.ProximoSorteo ProximoSorteo) {
    this.mProximoSorteo = ProximoSorteo;
    synchronized(this) {
      // Bit 0x1 marks proximoSorteo dirty. Using OR keeps the bits set by other setters until the
      // next bind consumes them.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    // Several setters called in a row each request a rebind, but one bind then handles all of
    // their bits together.
    super.requestRebind();
  }

  @Override
  public void setDrawable(@Nullable android.graphics.drawable.ColorDrawable Drawable) {
    this.mDrawable = Drawable;
    synchronized(this) {
      // Bit 0x2 marks the drawable dirty; only the group tested with mask 0xa reacts to it.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setJuego(@Nullable com.cydabex.beans.Juego Juego) {
    this.mJuego = Juego;
    synchronized(this) {
      // Bit 0x4 marks juego dirty; only the group tested with mask 0xc reacts to it.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a field change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing the flags under the lock means a setter called during this bind sets
    // fresh bits and gets another pass, instead of being wiped out.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Each variable is read once into a local, so the whole bind works from one consistent set of
    // values even if a setter runs meanwhile.
    com.cydabex.beans.ProximoSorteo proximoSorteo = mProximoSorteo;
    android.graphics.drawable.ColorDrawable drawable = mDrawable;
    com.cydabex.beans.Juego juego = mJuego;
    boolean proximoSorteoHaveRockets = false;
    java.lang.String proximoSorteoImagenPromocional = null;
    boolean proximoSorteoHasQuadalioEmpresas = false;
    java.util.Date fechaCierreQuadalio = null;
    int proximoSorteoHaveRocketsVisibility = 0;
    int proximoSorteoHasQuadalioEmpresasVisibility = 0;
    int proximoSorteoNoQuadalioEmpresasVisibility = 0;
    int proximoSorteoFechaCierreQuadalioVisibility = 0;
    int proximoSorteoImagenPromocionalInt6 = 0;
    java.lang.String juegoNombre = null;

    // The mask 0x9 means proximoSorteo changed or everything was invalidated. For example, after
    // only setJuego the flags are 0x4 and this whole block is skipped.
    if ((dirtyFlags & 0x9L) != 0) {

        // With a null proximoSorteo every flag stays false and the date stays null. Rockets,
        // quadalio and closing-date views end up GONE, the no-quadalio view VISIBLE, and shadow radius
        // 0.
        if (proximoSorteo != null) {
            proximoSorteoHaveRockets = proximoSorteo.haveRockets();
            proximoSorteoImagenPromocional = proximoSorteo.getImagenPromocional();
            proximoSorteoHasQuadalioEmpresas = proximoSorteo.hasQuadalioEmpresas();
            fechaCierreQuadalio = proximoSorteo.getFechaCierreQuadalio();
        }
        if((dirtyFlags & 0x9L) != 0) {
            if(proximoSorteoHaveRockets) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
        }
        if((dirtyFlags & 0x9L) != 0) {
            if(proximoSorteoHasQuadalioEmpresas) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
        if((dirtyFlags & 0x9L) != 0) {
            if(proximoSorteoImagenPromocional != null) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
        if((dirtyFlags & 0x9L) != 0) {
            if(!proximoSorteoHasQuadalioEmpresas) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
        }
        if((dirtyFlags & 0x9L) != 0) {
            if(fechaCierreQuadalio != null) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }

        // read proximoSorteo.haveRockets ? View.VISIBLE : View.GONE
        proximoSorteoHaveRocketsVisibility = ((proximoSorteoHaveRockets) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // read proximoSorteo.hasQuadalioEmpresas ? View.VISIBLE : View.GONE
        proximoSorteoHasQuadalioEmpresasVisibility = ((proximoSorteoHasQuadalioEmpresas) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // read proximoSorteo.imagenPromocional != null ? 6 : 0
        proximoSorteoImagenPromocionalInt6 = ((proximoSorteoImagenPromocional) != (null) ? (6) : (0));
        // read !proximoSorteo.hasQuadalioEmpresas ? View.VISIBLE : View.GONE
        proximoSorteoNoQuadalioEmpresasVisibility = ((!proximoSorteoHasQuadalioEmpresas) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // read proximoSorteo.fechaCierreQuadalio != null ? View.VISIBLE : View.GONE
        proximoSorteoFechaCierreQuadalioVisibility = ((fechaCierreQuadalio) != (null) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // The mask 0xc means juego changed or everything was invalidated; with a null juego,
    // juegoNombre stays null.
    if ((dirtyFlags & 0xcL) != 0) {
        if (juego != null) {
            juegoNombre = juego.getNombre();
        }
    }
    // Uses the same 0x9 mask as the computation above, so these views are only touched when their
    // inputs were recomputed. With hasQuadalioEmpresas true, textSecond becomes VISIBLE and
    // textFifth GONE, so exactly one of the two shows.
    if ((dirtyFlags & 0x9L) != 0) {
        // The radius is 6 when imagenPromocional is non-null and 0 otherwise; the same value goes
        // to all six text views in this block.
        TextViewBindingAdapter.setShadowRadius(this.fechaCierre, proximoSorteoImagenPromocionalInt6);
        // imageFirst and party share the closing-date visibility, while imageSecond and textSixth
        // share the rockets visibility.
        this.imageFirst.setVisibility(proximoSorteoFechaCierreQuadalioVisibility);
        this.imageSecond.setVisibility(proximoSorteoHaveRocketsVisibility);
        this.textSecond.setVisibility(proximoSorteoHasQuadalioEmpresasVisibility);
        TextViewBindingAdapter.setShadowRadius(this.textSecond, proximoSorteoImagenPromocionalInt6);
        TextViewBindingAdapter.setShadowRadius(this.party, proximoSorteoImagenPromocionalInt6);
        this.party.setVisibility(proximoSorteoFechaCierreQuadalioVisibility);
        this.textFifth.setVisibility(proximoSorteoNoQuadalioEmpresasVisibility);
        TextViewBindingAdapter.setShadowRadius(this.textFifth, proximoSorteoImagenPromocionalInt6);
        this.textSixth.setVisibility(proximoSorteoHaveRocketsVisibility);
        TextViewBindingAdapter.setShadowRadius(this.textSixth, proximoSorteoImagenPromocionalInt6);
        TextViewBindingAdapter.setShadowRadius(this.textLast, proximoSorteoImagenPromocionalInt6);
    }
    if ((dirtyFlags & 0xcL) != 0) {
        // A null juegoNombre is passed to the adapter as is.
        TextViewBindingAdapter.setText(this.nombre, juegoNombre);
    }
    // The mask 0xa means the drawable changed or everything was invalidated; a null drawable is
    // passed on as a null background.
    if ((dirtyFlags & 0xaL) != 0) {
        ViewBindingAdapter.setBackground(this.mboundView10, drawable);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): proximoSorteo
      flag 1 (0x2L): drawable
      flag 2 (0x4L): juego
      flag 3 (0x8L): null
  flag mapping end*/
}
