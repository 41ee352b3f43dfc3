/*
 * Binds a Boleto and two drawables onto an inflated ticket row, and passes every view it resolves
 * to the parent binding. Each setter stores its value, sets its own dirty bit under a lock and
 * requests a rebind. executeBindings then takes and clears those bits in one synchronized step and
 * recomputes only the sections whose mask overlaps them. From the Boleto it derives visibilities,
 * text colors, divider colors, a stripe background and a root tag; the image drawable goes to
 * imageSlotF and the color drawable to the background of mboundView9. Values derived from the
 * variables reach the views only inside executeBindings, so callers set variables and let the
 * scheduled rebind apply them.
 */
package com.cydabex.library.databinding;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.cydabex.R;
import com.cydabex.beans.Boleto;
import com.cydabex.beans.BoletoConfig;
import com.cydabex.beans.Sorteo;
import com.cydabex.utils.DateUtils;

import java.util.Date;

/**
 * The constructor resolves the views, resets their tags and schedules a first bind. After that,
 * the setters and executeBindings communicate only through the mDirtyFlags word.
 */
public class RowBoletoBindingImpl extends RowBoletoBinding  {

    /**
     * The row has no included layouts, so mapBindings receives null for that argument.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Filled once in the static block below and shared by every instance of this binding.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills; for example
        // R.id.bodyBoleto goes to slot 10, which the private constructor casts to CardView. The
        // listed ids use slots 10 to 99. Slots 0 to 9 are not in this table and include the root
        // FrameLayout at 0 and mboundView9 at 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bodyBoleto, 10);
        sViewsWithIds.put(R.id.top_header_container, 11);
        sViewsWithIds.put(R.id.boletoJuego, 12);
        sViewsWithIds.put(R.id.boletoLogo, 13);
        sViewsWithIds.put(R.id.rightHeaderPart, 14);
        sViewsWithIds.put(R.id.imagenRecogida, 15);
        sViewsWithIds.put(R.id.imagenEnviado, 16);
        sViewsWithIds.put(R.id.imagenAbonado, 17);
        sViewsWithIds.put(R.id.imagenPremio, 18);
        sViewsWithIds.put(R.id.textPremio, 19);
        sViewsWithIds.put(R.id.imagenBote, 20);
        sViewsWithIds.put(R.id.boletoSection, 21);
        sViewsWithIds.put(R.id.containerImagenBoleto, 22);
        sViewsWithIds.put(R.id.imagenBoleto, 23);
        sViewsWithIds.put(R.id.imagenBoletoRounded, 24);
        sViewsWithIds.put(R.id.boletoCombinacionContainer, 25);
        sViewsWithIds.put(R.id.boletoCombinacion, 26);
        sViewsWithIds.put(R.id.combinacionExtraLayout, 27);
        sViewsWithIds.put(R.id.imageBadge, 28);
        sViewsWithIds.put(R.id.layoutMasApuestas, 29);
        sViewsWithIds.put(R.id.masApuestasDots, 30);
        sViewsWithIds.put(R.id.textMasApuestas, 31);
        sViewsWithIds.put(R.id.sectionExtra, 32);
        sViewsWithIds.put(R.id.extraNumerosEuromillonSection, 33);
        sViewsWithIds.put(R.id.iconoEstrella, 34);
        sViewsWithIds.put(R.id.estrellasLinea1, 35);
        sViewsWithIds.put(R.id.estrellasLinea2, 36);
        sViewsWithIds.put(R.id.milhao, 37);
        sViewsWithIds.put(R.id.iconoMilhao, 38);
        sViewsWithIds.put(R.id.extraNumerosReintegroComplementarioSection, 39);
        sViewsWithIds.put(R.id.iconoReintegro, 40);
        sViewsWithIds.put(R.id.reintegro, 41);
        sViewsWithIds.put(R.id.iconoComplementario, 42);
        sViewsWithIds.put(R.id.complementario, 43);
        sViewsWithIds.put(R.id.extraNumerosSerieFraccionSection, 44);
        sViewsWithIds.put(R.id.iconoFraccion, 45);
        sViewsWithIds.put(R.id.fraccion, 46);
        sViewsWithIds.put(R.id.iconoSerie, 47);
        sViewsWithIds.put(R.id.serie, 48);
        sViewsWithIds.put(R.id.iconoJoker, 49);
        sViewsWithIds.put(R.id.checkEnvio, 50);
        sViewsWithIds.put(R.id.botonExpansion, 51);
        sViewsWithIds.put(R.id.imgExpansion, 52);
        sViewsWithIds.put(R.id.layoutExpanded, 53);
        sViewsWithIds.put(R.id.icon_besoccer, 54);
        sViewsWithIds.put(R.id.botonEditarNombre, 55);
        sViewsWithIds.put(R.id.icon_edit, 56);
        sViewsWithIds.put(R.id.tv_edit, 57);
        sViewsWithIds.put(R.id.botonTicketInfo, 58);
        sViewsWithIds.put(R.id.icon_ticket_info, 59);
        sViewsWithIds.put(R.id.tv_ticket_info, 60);
        sViewsWithIds.put(R.id.shareWhatsapp, 61);
        sViewsWithIds.put(R.id.shareWhatsappText, 62);
        sViewsWithIds.put(R.id.botonEnviarCasa, 63);
        sViewsWithIds.put(R.id.enviarCasa, 64);
        sViewsWithIds.put(R.id.textEnviarCasa, 65);
        sViewsWithIds.put(R.id.botonCompartir, 66);
        sViewsWithIds.put(R.id.compartir, 67);
        sViewsWithIds.put(R.id.textCompartir, 68);
        sViewsWithIds.put(R.id.botonBorrar, 69);
        sViewsWithIds.put(R.id.borrar, 70);
        sViewsWithIds.put(R.id.textBorrar, 71);
        sViewsWithIds.put(R.id.botonDownload, 72);
        sViewsWithIds.put(R.id.download, 73);
        sViewsWithIds.put(R.id.textDownload, 74);
        sViewsWithIds.put(R.id.botonConstancia, 75);
        sViewsWithIds.put(R.id.constancia, 76);
        sViewsWithIds.put(R.id.constanciaBorrar, 77);
        sViewsWithIds.put(R.id.botonChat, 78);
        sViewsWithIds.put(R.id.chat, 79);
        sViewsWithIds.put(R.id.textChat, 80);
        sViewsWithIds.put(R.id.botonFavorito, 81);
        sViewsWithIds.put(R.id.favorito, 82);
        sViewsWithIds.put(R.id.textFavorito, 83);
        sViewsWithIds.put(R.id.botonRepetir, 84);
        sViewsWithIds.put(R.id.repetir, 85);
        sViewsWithIds.put(R.id.textRepetir, 86);
        sViewsWithIds.put(R.id.botonArchivar, 87);
        sViewsWithIds.put(R.id.archivar, 88);
        sViewsWithIds.put(R.id.textArchivar, 89);
        sViewsWithIds.put(R.id.botonAddParticipation, 90);
        sViewsWithIds.put(R.id.addParticipation, 91);
        sViewsWithIds.put(R.id.textAddParticipation, 92);
        sViewsWithIds.put(R.id.botonDevolverPremio, 93);
        sViewsWithIds.put(R.id.devolverPremio, 94);
        sViewsWithIds.put(R.id.textDevolverPremio, 95);
        sViewsWithIds.put(R.id.corner_img, 96);
        sViewsWithIds.put(R.id.layoutInfoEnvio, 97);
        sViewsWithIds.put(R.id.textInfoEnvio, 98);
        sViewsWithIds.put(R.id.imageInfoEnvio, 99);
    }
    /**
     * Root FrameLayout taken from slot 0; executeBindings stores the combined archivable/recogible
     * string on it as its tag.
     */
    private final android.widget.FrameLayout mboundView0;
    /**
     * View from slot 9 whose background is set to the colorDrawable variable.
     */
    private final android.view.View mboundView9;

