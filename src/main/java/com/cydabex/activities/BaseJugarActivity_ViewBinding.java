/*
 * Looks up every view the BaseJugarActivity screen needs inside a given root view, stores each one
 * in a field of that activity, and later clears those same fields on unbind. The constructor does
 * all lookups at once, so it must run after the layout that holds these ids exists under view. A
 * missing id makes the Utils lookup fail at that point rather than later. unbind reverses the
 * constructor and may be called only once per binding.
 */
package com.cydabex.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;
import com.cydabex.utils.FullRightDrawerLayout;

/**
 * Keeps the activity it filled in target, which also marks that the bindings are still live;
 * unbind sets it to null.
 */
public class BaseJugarActivity_ViewBinding implements Unbinder {
    private BaseJugarActivity target;

    /**
     * Each lookup passes a description string naming its field, so an absent or wrongly typed view
     * can be traced to that field. Fields filled with findRequiredView stay plain View, while
     * findRequiredViewAsType casts to the class given, such as FullRightDrawerLayout for the
     * drawer and CheckedTextView for the two mode buttons.
     */
    public BaseJugarActivity_ViewBinding(BaseJugarActivity target, View view) {
        this.target = target;
        target.mDrawerLayout = Utils.findRequiredViewAsType(view, R.id.drawer_layout_jugar, "field 'mDrawerLayout'", FullRightDrawerLayout.class);
        target.dateSelectorScrollView = Utils.findRequiredViewAsType(view, R.id.dateSelectorScrollView, "field 'dateSelectorScrollView'", HorizontalScrollView.class);
        target.botonAleatorio = Utils.findRequiredViewAsType(view, R.id.botonAleatorio, "field 'botonAleatorio'", CheckedTextView.class);
        target.botonManual = Utils.findRequiredViewAsType(view, R.id.botonManual, "field 'botonManual'", CheckedTextView.class);
        target.botonModoJuegoHelp = Utils.findRequiredView(view, R.id.botonModoJuegoHelp, "field 'botonModoJuegoHelp'");
        target.ayudaModoJuego = Utils.findRequiredView(view, R.id.ayudaModoJuego, "field 'ayudaModoJuego'");
        target.textAyudaModoJuego = Utils.findRequiredViewAsType(view, R.id.textAyudaModoJuego, "field 'textAyudaModoJuego'", TextView.class);
        target.buttonNumApuestasMinus = Utils.findRequiredView(view, R.id.buttonNumApuestasMinus, "field 'buttonNumApuestasMinus'");
        target.buttonNumApuestasPlus = Utils.findRequiredView(view, R.id.buttonNumApuestasPlus, "field 'buttonNumApuestasPlus'");
        target.textViewNumApuestas = Utils.findRequiredViewAsType(view, R.id.textViewNumApuestas, "field 'textViewNumApuestas'", TextView.class);
        target.title_jugar_elige_fechas = Utils.findRequiredViewAsType(view, R.id.title_jugar_elige_fechas, "field 'title_jugar_elige_fechas'", TextView.class);
        target.title_jugar_elige_apuestas = Utils.findRequiredViewAsType(view, R.id.title_jugar_elige_apuestas, "field 'title_jugar_elige_apuestas'", TextView.class);
        target.progressSorteo = Utils.findRequiredView(view, R.id.progressSorteo, "field 'progressSorteo'");
        target.saldoTab = Utils.findRequiredView(view, R.id.saldoTab, "field 'saldoTab'");
        target.saldoTabText = Utils.findRequiredViewAsType(view, R.id.saldoTabText, "field 'saldoTabText'", TextView.class);
        target.precioTabText = Utils.findRequiredViewAsType(view, R.id.precioTabText, "field 'precioTabText'", TextView.class);
        target.saldoEnteroText = Utils.findRequiredViewAsType(view, R.id.saldoEnteroText, "field 'saldoEnteroText'", TextView.class);
        target.saldoDecimalText = Utils.findRequiredViewAsType(view, R.id.saldoDecimalText, "field 'saldoDecimalText'", TextView.class);
        target.precioEnteroText = Utils.findRequiredViewAsType(view, R.id.precioEnteroText, "field 'precioEnteroText'", TextView.class);
        target.precioDecimalText = Utils.findRequiredViewAsType(view, R.id.precioDecimalText, "field 'precioDecimalText'", TextView.class);
        target.phrase = Utils.findRequiredViewAsType(view, R.id.phrase, "field 'phrase'", TextView.class);
        target.jugarButton = Utils.findRequiredViewAsType(view, R.id.jugar_button, "field 'jugarButton'", TextView.class);
        target.progressJugarLayout = Utils.findRequiredView(view, R.id.progressJugarLayout, "field 'progressJugarLayout'");
        target.sectionNumApuestas = Utils.findRequiredView(view, R.id.sectionNumApuestas, "field 'sectionNumApuestas'");
        // The id sectionModoJuego fills the field sectionModoCompraJuego; the field and id names
        // differ here, so renaming either one needs care.
        target.sectionModoCompraJuego = Utils.findRequiredView(view, R.id.sectionModoJuego, "field 'sectionModoCompraJuego'");
        // label_jugar_elige_apuestas fills textViewLabelNumApuestas, typed like the other TextView fields.
        target.textViewLabelNumApuestas = Utils.findRequiredViewAsType(view, R.id.label_jugar_elige_apuestas, "field 'textViewLabelNumApuestas'", TextView.class);
        target.sectionCompartir = Utils.findRequiredView(view, R.id.sectionCompartir, "field 'sectionCompartir'");
        target.sectionCompartirText = Utils.findRequiredViewAsType(view, R.id.sectionCompartirText, "field 'sectionCompartirText'", TextView.class);
        // The right drawer container is typed only as ViewGroup, so any layout class may back
        // right_drawer_jugar.
        target.rightDrawer = Utils.findRequiredViewAsType(view, R.id.right_drawer_jugar, "field 'rightDrawer'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        // Reads target into a local first so the field can be cleared before the views are
        // released; a second call finds null and throws instead of touching the activity again.
        BaseJugarActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here so the activity no longer holds the
        // views after unbind; a field added to the constructor needs a matching line in this list.
        target.mDrawerLayout = null;
        target.dateSelectorScrollView = null;
        target.botonAleatorio = null;
        target.botonManual = null;
        target.botonModoJuegoHelp = null;
        target.ayudaModoJuego = null;
        target.textAyudaModoJuego = null;
        target.buttonNumApuestasMinus = null;
        target.buttonNumApuestasPlus = null;
        target.textViewNumApuestas = null;
        target.title_jugar_elige_fechas = null;
        target.title_jugar_elige_apuestas = null;
        target.progressSorteo = null;
        target.saldoTab = null;
        target.saldoTabText = null;
        target.precioTabText = null;
        target.saldoEnteroText = null;
        target.saldoDecimalText = null;
        target.precioEnteroText = null;
        target.precioDecimalText = null;
        target.phrase = null;
        target.jugarButton = null;
        target.progressJugarLayout = null;
        target.sectionNumApuestas = null;
        target.sectionModoCompraJuego = null;
        target.textViewLabelNumApuestas = null;
        target.sectionCompartir = null;
        target.sectionCompartirText = null;
        target.rightDrawer = null;
    }
}
