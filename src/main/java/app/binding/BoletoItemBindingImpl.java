/*
 * Data-binding code for a ticket row. It maps the inflated views into typed fields once, then
 * works out and applies colors, backgrounds, visibilities and a root tag from a Boleto and two
 * drawables whenever those change. Each setter stores its value, sets a bit in mDirtyFlags under
 * the object lock, and asks for a rebind. executeBindings later takes and clears those bits and
 * reruns only the groups whose bits are set. Bit 0x10, set by invalidateAll (which the constructor
 * calls), reruns every group.
 */
package app.binding;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.cydabex.R;
import com.cydabex.beans.Boleto;
import com.cydabex.beans.BoletoConfig;
import com.cydabex.beans.Sorteo;
import com.cydabex.utils.DateTextUtils;

import java.util.Date;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * The m-prefixed variable fields and the view fields it writes, such as headerRow and dividerTop,
 * are inherited from RowBoletoBinding and are filled by the superclass constructor call.
 */
public class BoletoItemBindingImpl extends RowBoletoBinding  {

    /**
     * Maps each view id to its slot in the 97-entry array that mapBindings fills. Slots 10 to 96
     * are listed here. Slots 0 to 9 have no entry; they are the views this class writes to,
     * including the root at 0 and separador2 at 9.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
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
        sViewsWithIds.put(R.id.shareWhatsapp, 58);
        sViewsWithIds.put(R.id.shareWhatsappText, 59);
        sViewsWithIds.put(R.id.botonEnviarCasa, 60);
        sViewsWithIds.put(R.id.enviarCasa, 61);
        sViewsWithIds.put(R.id.textEnviarCasa, 62);
        sViewsWithIds.put(R.id.botonCompartir, 63);
        sViewsWithIds.put(R.id.compartir, 64);
        sViewsWithIds.put(R.id.textCompartir, 65);
        sViewsWithIds.put(R.id.botonBorrar, 66);
        sViewsWithIds.put(R.id.borrar, 67);
        sViewsWithIds.put(R.id.textBorrar, 68);
        sViewsWithIds.put(R.id.botonDownload, 69);
        sViewsWithIds.put(R.id.download, 70);
        sViewsWithIds.put(R.id.textDownload, 71);
        sViewsWithIds.put(R.id.botonConstancia, 72);
        sViewsWithIds.put(R.id.constancia, 73);
        sViewsWithIds.put(R.id.constanciaBorrar, 74);
        sViewsWithIds.put(R.id.botonChat, 75);
        sViewsWithIds.put(R.id.chat, 76);
        sViewsWithIds.put(R.id.textChat, 77);
        sViewsWithIds.put(R.id.botonFavorito, 78);
        sViewsWithIds.put(R.id.favorito, 79);
        sViewsWithIds.put(R.id.textFavorito, 80);
        sViewsWithIds.put(R.id.botonRepetir, 81);
        sViewsWithIds.put(R.id.repetir, 82);
        sViewsWithIds.put(R.id.textRepetir, 83);
        sViewsWithIds.put(R.id.botonArchivar, 84);
        sViewsWithIds.put(R.id.archivar, 85);
        sViewsWithIds.put(R.id.textArchivar, 86);
        sViewsWithIds.put(R.id.botonAddParticipation, 87);
        sViewsWithIds.put(R.id.addParticipation, 88);
        sViewsWithIds.put(R.id.textAddParticipation, 89);
        sViewsWithIds.put(R.id.botonDevolverPremio, 90);
        sViewsWithIds.put(R.id.devolverPremio, 91);
        sViewsWithIds.put(R.id.textDevolverPremio, 92);
        sViewsWithIds.put(R.id.corner_img, 93);
        sViewsWithIds.put(R.id.layoutInfoEnvio, 94);
        sViewsWithIds.put(R.id.textInfoEnvio, 95);
        sViewsWithIds.put(R.id.imageInfoEnvio, 96);
    }
    /**
     * The row's root view, taken from slot 0. executeBindings sets its tag to the archivable and
     * recogible markers.
     */
    @NonNull
    private final FrameLayout rootLayout2;
    /**
     * Taken from slot 9 and painted with the backgroundColor variable in executeBindings.
     */
    @NonNull
    private final View separador2;

