/*
 * Binds the activity_hucha_premios_group layout. inflate expands the layout, and bind resolves
 * each required child by id, checking them one at a time in a fixed order and stopping at the
 * first one that is missing. The included toolbar is wrapped through ToolbarBinding4.bind rather
 * than kept as a plain view. The root is exposed twice: as the private rootView behind getRoot and
 * as the public rootContainer. Callers reach the views through public final fields, which the
 * constructor sets once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.CheckedTextViewCydaBex;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

/**
 * The constructor is private and is called only from bind, after every lookup has succeeded. A
 * binding that exists therefore has each looked-up field filled.
 */
public final class HuchaPremiosGroupBinding implements ViewBinding {
    /**
     * Holds the binding object for the included toolbar, not the view itself. The toolbar's child
     * views are reached through that object's own fields.
     */
    @NonNull
    public final ToolbarBinding4 actionBarCustom;
    @NonNull
    public final TextViewCydaBex ayudaDecimales;
    @NonNull
    public final View borderBottom;
    @NonNull
    public final View borderBottomAyuda;
    @NonNull
    public final View borderTop;
    @NonNull
    public final ImageViewCydaBex botonHelp;
    @NonNull
    public final CheckedTextViewCydaBex botonMiembros;
    @NonNull
    public final CheckedTextViewCydaBex botonPremios;
    @NonNull
    public final TextViewCydaBex botonRepartirPremios;
    @NonNull
    public final TextViewCydaBex botonTraspasarSaldo;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final LinearLayout containerActions;
    @NonNull
    public final ConstraintLayout containerAyuda;
    @NonNull
    public final LinearLayout containerAyudaDecimales;
    @NonNull
    public final ConstraintLayout containerFilters;
    @NonNull
    public final ConstraintLayout containerHeader;
    /**
     * Refers to the same object as the private rootView field, because bind passes the cast root
     * for both parameters. This gives the root a typed public name.
     */
    @NonNull
    public final ConstraintLayout rootContainer;
    @NonNull
    public final LinearLayout containerSaldo;
    @NonNull
    public final LinearLayout containerTitle;
    @NonNull
    public final AppCompatImageView flechaAbajoMiembros;
    @NonNull
    public final AppCompatImageView flechaAbajoPremios;
    @NonNull
    public final AppCompatImageView flechaArribaMiembros;
    @NonNull
    public final AppCompatImageView flechaArribaPremios;
    @NonNull
    public final RecyclerView listMiembros;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final View separate;
    @NonNull
    public final TextViewCydaBex textAyudaDecimales;
    @NonNull
    public final TextViewCydaBex textSaldoDecimal;
    @NonNull
    public final TextViewCydaBex textSaldoEntero;
    @NonNull
    public final TextViewCydaBex title;
    @NonNull
    public final LinearLayoutCompat tooltip;
    /**
     * Backs getRoot; it is the constructor's first parameter.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Parameters are assigned by position, and several share a type, such as botonMiembros and
     * botonPremios, or the many TextViewCydaBex views. A reordered argument in bind would still
     * compile but would attach a field to the wrong view.
     */
    private HuchaPremiosGroupBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarBinding4 actionBarCustom, @NonNull TextViewCydaBex ayudaDecimales, @NonNull View borderBottom, @NonNull View borderBottomAyuda, @NonNull View borderTop, @NonNull ImageViewCydaBex botonHelp, @NonNull CheckedTextViewCydaBex botonMiembros, @NonNull CheckedTextViewCydaBex botonPremios, @NonNull TextViewCydaBex botonRepartirPremios, @NonNull TextViewCydaBex botonTraspasarSaldo, @NonNull ConstraintLayout container, @NonNull LinearLayout containerActions, @NonNull ConstraintLayout containerAyuda, @NonNull LinearLayout containerAyudaDecimales, @NonNull ConstraintLayout containerFilters, @NonNull ConstraintLayout containerHeader, @NonNull ConstraintLayout rootContainer, @NonNull LinearLayout containerSaldo, @NonNull LinearLayout containerTitle, @NonNull AppCompatImageView flechaAbajoMiembros, @NonNull AppCompatImageView flechaAbajoPremios, @NonNull AppCompatImageView flechaArribaMiembros, @NonNull AppCompatImageView flechaArribaPremios, @NonNull RecyclerView listMiembros, @NonNull ProgressBar progress, @NonNull ScrollView scrollView, @NonNull View separate, @NonNull TextViewCydaBex textAyudaDecimales, @NonNull TextViewCydaBex textSaldoDecimal, @NonNull TextViewCydaBex textSaldoEntero, @NonNull TextViewCydaBex title, @NonNull LinearLayoutCompat tooltip) {
        this.rootView = rootView;
        this.actionBarCustom = actionBarCustom;
        this.ayudaDecimales = ayudaDecimales;
        this.borderBottom = borderBottom;
        this.borderBottomAyuda = borderBottomAyuda;
        this.borderTop = borderTop;
        this.botonHelp = botonHelp;
        this.botonMiembros = botonMiembros;
        this.botonPremios = botonPremios;
        this.botonRepartirPremios = botonRepartirPremios;
        this.botonTraspasarSaldo = botonTraspasarSaldo;
        this.container = container;
        this.containerActions = containerActions;
        this.containerAyuda = containerAyuda;
        this.containerAyudaDecimales = containerAyudaDecimales;
        this.containerFilters = containerFilters;
        this.containerHeader = containerHeader;
        this.rootContainer = rootContainer;
        this.containerSaldo = containerSaldo;
        this.containerTitle = containerTitle;
        this.flechaAbajoMiembros = flechaAbajoMiembros;
        this.flechaAbajoPremios = flechaAbajoPremios;
        this.flechaArribaMiembros = flechaArribaMiembros;
        this.flechaArribaPremios = flechaArribaPremios;
        this.listMiembros = listMiembros;
        this.progress = progress;
        this.scrollView = scrollView;
        this.separate = separate;
        this.textAyudaDecimales = textAyudaDecimales;
        this.textSaldoDecimal = textSaldoDecimal;
        this.textSaldoEntero = textSaldoEntero;
        this.title = title;
        this.tooltip = tooltip;
    }

    /**
     * Each child is resolved with ViewBindings.findChildViewById, which searches the descendants
     * of rootView, and is then cast to the type its field declares. A view that has the right id
     * but a different class fails with a ClassCastException at the cast, not with the missing-view
     * error.
     */
    @NonNull
    public static HuchaPremiosGroupBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so the throw at the end names the first view found
        // missing. For example, if border_top is absent, id was set to R.id.border_top just before
        // that lookup, and none of the later checks run.
        int id = R.id.actionbar_customview;
        // The toolbar is found as a plain View and then passed to ToolbarBinding4.bind. That call
        // runs before the remaining lookups, so anything it throws surfaces before the other views
        // are checked.
        View actionbar_customview = ViewBindings.findChildViewById(rootView, R.id.actionbar_customview);
        if (actionbar_customview != null) {
            ToolbarBinding4 actionBarCustom = ToolbarBinding4.bind(actionbar_customview);
            id = R.id.ayuda_decimales;
            // Every later step follows the same pattern: set id, look up the child, and go one
            // level deeper only if the result is non-null.
            TextViewCydaBex ayudaDecimales = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.ayuda_decimales);
            if (ayudaDecimales != null) {
                id = R.id.border_bottom;
                // The three border views and separate are bound as plain View, so any view class
                // is accepted under those ids.
                View borderBottom = ViewBindings.findChildViewById(rootView, R.id.border_bottom);
                if (borderBottom != null) {
                    id = R.id.border_bottom_ayuda;
                    View borderBottomAyuda = ViewBindings.findChildViewById(rootView, R.id.border_bottom_ayuda);
                    if (borderBottomAyuda != null) {
                        id = R.id.border_top;
                        View borderTop = ViewBindings.findChildViewById(rootView, R.id.border_top);
                        if (borderTop != null) {
                            id = R.id.botonHelp;
                            ImageViewCydaBex botonHelp = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.botonHelp);
                            if (botonHelp != null) {
                                id = R.id.botonMiembros;
                                CheckedTextViewCydaBex botonMiembros = (CheckedTextViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.botonMiembros);
                                if (botonMiembros != null) {
                                    id = R.id.botonPremios;
                                    CheckedTextViewCydaBex botonPremios = (CheckedTextViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.botonPremios);
                                    if (botonPremios != null) {
                                        id = R.id.botonRepartirPremios;
                                        TextViewCydaBex botonRepartirPremios = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.botonRepartirPremios);
                                        if (botonRepartirPremios != null) {
                                            id = R.id.botonTraspasarSaldo;
                                            TextViewCydaBex botonTraspasarSaldo = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.botonTraspasarSaldo);
                                            if (botonTraspasarSaldo != null) {
                                                id = R.id.container;
                                                ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.container);
                                                if (container != null) {
                                                    id = R.id.container_actions;
                                                    LinearLayout containerActions = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.container_actions);
                                                    if (containerActions != null) {
                                                        id = R.id.container_ayuda;
                                                        ConstraintLayout containerAyuda = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.container_ayuda);
                                                        if (containerAyuda != null) {
                                                            id = R.id.containerAyudaDecimales;
                                                            // This id is camelCase while its neighbours use
                                                            // snake_case. The field names are camelCase either
                                                            // way, so when editing, the R.id name must be
                                                            // matched exactly as written in the layout.
                                                            LinearLayout containerAyudaDecimales = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.containerAyudaDecimales);
                                                            if (containerAyudaDecimales != null) {
                                                                id = R.id.container_filters;
                                                                ConstraintLayout containerFilters = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.container_filters);
                                                                if (containerFilters != null) {
                                                                    id = R.id.container_header;
                                                                    ConstraintLayout containerHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.container_header);
                                                                    if (containerHeader != null) {
                                                                        // The root is taken by a cast, with no lookup and no
                                                                        // change to id. A root that is not a
                                                                        // ConstraintLayout therefore fails here with a
                                                                        // ClassCastException. After this line id still holds
                                                                        // container_header until the next assignment, which
                                                                        // is harmless because that lookup has already
                                                                        // succeeded.
                                                                        ConstraintLayout rootContainer = (ConstraintLayout) rootView;
                                                                        id = R.id.container_saldo;
                                                                        LinearLayout containerSaldo = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.container_saldo);
                                                                        if (containerSaldo != null) {
                                                                            id = R.id.container_title;
                                                                            LinearLayout containerTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.container_title);
                                                                            if (containerTitle != null) {
                                                                                id = R.id.flecha_abajo_miembros;
                                                                                AppCompatImageView flechaAbajoMiembros = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.flecha_abajo_miembros);
                                                                                if (flechaAbajoMiembros != null) {
                                                                                    id = R.id.flecha_abajo_premios;
                                                                                    AppCompatImageView flechaAbajoPremios = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.flecha_abajo_premios);
                                                                                    if (flechaAbajoPremios != null) {
                                                                                        id = R.id.flecha_arriba_miembros;
                                                                                        AppCompatImageView flechaArribaMiembros = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.flecha_arriba_miembros);
                                                                                        if (flechaArribaMiembros != null) {
                                                                                            id = R.id.flecha_arriba_premios;
                                                                                            AppCompatImageView flechaArribaPremios = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.flecha_arriba_premios);
                                                                                            if (flechaArribaPremios != null) {
                                                                                                id = R.id.listMiembros;
                                                                                                RecyclerView listMiembros = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.listMiembros);
                                                                                                if (listMiembros != null) {
                                                                                                    id = R.id.progress;
                                                                                                    // Here R.id.progress is cast to a plain ProgressBar,
                                                                                                    // while ToolbarBinding3 casts a view with the same
                                                                                                    // id to SmoothProgressBar. Each cast follows its own
                                                                                                    // layout, so each binding must match the class that
                                                                                                    // its layout declares under that id.
                                                                                                    ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress);
                                                                                                    if (progress != null) {
                                                                                                        id = R.id.scrollView;
                                                                                                        ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, R.id.scrollView);
                                                                                                        if (scrollView != null) {
                                                                                                            id = R.id.separate;
                                                                                                            View separate = ViewBindings.findChildViewById(rootView, R.id.separate);
                                                                                                            if (separate != null) {
                                                                                                                id = R.id.textAyudaDecimales;
                                                                                                                TextViewCydaBex textAyudaDecimales = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.textAyudaDecimales);
                                                                                                                if (textAyudaDecimales != null) {
                                                                                                                    id = R.id.textSaldoDecimal;
                                                                                                                    TextViewCydaBex textSaldoDecimal = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.textSaldoDecimal);
                                                                                                                    // The balance is split across two views,
                                                                                                                    // textSaldoDecimal and textSaldoEntero. They are
                                                                                                                    // resolved decimal first; that order only decides
                                                                                                                    // which one the error names when both are missing.
                                                                                                                    if (textSaldoDecimal != null) {
                                                                                                                        id = R.id.textSaldoEntero;
                                                                                                                        TextViewCydaBex textSaldoEntero = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.textSaldoEntero);
                                                                                                                        if (textSaldoEntero != null) {
                                                                                                                            id = R.id.title;
                                                                                                                            // R.id.title is also used by
                                                                                                                            // DescriptionTitleBinding. The lookup searches only
                                                                                                                            // under this rootView, so the two layouts do not
                                                                                                                            // interfere with each other.
                                                                                                                            TextViewCydaBex title = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.title);
                                                                                                                            if (title != null) {
                                                                                                                                id = R.id.tooltip;
                                                                                                                                LinearLayoutCompat tooltip = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.tooltip);
                                                                                                                                // tooltip is the last check. Control reaches the
                                                                                                                                // constructor only after it succeeds.
                                                                                                                                if (tooltip != null) {
                                                                                                                                    // rootContainer appears twice in the argument list:
                                                                                                                                    // first as the root behind getRoot, and again for
                                                                                                                                    // the public rootContainer field.
                                                                                                                                    return new HuchaPremiosGroupBinding(rootContainer, actionBarCustom, ayudaDecimales, borderBottom, borderBottomAyuda, borderTop, botonHelp, botonMiembros, botonPremios, botonRepartirPremios, botonTraspasarSaldo, container, containerActions, containerAyuda, containerAyudaDecimales, containerFilters, containerHeader, rootContainer, containerSaldo, containerTitle, flechaAbajoMiembros, flechaAbajoPremios, flechaArribaMiembros, flechaArribaPremios, listMiembros, progress, scrollView, separate, textAyudaDecimales, textSaldoDecimal, textSaldoEntero, title, tooltip);
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from whichever level found a null lookup, with id naming that view. Every value
        // of id comes from R.id, so getResourceName has a defined resource to resolve.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Passes a null parent. LayoutInflater then does not resolve the root's layout parameters
     * against a container, so use the three-argument form when a parent is known.
     */
    @NonNull
    public static HuchaPremiosGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return HuchaPremiosGroupBinding.inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, because parent.addView is called on it
     * directly.
     */
    @NonNull
    public static HuchaPremiosGroupBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation passes false here, so LayoutInflater does not attach the view. The parent
        // still supplies the layout parameters, and attachment is done explicitly below.
        View root = inflater.inflate(R.layout.activity_hucha_premios_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment. If a required view is missing, the root has already been
        // added to parent by the time the exception is thrown.
        return HuchaPremiosGroupBinding.bind(root);
    }

    /**
     * Returns the same object as rootContainer.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
