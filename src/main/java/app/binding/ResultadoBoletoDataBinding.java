/*
 * Binds a result row layout to two variables, a Sorteo and a ColorDrawable, on top of the view
 * references held by RowResultadoBinding. Setters store the value, OR a bit into dirtyFlags and
 * request a rebind. executeBindings later copies the flags, clears them and updates only the views
 * whose bit group is set. Bit 0x1 stands for colorDrawable, 0x2 for sorteo and 0x4 for a full
 * invalidation, so mask 0x6 selects the Sorteo-driven texts and mask 0x5 selects the background.
 * Every read or write of dirtyFlags is done while synchronized on this.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydabex.R;
import com.cydabex.utils.DateTextUtils;

public class ResultadoBoletoDataBinding extends RowResultadoBinding  {

    /**
     * Maps layout view IDs to slots in the array built by mapBindings, slots 6 to 58. Slots 0 to 5
     * are not listed; the constructor reads 0 and 5 itself and passes 1 to 4 to the superclass.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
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
        sViewsWithIds.put(R.id.extraNumerosReintegroComplementarioSection, 50);
        sViewsWithIds.put(R.id.iconoReintegro, 51);
        sViewsWithIds.put(R.id.reintegro, 52);
        sViewsWithIds.put(R.id.extraReintegrosSection, 53);
        sViewsWithIds.put(R.id.iconoComplementario, 54);
        sViewsWithIds.put(R.id.complementario, 55);
        sViewsWithIds.put(R.id.extraNumerosSection, 56);
        sViewsWithIds.put(R.id.imgExpansion, 57);
        sViewsWithIds.put(R.id.progress, 58);
    }
    // views
    @NonNull
    private final FrameLayout rootFrame;
    /**
     * Both frames are set once in the constructor; executeBindings writes only to backgroundFrame.
     */
    @NonNull
    private final FrameLayout backgroundFrame;

    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor
     * finishes. invalidateAll then narrows the value to 0x4.
     */
    private long dirtyFlags = -1L;

    public ResultadoBoletoDataBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 58 is the highest index in sViewsWithIds, so 59 entries cover every slot the
        // private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 59, null, sViewsWithIds));
    }
    private ResultadoBoletoDataBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument casts one slot to the view type the superclass constructor expects; a view
        // of another class at that slot throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.cydabex.utils.TextViewCydaBex) bindings[14]
            , (com.cydabex.utils.TextViewCydaBex) bindings[42]
            , (android.widget.LinearLayout) bindings[40]
            , (com.cydabex.utils.TextViewCydaBex) bindings[41]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (com.cydabex.utils.TextViewCydaBex) bindings[55]
            , (com.cydabex.utils.TextViewCydaBex) bindings[49]
            , (android.widget.RelativeLayout) bindings[47]
            , (android.widget.RelativeLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[53]
            , (com.cydabex.utils.TextViewCydaBex) bindings[1]
            , (com.cydabex.utils.TextViewCydaBex) bindings[36]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[54]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[48]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[35]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[39]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[13]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[51]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[37]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[44]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[57]
            , (com.cydabex.utils.TextViewCydaBex) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[33]
            , (com.cydabex.utils.TextViewCydaBex) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ProgressBar) bindings[58]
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
            , (com.cydabex.utils.TextViewCydaBex) bindings[52]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[46]
            , (com.cydabex.utils.TextViewHelveticaBold) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.cydabex.utils.TextViewCydaBex) bindings[38]
            , (android.widget.LinearLayout) bindings[34]
            , (com.cydabex.utils.TextViewCydaBex) bindings[45]
            );
        // These three views keep fixed string tags, while rootFrame, backgroundFrame and the title
        // have their tags cleared.
        this.text6.setTag("fechaSorteo");
        this.text8.setTag("joker");
        this.linearLayout6.setTag("jokerSection");
        // Slot 0 holds the row's root frame.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        // Slot 5 holds the frame whose background follows colorDrawable.
        this.backgroundFrame = (android.widget.FrameLayout) bindings[5];
        this.backgroundFrame.setTag(null);
        this.boldText.setTag(null);
        // Registers this binding on the root view before the first bind request is made.
        setRootTag(root);
        // Called last, after every view field is assigned, so the bind pass it requests finds all
        // views in place.
        invalidateAll();
    }

    /**
     * Marks all binding expressions as dirty.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so any earlier bits are dropped; 0x4 alone matches both 0x6
            // and 0x5 in executeBindings, so every bound view is updated.
            dirtyFlags = 0x4L;
        }
        // Called outside the synchronized block, so the lock is not held while the rebind is
        // requested.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing in one synchronized step means a setter that runs during this pass
        // leaves its bit for the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.util.Date fechaSorteoGetFecha = null;
        // The variables are read once into locals, so the whole pass works from one sorteo and one
        // colorDrawable even if a setter runs meanwhile.
        com.cydabex.beans.Sorteo sorteo = this.sorteo;
        java.lang.String fechaSorteoGetNombre = null;
        java.lang.String jokerGetJoker = null;
        android.graphics.drawable.ColorDrawable colorDrawable = this.colorDrawable;
        java.lang.String fechaSorteoFecha = null;
        int jokerSectionVISIBLEJokerGetJokerIsEmpty = 0;
        boolean JokerGetJokerIsEmpty = false;

        // Example: after only setSorteo the snapshot is 0x2, so 0x2 & 0x6 is non-zero and this
        // branch runs, while 0x2 & 0x5 is 0 and the background is left alone.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null sorteo all three reads are skipped, so the title and joker text are
                // set to null and formatRelative receives a null date.
                if (sorteo != null) {
                    // read sorteo.fecha
                    fechaSorteoGetFecha = sorteo.getFecha();
                    // read sorteo.nombre
                    fechaSorteoGetNombre = sorteo.getNombre();
                    // read sorteo.joker
                    jokerGetJoker = sorteo.getJoker();
                }


                // read DateTextUtils.formatRelative(sorteo.fecha)
                fechaSorteoFecha = DateTextUtils.formatRelative(fechaSorteoGetFecha);
                // read TextUtils.isEmpty(sorteo.joker)
                JokerGetJokerIsEmpty = TextUtils.isEmpty(jokerGetJoker);
            if((dirtyFlags & 0x6L) != 0) {
                if(JokerGetJokerIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read View.GONE / View.VISIBLE
                jokerSectionVISIBLEJokerGetJokerIsEmpty = JokerGetJokerIsEmpty ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // All four of these views derive from sorteo, so they share the 0x6 mask and are
            // rewritten together even when only one of the values changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text6, fechaSorteoFecha);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text8, jokerGetJoker);
            // TextUtils.isEmpty is true for both null and "", so the joker section is GONE in
            // either case and VISIBLE for any other text.
            this.linearLayout6.setVisibility(jokerSectionVISIBLEJokerGetJokerIsEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boldText, fechaSorteoGetNombre);
        }
        // 0x5 matches a colorDrawable change (0x1) or a full invalidation (0x4); a null drawable
        // is passed through as it is.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.backgroundFrame, colorDrawable);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true while any bit is set, including the 0x4 left by invalidateAll until the first
        // executeBindings clears it.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setColorDrawable(@Nullable android.graphics.drawable.ColorDrawable ColorDrawable) {
        // The field is written before the bit is set under the lock, so a pass whose snapshot
        // holds 0x1 also reads the new drawable.
        this.colorDrawable = ColorDrawable;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 2 is this variable's id, the same one setVariable sends to setColorDrawable.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setSorteo(@Nullable com.cydabex.beans.Sorteo Sorteo) {
        // Setting the same instance again still marks 0x2, so the four sorteo views are rewritten
        // on the next pass.
        this.sorteo = Sorteo;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // 7 is the sorteo id, matched first in setVariable.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Variable ids: 2 colorDrawable, 7 sorteo.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false and leave all state unchanged; a value of the wrong type for id
        // 7 or 2 throws ClassCastException at the cast.
        boolean variableSet = true;
        if (7 == variableId) {
            setSorteo((com.cydabex.beans.Sorteo) variable);
        }
        else if (2 == variableId) {
            setColorDrawable((android.graphics.drawable.ColorDrawable) variable);
        }
        else {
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
