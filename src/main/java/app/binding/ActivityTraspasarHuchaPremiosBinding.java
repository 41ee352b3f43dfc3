/*
 * Holds direct references to the views of the prize-savings transfer layout, so screen code can
 * reach each one without repeated id lookups. Either inflate overload inflates the layout and
 * passes its root to bind. bind checks every required id in a fixed sequence, wraps the included
 * action bar in its own binding, and builds the instance through the private constructor. It
 * throws a NullPointerException naming the first id that is missing.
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
import com.cydabex.utils.AmountSelectorWithDecimalsAndHelp;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.currencyTabs.SaldoTabView;

/**
 * Instances exist only via bind, so every field is non-null once constructed.
 */
public final class ActivityTraspasarHuchaPremiosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * Binding for the included action bar; its inner views are reached through it, not as fields of
   * this class.
   */
  @NonNull
  public final ActionbarGroupSimpleBinding actionBarGroup;

  @NonNull
  public final AmountSelectorWithDecimalsAndHelp amountTraspaso;

  @NonNull
  public final LinearLayout containerMembersDisable;

  @NonNull
  public final GridView membersDisableGrid;

  @NonNull
  public final TextViewCydaBex membersDisableSubtitle;

  @NonNull
  public final TextViewCydaBex membersDisableTitle;

  @NonNull
  public final GridView membersEnableGrid;

  @NonNull
  public final TextViewCydaBex membersEnableSubtitle;

  @NonNull
  public final TextViewCydaBex membersEnableTitle;

  @NonNull
  public final LinearLayout tabbar;

  @NonNull
  public final SaldoTabView traspasoHuchaTabView;

  @NonNull
  public final TextViewCydaBex withdrawButton;

  /**
   * Private, so bind is the only caller; the two GridView parameters and the several text
   * parameters must stay in this order or fields would silently point at the wrong views.
   */
  private ActivityTraspasarHuchaPremiosBinding(@NonNull FrameLayout root,
      @NonNull ActionbarGroupSimpleBinding actionBarGroup,
      @NonNull AmountSelectorWithDecimalsAndHelp amountTraspaso,
      @NonNull LinearLayout containerMembersDisable, @NonNull GridView membersDisableGrid,
      @NonNull TextViewCydaBex membersDisableSubtitle,
      @NonNull TextViewCydaBex membersDisableTitle, @NonNull GridView membersEnableGrid,
      @NonNull TextViewCydaBex membersEnableSubtitle,
      @NonNull TextViewCydaBex membersEnableTitle, @NonNull LinearLayout tabbar,
      @NonNull SaldoTabView traspasoHuchaTabView, @NonNull TextViewCydaBex withdrawButton) {
    this.root = root;
    this.actionBarGroup = actionBarGroup;
    this.amountTraspaso = amountTraspaso;
    this.containerMembersDisable = containerMembersDisable;
    this.membersDisableGrid = membersDisableGrid;
    this.membersDisableSubtitle = membersDisableSubtitle;
    this.membersDisableTitle = membersDisableTitle;
    this.membersEnableGrid = membersEnableGrid;
    this.membersEnableSubtitle = membersEnableSubtitle;
    this.membersEnableTitle = membersEnableTitle;
    this.tabbar = tabbar;
    this.traspasoHuchaTabView = traspasoHuchaTabView;
    this.withdrawButton = withdrawButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the view given to bind, typed as FrameLayout because bind casts it.
    return root;
  }

  @NonNull
  public static ActivityTraspasarHuchaPremiosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so root layout parameters that need a parent are not applied until
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTraspasarHuchaPremiosBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with the attach flag false so the returned view is the layout's root, which bind
    // can cast; when attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_traspasar_hucha_premios, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTraspasarHuchaPremiosBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported by name.
    int id;
    // Success returns inside the labeled block; any break skips to the throw with id still holding
    // the lookup that failed.
    missingId: {
      id = R.id.actionbar_group_simple;
      View actionBarGroup = ViewBindings.findChildViewById(rootView, id);
      if (actionBarGroup == null) {
        break missingId;
      }
      ActionbarGroupSimpleBinding binding_actionBarGroup = ActionbarGroupSimpleBinding.bind(actionBarGroup);

      id = R.id.amount_traspaso;
      // The found view is cast to the local's type here, so a view of an unrelated class under
      // this id throws ClassCastException rather than being reported as missing.
      AmountSelectorWithDecimalsAndHelp amountTraspaso = ViewBindings.findChildViewById(rootView, id);
      if (amountTraspaso == null) {
        break missingId;
      }

      id = R.id.container_members_disable;
      LinearLayout containerMembersDisable = ViewBindings.findChildViewById(rootView, id);
      if (containerMembersDisable == null) {
        break missingId;
      }

      // The two grids and their titles are separate ids, each required; a layout missing the
      // disabled-members group fails here even if the enabled group is present.
      id = R.id.membersDisableGrid;
      GridView membersDisableGrid = ViewBindings.findChildViewById(rootView, id);
      if (membersDisableGrid == null) {
        break missingId;
      }

      id = R.id.members_disable_subtitle;
      TextViewCydaBex membersDisableSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (membersDisableSubtitle == null) {
        break missingId;
      }

      id = R.id.members_disable_title;
      TextViewCydaBex membersDisableTitle = ViewBindings.findChildViewById(rootView, id);
      if (membersDisableTitle == null) {
        break missingId;
      }

      id = R.id.membersEnableGrid;
      GridView membersEnableGrid = ViewBindings.findChildViewById(rootView, id);
      if (membersEnableGrid == null) {
        break missingId;
      }

      id = R.id.members_enable_subtitle;
      TextViewCydaBex membersEnableSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (membersEnableSubtitle == null) {
        break missingId;
      }

      id = R.id.members_enable_title;
      TextViewCydaBex membersEnableTitle = ViewBindings.findChildViewById(rootView, id);
      if (membersEnableTitle == null) {
        break missingId;
      }

      id = R.id.tabbar;
      LinearLayout tabbar = ViewBindings.findChildViewById(rootView, id);
      if (tabbar == null) {
        break missingId;
      }

      id = R.id.traspasoHuchaTabView;
      SaldoTabView traspasoHuchaTabView = ViewBindings.findChildViewById(rootView, id);
      if (traspasoHuchaTabView == null) {
        break missingId;
      }

      id = R.id.withdraw_button;
      TextViewCydaBex withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws after all lookups succeeded. Argument
      // order must match the constructor, since several parameters share the TextViewCydaBex and
      // GridView types and a swap would compile.
      return new ActivityTraspasarHuchaPremiosBinding((FrameLayout) rootView, binding_actionBarGroup,
          amountTraspaso, containerMembersDisable, membersDisableGrid, membersDisableSubtitle,
          membersDisableTitle, membersEnableGrid, membersEnableSubtitle, membersEnableTitle, tabbar,
          traspasoHuchaTabView, withdrawButton);
    }
    // Only reached through a break, so id is the first id absent from rootView's descendants.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
