/*
 * Gives typed access to the eleven required views of the repeat layout, whose root is a
 * ScrollView. These include currency and balance tab views, selectors, a play button and several
 * LinearLayout sections. bind searches the root for each ID in a fixed order and stops at the
 * first one not found, throwing with that resource name. inflate creates the layout, optionally
 * adds it to a parent, and always returns the result of bind. Instances are immutable, with every
 * field final and set once in the constructor.
 */
package app.binding;

import com.cydabex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each public field is the view with the matching ID, found once at bind time and never
 * re-fetched.
 */
public final class RepetirBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final android.widget.ScrollView rootView;
    // View name: dateSelectorScrollView
    @androidx.annotation.NonNull
    public final android.widget.HorizontalScrollView dateSelectorScrollView;
    // View name: importeTabView
    @androidx.annotation.NonNull
    public final com.cydabex.utils.customViews.currencyTabs.CurrencyTabView importeTabView;
    // View name: jugar_button
    @androidx.annotation.NonNull
    public final com.cydabex.utils.TextViewCydaBex jugarButton;
    // View name: progressJugarLayout
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout progressJugarLayout;
    // View name: repetirLayout
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout repetirLayout;
    // View name: saldoTabDivider
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout saldoTabDivider;
    // View name: saldoTabView
    @androidx.annotation.NonNull
    public final com.cydabex.utils.customViews.currencyTabs.SaldoTabView saldoTabView;
    // View name: sectionCompartir
    @androidx.annotation.NonNull
    public final com.cydabex.utils.SlideSelector sectionCompartir;
    // View name: sectionModoJuego
    @androidx.annotation.NonNull
    public final com.cydabex.utils.ButtonsSelector sectionModoJuego;
    // View name: sectionSelecSorteos
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout sectionSelecSorteos;
    // View name: tabbar
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout tabbar;

    /**
     * Reached only through bind. Four LinearLayout parameters (repetirLayout, saldoTabDivider,
     * sectionSelecSorteos, tabbar) share a type, so reordering them in the call would compile yet
     * bind the wrong views.
     */
    private RepetirBinding(@androidx.annotation.NonNull android.widget.ScrollView rootView, @androidx.annotation.NonNull android.widget.HorizontalScrollView dateSelectorScrollView, @androidx.annotation.NonNull com.cydabex.utils.customViews.currencyTabs.CurrencyTabView importeTabView, @androidx.annotation.NonNull com.cydabex.utils.TextViewCydaBex jugarButton, @androidx.annotation.NonNull android.widget.RelativeLayout progressJugarLayout, @androidx.annotation.NonNull android.widget.LinearLayout repetirLayout, @androidx.annotation.NonNull android.widget.LinearLayout saldoTabDivider, @androidx.annotation.NonNull com.cydabex.utils.customViews.currencyTabs.SaldoTabView saldoTabView, @androidx.annotation.NonNull com.cydabex.utils.SlideSelector sectionCompartir, @androidx.annotation.NonNull com.cydabex.utils.ButtonsSelector sectionModoJuego, @androidx.annotation.NonNull android.widget.LinearLayout sectionSelecSorteos, @androidx.annotation.NonNull android.widget.LinearLayout tabbar) {
        this.rootView = rootView;
        this.dateSelectorScrollView = dateSelectorScrollView;
        this.importeTabView = importeTabView;
        this.jugarButton = jugarButton;
        this.progressJugarLayout = progressJugarLayout;
        this.repetirLayout = repetirLayout;
        this.saldoTabDivider = saldoTabDivider;
        this.saldoTabView = saldoTabView;
        this.sectionCompartir = sectionCompartir;
        this.sectionModoJuego = sectionModoJuego;
        this.sectionSelecSorteos = sectionSelecSorteos;
        this.tabbar = tabbar;
    }

    @Override
    @androidx.annotation.NonNull
    public android.widget.ScrollView getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static RepetirBinding bind(@androidx.annotation.NonNull android.view.View view) {
        int id;
        // The labeled block is left either by the return, when all eleven views exist, or by a
        // break, when one is missing. The last value written to id identifies that one.
        missingId: {
            id = R.id.dateSelectorScrollView;
            android.widget.HorizontalScrollView dateSelectorScrollView = ViewBindings.findChildViewById(view, id);
            if (dateSelectorScrollView == null) {
                break missingId;
            }
            id = R.id.importeTabView;
            com.cydabex.utils.customViews.currencyTabs.CurrencyTabView importeTabView = ViewBindings.findChildViewById(view, id);
            if (importeTabView == null) {
                break missingId;
            }
            id = R.id.jugar_button;
            com.cydabex.utils.TextViewCydaBex jugarButton = ViewBindings.findChildViewById(view, id);
            if (jugarButton == null) {
                break missingId;
            }
            id = R.id.progressJugarLayout;
            android.widget.RelativeLayout progressJugarLayout = ViewBindings.findChildViewById(view, id);
            if (progressJugarLayout == null) {
                break missingId;
            }
            id = R.id.repetirLayout;
            android.widget.LinearLayout repetirLayout = ViewBindings.findChildViewById(view, id);
            if (repetirLayout == null) {
                break missingId;
            }
            id = R.id.saldoTabDivider;
            android.widget.LinearLayout saldoTabDivider = ViewBindings.findChildViewById(view, id);
            if (saldoTabDivider == null) {
                break missingId;
            }
            id = R.id.saldoTabView;
            com.cydabex.utils.customViews.currencyTabs.SaldoTabView saldoTabView = ViewBindings.findChildViewById(view, id);
            if (saldoTabView == null) {
                break missingId;
            }
            id = R.id.sectionCompartir;
            com.cydabex.utils.SlideSelector sectionCompartir = ViewBindings.findChildViewById(view, id);
            if (sectionCompartir == null) {
                break missingId;
            }
            id = R.id.sectionModoJuego;
            com.cydabex.utils.ButtonsSelector sectionModoJuego = ViewBindings.findChildViewById(view, id);
            if (sectionModoJuego == null) {
                break missingId;
            }
            id = R.id.sectionSelecSorteos;
            android.widget.LinearLayout sectionSelecSorteos = ViewBindings.findChildViewById(view, id);
            if (sectionSelecSorteos == null) {
                break missingId;
            }
            id = R.id.tabbar;
            android.widget.LinearLayout tabbar = ViewBindings.findChildViewById(view, id);
            if (tabbar == null) {
                break missingId;
            }

            // The root view itself must be a ScrollView. A layout whose root has another type
            // throws ClassCastException here after all lookups pass.
            return new RepetirBinding((android.widget.ScrollView) view, dateSelectorScrollView, importeTabView, jugarButton, progressJugarLayout, repetirLayout, saldoTabDivider, saldoTabView, sectionCompartir, sectionModoJuego, sectionSelecSorteos, tabbar);
        }
        // For instance, if only tabbar is missing, the ten earlier lookups succeed, id ends as
        // R.id.tabbar, and the exception text ends with tabbar's full resource name.
        String missingResourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    @androidx.annotation.NonNull
    public static RepetirBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching returns the ScrollView root, not parent. This
        // lets the parent's layout parameters apply while bind still gets the right view.
        android.view.View root = inflater.inflate(R.layout.layout_repetir, parent, false);
        if (attachToParent) {
            // parent is dereferenced here, so it must not be null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static RepetirBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Produces a detached binding whose root has no parent.
        return inflate(inflater, null, false);
    }

}
