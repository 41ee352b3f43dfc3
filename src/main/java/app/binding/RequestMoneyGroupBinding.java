/*
 * Binds the views of the request-money group screen, whose root is a FrameLayout, to typed final
 * fields. bind looks up fourteen children by ID in a fixed order, and the toolbar child is wrapped
 * in its own nested binding. Any lookup that finds nothing jumps to a single throw naming that ID,
 * so a binding is only returned when every view is present. The inflate overloads build the layout
 * and always finish through bind. The actionBarGroup field is a second name for the same nested
 * toolbar binding.
 */
package app.binding;

import androidx.annotation.NonNull;

import android.view.View;

import com.cydabex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Apart from rootView, every field holds a view found under the ID named in its comment, or a
 * binding built from one.
 */
public final class RequestMoneyGroupBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout rootView;
    // View name: actionbar_group_simple
    @androidx.annotation.NonNull
    public final ToolbarBinding actionbarGroupSimple;
    // View name: amount_cargar
    @androidx.annotation.NonNull
    public final com.cydabex.utils.AmountSelectorWithDecimals amountCargar;
    // View name: exclusion_view
    @androidx.annotation.NonNull
    public final com.cydabex.utils.customViews.ElroRoView exclusionView;
    // View name: info_exclusion_layout
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout infoExclusionLayout;
    // View name: membersGrid
    @androidx.annotation.NonNull
    public final android.widget.GridView membersGrid;
    // View name: members_title
    @androidx.annotation.NonNull
    public final com.cydabex.utils.TextViewCydaBex membersTitle;
    // View name: progressCargarLayout
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout progressCargarLayout;
    // View name: saldoGroupTabView
    @androidx.annotation.NonNull
    public final com.cydabex.utils.customViews.currencyTabs.SaldoTabView saldoGroupTabView;
    // View name: sectionCantidad
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout sectionCantidad;
    // View name: sectionSelectAll
    @androidx.annotation.NonNull
    public final com.cydabex.utils.SlideSelector sectionSelectAll;
    // View name: sectionTarjeta
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout sectionTarjeta;
    // View name: tabbar
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout tabbar;
    // View name: withdraw_button
    @androidx.annotation.NonNull
    public final com.cydabex.utils.TextViewCydaBex withdrawButton;
    // View name: withdrawGroupTabView
    @androidx.annotation.NonNull
    public final com.cydabex.utils.customViews.currencyTabs.CurrencyTabView withdrawGroupTabView;
    /** The same view as actionbarGroupSimple, under the name the screen reads. */
    @NonNull
    public final ToolbarBinding actionBarGroup;


    /**
     * Called only from bind after every lookup has succeeded. It takes fifteen positional
     * arguments, the root first and then the children in the same order bind finds them.
     */
    private RequestMoneyGroupBinding(@androidx.annotation.NonNull android.widget.FrameLayout rootView, @androidx.annotation.NonNull ToolbarBinding actionbarGroupSimple, @androidx.annotation.NonNull com.cydabex.utils.AmountSelectorWithDecimals amountCargar, @androidx.annotation.NonNull com.cydabex.utils.customViews.ElroRoView exclusionView, @androidx.annotation.NonNull android.widget.LinearLayout infoExclusionLayout, @androidx.annotation.NonNull android.widget.GridView membersGrid, @androidx.annotation.NonNull com.cydabex.utils.TextViewCydaBex membersTitle, @androidx.annotation.NonNull android.widget.RelativeLayout progressCargarLayout, @androidx.annotation.NonNull com.cydabex.utils.customViews.currencyTabs.SaldoTabView saldoGroupTabView, @androidx.annotation.NonNull android.widget.RelativeLayout sectionCantidad, @androidx.annotation.NonNull com.cydabex.utils.SlideSelector sectionSelectAll, @androidx.annotation.NonNull android.widget.LinearLayout sectionTarjeta, @androidx.annotation.NonNull android.widget.LinearLayout tabbar, @androidx.annotation.NonNull com.cydabex.utils.TextViewCydaBex withdrawButton, @androidx.annotation.NonNull com.cydabex.utils.customViews.currencyTabs.CurrencyTabView withdrawGroupTabView) {
        this.rootView = rootView;
        this.actionbarGroupSimple = actionbarGroupSimple;
        // Reads the field set on the line above, so both names refer to the same ToolbarBinding
        // object.
        this.actionBarGroup = this.actionbarGroupSimple;
        this.amountCargar = amountCargar;
        this.exclusionView = exclusionView;
        this.infoExclusionLayout = infoExclusionLayout;
        this.membersGrid = membersGrid;
        this.membersTitle = membersTitle;
        this.progressCargarLayout = progressCargarLayout;
        this.saldoGroupTabView = saldoGroupTabView;
        this.sectionCantidad = sectionCantidad;
        this.sectionSelectAll = sectionSelectAll;
        this.sectionTarjeta = sectionTarjeta;
        this.tabbar = tabbar;
        this.withdrawButton = withdrawButton;
        this.withdrawGroupTabView = withdrawGroupTabView;
    }

    @Override
    @androidx.annotation.NonNull
    public android.widget.FrameLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static RequestMoneyGroupBinding bind(@androidx.annotation.NonNull android.view.View view) {
        int id;
        // A null result from any search breaks out of the labeled block. Because id is overwritten
        // just before each search, it always names the view that caused the break.
        missingId: {
            id = R.id.actionbar_group_simple;
            // The toolbar is first found as a plain View, because only the nested binding, not the
            // raw view, is stored.
            View toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }
            // Runs only after the toolbar view is confirmed non-null. The rest of the lookups
            // continue against the outer root, not against the toolbar.
            ToolbarBinding actionbarGroupSimple = ToolbarBinding.bind(toolbar);
            id = R.id.amount_cargar;
            com.cydabex.utils.AmountSelectorWithDecimals amountCargar = ViewBindings.findChildViewById(view, id);
            if (amountCargar == null) {
                break missingId;
            }
            id = R.id.exclusion_view;
            com.cydabex.utils.customViews.ElroRoView exclusionView = ViewBindings.findChildViewById(view, id);
            if (exclusionView == null) {
                break missingId;
            }
            id = R.id.info_exclusion_layout;
            android.widget.LinearLayout infoExclusionLayout = ViewBindings.findChildViewById(view, id);
            if (infoExclusionLayout == null) {
                break missingId;
            }
            id = R.id.membersGrid;
            android.widget.GridView membersGrid = ViewBindings.findChildViewById(view, id);
            if (membersGrid == null) {
                break missingId;
            }
            id = R.id.members_title;
            com.cydabex.utils.TextViewCydaBex membersTitle = ViewBindings.findChildViewById(view, id);
            if (membersTitle == null) {
                break missingId;
            }
            id = R.id.progressCargarLayout;
            android.widget.RelativeLayout progressCargarLayout = ViewBindings.findChildViewById(view, id);
            if (progressCargarLayout == null) {
                break missingId;
            }
            id = R.id.saldoGroupTabView;
            com.cydabex.utils.customViews.currencyTabs.SaldoTabView saldoGroupTabView = ViewBindings.findChildViewById(view, id);
            if (saldoGroupTabView == null) {
                break missingId;
            }
            id = R.id.sectionCantidad;
            android.widget.RelativeLayout sectionCantidad = ViewBindings.findChildViewById(view, id);
            if (sectionCantidad == null) {
                break missingId;
            }
            id = R.id.sectionSelectAll;
            com.cydabex.utils.SlideSelector sectionSelectAll = ViewBindings.findChildViewById(view, id);
            if (sectionSelectAll == null) {
                break missingId;
            }
            id = R.id.sectionTarjeta;
            android.widget.LinearLayout sectionTarjeta = ViewBindings.findChildViewById(view, id);
            if (sectionTarjeta == null) {
                break missingId;
            }
            id = R.id.tabbar;
            android.widget.LinearLayout tabbar = ViewBindings.findChildViewById(view, id);
            if (tabbar == null) {
                break missingId;
            }
            id = R.id.withdraw_button;
            com.cydabex.utils.TextViewCydaBex withdrawButton = ViewBindings.findChildViewById(view, id);
            if (withdrawButton == null) {
                break missingId;
            }
            id = R.id.withdrawGroupTabView;
            com.cydabex.utils.customViews.currencyTabs.CurrencyTabView withdrawGroupTabView = ViewBindings.findChildViewById(view, id);
            if (withdrawGroupTabView == null) {
                break missingId;
            }

            // The order must match the constructor exactly. Two RelativeLayouts, three
            // LinearLayouts and two TextViewCydaBex fields share types, so a swap would compile
            // and bind the wrong views.
            return new RequestMoneyGroupBinding((android.widget.FrameLayout) view, actionbarGroupSimple, amountCargar, exclusionView, infoExclusionLayout, membersGrid, membersTitle, progressCargarLayout, saldoGroupTabView, sectionCantidad, sectionSelectAll, sectionTarjeta, tabbar, withdrawButton, withdrawGroupTabView);
        }
        // If, say, membersGrid were absent, the four earlier lookups would succeed, id would stop
        // at R.id.membersGrid, and its full resource name would end the exception message.
        String missingResourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    @androidx.annotation.NonNull
    public static RequestMoneyGroupBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, inflate returns the layout's FrameLayout root rather than
        // parent, which is what the cast in bind requires.
        android.view.View root = inflater.inflate(R.layout.request_money_group_activity, parent, false);
        if (attachToParent) {
            // Only this branch touches parent, so a null parent is fine as long as attachToParent
            // is false.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static RequestMoneyGroupBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Builds the screen with no parent, for use as a whole activity or dialog content.
        return inflate(inflater, null, false);
    }

}