    /**
     * Walks root once to fill a 100-slot array; that size must stay above 99, the highest slot the
     * private constructor reads.
     */
    public RowBoletoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 100, sIncludes, sViewsWithIds));
    }
    private RowBoletoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the views to the parent constructor in the order it declares, each cast to its
        // widget type; a wrong slot or type here fails with ClassCastException when the row is
        // bound. The local field count of 0 means no observable fields are registered, which is
        // why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (com.cydabex.utils.ImageViewCydaBex) bindings[91]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[88]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (com.cydabex.utils.TextViewCydaBex) bindings[26]
            , (android.widget.LinearLayout) bindings[25]
            , (com.cydabex.utils.TextViewCydaBex) bindings[12]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[13]
            , (android.widget.RelativeLayout) bindings[21]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[70]
            , (android.widget.LinearLayout) bindings[90]
            , (android.widget.LinearLayout) bindings[87]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[69]
            , (android.widget.LinearLayout) bindings[78]
            , (android.widget.LinearLayout) bindings[66]
            , (android.widget.LinearLayout) bindings[75]
            , (android.widget.LinearLayout) bindings[93]
            , (android.widget.LinearLayout) bindings[72]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[63]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[81]
            , (android.widget.LinearLayout) bindings[84]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[58]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[79]
            , (android.widget.CheckBox) bindings[50]
            , (android.widget.LinearLayout) bindings[27]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[67]
            , (com.cydabex.utils.TextViewCydaBex) bindings[43]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[76]
            , (com.cydabex.utils.TextViewCydaBex) bindings[77]
            , (android.widget.LinearLayout) bindings[22]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[96]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[94]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[73]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[64]
            , (com.cydabex.utils.TextViewCydaBex) bindings[35]
            , (com.cydabex.utils.TextViewCydaBex) bindings[36]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[44]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[82]
            , (com.cydabex.utils.TextViewCydaBex) bindings[3]
            , (com.cydabex.utils.TextViewCydaBex) bindings[46]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[54]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[56]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[59]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[42]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[34]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[45]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[49]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[38]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[40]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[47]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[28]
            , (android.widget.ImageView) bindings[99]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[17]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[23]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[24]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[20]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[16]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[2]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[18]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[15]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[52]
            , (com.cydabex.utils.TextViewCydaBex) bindings[5]
            , (android.widget.RelativeLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[97]
            , (android.widget.LinearLayout) bindings[29]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[30]
            , (android.widget.LinearLayout) bindings[37]
            , (com.cydabex.utils.TextViewCydaBex) bindings[41]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[85]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[6]
            , (com.cydabex.utils.TextViewCydaBex) bindings[48]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[61]
            , (com.cydabex.utils.TextViewCydaBex) bindings[62]
            , (com.cydabex.utils.TextViewCydaBex) bindings[92]
            , (com.cydabex.utils.TextViewCydaBex) bindings[89]
            , (com.cydabex.utils.TextViewCydaBex) bindings[71]
            , (com.cydabex.utils.TextViewCydaBex) bindings[80]
            , (com.cydabex.utils.TextViewCydaBex) bindings[68]
            , (com.cydabex.utils.TextViewCydaBex) bindings[95]
            , (com.cydabex.utils.TextViewCydaBex) bindings[74]
            , (com.cydabex.utils.TextViewCydaBex) bindings[65]
            , (com.cydabex.utils.TextViewCydaBex) bindings[83]
            , (com.cydabex.utils.TextViewCydaBex) bindings[98]
            , (com.cydabex.utils.TextViewCydaBex) bindings[31]
            , (com.cydabex.utils.TextViewCydaBex) bindings[19]
            , (com.cydabex.utils.TextViewCydaBex) bindings[86]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.cydabex.utils.TextViewCydaBex) bindings[57]
            , (com.cydabex.utils.TextViewCydaBex) bindings[60]
            );
        // Each of the ten views that executeBindings writes to has its tag reset here: five
        // receive fixed strings and five, including the two views held in this class, are cleared
        // to null.
        this.layoutBottom.setTag("botonBessocer");
        this.layoutDate.setTag("botonEnviarCasa");
        this.textLabelB.setTag(null);
        this.imageSlotF.setTag(null);
        this.textSlot.setTag("joker");
        // Slot 0 is the layout root; its null tag is only a starting value, replaced by rootTag on
        // every Boleto bind.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        this.layoutStackA.setTag(null);
        this.viewDividerTop.setTag("separador");
        this.viewDividerBottom.setTag("separadorExpanded");
        // Attaches this binding to the root view so the library can find the binding from the
        // view.
        setRootTag(root);
        // Schedules a first full bind so the views get values derived from the current, initially
        // null, variables even if no setter is ever called.
        invalidateAll();
    }

    /**
     * Replaces the pending bits with 0x10 rather than OR-ing it in. Because 0x10 falls inside all
     * three masks tested in executeBindings (0x11, 0x14 and 0x18), the next pass recomputes every
     * section.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Returns true from the moment a setter or invalidateAll sets a bit until executeBindings
     * clears the word.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable to its setter by id, casting the Object to that setter's type. Any id
     * other than 1, 2, 3 or 6 returns false so the caller knows nothing was stored. A null passed
     * for id 6 throws when it is unboxed to boolean.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setBoleto((com.cydabex.beans.Boleto) variable);
        }
        else if (6 == variableId) {
            setChecked((boolean) variable);
        }
        else if (3 == variableId) {
            setImageDrawable((android.graphics.drawable.Drawable) variable);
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
     * Stores the ticket, sets bit 0x1 under the lock, notifies property 1 and requests a rebind.
     * Because 0x1 matches only mask 0x11, only the Boleto-derived section and the eight views it
     * writes are refreshed.
     */
    @Override
    public void setBoleto(com.cydabex.beans.Boleto Boleto) {
        this.mBoleto = Boleto;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setChecked(boolean Checked) {
        this.mChecked = Checked;
    }
    /**
     * Bit 0x4 falls only inside mask 0x14, so a new drawable reaches imageSlotF without
     * recomputing the Boleto section.
     */
    public void setImageDrawable(android.graphics.drawable.Drawable Drawable) {
        this.mDrawable = Drawable;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Bit 0x8 matches only mask 0x18, so this call refreshes just the background of mboundView9.
     */
    @Override
    public void setColorDrawable(android.graphics.drawable.ColorDrawable ColorDrawable) {
        this.mColorDrawable = ColorDrawable;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so a field change never marks anything dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs on the rebind that the setters request. For each mask it first decides whether its
     * section runs, then derives the values, and finally writes them to the views under the same
     * mask. A section is therefore either fully rewritten or left untouched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the bits in one synchronized step. A setter that runs while the views
        // are being written sets fresh bits for another pass instead of losing its change.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the variables into locals once, so the whole pass uses one consistent set of
        // values.
        Boleto boleto = this.mBoleto;
        Drawable drawable = this.mDrawable;
        ColorDrawable colorDrawable = this.mColorDrawable;
        boolean boletoIsInSorteoToday;
        int layoutDateVisibility;
        int textLabelBTextColor;
        int textSlotTextColor;
        String rootTag;
        int layoutBottomVisibility;
        // Runs when the Boleto changed (0x1) or everything was invalidated (0x10).
        if ((dirtyFlags & 0x11L) != 0) {
            Date boletoLastDateFromFechasSorteo;
            boolean boletoIsPromoShareNotAccepted;
            BoletoConfig boletoConfig;
            Sorteo boletoSorteo;
            boolean boletoIsRecogibleYNoEnviadoNiRecogidoAun;
            // With no ticket, every derived flag is false and every object null. For example,
            // layoutDate and layoutBottom become GONE and the root tag becomes an empty string.
            if (boleto != null) {
                boletoLastDateFromFechasSorteo = boleto.getLastDateFromFechasSorteo();
                boletoIsPromoShareNotAccepted = boleto.isPromoShareNotAccepted();
                boletoConfig = boleto.getConfig();
                boletoIsInSorteoToday = boleto.isInSorteoToday();
                boletoSorteo = boleto.getSorteo();
                boletoIsRecogibleYNoEnviadoNiRecogidoAun = boleto.isRecogibleYNoEnviadoNiRecogidoAun();
            }
            else {
                boletoLastDateFromFechasSorteo = null;
                boletoIsPromoShareNotAccepted = false;
                boletoConfig = null;
                boletoIsInSorteoToday = false;
                boletoSorteo = null;
                boletoIsRecogibleYNoEnviadoNiRecogidoAun = false;
            }
            // Each boolean decision below is also recorded as a branch bit in the local
            // dirtyFlags; the timeline block later tests some of these bits to decide what to
            // compute.
            if((dirtyFlags & 0x11L) != 0) {
                if(boletoIsPromoShareNotAccepted) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x11L) != 0) {
                // This choice controls which later computations run. Not today adds 0x8088200,
                // which contains 0x200, 0x8000 and 0x80000, so the timeline block computes both
                // divider colors and the stripe. Today adds 0x10110400, which contains none of
                // those bits, so that block is skipped and the today branch further down supplies
                // the values.
                if(boletoIsInSorteoToday) {
                        dirtyFlags |= 0x10110400L;
                }
                else {
                        dirtyFlags |= 0x8088200L;
                }
            }
            if((dirtyFlags & 0x11L) != 0) {
                if(boletoIsRecogibleYNoEnviadoNiRecogidoAun) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

            // Only a result of exactly 0 counts as today for the textSlot color; any other day
            // count, earlier or later, gives grey.
            int daysFromToday = DateUtils.daysFromToday(boletoLastDateFromFechasSorteo);
            // Shown only for a ticket whose promo share is not accepted.
            layoutDateVisibility = boletoIsPromoShareNotAccepted ? View.VISIBLE : View.GONE;
            // Black on a draw-day ticket, grey otherwise.
            textLabelBTextColor = boletoIsInSorteoToday ? getColorFromResource(textLabelB, R.color.black) : getColorFromResource(textLabelB, R.color.grey_text);
            // The empty string lets the concatenation into rootTag drop this part when the ticket
            // is not recogible.
            String recogibleTag = boletoIsRecogibleYNoEnviadoNiRecogidoAun ? "recogible" : "";
            boolean boletoConfigArchivable;
            // A ticket without a config counts as not archivable.
            if (boletoConfig != null) {
                boletoConfigArchivable = boletoConfig.isArchivable();
            }
            else {
                boletoConfigArchivable = false;
            }
            if((dirtyFlags & 0x11L) != 0) {
                if(boletoConfigArchivable) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            // The juego name is read only when the ticket has a sorteo.
            String boletoSorteoJuego;
            if (boletoSorteo != null) {
                boletoSorteoJuego = boletoSorteo.getJuego();
            }
            else {
                boletoSorteoJuego = null;
            }
            boolean sorteoIsToday = daysFromToday == 0;
            // Example: archivable and recogible gives the root tag "archivablerecogible",
            // archivable only gives "archivable", and neither gives an empty string, which is
            // stored on the root instead of null.
            String archivableTag = boletoConfigArchivable ? "archivable" : "";
            if((dirtyFlags & 0x11L) != 0) {
                if(sorteoIsToday) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            boolean juegoIsSelvilix;
            if (boletoSorteoJuego != null) {
                // An exact, case-sensitive match; a missing sorteo or juego leaves the flag false,
                // so layoutBottom is GONE.
                juegoIsSelvilix = boletoSorteoJuego.equals("SELVILIX");
            }
            else {
                juegoIsSelvilix = false;
            }
            if((dirtyFlags & 0x11L) != 0) {
                if(juegoIsSelvilix) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }

            // Uses the resalted color when the last draw date is 0 days away, grey otherwise.
            textSlotTextColor = getColorFromResource(textSlot, sorteoIsToday ? R.color.resalted_text : R.color.grey_text);
            rootTag = archivableTag + recogibleTag;
            layoutBottomVisibility = juegoIsSelvilix ? View.VISIBLE : View.GONE;
        }
        else {
            textSlotTextColor = 0;
            rootTag = null;
            textLabelBTextColor = 0;
            layoutBottomVisibility = 0;
            layoutDateVisibility = 0;
            boletoIsInSorteoToday = false;
        }
        int viewDividerBottomColor;
        Drawable franjaDrawable;
        int viewDividerTopColor;
        // Mask 0x88200 is reached only through the not-today branch bits set above, so this block
        // runs only for a ticket whose draw is not today.
        if((dirtyFlags & 0x88200L) != 0) {
            boolean boletoIsPasadoInTimeline;
            if (boleto != null) {
                boletoIsPasadoInTimeline = boleto.isPasadoInTimeline();
            }
            else {
                boletoIsPasadoInTimeline = false;
            }
            // Each of the three outputs is computed only when its own branch bit is set; in
            // practice all three arrive together, because the not-today value contains 0x200,
            // 0x8000 and 0x80000.
            if((dirtyFlags & 0x200L) != 0) {
                if(boletoIsPasadoInTimeline) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x80000L) != 0) {
                if(boletoIsPasadoInTimeline) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            if((dirtyFlags & 0x8000L) != 0) {
                if(boletoIsPasadoInTimeline) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }

            // A past ticket gets the divider color for non-white surfaces; any other ticket gets
            // the one for white surfaces.
            if ((dirtyFlags & 0x200L) != 0) {
                viewDividerBottomColor = boletoIsPasadoInTimeline ? getColorFromResource(viewDividerBottom, R.color.dividerInBoletoNotWhiteSurface) : getColorFromResource(viewDividerBottom, R.color.dividerInBoletoWhiteSurface);
            }
            else {
                viewDividerBottomColor = 0;
            }
            // A past ticket gets the pasado stripe and any other ticket the regular boleto stripe,
            // resolved through AppCompatResources against the stripe view's context.
            franjaDrawable = (dirtyFlags & 0x80000L) != 0 ? AppCompatResources.getDrawable(layoutStackA.getContext(), boletoIsPasadoInTimeline ? R.drawable.rounded_franja_row_pasado : R.drawable.rounded_franja_row_boleto) : null;
            // Same past or not-past choice as the bottom divider, applied to the top divider.
            viewDividerTopColor = (dirtyFlags & 0x8000L) != 0 ? (boletoIsPasadoInTimeline ? getColorFromResource(viewDividerTop, R.color.dividerInBoletoNotWhiteSurface) : getColorFromResource(viewDividerTop, R.color.dividerInBoletoWhiteSurface)) : 0;
        }
        else {
            // Reached on a today bind or when the Boleto is not part of this pass; the today
            // branch below supplies the values in the first case.
            viewDividerTopColor = 0;
            viewDividerBottomColor = 0;
            franjaDrawable = null;
        }
        Drawable layoutStackABackground;
        // Final merge for the Boleto section: a draw-day ticket overrides both dividers and the
        // stripe with the today styling, otherwise the timeline values above stand. Example:
        // isInSorteoToday true gives rounded_franja_row_hoy and non-white dividers whatever
        // isPasadoInTimeline returns.
        if ((dirtyFlags & 0x11L) != 0) {
            if(boletoIsInSorteoToday) {
                    viewDividerBottomColor = getColorFromResource(viewDividerBottom, R.color.dividerInBoletoNotWhiteSurface);
            }
            if(boletoIsInSorteoToday) {
                    viewDividerTopColor = getColorFromResource(viewDividerTop, R.color.dividerInBoletoNotWhiteSurface);
            }
            layoutStackABackground = boletoIsInSorteoToday ? AppCompatResources.getDrawable(layoutStackA.getContext(), R.drawable.rounded_franja_row_hoy) : franjaDrawable;
        }
        else {
            // Nothing is written when the Boleto section is idle, so these zeros never reach a
            // view.
            viewDividerTopColor = 0;
            viewDividerBottomColor = 0;
            layoutStackABackground = null;
        }
        // Applies every Boleto-derived value in one step, including the root tag built from the
        // archivable and recogible parts.
        if ((dirtyFlags & 0x11L) != 0) {
            this.layoutBottom.setVisibility(layoutBottomVisibility);
            this.layoutDate.setVisibility(layoutDateVisibility);
            this.textLabelB.setTextColor(textLabelBTextColor);
            this.textSlot.setTextColor(textSlotTextColor);
            this.mboundView0.setTag(rootTag);
            ViewBindingAdapter.setBackground(this.layoutStackA, layoutStackABackground);
            // Converters wraps each int color in a ColorDrawable so the color can be set as a
            // background.
            ViewBindingAdapter.setBackground(this.viewDividerTop, Converters.convertColorToDrawable(viewDividerTopColor));
            ViewBindingAdapter.setBackground(this.viewDividerBottom, Converters.convertColorToDrawable(viewDividerBottomColor));
        }
        // Runs when the image drawable changed (0x4) or on full invalidation (0x10).
        if ((dirtyFlags & 0x14L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imageSlotF, drawable);
        }
        // Runs when the color drawable changed (0x8) or on full invalidation (0x10).
        if ((dirtyFlags & 0x18L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView9, colorDrawable);
        }
    }
    // dirty flags: 0x1 boleto, 0x4 drawable, 0x8 colorDrawable, 0x10 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
