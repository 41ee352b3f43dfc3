/*
 * Binds a ticket row layout to four variables and pushes their values into its views when a rebind
 * runs. Each setter stores its value, sets a bit in mDirtyFlags under the object lock, notifies
 * its property id and requests a rebind. executeBindings then takes and clears the bits and
 * refreshes only the view groups whose bits are set. Text colors follow whether the display date
 * is today, while the header, body and extra strips and the separator get a "hoy" look when the
 * ticket is drawn today, and otherwise a look chosen by isPasadoInTimeline(). One ColorDrawable is
 * shared by three background views, and one icon by three image views.
 */
package com.cydabex.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.cydabex.R;

public class RowBoletoBundleBindingImpl extends RowBoletoBundleBinding  {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids to slots 14–30 of the 31-slot bindings array; slots 0–13 hold the views
        // the layout marks for binding, which the constructor reads by index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bodyBoletoBackground, 14);
        sViewsWithIds.put(R.id.top_header_container_backgroud, 15);
        sViewsWithIds.put(R.id.boletoJuegoBackground, 16);
        sViewsWithIds.put(R.id.bodyBoletoForeground, 17);
        sViewsWithIds.put(R.id.top_header_container_middle, 18);
        sViewsWithIds.put(R.id.boletoJuegoMiddle, 19);
        sViewsWithIds.put(R.id.bodyBoletoMiddle, 20);
        sViewsWithIds.put(R.id.top_header_container, 21);
        sViewsWithIds.put(R.id.boletoJuego, 22);
        sViewsWithIds.put(R.id.rightHeaderPart, 23);
        sViewsWithIds.put(R.id.imagenPremio, 24);
        sViewsWithIds.put(R.id.textPremio, 25);
        sViewsWithIds.put(R.id.imagenBoletoContainer, 26);
        sViewsWithIds.put(R.id.imagenBoleto, 27);
        sViewsWithIds.put(R.id.imagenBoletoRounded, 28);
        sViewsWithIds.put(R.id.boletosBundleTitle, 29);
        sViewsWithIds.put(R.id.imgExpansion, 30);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    /**
     * boletoBackgroundView, bodyBackgroundView and headerBackgroundView come from slots 13, 4 and
     * 8, and all three get colorDrawable as background in executeBindings.
     */
    @NonNull
    private final android.view.View boletoBackgroundView;
    @NonNull
    private final android.view.View bodyBackgroundView;
    @NonNull
    private final android.view.View headerBackgroundView;

