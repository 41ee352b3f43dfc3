/*
 * Fills in the row_resultado binding: it maps the inflated views into a 61-slot array, passes them
 * to the base constructor and keeps two extra frames, the root and a background layout. setSorteo,
 * setBackground and invalidateAll set bits in mDirtyFlags and request a rebind; executeBindings
 * later reads and clears those bits and updates only the views whose inputs changed. A Sorteo
 * drives the date, joker text, joker section visibility and title, and the ColorDrawable drives
 * the background layout's background.
 */
package com.cydabex.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.cydabex.R;
import com.cydabex.beans.Sorteo;

import java.util.Date;

public class RowResultadoBindingImpl extends RowResultadoBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps view IDs to slots in the bindings array; slots 0 to 5 are absent here and are read
        // in the constructor as the root, fechaSorteo, titleBold, jokerSection, joker and
        // backgroundLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_result, 6);
        sViewsWithIds.put(R.id.resutadoContainer, 7);
        sViewsWithIds.put(R.id.resultadoSectionMain, 8);
        sViewsWithIds.put(R.id.imagenSection, 9);
        sViewsWithIds.put(R.id.imagenJuego, 10);
        sViewsWithIds.put(R.id.resultSeparator, 11);
        sViewsWithIds.put(R.id.resultadoSection, 12);
        sViewsWithIds.put(R.id.iconoPrimerPremio, 13);
        sViewsWithIds.put(R.id.boletoCombinacion, 14);
        sViewsWithIds.put(R.id.loteriaSegundoPremioLayout, 15);
        sViewsWithIds.put(R.id.loteriaSegundoPremio, 16);
        sViewsWithIds.put(R.id.selvilix_container, 17);
        sViewsWithIds.put(R.id.selvilix_resultado1, 18);
        sViewsWithIds.put(R.id.selvilix_resultado2, 19);
        sViewsWithIds.put(R.id.selvilix_resultado3, 20);
        sViewsWithIds.put(R.id.selvilix_resultado4, 21);
        sViewsWithIds.put(R.id.selvilix_resultado5, 22);
        sViewsWithIds.put(R.id.selvilix_resultado6, 23);
        sViewsWithIds.put(R.id.selvilix_resultado7, 24);
        sViewsWithIds.put(R.id.selvilix_resultado8, 25);
        sViewsWithIds.put(R.id.selvilix_resultado9, 26);
        sViewsWithIds.put(R.id.selvilix_resultado10, 27);
        sViewsWithIds.put(R.id.selvilix_resultado11, 28);
        sViewsWithIds.put(R.id.selvilix_resultado12, 29);
        sViewsWithIds.put(R.id.selvilix_resultado13, 30);
        sViewsWithIds.put(R.id.selvilix_resultado14, 31);
        sViewsWithIds.put(R.id.selvilix_resultado15, 32);
        sViewsWithIds.put(R.id.jokerSerieFraccionSection, 33);
        sViewsWithIds.put(R.id.serieFraccionSection, 34);
        sViewsWithIds.put(R.id.iconoFraccion, 35);
        sViewsWithIds.put(R.id.fraccion, 36);
        sViewsWithIds.put(R.id.iconoSerie, 37);
        sViewsWithIds.put(R.id.serie, 38);
        sViewsWithIds.put(R.id.iconoJoker, 39);
        sViewsWithIds.put(R.id.boteSection, 40);
        sViewsWithIds.put(R.id.boteTitle, 41);
        sViewsWithIds.put(R.id.bote, 42);
        sViewsWithIds.put(R.id.extraNumerosSerieFraccionSection, 43);
        sViewsWithIds.put(R.id.iconoTerminacion, 44);
        sViewsWithIds.put(R.id.terminacion, 45);
        sViewsWithIds.put(R.id.resultado2Section, 46);
        sViewsWithIds.put(R.id.extraNumerosEuromillonSection, 47);
        sViewsWithIds.put(R.id.iconoEstrella, 48);
        sViewsWithIds.put(R.id.estrellasLinea1, 49);
        sViewsWithIds.put(R.id.extraNumerosEuromilhoesSection, 50);
        sViewsWithIds.put(R.id.textEuromilhoes, 51);
        sViewsWithIds.put(R.id.extraNumerosReintegroComplementarioSection, 52);
        sViewsWithIds.put(R.id.iconoReintegro, 53);
        sViewsWithIds.put(R.id.reintegro, 54);
        sViewsWithIds.put(R.id.extraReintegrosSection, 55);
        sViewsWithIds.put(R.id.iconoComplementario, 56);
        sViewsWithIds.put(R.id.complementario, 57);
        sViewsWithIds.put(R.id.extraNumerosSection, 58);
        sViewsWithIds.put(R.id.imgExpansion, 59);
        sViewsWithIds.put(R.id.progress, 60);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @Nullable
    private final android.widget.FrameLayout backgroundLayout;
    /**
     * Bit 0x1 marks the background, 0x2 the Sorteo and 0x4 a full invalidation; the initial -1 has
     * every bit set until the constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    public RowResultadoBindingImpl(@Nullable DataBindingComponent bindingComponent, @Nullable View root) {
        // 61 is the array size, one more than the highest slot index, 60 for progress.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 61, sIncludes, sViewsWithIds));
    }

    /**
     * Each bindings index must line up with the base constructor's parameter position; an index
     * pointing at a view of another type throws ClassCastException here.
     */
    private RowResultadoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.cydabex.utils.TextViewCydaBex) bindings[14]
                , (com.cydabex.utils.TextViewCydaBex) bindings[42]
                , (android.widget.LinearLayout) bindings[40]
                , (com.cydabex.utils.TextViewCydaBex) bindings[41]
                , (androidx.cardview.widget.CardView) bindings[6]
                , (com.cydabex.utils.TextViewCydaBex) bindings[57]
                , (com.cydabex.utils.TextViewCydaBex) bindings[49]
                , (android.widget.LinearLayout) bindings[50]
                , (android.widget.RelativeLayout) bindings[47]
                , (android.widget.RelativeLayout) bindings[52]
                , (android.widget.LinearLayout) bindings[58]
                , (android.widget.LinearLayout) bindings[43]
                , (android.widget.LinearLayout) bindings[55]
                , (com.cydabex.utils.TextViewCydaBex) bindings[1]
                , (com.cydabex.utils.TextViewCydaBex) bindings[36]
                , (com.cydabex.utils.ImageViewCydaBex) bindings[56]
                , (com.cydabex.utils.ImageViewCydaBex) bindings[48]
                , (com.cydabex.utils.ImageViewCydaBex) bindings[35]
                , (com.cydabex.utils.ImageViewCydaBex) bindings[39]
                , (com.cydabex.utils.ImageViewCydaBex) bindings[13]
                , (com.cydabex.utils.ImageViewCydaBex) bindings[53]
                , (com.cydabex.utils.ImageViewCydaBex) bindings[37]
                , (com.cydabex.utils.ImageViewCydaBex) bindings[44]
                , (com.cydabex.utils.ImageViewCydaBex) bindings[10]
                , (android.widget.LinearLayout) bindings[9]
                , (com.cydabex.utils.ImageViewCydaBex) bindings[59]
                , (com.cydabex.utils.TextViewCydaBex) bindings[4]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.FrameLayout) bindings[33]
                , (com.cydabex.utils.TextViewCydaBex) bindings[16]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.ProgressBar) bindings[60]
                , (android.widget.LinearLayout) bindings[17]
                , (com.cydabex.utils.TextViewCydaBex) bindings[18]
                , (com.cydabex.utils.TextViewCydaBex) bindings[27]
                , (com.cydabex.utils.TextViewCydaBex) bindings[28]
                , (com.cydabex.utils.TextViewCydaBex) bindings[29]
                , (com.cydabex.utils.TextViewCydaBex) bindings[30]
                , (com.cydabex.utils.TextViewCydaBex) bindings[31]
                , (com.cydabex.utils.TextViewCydaBex) bindings[32]
                , (com.cydabex.utils.TextViewCydaBex) bindings[19]
                , (com.cydabex.utils.TextViewCydaBex) bindings[20]
                , (com.cydabex.utils.TextViewCydaBex) bindings[21]
                , (com.cydabex.utils.TextViewCydaBex) bindings[22]
                , (com.cydabex.utils.TextViewCydaBex) bindings[23]
                , (com.cydabex.utils.TextViewCydaBex) bindings[24]
                , (com.cydabex.utils.TextViewCydaBex) bindings[25]
                , (com.cydabex.utils.TextViewCydaBex) bindings[26]
                , (com.cydabex.utils.TextViewCydaBex) bindings[54]
                , (android.widget.FrameLayout) bindings[11]
                , (android.widget.FrameLayout) bindings[46]
                , (com.cydabex.utils.TextViewHelveticaBold) bindings[2]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.RelativeLayout) bindings[7]
                , (com.cydabex.utils.TextViewCydaBex) bindings[38]
                , (android.widget.LinearLayout) bindings[34]
                , (com.cydabex.utils.TextViewCydaBex) bindings[45]
                , (com.cydabex.utils.TextViewCydaBex) bindings[51]
        );
        // After mapping, these three views carry their own names as tags, while rootLayout,
        // backgroundLayout and titleBold have their tags cleared below.
        this.fechaSorteo.setTag("fechaSorteo");
        this.joker.setTag("joker");
        this.jokerSection.setTag("jokerSection");
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backgroundLayout = (android.widget.FrameLayout) bindings[5];
        this.backgroundLayout.setTag(null);
        this.titleBold.setTag(null);
        // Associates this binding with the root view, so the data-binding runtime can later return
        // it for that view.
        setRootTag(root);
        // Called last, once every field is set, so the first executeBindings pass writes all bound
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x4 alone is enough, since both masks used in
            // executeBindings, 0x6 and 0x5, include it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any setter or invalidation has marked work that executeBindings has not
            // yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 2 selects the background and 7 the Sorteo; any other ID returns false and leaves the
        // binding unchanged, so setVariable(7, s) behaves like setSorteo(s).
        if (2 == variableId) {
            // An object of the wrong type throws ClassCastException here rather than being
            // ignored.
            setBackground((android.graphics.drawable.ColorDrawable) variable);
        } else if (7 == variableId) {
            setSorteo((Sorteo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBackground(@Nullable android.graphics.drawable.ColorDrawable Background) {
        // The value is stored before the bit is set, so a rebind triggered by this call reads the
        // new drawable.
        this.mBackground = Background;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setSorteo(@Nullable Sorteo Sorteo) {
        // Stored before marking dirty, so a rebind that follows sees the new Sorteo; null is
        // accepted and clears the bound texts.
        this.mSorteo = Sorteo;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // fresh bits and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.ColorDrawable background = this.mBackground;
        String fechaText = null;
        int jokerSectionVisibility = 0;
        String jokerText = null;
        Sorteo sorteo = this.mSorteo;
        Date fecha = null;
        String nombre = null;

        // 0x7 covers all three bits; with no bit set there is nothing to compute.
        if ((dirtyFlags & 0x7L) != 0) {


            // Only Sorteo or full-invalidation changes recompute these values; after setBackground
            // alone the flags are 0x1, and 0x1 & 0x6 is 0, so the texts stay as they are.
            if ((dirtyFlags & 0x6L) != 0) {

                // With a null Sorteo, fecha, nombre and jokerText stay null, so the title and
                // joker text are set to null and the joker section is hidden.
                if (sorteo != null) {
                    // read sorteo.fecha
                    fecha = sorteo.getFecha();
                    // read sorteo.nombre
                    nombre = sorteo.getNombre();
                    // read sorteo.joker
                    jokerText = sorteo.getJoker();
                }


                // Runs even when fecha is null, so formatRelative receives null for an empty row.
                fechaText = com.cydabex.utils.DateUtils.formatRelative(fecha);


                // read TextUtils.isEmpty(sorteo.joker)
                boolean sorteoJokerJavaLangObjectNull = android.text.TextUtils.isEmpty(jokerText);
                if((dirtyFlags & 0x6L) != 0) {
                    if(sorteoJokerJavaLangObjectNull) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // read TextUtils.isEmpty(sorteo.joker) ? View.GONE : View.VISIBLE
                jokerSectionVisibility = ((sorteoJokerJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // The views are written outside the compute block with the same 0x6 test, so they receive
        // exactly the values computed above.
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.fechaSorteo, fechaText);
            TextViewBindingAdapter.setText(this.joker, jokerText);
            this.jokerSection.setVisibility(jokerSectionVisibility);
            TextViewBindingAdapter.setText(this.titleBold, nombre);
        }
        // Background or full invalidation; after setSorteo alone the flags are 0x2, and 0x2 & 0x5
        // is 0, so the background is not reapplied.
        if ((dirtyFlags & 0x5L) != 0) {

            ViewBindingAdapter.setBackground(this.backgroundLayout, background);
        }
    }
}
