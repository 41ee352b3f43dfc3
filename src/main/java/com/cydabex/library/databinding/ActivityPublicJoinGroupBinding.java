/*
 * Binds the public group-join screen. `inflate` builds `R.layout.activity_public_join_group` and
 * passes its root to `bind`, which resolves thirty-two required views in a fixed order, two of
 * them included layouts wrapped in their own bindings. The first view not found ends the search
 * with a `NullPointerException` naming its id. When every lookup succeeds, all references go into
 * public final fields through one private constructor, and the `FrameLayout` root is exposed
 * through `getRoot`.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.currencyTabs.CurrencyTabView;
import com.cydabex.utils.customViews.currencyTabs.SaldoTabView;

public final class ActivityPublicJoinGroupBinding implements ViewBinding {
  /**
   * Must be a `FrameLayout`: `bind` casts the root to that type at the end, after all lookups
   * succeed, so a wrong root type surfaces only then and as `ClassCastException`.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a binding for the included action bar rather than the view itself. The action bar's
   * inner views are reached through this object.
   */
  @NonNull
  public final ActionbarCustomviewCompartirBinding actionbarCustomviewCompartir;

  @NonNull
  public final TextViewCydaBex activeBoletos;

  @NonNull
  public final TextViewCydaBex amountToLoad;

  @NonNull
  public final ImageViewCydaBex backGroundImage;

  @NonNull
  public final ImageViewCydaBex botonHelp;

  @NonNull
  public final CardView cardHelp;

  @NonNull
  public final TextViewCydaBex cargarButton;

  @NonNull
  public final TextViewCydaBex creationLabel;

  @NonNull
  public final FrameLayout flInfoGroupPayments;

  @NonNull
  public final TextViewCydaBex formulaBottom;

  /**
   * Typed as plain `View`, so only `View` methods are available without a cast, and the lookup in
   * `bind` accepts any widget class under this id.
   */
  @NonNull
  public final View formulaDivider;

  @NonNull
  public final TextViewCydaBex formulaResult;

  @NonNull
  public final TextViewCydaBex formulaTop;

  @NonNull
  public final TextViewCydaBex groupCode;

  @NonNull
  public final ImageViewCydaBex groupImage;

  @NonNull
  public final TextViewCydaBex groupName;

  @NonNull
  public final TextViewCydaBex groupSaldoEnteroText;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final TextViewCydaBex joinTitle;

  /**
   * Filled from the view with id `layout_info_group_payments`, not from an id matching this
   * field's name. `flInfoGroupPayments` is a separate view found under `fl_info_group_payments`.
   */
  @NonNull
  public final InfoPremiosGruposLayoutBinding infoPremiosGruposLayout;

  @NonNull
  public final CardView managedFields;

  @NonNull
  public final TextViewCydaBex membersGroup;

  @NonNull
  public final TextViewCydaBex membersGroupInfo;

  @NonNull
  public final TextViewCydaBex onlyJoin;

  @NonNull
  public final LinearLayout privateFields;

  @NonNull
  public final RelativeLayout progressCargarLayout;

  @NonNull
  public final TextViewCydaBex saldoLabel;

  /**
   * `CurrencyTabView`, while the next field is a `SaldoTabView`, despite the similar names. Each
   * lookup assigns to its declared type, so swapping the ids in the layout causes a
   * `ClassCastException` in `bind`.
   */
  @NonNull
  public final CurrencyTabView saldoTabGroupView;

  @NonNull
  public final SaldoTabView saldoTabView;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final LinearLayout tabbar;

  @NonNull
  public final TextViewCydaBex tvCantidadCargar;

  /**
   * Argument order must match the call in bind(). Many neighbours share the type TextViewCydaBex,
   * so a swap still compiles and silently binds the wrong view.
   */
  private ActivityPublicJoinGroupBinding(@NonNull FrameLayout rootView,
      @NonNull ActionbarCustomviewCompartirBinding actionbarCustomviewCompartir,
      @NonNull TextViewCydaBex activeBoletos, @NonNull TextViewCydaBex amountToLoad,
      @NonNull ImageViewCydaBex backGroundImage, @NonNull ImageViewCydaBex botonHelp,
      @NonNull CardView cardHelp, @NonNull TextViewCydaBex cargarButton,
      @NonNull TextViewCydaBex creationLabel, @NonNull FrameLayout flInfoGroupPayments,
      @NonNull TextViewCydaBex formulaBottom, @NonNull View formulaDivider,
      @NonNull TextViewCydaBex formulaResult, @NonNull TextViewCydaBex formulaTop,
      @NonNull TextViewCydaBex groupCode, @NonNull ImageViewCydaBex groupImage,
      @NonNull TextViewCydaBex groupName, @NonNull TextViewCydaBex groupSaldoEnteroText,
      @NonNull LinearLayout headerContainer, @NonNull TextViewCydaBex joinTitle,
      @NonNull InfoPremiosGruposLayoutBinding infoPremiosGruposLayout,
      @NonNull CardView managedFields, @NonNull TextViewCydaBex membersGroup,
      @NonNull TextViewCydaBex membersGroupInfo, @NonNull TextViewCydaBex onlyJoin,
      @NonNull LinearLayout privateFields, @NonNull RelativeLayout progressCargarLayout,
      @NonNull TextViewCydaBex saldoLabel, @NonNull CurrencyTabView saldoTabGroupView,
      @NonNull SaldoTabView saldoTabView, @NonNull ScrollView scroll, @NonNull LinearLayout tabbar,
      @NonNull TextViewCydaBex tvCantidadCargar) {
    this.rootView = rootView;
    this.actionbarCustomviewCompartir = actionbarCustomviewCompartir;
    this.activeBoletos = activeBoletos;
    this.amountToLoad = amountToLoad;
    this.backGroundImage = backGroundImage;
    this.botonHelp = botonHelp;
    this.cardHelp = cardHelp;
    this.cargarButton = cargarButton;
    this.creationLabel = creationLabel;
    this.flInfoGroupPayments = flInfoGroupPayments;
    this.formulaBottom = formulaBottom;
    this.formulaDivider = formulaDivider;
    this.formulaResult = formulaResult;
    this.formulaTop = formulaTop;
    this.groupCode = groupCode;
    this.groupImage = groupImage;
    this.groupName = groupName;
    this.groupSaldoEnteroText = groupSaldoEnteroText;
    this.headerContainer = headerContainer;
    this.joinTitle = joinTitle;
    this.infoPremiosGruposLayout = infoPremiosGruposLayout;
    this.managedFields = managedFields;
    this.membersGroup = membersGroup;
    this.membersGroupInfo = membersGroupInfo;
    this.onlyJoin = onlyJoin;
    this.privateFields = privateFields;
    this.progressCargarLayout = progressCargarLayout;
    this.saldoLabel = saldoLabel;
    this.saldoTabGroupView = saldoTabGroupView;
    this.saldoTabView = saldoTabView;
    this.scroll = scroll;
    this.tabbar = tabbar;
    this.tvCantidadCargar = tvCantidadCargar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same object that was passed to `bind`, typed as `FrameLayout`. This is what
    // callers hand to `setContentView` or add to a container when they inflated without attaching.
    return rootView;
  }

  @NonNull
  public static ActivityPublicJoinGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. Layout params declared on the root element are
    // therefore not applied until the caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublicJoinGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with `attachToRoot` `false`. The parent, when given, only provides layout
    // params, and `addView` below attaches it, which needs a non-null parent whenever
    // `attachToParent` is `true`.
    View root = inflater.inflate(R.layout.activity_public_join_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublicJoinGroupBinding bind(@NonNull View rootView) {
    int id;
    // `id` is set before every lookup, and each failed check breaks out of this block. `id`
    // therefore still names the first missing view when control reaches the throw below, and later
    // views are not looked up at all.
    missingId: {
      id = R.id.actionbar_customview_compartir;
      // `findChildViewById` searches the descendants of `rootView` and returns null when none has
      // the id. If a view exists but has a different class than the local it is assigned to, the
      // assignment throws `ClassCastException` instead of the missing-view message.
      View actionbarCustomviewCompartir = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomviewCompartir == null) {
        break missingId;
      }
      // The nested `bind` runs only after the null check, so it always receives an existing view
      // as the included layout's root.
      ActionbarCustomviewCompartirBinding binding_actionbarCustomviewCompartir = ActionbarCustomviewCompartirBinding.bind(actionbarCustomviewCompartir);

      id = R.id.active_boletos;
      TextViewCydaBex activeBoletos = ViewBindings.findChildViewById(rootView, id);
      if (activeBoletos == null) {
        break missingId;
      }

      id = R.id.amount_to_load;
      TextViewCydaBex amountToLoad = ViewBindings.findChildViewById(rootView, id);
      if (amountToLoad == null) {
        break missingId;
      }

      // Ids here mix camelCase and snake_case. Each `R.id` constant must be spelled exactly as in
      // the layout XML, because renaming an id there removes the constant and this line no longer
      // compiles.
      id = R.id.backGroundImage;
      ImageViewCydaBex backGroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backGroundImage == null) {
        break missingId;
      }

      id = R.id.botonHelp;
      ImageViewCydaBex botonHelp = ViewBindings.findChildViewById(rootView, id);
      if (botonHelp == null) {
        break missingId;
      }

      id = R.id.card_help;
      CardView cardHelp = ViewBindings.findChildViewById(rootView, id);
      if (cardHelp == null) {
        break missingId;
      }

      id = R.id.cargar_button;
      TextViewCydaBex cargarButton = ViewBindings.findChildViewById(rootView, id);
      if (cargarButton == null) {
        break missingId;
      }

      id = R.id.creation_label;
      TextViewCydaBex creationLabel = ViewBindings.findChildViewById(rootView, id);
      if (creationLabel == null) {
        break missingId;
      }

      id = R.id.fl_info_group_payments;
      FrameLayout flInfoGroupPayments = ViewBindings.findChildViewById(rootView, id);
      if (flInfoGroupPayments == null) {
        break missingId;
      }

      id = R.id.formula_bottom;
      TextViewCydaBex formulaBottom = ViewBindings.findChildViewById(rootView, id);
      if (formulaBottom == null) {
        break missingId;
      }

      // Lookup into a plain `View` local, so this check catches only absence; any widget type with
      // this id is accepted.
      id = R.id.formula_divider;
      View formulaDivider = ViewBindings.findChildViewById(rootView, id);
      if (formulaDivider == null) {
        break missingId;
      }

      id = R.id.formula_result;
      TextViewCydaBex formulaResult = ViewBindings.findChildViewById(rootView, id);
      if (formulaResult == null) {
        break missingId;
      }

      id = R.id.formula_top;
      TextViewCydaBex formulaTop = ViewBindings.findChildViewById(rootView, id);
      if (formulaTop == null) {
        break missingId;
      }

      id = R.id.groupCode;
      TextViewCydaBex groupCode = ViewBindings.findChildViewById(rootView, id);
      if (groupCode == null) {
        break missingId;
      }

      id = R.id.groupImage;
      ImageViewCydaBex groupImage = ViewBindings.findChildViewById(rootView, id);
      if (groupImage == null) {
        break missingId;
      }

      id = R.id.groupName;
      TextViewCydaBex groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.groupSaldoEnteroText;
      TextViewCydaBex groupSaldoEnteroText = ViewBindings.findChildViewById(rootView, id);
      if (groupSaldoEnteroText == null) {
        break missingId;
      }

      id = R.id.header_container;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.join_title;
      TextViewCydaBex joinTitle = ViewBindings.findChildViewById(rootView, id);
      if (joinTitle == null) {
        break missingId;
      }

      // The view found here is not kept as a field on its own. It becomes the root of the nested
      // binding built on the next line, which is stored as `infoPremiosGruposLayout`.
      id = R.id.layout_info_group_payments;
      View layoutInfoGroupPayments = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoGroupPayments == null) {
        break missingId;
      }
      InfoPremiosGruposLayoutBinding binding_infoPremiosGruposLayout = InfoPremiosGruposLayoutBinding.bind(layoutInfoGroupPayments);

      // The local's type must match the widget class in the layout; this one expects a `CardView`,
      // like `card_help` earlier.
      id = R.id.managedFields;
      CardView managedFields = ViewBindings.findChildViewById(rootView, id);
      if (managedFields == null) {
        break missingId;
      }

      id = R.id.members_group;
      TextViewCydaBex membersGroup = ViewBindings.findChildViewById(rootView, id);
      if (membersGroup == null) {
        break missingId;
      }

      id = R.id.members_group_info;
      TextViewCydaBex membersGroupInfo = ViewBindings.findChildViewById(rootView, id);
      if (membersGroupInfo == null) {
        break missingId;
      }

      id = R.id.onlyJoin;
      TextViewCydaBex onlyJoin = ViewBindings.findChildViewById(rootView, id);
      if (onlyJoin == null) {
        break missingId;
      }

      id = R.id.privateFields;
      LinearLayout privateFields = ViewBindings.findChildViewById(rootView, id);
      if (privateFields == null) {
        break missingId;
      }

      // Found as a `RelativeLayout`. Toggling its visibility or children from callers relies on
      // the layout keeping that class for this id.
      id = R.id.progressCargarLayout;
      RelativeLayout progressCargarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressCargarLayout == null) {
        break missingId;
      }

      id = R.id.saldo_label;
      TextViewCydaBex saldoLabel = ViewBindings.findChildViewById(rootView, id);
      if (saldoLabel == null) {
        break missingId;
      }

      id = R.id.saldoTabGroupView;
      CurrencyTabView saldoTabGroupView = ViewBindings.findChildViewById(rootView, id);
      if (saldoTabGroupView == null) {
        break missingId;
      }

      id = R.id.saldoTabView;
      SaldoTabView saldoTabView = ViewBindings.findChildViewById(rootView, id);
      if (saldoTabView == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tabbar;
      LinearLayout tabbar = ViewBindings.findChildViewById(rootView, id);
      if (tabbar == null) {
        break missingId;
      }

      id = R.id.tv_cantidad_cargar;
      TextViewCydaBex tvCantidadCargar = ViewBindings.findChildViewById(rootView, id);
      if (tvCantidadCargar == null) {
        break missingId;
      }

      // Reached only when all thirty-two lookups succeeded, so every field receives a non-null
      // reference, matching the `@NonNull` markings. The root cast here is the last step that can
      // still fail.
      return new ActivityPublicJoinGroupBinding((FrameLayout) rootView,
          binding_actionbarCustomviewCompartir, activeBoletos, amountToLoad, backGroundImage,
          botonHelp, cardHelp, cargarButton, creationLabel, flInfoGroupPayments, formulaBottom,
          formulaDivider, formulaResult, formulaTop, groupCode, groupImage, groupName,
          groupSaldoEnteroText, headerContainer, joinTitle, binding_infoPremiosGruposLayout,
          managedFields, membersGroup, membersGroupInfo, onlyJoin, privateFields,
          progressCargarLayout, saldoLabel, saldoTabGroupView, saldoTabView, scroll, tabbar,
          tvCantidadCargar);
    }
    // `id` holds the failing lookup. For example, if `tabbar` is missing from the layout,
    // `getResourceName` returns a package-qualified name ending in `id/tabbar`, and that text
    // follows "Missing required view with ID: " in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
