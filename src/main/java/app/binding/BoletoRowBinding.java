/*
 * Data-binding class for a ticket row. It maps the inflated view tree into typed fields held by
 * the parent class, then recomputes text colors, backgrounds and icons from a Boleto, a
 * ColorDrawable and a drawable whenever matching bits of mDirtyFlags are set. Each setter stores a
 * value, sets a bit under the object's lock and requests a rebind. executeBindings later takes and
 * clears all bits at once and updates only the view groups whose masks those bits hit. The
 * constructor runs invalidateAll last so the first pass binds everything.
 */
package app.binding;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

import com.cydabex.R;
import com.cydabex.beans.Boleto;
import com.cydabex.utils.DateTextUtils;

import java.util.Date;

public class BoletoRowBinding extends RowBoletoBundleBinding {

    /**
     * Maps layout ids to slots in the array built by mapBindings: slots 14 to 30 are filled by id
     * here, and slots 0 to 13 hold the tagged views the constructor reads directly and then
     * untags, so the two ranges must not overlap.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.cydabex.R.id.bodyBoletoBackground, 14);
        sViewsWithIds.put(com.cydabex.R.id.top_header_container_backgroud, 15);
        sViewsWithIds.put(com.cydabex.R.id.boletoJuegoBackground, 16);
        sViewsWithIds.put(com.cydabex.R.id.bodyBoletoForeground, 17);
        sViewsWithIds.put(com.cydabex.R.id.top_header_container_middle, 18);
        sViewsWithIds.put(com.cydabex.R.id.boletoJuegoMiddle, 19);
        sViewsWithIds.put(com.cydabex.R.id.bodyBoletoMiddle, 20);
        sViewsWithIds.put(com.cydabex.R.id.top_header_container, 21);
        sViewsWithIds.put(com.cydabex.R.id.boletoJuego, 22);
        sViewsWithIds.put(com.cydabex.R.id.rightHeaderPart, 23);
        sViewsWithIds.put(com.cydabex.R.id.imagenPremio, 24);
        sViewsWithIds.put(com.cydabex.R.id.textPremio, 25);
        sViewsWithIds.put(com.cydabex.R.id.imagenBoletoContainer, 26);
        sViewsWithIds.put(com.cydabex.R.id.imagenBoleto, 27);
        sViewsWithIds.put(com.cydabex.R.id.imagenBoletoRounded, 28);
        sViewsWithIds.put(com.cydabex.R.id.boletosBundleTitle, 29);
        sViewsWithIds.put(com.cydabex.R.id.imgExpansion, 30);
    }
    // views
    @NonNull
    private final FrameLayout boletoContainer;
    @NonNull
    private final View separatorTop;
    @NonNull
    private final View separatorMiddle;
    @NonNull
    private final View separatorBottom;

    public BoletoRowBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the size of the bindings array, one slot per mapped view, indices 0 to 30.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, null, sViewsWithIds));
    }
    /**
     * Hands the mapped views to the parent in the order of its constructor's parameters; a wrong
     * slot number here would surface as a ClassCastException or as a field bound to the wrong
     * view.
     */
    private BoletoRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // These views lose the tags that mapping relied on, while the three rows and the divider
        // below get the plain tags "row" and "separador" in place of theirs.
        this.amountView.setTag(null);
        this.numberView.setTag(null);
        this.nameView.setTag(null);
        this.iconImage2.setTag(null);
        this.iconImage3.setTag(null);
        this.iconImage4.setTag(null);
        this.boletoContainer = (android.widget.FrameLayout) bindings[0];
        this.boletoContainer.setTag(null);
        this.separatorTop = (android.view.View) bindings[13];
        this.separatorTop.setTag(null);
        this.separatorMiddle = (android.view.View) bindings[4];
        this.separatorMiddle.setTag(null);
        this.separatorBottom = (android.view.View) bindings[8];
        this.separatorBottom.setTag(null);
        this.relativeLayout1.setTag("row");
        this.relativeLayout2.setTag("row");
        this.relativeLayout3.setTag("row");
        this.divider.setTag("separador");
        // setRootTag ties this binding to its root view. invalidateAll must come after every field
        // is assigned, because the rebind it requests reads them.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x10, the full-rebind bit. It lies inside every mask executeBindings()
     * tests (0x12, 0x18, 0x11), so all groups run on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters use, so a bit set on another thread is seen; any
        // nonzero value counts as pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x1 reaches the separator group through mask 0x11; property id 2 is the same id that
     * setVariable routes to this setter.
     */
    @Override
    public void setColorDrawable(android.graphics.drawable.ColorDrawable colorDrawable) {
        this.mColorDrawable = colorDrawable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bit 0x2 drives the text colors and every row and divider background through mask 0x12;
     * property id 1 matches the boleto id in setVariable.
     */
    @Override
    public void setBoleto(Boleto boleto) {
        this.mBoleto = boleto;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Only stores the flag; it sets no dirty bit and requests no rebind.
     */
    @Override
    public void setSelected(boolean selected) {
        this.mSelected = selected;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        synchronized(this) {
            // Read and clear dirty flags atomically
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Fields are read into locals after the flags are taken, so a setter running mid-pass sets
        // a fresh bit and its change is applied on the next pass instead of being lost.
        ColorDrawable colorDrawable = this.mColorDrawable;
        Boleto boleto = this.mBoleto;
        Drawable drawable = this.mDrawable;
        int dividerColor = 0;
        boolean inSorteoToday;
        int numberTextColor;
        int nameTextColor;
        int amountTextColor;

        // Bit 0x2 (new boleto) or 0x10 (full rebind) opens the first stage. With a null boleto,
        // inSorteoToday is false and a null date is passed to daysFromToday.
        if ((dirtyFlags & 0x12L) != 0) {
            Date boletoFechaMostrar;
            if (boleto != null) {
                inSorteoToday = boleto.isInSorteoToday();
                boletoFechaMostrar = boleto.getFechaMostrar();
            } else {
                boletoFechaMostrar = null;
                inSorteoToday = false;
            }

            // Derived bits record which branch later groups need. inSorteoToday false sets 0x20,
            // 0x800, 0x20000 and 0x200000, which together equal the 0x220820 mask below, so the
            // timeline stage runs for rows not in today's draw and is skipped when inSorteoToday
            // is true.
            if ((dirtyFlags & 0x12L) != 0) {
                if (inSorteoToday) {
                    dirtyFlags |= 0x40L | 0x1000L | 0x40000L | 0x400000L;
                } else {
                    dirtyFlags |= 0x20L | 0x800L | 0x20000L | 0x200000L;
                }
            }

            // The date bits set just below mark which branch was taken, but the three colors are
            // picked straight from fechaMostrarIsToday.
            boolean fechaMostrarIsToday = DateTextUtils.daysFromToday(boletoFechaMostrar) == 0;
            if ((dirtyFlags & 0x12L) != 0) {
                if (fechaMostrarIsToday) {
                    dirtyFlags |= 0x100L | 0x400L | 0x100000L;
                } else {
                    dirtyFlags |= 0x80L | 0x200L | 0x80000L;
                }
            }

            // Text is black for today's draw, grey otherwise
            numberTextColor = fechaMostrarIsToday ? getColorFromResource(this.numberView, R.color.black) : getColorFromResource(this.numberView, R.color.grey_text);
            nameTextColor = fechaMostrarIsToday ? getColorFromResource(this.nameView, R.color.black) : getColorFromResource(this.nameView, R.color.grey_text);
            amountTextColor = fechaMostrarIsToday ? getColorFromResource(this.amountView, R.color.black) : getColorFromResource(this.amountView, R.color.grey_text);
        } else {
            // These zeros and false are placeholders: every later use of them sits inside a block
            // guarded by the same 0x12 mask, so they never reach a view.
            amountTextColor = 0;
            inSorteoToday = false;
            numberTextColor = 0;
            nameTextColor = 0;
        }

        Drawable relativeLayout1Drawable;
        int timelineDividerColor;
        Drawable relativeLayout3Drawable;
        Drawable relativeLayout2Drawable;
        // Timeline stage: isPasadoInTimeline chooses between the pasado and boleto strip drawables
        // for each row, and between two divider colors; each value is built only when its own
        // derived bit is set.
        if ((dirtyFlags & 0x220820L) != 0) {
            boolean pasadoInTimeline;
            if (boleto != null) {
                pasadoInTimeline = boleto.isPasadoInTimeline();
            } else {
                pasadoInTimeline = false;
            }

            if ((dirtyFlags & 0x20L) != 0) {
                dirtyFlags |= pasadoInTimeline ? 0x4000L : 0x2000L;
            }
            if ((dirtyFlags & 0x200000L) != 0) {
                dirtyFlags |= pasadoInTimeline ? 0x10000L : 0x8000L;
            }
            if ((dirtyFlags & 0x800L) != 0) {
                dirtyFlags |= pasadoInTimeline ? 0x1000000L : 0x800000L;
            }
            if ((dirtyFlags & 0x20000L) != 0) {
                dirtyFlags |= pasadoInTimeline ? 0x4000000L : 0x2000000L;
            }

            if ((dirtyFlags & 0x20L) != 0) {
                Context context = this.relativeLayout1.getContext();
                relativeLayout1Drawable = pasadoInTimeline ? AppCompatResources.getDrawable(context, R.drawable.rounded_franja_row_pasado) : AppCompatResources.getDrawable(context, R.drawable.rounded_franja_row_boleto);
            } else {
                relativeLayout1Drawable = null;
            }
            // Example: a boleto outside today's draw but past in the timeline gives
            // rounded_franja_row_pasado on all three rows and dividerInBoletoNotWhiteSurface; one
            // not yet past gives rounded_franja_row_boleto and dividerInBoletoWhiteSurface.
            timelineDividerColor = (dirtyFlags & 0x200000L) != 0
                    ? getColorFromResource(this.divider, pasadoInTimeline ? R.color.dividerInBoletoNotWhiteSurface : R.color.dividerInBoletoWhiteSurface)
                    : 0;
            if ((dirtyFlags & 0x800L) != 0) {
                Context context = this.relativeLayout3.getContext();
                relativeLayout3Drawable = pasadoInTimeline ? AppCompatResources.getDrawable(context, R.drawable.rounded_franja_row_pasado) : AppCompatResources.getDrawable(context, R.drawable.rounded_franja_row_boleto);
            } else {
                relativeLayout3Drawable = null;
            }
            relativeLayout2Drawable = (dirtyFlags & 0x20000L) != 0
                    ? pasadoInTimeline ? AppCompatResources.getDrawable(this.relativeLayout2.getContext(), R.drawable.rounded_franja_row_pasado)
                    : AppCompatResources.getDrawable(this.relativeLayout2.getContext(), R.drawable.rounded_franja_row_boleto) : null;
        } else {
            relativeLayout1Drawable = null;
            relativeLayout2Drawable = null;
            relativeLayout3Drawable = null;
            timelineDividerColor = 0;
        }

        Drawable relativeLayout1Background;
        Drawable relativeLayout3Background;
        // Final choice per view: rounded_franja_row_hoy and the NotWhiteSurface divider color when
        // the draw is today, otherwise the timeline values; relativeLayout2Drawable doubles as its
        // own final value and is overwritten only in the today case.
        if ((dirtyFlags & 0x12L) != 0) {
            // A draw taking place today overrides the timeline look
            relativeLayout1Background = inSorteoToday ? AppCompatResources.getDrawable(this.relativeLayout1.getContext(), R.drawable.rounded_franja_row_hoy) : relativeLayout1Drawable;
            relativeLayout3Background = inSorteoToday ? AppCompatResources.getDrawable(this.relativeLayout3.getContext(), R.drawable.rounded_franja_row_hoy) : relativeLayout3Drawable;
            if (inSorteoToday) {
                relativeLayout2Drawable = AppCompatResources.getDrawable(this.relativeLayout2.getContext(), R.drawable.rounded_franja_row_hoy);
            }
            dividerColor = inSorteoToday ? getColorFromResource(this.divider, R.color.dividerInBoletoNotWhiteSurface) : timelineDividerColor;
        } else {
            // These nulls are never applied, since the background setters below share the 0x12
            // guard.
            relativeLayout1Background = null;
            relativeLayout3Background = null;
            relativeLayout2Drawable = null;
        }
        // The three text colors and the four backgrounds are written in one group, so a boleto
        // change repaints all of them together; dividerColor is wrapped into a drawable by the
        // Converters adapter.
        if ((dirtyFlags & 0x12L) != 0) {
            this.amountView.setTextColor(amountTextColor);
            this.numberView.setTextColor(numberTextColor);
            this.nameView.setTextColor(nameTextColor);
            ViewBindingAdapter.setBackground(this.relativeLayout1, relativeLayout1Background);
            ViewBindingAdapter.setBackground(this.relativeLayout2, relativeLayout2Drawable);
            ViewBindingAdapter.setBackground(this.relativeLayout3, relativeLayout3Background);
            ViewBindingAdapter.setBackground(this.divider, Converters.convertColorToDrawable(dividerColor));
        }
        // Mask 0x18: no setter in this class sets 0x8, so here the icons are redrawn on a full
        // rebind (0x10) with mDrawable, which may be null.
        if ((dirtyFlags & 0x18L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconImage2, drawable);
            ImageViewBindingAdapter.setImageDrawable(this.iconImage3, drawable);
            ImageViewBindingAdapter.setImageDrawable(this.iconImage4, drawable);
        }
        // Mask 0x11: a new ColorDrawable or a full rebind repaints all three separators with the
        // same drawable.
        if ((dirtyFlags & 0x11L) != 0) {
            ViewBindingAdapter.setBackground(this.separatorTop, colorDrawable);
            ViewBindingAdapter.setBackground(this.separatorMiddle, colorDrawable);
            ViewBindingAdapter.setBackground(this.separatorBottom, colorDrawable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Variable ids: 1 boleto, 2 colorDrawable, 6 selected.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false to report that this binding has no such variable. The casts
        // throw ClassCastException on a wrong type, and a null passed for id 6 throws
        // NullPointerException when unboxed.
        boolean variableSet = true;
        if (1 == variableId) {
            setBoleto((Boleto) variable);
        } else if (2 == variableId) {
            setColorDrawable((ColorDrawable) variable);
        } else if (6 == variableId) {
            setSelected((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * No observable field is registered (local field count 0), so there is no change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