    /**
     * Fills the slot array first and then passes it to the private constructor. The slot count of
     * 97 must be one more than the highest index in sViewsWithIds (96).
     */
    public BoletoItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 97, null, sViewsWithIds));
    }
    /**
     * Every cast index must match the slot given in sViewsWithIds or handled by mapBindings for
     * the same view; a wrong index produces a ClassCastException or wires the wrong view.
     */
    private BoletoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.cydabex.utils.ImageViewCydaBex) bindings[88]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[85]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (com.cydabex.utils.TextViewCydaBex) bindings[26]
            , (android.widget.LinearLayout) bindings[25]
            , (com.cydabex.utils.TextViewCydaBex) bindings[12]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[13]
            , (android.widget.RelativeLayout) bindings[21]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[67]
            , (android.widget.LinearLayout) bindings[87]
            , (android.widget.LinearLayout) bindings[84]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[66]
            , (android.widget.LinearLayout) bindings[75]
            , (android.widget.LinearLayout) bindings[63]
            , (android.widget.LinearLayout) bindings[72]
            , (android.widget.LinearLayout) bindings[90]
            , (android.widget.LinearLayout) bindings[69]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[60]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[78]
            , (android.widget.LinearLayout) bindings[81]
            , (android.widget.LinearLayout) bindings[8]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[76]
            , (android.widget.CheckBox) bindings[50]
            , (android.widget.LinearLayout) bindings[27]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[64]
            , (com.cydabex.utils.TextViewCydaBex) bindings[43]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[73]
            , (com.cydabex.utils.TextViewCydaBex) bindings[74]
            , (android.widget.LinearLayout) bindings[22]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[93]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[91]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[70]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[61]
            , (com.cydabex.utils.TextViewCydaBex) bindings[35]
            , (com.cydabex.utils.TextViewCydaBex) bindings[36]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[44]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[79]
            , (com.cydabex.utils.TextViewCydaBex) bindings[3]
            , (com.cydabex.utils.TextViewCydaBex) bindings[46]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[54]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[56]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[42]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[34]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[45]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[49]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[38]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[40]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[47]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[28]
            , (android.widget.ImageView) bindings[96]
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
            , (android.widget.LinearLayout) bindings[94]
            , (android.widget.LinearLayout) bindings[29]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[30]
            , (android.widget.LinearLayout) bindings[37]
            , (com.cydabex.utils.TextViewCydaBex) bindings[41]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[82]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[6]
            , (com.cydabex.utils.TextViewCydaBex) bindings[48]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[58]
            , (com.cydabex.utils.TextViewCydaBex) bindings[59]
            , (com.cydabex.utils.TextViewCydaBex) bindings[89]
            , (com.cydabex.utils.TextViewCydaBex) bindings[86]
            , (com.cydabex.utils.TextViewCydaBex) bindings[68]
            , (com.cydabex.utils.TextViewCydaBex) bindings[77]
            , (com.cydabex.utils.TextViewCydaBex) bindings[65]
            , (com.cydabex.utils.TextViewCydaBex) bindings[92]
            , (com.cydabex.utils.TextViewCydaBex) bindings[71]
            , (com.cydabex.utils.TextViewCydaBex) bindings[62]
            , (com.cydabex.utils.TextViewCydaBex) bindings[80]
            , (com.cydabex.utils.TextViewCydaBex) bindings[95]
            , (com.cydabex.utils.TextViewCydaBex) bindings[31]
            , (com.cydabex.utils.TextViewCydaBex) bindings[19]
            , (com.cydabex.utils.TextViewCydaBex) bindings[83]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.cydabex.utils.TextViewCydaBex) bindings[57]
            );
        // Gives some written views fixed string tags that other code can look up, and sets the
        // tags of the rest to null.
        this.rowBottom.setTag("botonBessocer");
        this.rowTwelfth.setTag("botonEnviarCasa");
        this.overlayTextOne.setTag(null);
        this.stateIconP.setTag(null);
        this.amountText.setTag("joker");
        // Set here rather than in the superclass because these two views are only held by this
        // class.
        this.rootLayout2 = (android.widget.FrameLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.separador2 = (android.view.View) bindings[9];
        this.separador2.setTag(null);
        this.headerRow.setTag(null);
        this.dividerTop.setTag("separador");
        this.dividerBottom.setTag("separadorExpanded");
        // invalidateAll runs last so that the first bind pass sees every view and field already
        // assigned.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces, rather than ORs into, any pending bits, because 0x10 alone is enough to rerun
     * every group in executeBindings.
     */
    @Override
    public void invalidateAll() {
        // Flags are only read or written while holding this object's lock, so a setter on another
        // thread cannot lose a bit while executeBindings is clearing them.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setTicket(Boleto Ticket) {
        this.mTicket = Ticket;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The id passed here matches the one setVariable uses for the ticket, so listeners and
        // generic setters agree.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setBackgroundColor(ColorDrawable BackgroundColor) {
        this.mBackgroundColor = BackgroundColor;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
    }

    /**
     * Bit 0x4 only gates the header icon drawable.
     */
    public void setBackground(Drawable Background) {
        // Listeners are notified with id 3, the same id setVariable maps to this setter.
        this.mBackground = Background;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Variable ids: 1 ticket, 2 backgroundColor, 3 background, 6 selected.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setTicket((Boleto) variable);
        }
        else if (2 == variableId) {
            setBackgroundColor((ColorDrawable) variable);
        }
        else if (3 == variableId) {
            setBackground((Drawable) variable);
        }
        else if (6 == variableId) {
            setSelected((boolean) variable);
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so any setter that runs during this pass
        // sets a bit again and triggers a further pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boleto ticket = mTicket;
        Drawable background = mBackground;
        ColorDrawable backgroundColor = mBackgroundColor;
        int separadorColor = 0;
        boolean ticketIsInSorteoToday;
        int rowHeaderTextOneColor;
        int jokerColor;
        String rootTag;
        int botonBessocerVisibility;
        int botonEnviarCasaPromoVisibility;

        // When only the drawable variables changed, this whole block is skipped and the defaults
        // in the else branch are used; those defaults are never applied, because the applying
        // block also needs bit 0x11.
        if ((dirtyFlags & 0x11L) != 0) {
            Date ticketGetFechaMostrar;
            Date ticketGetLastDateFromFechasSorteo;
            boolean ticketIsPromoShareNotAccepted;
            BoletoConfig ticketConfig;
            Sorteo ticketSorteo;
            boolean ticketIsRecogibleYNoEnviadoNiRecogidoAun;

                // A null ticket reads as false or null for every property, so the row shows its
                // defaults: promo and selvilix buttons GONE, no today colors.
                if (ticket != null) {
                    ticketGetFechaMostrar = ticket.getFechaMostrar();
                    ticketGetLastDateFromFechasSorteo = ticket.getLastDateFromFechasSorteo();
                    ticketIsPromoShareNotAccepted = ticket.isPromoShareNotAccepted();
                    ticketConfig = ticket.getConfig();
                    ticketIsInSorteoToday = ticket.isInSorteoToday();
                    ticketSorteo = ticket.getSorteo();
                    ticketIsRecogibleYNoEnviadoNiRecogidoAun = ticket.isRecogibleYNoEnviadoNiRecogidoAun();
                }
                else {
                    ticketGetFechaMostrar = null;
                    ticketGetLastDateFromFechasSorteo = null;
                    ticketConfig = null;
                    ticketSorteo = null;
                    ticketIsPromoShareNotAccepted = false;
                    ticketIsInSorteoToday = false;
                    ticketIsRecogibleYNoEnviadoNiRecogidoAun = false;
                }
            // The bits ORed in below only record which branch each condition took. Of them, later
            // code reads only 0x200, 0x20000 and 0x200000, all set when the ticket is not in
            // today's draw.
            if((dirtyFlags & 0x11L) != 0) {
                if(ticketIsPromoShareNotAccepted) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x11L) != 0) {
                if(ticketIsInSorteoToday) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x200000L;
                }
            }
            if((dirtyFlags & 0x11L) != 0) {
                if(ticketIsRecogibleYNoEnviadoNiRecogidoAun) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // A result of 0 counts as today. For example, if fechaMostrar gives 0,
                // overlayTextOne turns black; any other value leaves it grey_text.
                int fechaMostrarDays = DateTextUtils.daysFromToday(ticketGetFechaMostrar);
                int lastDateDays = DateTextUtils.daysFromToday(ticketGetLastDateFromFechasSorteo);
            botonEnviarCasaPromoVisibility = ((ticketIsPromoShareNotAccepted) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            String ticketIsRecogibleToStringRecogibleEmpty = ((ticketIsRecogibleYNoEnviadoNiRecogidoAun) ? ("recogible") : (""));
            boolean ticketIsArchivable;
            // A ticket with no config counts as not archivable, so its tag lacks the archivable
            // marker.
            if (ticketConfig != null) {
                ticketIsArchivable = ticketConfig.isArchivable();
            }
            else {
                ticketIsArchivable = false;
            }
            if((dirtyFlags & 0x11L) != 0) {
                if(ticketIsArchivable) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
            String ticketSorteoJuego;
                if (ticketSorteo != null) {
                    ticketSorteoJuego = ticketSorteo.getJuego();
                }
                else {
                    ticketSorteoJuego = null;
                }
            boolean fechaMostrarIsToday = fechaMostrarDays == 0;
            boolean lastDateIsToday = lastDateDays == 0;
            String ticketIsArchivableToStringArchivableEmpty = ((ticketIsArchivable) ? ("archivable") : (""));
            if((dirtyFlags & 0x11L) != 0) {
                if(fechaMostrarIsToday) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x11L) != 0) {
                if(lastDateIsToday) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            boolean ticketIsSelvilix;
                if (ticketSorteoJuego != null) {
                    // Exact, case-sensitive match. Only a game of exactly "SELVILIX" shows the
                    // botonBessocer button.
                    ticketIsSelvilix = ticketSorteoJuego.equals("SELVILIX");
                }
                else {
                    ticketIsSelvilix = false;
                }
            if((dirtyFlags & 0x11L) != 0) {
                if(ticketIsSelvilix) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if(fechaMostrarIsToday) {
                    rowHeaderTextOneColor = getColorFromResource(this.overlayTextOne, R.color.black);
            }
            else {
                    rowHeaderTextOneColor = getColorFromResource(this.overlayTextOne, R.color.grey_text);
            }
            if(lastDateIsToday) {
                    jokerColor = getColorFromResource(this.amountText, R.color.resalted_text);
            }
            else {
                    jokerColor = getColorFromResource(this.amountText, R.color.grey_text);
            }
                // Archivable comes first. A ticket that is both archivable and recogible gets the
                // tag "archivablerecogible"; one that is only recogible gets "recogible".
                rootTag = (ticketIsArchivableToStringArchivableEmpty) + (ticketIsRecogibleToStringRecogibleEmpty);
            botonBessocerVisibility = ((ticketIsSelvilix) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        else {
            rootTag = null;
            rowHeaderTextOneColor = 0;
            jokerColor = 0;
            botonBessocerVisibility = 0;
            botonEnviarCasaPromoVisibility = 0;
            ticketIsInSorteoToday = false;
        }
        int separadorExpandedPasadoColor;
        Drawable rowBkg;
        int separadorPasadoColor;
        // Mask 0x220200 is true only when bits 0x200, 0x20000 or 0x200000 were set above, that is,
        // when the ticket group ran and the ticket is not in today's draw. The past-or-current
        // styling is computed only in that case.
        if((dirtyFlags & 0x220200L) != 0) {
            boolean ticketIsPasadoInTimeline;
                if (ticket != null) {
                    ticketIsPasadoInTimeline = ticket.isPasadoInTimeline();
                }
                else {
                    ticketIsPasadoInTimeline = false;
                }
            if((dirtyFlags & 0x200L) != 0) {
                if(ticketIsPasadoInTimeline) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x200000L) != 0) {
                if(ticketIsPasadoInTimeline) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            if((dirtyFlags & 0x20000L) != 0) {
                if(ticketIsPasadoInTimeline) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            // Each value is taken only when its own recorded bit is set; otherwise it stays 0 or
            // null. Because all three bits are set together, in practice they are all computed or
            // all skipped.
            if((dirtyFlags & 0x200L) != 0) {
                if(ticketIsPasadoInTimeline) {
                        separadorExpandedPasadoColor = getColorFromResource(this.dividerBottom, R.color.dividerInBoletoNotWhiteSurface);
                }
                else {
                        separadorExpandedPasadoColor = getColorFromResource(this.dividerBottom, R.color.dividerInBoletoWhiteSurface);
                }
            }
            else {
                    separadorExpandedPasadoColor = 0;
            }
            if((dirtyFlags & 0x200000L) != 0) {
                    // A past ticket gets the rounded_franja_row_pasado header and the
                    // NotWhiteSurface divider colors; any other ticket gets
                    // rounded_franja_row_boleto and the WhiteSurface colors.
                    rowBkg = AppCompatResources.getDrawable(headerRow.getContext(), ((ticketIsPasadoInTimeline) ? R.drawable.rounded_franja_row_pasado : R.drawable.rounded_franja_row_boleto));
            }
            else {
                    rowBkg = null;
            }
            if((dirtyFlags & 0x20000L) != 0) {
                if(ticketIsPasadoInTimeline) {
                        separadorPasadoColor = getColorFromResource(this.dividerTop, R.color.dividerInBoletoNotWhiteSurface);
                }
                else {
                        separadorPasadoColor = getColorFromResource(this.dividerTop, R.color.dividerInBoletoWhiteSurface);
                }
            }
            else {
                    separadorPasadoColor = 0;
            }
        }
        else {
            rowBkg = null;
            separadorPasadoColor = 0;
            separadorExpandedPasadoColor = 0;
        }
        int separadorExpandedColor;
        Drawable rowHeaderDrawable;
        if((dirtyFlags & 0x11L) != 0) {
            // Today's draw takes priority over the past or current styling. For example, a ticket
            // in today's draw gets the rounded_franja_row_hoy header and NotWhiteSurface dividers,
            // whatever isPasadoInTimeline returns, because the block above was skipped.
            if(ticketIsInSorteoToday) {
                    separadorExpandedColor = getColorFromResource(this.dividerBottom, R.color.dividerInBoletoNotWhiteSurface);
                    separadorColor = getColorFromResource(this.dividerTop, R.color.dividerInBoletoNotWhiteSurface);
                    rowHeaderDrawable = AppCompatResources.getDrawable(headerRow.getContext(), R.drawable.rounded_franja_row_hoy);
            }
            else {
                    // Falls back to the values from the past-or-current block, which ran for this
                    // same case, so no zero or null placeholder reaches the views here.
                    separadorExpandedColor = separadorExpandedPasadoColor;
                    separadorColor = separadorPasadoColor;
                    rowHeaderDrawable = rowBkg;
            }
        }
        else {
            rowHeaderDrawable = null;
            separadorExpandedColor = 0;
        }
        // All ticket-driven values are applied together, so a ticket change updates visibility,
        // colors, tag, header and both dividers in the same pass.
        if ((dirtyFlags & 0x11L) != 0) {
                this.rowBottom.setVisibility(botonBessocerVisibility);
                this.rowTwelfth.setVisibility(botonEnviarCasaPromoVisibility);
                this.overlayTextOne.setTextColor(rowHeaderTextOneColor);
                this.amountText.setTextColor(jokerColor);
                this.rootLayout2.setTag(rootTag);
                ViewBindingAdapter.setBackground(this.headerRow, rowHeaderDrawable);
                // The divider colors are plain color ints, so they are wrapped as ColorDrawable
                // before being set as backgrounds.
                ViewBindingAdapter.setBackground(this.dividerTop, Converters.convertColorToDrawable(separadorColor));
                ViewBindingAdapter.setBackground(this.dividerBottom, Converters.convertColorToDrawable(separadorExpandedColor));
        }
        // Full rebind or bit 0x4 from setBackground.
        if ((dirtyFlags & 0x14L) != 0) {
                ImageViewBindingAdapter.setImageDrawable(this.stateIconP, background);
        }
        // Bit 0x8 from setBackgroundColor or a full rebind repaints separador2 with the stored
        // ColorDrawable.
        if((dirtyFlags & 0x18L) != 0) {
                ViewBindingAdapter.setBackground(this.separador2, backgroundColor);
        }
    }
    // 0x1: ticket, 0x8: backgroundColor, 0x10: full rebind; higher bits record which branch each condition took
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
