/*
 * Binds the withdraw_fixed_money_group_activity layout, whose root is a FrameLayout. It covers an
 * included simple action bar, an amount selector, a members grid and title, a currency tab view,
 * two container layouts and a withdraw button. inflate loads the layout and hands its root to
 * bind. bind looks up eight ids in order, then builds the instance from them, or throws a
 * NullPointerException naming the first id it could not find. The instance only holds these final
 * references after construction.
 */
package app.binding;

import com.cydabex.library.databinding.ActionbarGroupSimpleBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydabex.R;
import com.cydabex.utils.AmountSelectorWithDecimals;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.currencyTabs.CurrencyTabView;

/**
 * Group withdrawal screen: action bar, amount selector, members grid, currency tabs and withdraw button.
 */
public final class WithdrawFixedMoneyGroupBinding implements ViewBinding {
        /**
         * The view bind received, cast to FrameLayout only after every lookup has succeeded.
         */
        @NonNull
        private final FrameLayout root;

        /**
         * Binding for the layout included under R.id.actionbar_group_simple; its inner views are
         * reached through this object.
         */
        @NonNull
        public final ActionbarGroupSimpleBinding actionBarGroup;

        /**
         * Found under R.id.amount_cargar.
         */
        @NonNull
        public final AmountSelectorWithDecimals amountSelector;

        @NonNull
        public final GridView membersGrid;

        @NonNull
        public final TextViewCydaBex membersTitle;

        /**
         * Found under R.id.saldoGroupTabView.
         */
        @NonNull
        public final CurrencyTabView currencyTabs;

        /**
         * Found under R.id.sectionTarjeta.
         */
        @NonNull
        public final LinearLayout cardSection;

        /**
         * Found under R.id.tabbar.
         */
        @NonNull
        public final LinearLayout tabBar;

        @NonNull
        public final TextViewCydaBex withdrawButton;

        /**
         * The two TextViewCydaBex parameters and the two LinearLayout parameters can be swapped in
         * the call at the end of bind without a compile error, so new parameters must be added
         * here and there in the same position.
         */
        private WithdrawFixedMoneyGroupBinding(@NonNull FrameLayout root,
            @NonNull ActionbarGroupSimpleBinding actionBarGroup, @NonNull AmountSelectorWithDecimals amountSelector,
            @NonNull GridView membersGrid, @NonNull TextViewCydaBex membersTitle,
            @NonNull CurrencyTabView currencyTabs, @NonNull LinearLayout cardSection,
            @NonNull LinearLayout tabBar, @NonNull TextViewCydaBex withdrawButton) {
          this.root = root;
          this.actionBarGroup = actionBarGroup;
          this.amountSelector = amountSelector;
          this.membersGrid = membersGrid;
          this.membersTitle = membersTitle;
          this.currencyTabs = currencyTabs;
          this.cardSection = cardSection;
          this.tabBar = tabBar;
          this.withdrawButton = withdrawButton;
        }

        @Override
        @NonNull
        public FrameLayout getRoot() {
          return root;
        }

        @NonNull
        public static WithdrawFixedMoneyGroupBinding inflate(@NonNull LayoutInflater inflater) {
          return inflate(inflater, null, false);
        }

        @NonNull
        public static WithdrawFixedMoneyGroupBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
          // attachToRoot is false so that inflate returns the layout root rather than parent;
          // parent, if given, only supplies layout params.
          View root = inflater.inflate(R.layout.withdraw_fixed_money_group_activity, parent, false);
          if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
          }
          return bind(root);
        }

        @NonNull
        public static WithdrawFixedMoneyGroupBinding bind(@NonNull View rootView) {
          // On a missing view, id holds its id for the error below.
          int id;
          // A failed check breaks to the throw after this block, and only a complete set of views
          // reaches the return inside it.
          missingId: {
            id = R.id.actionbar_group_simple;
            View actionbarGroupSimple = ViewBindings.findChildViewById(rootView, id);
            if (actionbarGroupSimple == null) {
              break missingId;
            }
            // Only the include's top view is located here; the simple action bar binding resolves
            // its own children from it.
            ActionbarGroupSimpleBinding actionBarGroup = ActionbarGroupSimpleBinding.bind(actionbarGroupSimple);

            // Lookups stop at the first missing id, so a layout missing both this id and
            // R.id.tabbar reports only this one.
            id = R.id.amount_cargar;
            AmountSelectorWithDecimals amountSelector = ViewBindings.findChildViewById(rootView, id);
            if (amountSelector == null) {
              break missingId;
            }

            id = R.id.membersGrid;
            GridView membersGrid = ViewBindings.findChildViewById(rootView, id);
            if (membersGrid == null) {
              break missingId;
            }

            id = R.id.members_title;
            TextViewCydaBex membersTitle = ViewBindings.findChildViewById(rootView, id);
            if (membersTitle == null) {
              break missingId;
            }

            id = R.id.saldoGroupTabView;
            CurrencyTabView currencyTabs = ViewBindings.findChildViewById(rootView, id);
            if (currencyTabs == null) {
              break missingId;
            }

            id = R.id.sectionTarjeta;
            LinearLayout cardSection = ViewBindings.findChildViewById(rootView, id);
            if (cardSection == null) {
              break missingId;
            }

            id = R.id.tabbar;
            LinearLayout tabBar = ViewBindings.findChildViewById(rootView, id);
            if (tabBar == null) {
              break missingId;
            }

            id = R.id.withdraw_button;
            TextViewCydaBex withdrawButton = ViewBindings.findChildViewById(rootView, id);
            if (withdrawButton == null) {
              break missingId;
            }

            // The order of arguments has to match the constructor parameters; the FrameLayout cast
            // throws ClassCastException if the layout root is another class.
            return new WithdrawFixedMoneyGroupBinding((FrameLayout) rootView, actionBarGroup,
                amountSelector, membersGrid, membersTitle, currencyTabs, cardSection, tabBar,
                withdrawButton);
          }
          // The message carries the full resource name, for example one ending in
          // ":id/withdraw_button" when that button is absent.
          String missingId = rootView.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
      }
