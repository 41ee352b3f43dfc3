package com.cydabex.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.cydabex.R;
import com.cydabex.utils.FullRightDrawerLayout;

/**
 * Copies views out of the given root view into the activity's fields, one resource id per field,
 * and keeps the activity in target.
 */
public class BaseJugarActivity_ViewBinding implements Unbinder {
    private BaseJugarActivity target;

    public BaseJugarActivity_ViewBinding(BaseJugarActivity target, View view) {
        this.target = target;
        // Each call passes the id and a description naming the field, plus a view class for the
        // typed fields. Keep the description in step when a field is renamed.
        target.mDrawerLayout = b_2.b(view, R.id.drawer_layout_jugar, "field 'mDrawerLayout'", FullRightDrawerLayout.class);
        target.dateSelectorScrollView = b_2.b(view, R.id.dateSelectorScrollView, "field 'dateSelectorScrollView'", HorizontalScrollView.class);
        target.botonAleatorio = b_2.b(view, R.id.botonAleatorio, "field 'botonAleatorio'", CheckedTextView.class);
        target.botonManual = b_2.b(view, R.id.botonManual, "field 'botonManual'", CheckedTextView.class);
        target.botonModoJuegoHelp = b_2.a(view, R.id.botonModoJuegoHelp, "field 'botonModoJuegoHelp'");
        target.ayudaModoJuego = b_2.a(view, R.id.ayudaModoJuego, "field 'ayudaModoJuego'");
        target.textAyudaModoJuego = b_2.b(view, R.id.textAyudaModoJuego, "field 'textAyudaModoJuego'", TextView.class);
        target.buttonNumApuestasMinus = b_2.a(view, R.id.buttonNumApuestasMinus, "field 'buttonNumApuestasMinus'");
        target.buttonNumApuestasPlus = b_2.a(view, R.id.buttonNumApuestasPlus, "field 'buttonNumApuestasPlus'");
        target.textViewNumApuestas = b_2.b(view, R.id.textViewNumApuestas, "field 'textViewNumApuestas'", TextView.class);
        target.title_jugar_elige_fechas = b_2.b(view, R.id.title_jugar_elige_fechas, "field 'title_jugar_elige_fechas'", TextView.class);
        target.title_jugar_elige_apuestas = b_2.b(view, R.id.title_jugar_elige_apuestas, "field 'title_jugar_elige_apuestas'", TextView.class);
        target.progressSorteo = b_2.a(view, R.id.progressSorteo, "field 'progressSorteo'");
        target.saldoTab = b_2.a(view, R.id.saldoTab, "field 'saldoTab'");
        target.saldoTabText = b_2.b(view, R.id.saldoTabText, "field 'saldoTabText'", TextView.class);
        target.precioTabText = b_2.b(view, R.id.precioTabText, "field 'precioTabText'", TextView.class);
        target.saldoEnteroText = b_2.b(view, R.id.saldoEnteroText, "field 'saldoEnteroText'", TextView.class);
        target.saldoDecimalText = b_2.b(view, R.id.saldoDecimalText, "field 'saldoDecimalText'", TextView.class);
        target.precioEnteroText = b_2.b(view, R.id.precioEnteroText, "field 'precioEnteroText'", TextView.class);
        target.precioDecimalText = b_2.b(view, R.id.precioDecimalText, "field 'precioDecimalText'", TextView.class);
        target.phrase = b_2.b(view, R.id.phrase, "field 'phrase'", TextView.class);
        target.jugarButton = b_2.b(view, R.id.jugar_button, "field 'jugarButton'", TextView.class);
        target.progressJugarLayout = b_2.a(view, R.id.progressJugarLayout, "field 'progressJugarLayout'");
        target.sectionNumApuestas = b_2.a(view, R.id.sectionNumApuestas, "field 'sectionNumApuestas'");
        // The id and the field name differ here: sectionModoJuego fills sectionModoCompraJuego, so
        // a rename on either side must keep this pairing.
        target.sectionModoCompraJuego = b_2.a(view, R.id.sectionModoJuego, "field 'sectionModoCompraJuego'");
        // label_jugar_elige_apuestas fills textViewLabelNumApuestas, and it goes through b_2.a
        // with a class argument, unlike the other TextView fields, which go through b_2.b.
        target.textViewLabelNumApuestas = b_2.a(view, R.id.label_jugar_elige_apuestas, "field 'textViewLabelNumApuestas'", TextView.class);
        target.sectionCompartir = b_2.a(view, R.id.sectionCompartir, "field 'sectionCompartir'");
        target.sectionCompartirText = b_2.b(view, R.id.sectionCompartirText, "field 'sectionCompartirText'", TextView.class);
        target.rightDrawer = b_2.b(view, R.id.right_drawer_jugar, "field 'rightDrawer'", ViewGroup.class);
    }
}