    public RowBoletoBundleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 31-element array, with the root at index 0 and the other views at
        // their fixed slots, and the private constructor then picks views out by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private RowBoletoBundleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go to the base constructor by position, so this order must follow its
        // parameter list; swapping two views of the same type would still compile and run but bind
        // the wrong view. The 0 is the count of observable fields, matching onFieldChange
        // returning false.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[20]
            , (com.cydabex.utils.TextViewCydaBex) bindings[22]
            , (com.cydabex.utils.TextViewCydaBex) bindings[16]
            , (com.cydabex.utils.TextViewCydaBex) bindings[19]
            , (com.cydabex.utils.TextViewCydaBex) bindings[29]
            , (com.cydabex.utils.TextViewCydaBex) bindings[11]
            , (com.cydabex.utils.TextViewCydaBex) bindings[3]
            , (com.cydabex.utils.TextViewCydaBex) bindings[7]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[27]
            , (android.widget.FrameLayout) bindings[26]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[28]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[10]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[2]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[6]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[24]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[30]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.view.View) bindings[12]
            , (com.cydabex.utils.TextViewCydaBex) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            );
        // Mapped views have their tag reset to null once captured; the four strip and separator
        // views below get fixed tags instead.
        this.textEstado.setTag(null);
        this.textTitle.setTag(null);
        this.textFooter.setTag(null);
        this.imageShare.setTag(null);
        this.imageEdit.setTag(null);
        this.imageJoker.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.boletoBackgroundView = (android.view.View) bindings[13];
        this.boletoBackgroundView.setTag(null);
        this.bodyBackgroundView = (android.view.View) bindings[4];
        this.bodyBackgroundView.setTag(null);
        this.headerBackgroundView = (android.view.View) bindings[8];
        this.headerBackgroundView.setTag(null);
        // The three strip layouts are tagged "row" and the separator "separador" instead of null.
        this.layoutHeader.setTag("row");
        this.layoutBody.setTag("row");
        this.layoutExtra.setTag("row");
        this.viewSeparator.setTag("separador");
        // invalidateAll schedules a first pass that fills every view group even before any
        // variable is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x10 is part of every mask executeBindings tests (0x12, 0x18, 0x11), so all view
        // groups are refreshed on the next pass.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the initial all-ones value, means a rebind is due.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids match those the setters pass to notifyPropertyChanged: 1 boleto, 2 colorDrawable, 3
        // iconDrawable, 6 flag; any other id returns false and changes nothing.
        boolean variableSet = true;
        if (2 == variableId) {
            setColorDrawable((android.graphics.drawable.ColorDrawable) variable);
        }
        else if (1 == variableId) {
            setBoleto((com.cydabex.beans.Boleto) variable);
        }
        else if (6 == variableId) {
            // The value is cast to Boolean and unboxed into setFlag(boolean), so a null for id 6
            // throws NullPointerException.
            setFlag((java.lang.Boolean) variable);
        }
        else if (3 == variableId) {
            setIconDrawable((android.graphics.drawable.Drawable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColorDrawable(@Nullable android.graphics.drawable.ColorDrawable ColorDrawable) {
        // The field is written before the bit is set, so a pass that sees bit 0x1 also reads the
        // new value; executeBindings tests it with mask 0x11.
        this.colorDrawable = ColorDrawable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setBoleto(@Nullable com.cydabex.beans.Boleto Boleto) {
        // Bit 0x2 drives everything derived from boleto, through mask 0x12.
        this.boleto = Boleto;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setFlag(boolean flag) {
        // Only stores the value: it sets no dirty bit and calls neither notifyPropertyChanged nor
        // requestRebind.
        this.flag = flag;
    }
    public void setIconDrawable(@Nullable android.graphics.drawable.Drawable IconDrawable) {
        this.drawable = IconDrawable;
        synchronized(this) {
            // Bit 0x8 reaches the three image views through mask 0x18.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and cleared under the lock, so a setter running during this pass
            // sets its bit again and triggers another rebind rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        android.graphics.drawable.ColorDrawable colorDrawable = this.colorDrawable;
        // Fields are read once into locals so that a setter on another thread cannot change a
        // value halfway through the pass.
        com.cydabex.beans.Boleto boleto = this.boleto;
        android.graphics.drawable.Drawable drawable = this.drawable;

        // read boleto != null ? boleto.isInSorteoToday() : false
        boolean boletoIsInSorteoToday = false;
        int textTitleColor = 0;
        int textFooterColor = 0;
        int textEstadoColor = 0;
        if ((dirtyFlags & 0x12L) != 0) {
            // read boleto != null ? boleto.getFechaMostrar() : null
            java.util.Date boletoGetFechaMostrar = null;
            if (boleto != null) {
                boletoIsInSorteoToday = boleto.isInSorteoToday();
                boletoGetFechaMostrar = boleto.getFechaMostrar();
            }
            // mark the expressions that depend on boleto.isInSorteoToday() as dirty
            if (boletoIsInSorteoToday) {
                dirtyFlags |= 0x441040L;
            }
            else {
                dirtyFlags |= 0x220820L;
            }

            // read DateUtils.daysFromToday(boleto != null ? boleto.getFechaMostrar() : null) == 0
            boolean fechaMostrarIsToday = com.cydabex.utils.DateUtils.daysFromToday(boletoGetFechaMostrar) == 0;
            // Text color depends only on the display date and is independent of isInSorteoToday.
            dirtyFlags |= fechaMostrarIsToday ? 0x100500L : 0x80280L;

            // texts of today's dates are black, the rest grey
            textTitleColor = ((fechaMostrarIsToday) ? (getColorFromResource(textTitle, R.color.black)) : (getColorFromResource(textTitle, R.color.grey_text)));
            textFooterColor = ((fechaMostrarIsToday) ? (getColorFromResource(textFooter, R.color.black)) : (getColorFromResource(textFooter, R.color.grey_text)));
            textEstadoColor = ((fechaMostrarIsToday) ? (getColorFromResource(textEstado, R.color.black)) : (getColorFromResource(textEstado, R.color.grey_text)));
        }

        android.graphics.drawable.Drawable headerPasadoDrawable = null;
        android.graphics.drawable.Drawable extraPasadoDrawable = null;
        android.graphics.drawable.Drawable bodyPasadoDrawable = null;
        int separatorPasadoColor = 0;
        // Runs only when the block above added 0x220820, that is, when boleto is dirty and not
        // drawn today. Its sub-bits 0x20, 0x200000, 0x800 and 0x20000 select header, separator,
        // extra and body, and isPasadoInTimeline() picks the pasado drawable and not-white
        // divider, or else the boleto drawable and white-surface divider.
        if ((dirtyFlags & 0x220820L) != 0) {
            // read boleto != null ? boleto.isPasadoInTimeline() : false
            boolean pasado = false;
            if (boleto != null) {
                pasado = boleto.isPasadoInTimeline();
            }
            if ((dirtyFlags & 0x20L) != 0) {
                dirtyFlags |= pasado ? 0x4000L : 0x2000L;
            }
            if ((dirtyFlags & 0x200000L) != 0) {
                dirtyFlags |= pasado ? 0x10000L : 0x8000L;
            }
            if ((dirtyFlags & 0x800L) != 0) {
                dirtyFlags |= pasado ? 0x1000000L : 0x800000L;
            }
            if ((dirtyFlags & 0x20000L) != 0) {
                dirtyFlags |= pasado ? 0x4000000L : 0x2000000L;
            }

            if ((dirtyFlags & 0x20L) != 0) {
                headerPasadoDrawable = AppCompatResources.getDrawable(layoutHeader.getContext(), pasado ? R.drawable.rounded_franja_row_pasado : R.drawable.rounded_franja_row_boleto);
            }
            if ((dirtyFlags & 0x200000L) != 0) {
                separatorPasadoColor = getColorFromResource(viewSeparator, pasado ? R.color.dividerInBoletoNotWhiteSurface : R.color.dividerInBoletoWhiteSurface);
            }
            if ((dirtyFlags & 0x800L) != 0) {
                extraPasadoDrawable = AppCompatResources.getDrawable(layoutExtra.getContext(), pasado ? R.drawable.rounded_franja_row_pasado : R.drawable.rounded_franja_row_boleto);
            }
            if ((dirtyFlags & 0x20000L) != 0) {
                bodyPasadoDrawable = AppCompatResources.getDrawable(layoutBody.getContext(), pasado ? R.drawable.rounded_franja_row_pasado : R.drawable.rounded_franja_row_boleto);
            }
        }

        android.graphics.drawable.Drawable headerDrawable = null;
        android.graphics.drawable.Drawable extraDrawable = null;
        android.graphics.drawable.Drawable bodyDrawable = null;
        int separatorColor = 0;
        // When boletoIsInSorteoToday is false these take the pasado values computed above; when
        // true the block above was skipped, and its null values go unused.
        if ((dirtyFlags & 0x12L) != 0) {
            // boletos drawn today get the "hoy" look, the others depend on isPasadoInTimeline()
            headerDrawable = ((boletoIsInSorteoToday) ? (AppCompatResources.getDrawable(layoutHeader.getContext(), R.drawable.rounded_franja_row_hoy)) : (headerPasadoDrawable));
            extraDrawable = ((boletoIsInSorteoToday) ? (AppCompatResources.getDrawable(layoutExtra.getContext(), R.drawable.rounded_franja_row_hoy)) : (extraPasadoDrawable));
            bodyDrawable = ((boletoIsInSorteoToday) ? (AppCompatResources.getDrawable(layoutBody.getContext(), R.drawable.rounded_franja_row_hoy)) : (bodyPasadoDrawable));
            separatorColor = ((boletoIsInSorteoToday) ? (getColorFromResource(viewSeparator, R.color.dividerInBoletoNotWhiteSurface)) : (separatorPasadoColor));
        }
        // Same mask as the block that computed these values, so views are written only when the
        // values were recomputed; separatorColor is wrapped in a ColorDrawable by
        // convertColorToDrawable.
        if ((dirtyFlags & 0x12L) != 0) {
            this.textEstado.setTextColor(textEstadoColor);
            this.textTitle.setTextColor(textTitleColor);
            this.textFooter.setTextColor(textFooterColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.layoutHeader, headerDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.layoutBody, bodyDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.layoutExtra, extraDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.viewSeparator, androidx.databinding.adapters.Converters.convertColorToDrawable(separatorColor));
        }
        // Set when iconDrawable changes or on invalidateAll; the same drawable instance goes to
        // all three image views.
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageShare, drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageEdit, drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageJoker, drawable);
        }
        // Set when colorDrawable changes or on invalidateAll; one ColorDrawable instance becomes
        // the background of all three background views.
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.boletoBackgroundView, colorDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.bodyBackgroundView, colorDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.headerBackgroundView, colorDrawable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
