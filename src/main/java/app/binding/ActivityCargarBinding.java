/*
 * Gives typed access to the views of the activity_cargar layout, so callers never look them up by
 * id themselves. Control runs from either inflate overload into bind. Inflate builds the tree from
 * R.layout.activity_cargar, attaches it to a parent if asked, and passes its root to bind. Bind
 * resolves each required child by id, wraps included sub-layouts in their own binding classes, and
 * hands the results to the private constructor. Every field is final and set once there, so an
 * instance reflects the tree it was built from and never queries it again. A required id missing
 * from the layout makes bind throw a NullPointerException naming that resource, so the layout XML
 * and this class must change together.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.AmountSelector;
import com.cydabex.utils.AmountSelectorWithDecimals;
import com.cydabex.utils.CheckedTextViewCydaBex;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.ExpandedListView;
import com.cydabex.utils.customViews.ElroRoView;
import com.cydabex.utils.customViews.ShSwitchView;
import com.cydabex.utils.customViews.currencyTabs.SaldoTabView;

import android.widget.ProgressBar;
/**
 * Instances come only from inflate or bind because the constructor is private. Each instance holds
 * references into one tree, so a newly inflated tree needs a new call to bind and a new instance.
 */
public final class ActivityCargarBinding implements ViewBinding {
  /**
   * Top of the inflated tree, cast to FrameLayout in bind. It is private and reached only through
   * getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not a raw view but the ActionBarBinding that bind builds from the view found under
   * actionbar_customview.
   */
  @NonNull
  public final ActionBarBinding actionbarCustomView;

  @NonNull
  public final TextViewCydaBex addAnotherPaymentMethod;

  @NonNull
  public final TextViewCydaBex addMethodButton;

  /**
   * Found under amount_and_fee_block and typed as ConstraintLayout, so the layout must use that
   * class or a subclass at this id; otherwise a ClassCastException is raised at assignment in
   * bind.
   */
  @NonNull
  public final ConstraintLayout amountAndFeeBlock;

  @NonNull
  public final LinearLayout amountAndFeeInfo;

  @NonNull
  public final TextViewCydaBex amountAndFeeInfoText;

  /**
   * This selector and the one with decimals below are two separate views under two ids. Bind
   * requires both, so the layout must contain both even if only one is shown at a time.
   */
  @NonNull
  public final AmountSelector amountAutoCredit;

  @NonNull
  public final AmountSelectorWithDecimals amountAutoCreditWithDecimals;

  /**
   * Same pairing as the auto-credit selectors: amount_to_load and amount_to_load_with_decimals are
   * both required and held separately.
   */
  @NonNull
  public final AmountSelector amountToLoad;

  @NonNull
  public final AmountSelectorWithDecimals amountToLoadWithDecimals;

  @NonNull
  public final TextViewCydaBex autoCreditHelp;

  @NonNull
  public final ConstraintLayout automaticReloadBlock;

  @NonNull
  public final LinearLayout automaticReloadInfo;

  @NonNull
  public final TextViewCydaBex automaticReloadLabel;

  /**
   * Custom switch view found under automatic_reload_switch; its type comes from the app's
   * customViews package.
   */
  @NonNull
  public final ShSwitchView automaticReloadSwitch;

  @NonNull
  public final LinearLayout blockOfSelectorOfPaymentMethod;

  /**
   * First of five checked-text views, each under its own id. Bind fails on the first of the five
   * that is absent.
   */
  @NonNull
  public final CheckedTextViewCydaBex botonDeposito;

  @NonNull
  public final CheckedTextViewCydaBex botonIupay;

  @NonNull
  public final CheckedTextViewCydaBex botonPhonePayment;

  @NonNull
  public final CheckedTextViewCydaBex botonTarjeta;

  @NonNull
  public final CheckedTextViewCydaBex botonTransferencia;

  /**
   * Declared as plain ImageView while btnInfoAutoReload uses ImageViewCydaBex. Only ImageView
   * members are reachable here without a cast, even if the layout puts a subclass at this id.
   */
  @NonNull
  public final ImageView btnInfoAmount;

  @NonNull
  public final ImageViewCydaBex btnInfoAutoReload;

  /**
   * Binding object built from the included view under buttons_with_predefined_quantities; the raw
   * included view itself is not kept.
   */
  @NonNull
  public final ChooseMethodBinding buttonsWithPredefinedQuantities;

  @NonNull
  public final TextViewCydaBex cargarButton;

  /**
   * This binding and containerContactBottom are two ContactInfoBinding instances over two
   * different ids, so they wrap two distinct views and changes through one do not reach the other.
   */
  @NonNull
  public final ContactInfoBinding containerContact;

  @NonNull
  public final ContactInfoBinding containerContactBottom;

  @NonNull
  public final ScrollView content;

  /**
   * Custom view found under exclusion_view; bind only checks that it exists.
   */
  @NonNull
  public final ElroRoView exclusionView;

  @NonNull
  public final FrameLayout fragmentContent;

  /**
   * Built with AdvisoryMessageBinding, while includeContainerWarningMessage below uses
   * AdvisoryBinding, so the two included blocks expose different field sets.
   */
  @NonNull
  public final AdvisoryMessageBinding includeContainerWarningFirstLoadBalanceUsa;

  @NonNull
  public final AdvisoryBinding includeContainerWarningMessage;

  @NonNull
  public final LinearLayout infoExclusionLayout;

  /**
   * CreditCardSelectorBinding built from the view under load_another_card.
   */
  @NonNull
  public final CreditCardSelectorBinding loadAnotherCard;

  /**
   * RelativeLayout found under progressCargarLayout. It is a separate id and a separate view from
   * the ProgressBar field progressCargar.
   */
  @NonNull
  public final RelativeLayout progressCargarLayout;

  @NonNull
  public final SaldoTabView saldoTabView;

  @NonNull
  public final TextViewCydaBex serviceFee;

  @NonNull
  public final TextViewCydaBex serviceFeeLabel;

  @NonNull
  public final LinearLayout tabbar;

  @NonNull
  public final TextViewCydaBex titleCargarEligeMetodo;

  @NonNull
  public final TextViewCydaBex totalAmount;

  @NonNull
  public final TextViewCydaBex totalLabel;

  /**
   * ExpandedListView found under user_payment_methods_list_view.
   */
  @NonNull
  public final ExpandedListView userPaymentMethodsListView;

  /**
   * Fields from here on come from camelCase ids, which are separate resources from the snake_case
   * ones above. For example, addPaymentMethodButton and add_method_button are two different views,
   * and bind requires both.
   */
  @NonNull
  public final TextViewCydaBex addPaymentMethodButton;

  @NonNull
  public final LinearLayout addPaymentMethodLayout;

  @NonNull
  public final LinearLayout amountLayout;

  /**
   * Typed as plain View, so any view class at autoCreditInfoButton passes the lookup and callers
   * get only View methods.
   */
  @NonNull
  public final View autoCreditInfoButton;

  @NonNull
  public final LinearLayout autoCreditInfoLayout;

  @NonNull
  public final LinearLayout autoCreditLayout;

  @NonNull
  public final TextViewCydaBex autoCreditSavedText;

  @NonNull
  public final ShSwitchView autoCreditSwitch;

  @NonNull
  public final LinearLayout cargarContent;

  @NonNull
  public final TextViewCydaBex commissionText;

  /**
   * Binding object built from the included view under creditCardSection; like the other included
   * layouts, only the wrapper is stored.
   */
  @NonNull
  public final CreditCardSectionBinding creditCardSection;

  @NonNull
  public final LinearLayout exclusionLayout;

  @NonNull
  public final AdvisoryMessageBinding firstLoadUsaBanner;

  @NonNull
  public final LinearLayout paymentContent;

  @NonNull
  public final LinearLayout paymentModesLayout;

  /**
   * Plain ProgressBar found under progressCargar, distinct from progressCargarLayout above.
   */
  @NonNull
  public final ProgressBar progressCargar;

  @NonNull
  public final SaldoTabView saldoView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SuggestionBannerBinding suggestionBanner;

  @NonNull
  public final SuggestionBannerBinding suggestionBannerCreditCard;

  @NonNull
  public final ActionBarBinding toolbar;

  /**
   * Like totalInfoButton below, declared as View so the lookup accepts any view class at that id.
   */
  @NonNull
  public final View totalHelpButton;

  @NonNull
  public final LinearLayout totalHelpLayout;

  @NonNull
  public final TextViewCydaBex totalHelpText;

  @NonNull
  public final View totalInfoButton;

  @NonNull
  public final TextViewCydaBex totalText;

  @NonNull
  public final ExpandedListView userPaymentMethodsList;

  private ActivityCargarBinding(@NonNull FrameLayout rootView,
      @NonNull ActionBarBinding actionbarCustomView,
      @NonNull TextViewCydaBex addAnotherPaymentMethod,
      @NonNull TextViewCydaBex addMethodButton, @NonNull ConstraintLayout amountAndFeeBlock,
      @NonNull LinearLayout amountAndFeeInfo, @NonNull TextViewCydaBex amountAndFeeInfoText,
      @NonNull AmountSelector amountAutoCredit,
      @NonNull AmountSelectorWithDecimals amountAutoCreditWithDecimals,
      @NonNull AmountSelector amountToLoad,
      @NonNull AmountSelectorWithDecimals amountToLoadWithDecimals,
      @NonNull TextViewCydaBex autoCreditHelp,
      @NonNull ConstraintLayout automaticReloadBlock, @NonNull LinearLayout automaticReloadInfo,
      @NonNull TextViewCydaBex automaticReloadLabel,
      @NonNull ShSwitchView automaticReloadSwitch,
      @NonNull LinearLayout blockOfSelectorOfPaymentMethod,
      @NonNull CheckedTextViewCydaBex botonDeposito,
      @NonNull CheckedTextViewCydaBex botonIupay,
      @NonNull CheckedTextViewCydaBex botonPhonePayment,
      @NonNull CheckedTextViewCydaBex botonTarjeta,
      @NonNull CheckedTextViewCydaBex botonTransferencia, @NonNull ImageView btnInfoAmount,
      @NonNull ImageViewCydaBex btnInfoAutoReload,
      @NonNull ChooseMethodBinding buttonsWithPredefinedQuantities,
      @NonNull TextViewCydaBex cargarButton, @NonNull ContactInfoBinding containerContact,
      @NonNull ContactInfoBinding containerContactBottom, @NonNull ScrollView content,
      @NonNull ElroRoView exclusionView, @NonNull FrameLayout fragmentContent,
      @NonNull AdvisoryMessageBinding includeContainerWarningFirstLoadBalanceUsa,
      @NonNull AdvisoryBinding includeContainerWarningMessage,
      @NonNull LinearLayout infoExclusionLayout, @NonNull CreditCardSelectorBinding loadAnotherCard,
      @NonNull RelativeLayout progressCargarLayout, @NonNull SaldoTabView saldoTabView,
      @NonNull TextViewCydaBex serviceFee, @NonNull TextViewCydaBex serviceFeeLabel,
      @NonNull LinearLayout tabbar, @NonNull TextViewCydaBex titleCargarEligeMetodo,
      @NonNull TextViewCydaBex totalAmount, @NonNull TextViewCydaBex totalLabel,
      @NonNull ExpandedListView userPaymentMethodsListView,
      @NonNull TextViewCydaBex addPaymentMethodButton,
      @NonNull LinearLayout addPaymentMethodLayout,
      @NonNull LinearLayout amountLayout,
      @NonNull View autoCreditInfoButton,
      @NonNull LinearLayout autoCreditInfoLayout,
      @NonNull LinearLayout autoCreditLayout,
      @NonNull TextViewCydaBex autoCreditSavedText,
      @NonNull ShSwitchView autoCreditSwitch,
      @NonNull LinearLayout cargarContent,
      @NonNull TextViewCydaBex commissionText,
      @NonNull CreditCardSectionBinding creditCardSection,
      @NonNull LinearLayout exclusionLayout,
      @NonNull AdvisoryMessageBinding firstLoadUsaBanner,
      @NonNull LinearLayout paymentContent,
      @NonNull LinearLayout paymentModesLayout,
      @NonNull ProgressBar progressCargar,
      @NonNull SaldoTabView saldoView,
      @NonNull ScrollView scrollView,
      @NonNull SuggestionBannerBinding suggestionBanner,
      @NonNull SuggestionBannerBinding suggestionBannerCreditCard,
      @NonNull ActionBarBinding toolbar,
      @NonNull View totalHelpButton,
      @NonNull LinearLayout totalHelpLayout,
      @NonNull TextViewCydaBex totalHelpText,
      @NonNull View totalInfoButton,
      @NonNull TextViewCydaBex totalText,
      @NonNull ExpandedListView userPaymentMethodsList) {
    this.rootView = rootView;
    this.actionbarCustomView = actionbarCustomView;
    this.addAnotherPaymentMethod = addAnotherPaymentMethod;
    this.addMethodButton = addMethodButton;
    this.amountAndFeeBlock = amountAndFeeBlock;
    this.amountAndFeeInfo = amountAndFeeInfo;
    this.amountAndFeeInfoText = amountAndFeeInfoText;
    this.amountAutoCredit = amountAutoCredit;
    this.amountAutoCreditWithDecimals = amountAutoCreditWithDecimals;
    this.amountToLoad = amountToLoad;
    this.amountToLoadWithDecimals = amountToLoadWithDecimals;
    this.autoCreditHelp = autoCreditHelp;
    this.automaticReloadBlock = automaticReloadBlock;
    this.automaticReloadInfo = automaticReloadInfo;
    this.automaticReloadLabel = automaticReloadLabel;
    this.automaticReloadSwitch = automaticReloadSwitch;
    this.blockOfSelectorOfPaymentMethod = blockOfSelectorOfPaymentMethod;
    this.botonDeposito = botonDeposito;
    this.botonIupay = botonIupay;
    this.botonPhonePayment = botonPhonePayment;
    this.botonTarjeta = botonTarjeta;
    this.botonTransferencia = botonTransferencia;
    this.btnInfoAmount = btnInfoAmount;
    this.btnInfoAutoReload = btnInfoAutoReload;
    this.buttonsWithPredefinedQuantities = buttonsWithPredefinedQuantities;
    this.cargarButton = cargarButton;
    this.containerContact = containerContact;
    this.containerContactBottom = containerContactBottom;
    this.content = content;
    this.exclusionView = exclusionView;
    this.fragmentContent = fragmentContent;
    this.includeContainerWarningFirstLoadBalanceUsa = includeContainerWarningFirstLoadBalanceUsa;
    this.includeContainerWarningMessage = includeContainerWarningMessage;
    this.infoExclusionLayout = infoExclusionLayout;
    this.loadAnotherCard = loadAnotherCard;
    this.progressCargarLayout = progressCargarLayout;
    this.saldoTabView = saldoTabView;
    this.serviceFee = serviceFee;
    this.serviceFeeLabel = serviceFeeLabel;
    this.tabbar = tabbar;
    this.titleCargarEligeMetodo = titleCargarEligeMetodo;
    this.totalAmount = totalAmount;
    this.totalLabel = totalLabel;
    this.userPaymentMethodsListView = userPaymentMethodsListView;
    this.addPaymentMethodButton = addPaymentMethodButton;
    this.addPaymentMethodLayout = addPaymentMethodLayout;
    this.amountLayout = amountLayout;
    this.autoCreditInfoButton = autoCreditInfoButton;
    this.autoCreditInfoLayout = autoCreditInfoLayout;
    this.autoCreditLayout = autoCreditLayout;
    this.autoCreditSavedText = autoCreditSavedText;
    this.autoCreditSwitch = autoCreditSwitch;
    this.cargarContent = cargarContent;
    this.commissionText = commissionText;
    this.creditCardSection = creditCardSection;
    this.exclusionLayout = exclusionLayout;
    this.firstLoadUsaBanner = firstLoadUsaBanner;
    this.paymentContent = paymentContent;
    this.paymentModesLayout = paymentModesLayout;
    this.progressCargar = progressCargar;
    this.saldoView = saldoView;
    this.scrollView = scrollView;
    this.suggestionBanner = suggestionBanner;
    this.suggestionBannerCreditCard = suggestionBannerCreditCard;
    this.toolbar = toolbar;
    this.totalHelpButton = totalHelpButton;
    this.totalHelpLayout = totalHelpLayout;
    this.totalHelpText = totalHelpText;
    this.totalInfoButton = totalInfoButton;
    this.totalText = totalText;
    this.userPaymentMethodsList = userPaymentMethodsList;
  }

  /**
   * Returns the FrameLayout that bind received. The return type is narrower than the View the
   * interface declares, so callers can use FrameLayout members without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with a null parent and no attaching. With no parent the
   * inflater has nothing to build layout params from, so the root element's layout attributes are
   * dropped until the caller adds the view somewhere.
   */
  @NonNull
  public static ActivityCargarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent but never letting the inflater attach keeps the return value the new root. With
   * attachToRoot true, inflate would return parent, and bind would then search and cast the wrong
   * view.
   */
  @NonNull
  public static ActivityCargarBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Giving parent here lets the inflater create layout params that suit that parent's type, even
    // though the view is not yet attached.
    View root = inflater.inflate(R.layout.activity_cargar, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs after any attach. If a required id is missing, the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Resolves the required children of rootView in a fixed order, then builds the instance.
   * RootView must be the root of an activity_cargar tree and a FrameLayout, because it is cast
   * without a check once all lookups pass.
   */
  @NonNull
  public static ActivityCargarBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one that is missing is reported.
    int id;
    // The labeled block lets any failed lookup jump past the return with break. Id is assigned
    // before every lookup, so after a break it still holds the id that was not found. Example: if
    // amount_to_load is absent, the eight lookups before it succeed, id equals
    // R.id.amount_to_load, and the exception names that resource.
    missingId: {
      // The order here decides which id is reported when several are absent, since the earliest in
      // this sequence ends the block.
      id = R.id.actionbar_customview;
      // findChildViewById returns null for an absent id instead of throwing, which is what every
      // null check below relies on.
      View actionbarCustomView = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomView == null) {
        break missingId;
      }
      // The included root goes to ActionBarBinding.bind only after the null check above, so that
      // call never receives null.
      ActionBarBinding binding_actionbarCustomView = ActionBarBinding.bind(actionbarCustomView);

      id = R.id.add_another_payment_method;
      TextViewCydaBex addAnotherPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (addAnotherPaymentMethod == null) {
        break missingId;
      }

      id = R.id.add_method_button;
      TextViewCydaBex addMethodButton = ViewBindings.findChildViewById(rootView, id);
      if (addMethodButton == null) {
        break missingId;
      }

      id = R.id.amount_and_fee_block;
      ConstraintLayout amountAndFeeBlock = ViewBindings.findChildViewById(rootView, id);
      if (amountAndFeeBlock == null) {
        break missingId;
      }

      id = R.id.amount_and_fee_info;
      LinearLayout amountAndFeeInfo = ViewBindings.findChildViewById(rootView, id);
      if (amountAndFeeInfo == null) {
        break missingId;
      }

      id = R.id.amount_and_fee_info_text;
      TextViewCydaBex amountAndFeeInfoText = ViewBindings.findChildViewById(rootView, id);
      if (amountAndFeeInfoText == null) {
        break missingId;
      }

      id = R.id.amount_auto_credit;
      AmountSelector amountAutoCredit = ViewBindings.findChildViewById(rootView, id);
      if (amountAutoCredit == null) {
        break missingId;
      }

      id = R.id.amount_auto_credit_with_decimals;
      // Checked even when amountAutoCredit was found, because both selector variants are stored.
      AmountSelectorWithDecimals amountAutoCreditWithDecimals = ViewBindings.findChildViewById(rootView, id);
      if (amountAutoCreditWithDecimals == null) {
        break missingId;
      }

      id = R.id.amount_to_load;
      AmountSelector amountToLoad = ViewBindings.findChildViewById(rootView, id);
      if (amountToLoad == null) {
        break missingId;
      }

      id = R.id.amount_to_load_with_decimals;
      AmountSelectorWithDecimals amountToLoadWithDecimals = ViewBindings.findChildViewById(rootView, id);
      if (amountToLoadWithDecimals == null) {
        break missingId;
      }

      id = R.id.auto_credit_help;
      TextViewCydaBex autoCreditHelp = ViewBindings.findChildViewById(rootView, id);
      if (autoCreditHelp == null) {
        break missingId;
      }

      id = R.id.automatic_reload_block;
      ConstraintLayout automaticReloadBlock = ViewBindings.findChildViewById(rootView, id);
      if (automaticReloadBlock == null) {
        break missingId;
      }

      id = R.id.automatic_reload_info;
      LinearLayout automaticReloadInfo = ViewBindings.findChildViewById(rootView, id);
      if (automaticReloadInfo == null) {
        break missingId;
      }

      id = R.id.automatic_reload_label;
      TextViewCydaBex automaticReloadLabel = ViewBindings.findChildViewById(rootView, id);
      if (automaticReloadLabel == null) {
        break missingId;
      }

      id = R.id.automatic_reload_switch;
      ShSwitchView automaticReloadSwitch = ViewBindings.findChildViewById(rootView, id);
      if (automaticReloadSwitch == null) {
        break missingId;
      }

      id = R.id.block_of_selector_of_payment_method;
      LinearLayout blockOfSelectorOfPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (blockOfSelectorOfPaymentMethod == null) {
        break missingId;
      }

      // Each of the five boton ids is tested on its own; if the first found is botonDeposito but
      // botonIupay is absent, id holds R.id.botonIupay when the block ends.
      id = R.id.botonDeposito;
      CheckedTextViewCydaBex botonDeposito = ViewBindings.findChildViewById(rootView, id);
      if (botonDeposito == null) {
        break missingId;
      }

      id = R.id.botonIupay;
      CheckedTextViewCydaBex botonIupay = ViewBindings.findChildViewById(rootView, id);
      if (botonIupay == null) {
        break missingId;
      }

      id = R.id.botonPhonePayment;
      CheckedTextViewCydaBex botonPhonePayment = ViewBindings.findChildViewById(rootView, id);
      if (botonPhonePayment == null) {
        break missingId;
      }

      id = R.id.botonTarjeta;
      CheckedTextViewCydaBex botonTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (botonTarjeta == null) {
        break missingId;
      }

      id = R.id.botonTransferencia;
      CheckedTextViewCydaBex botonTransferencia = ViewBindings.findChildViewById(rootView, id);
      if (botonTransferencia == null) {
        break missingId;
      }

      id = R.id.btn_info_amount;
      ImageView btnInfoAmount = ViewBindings.findChildViewById(rootView, id);
      if (btnInfoAmount == null) {
        break missingId;
      }

      id = R.id.btn_info_auto_reload;
      ImageViewCydaBex btnInfoAutoReload = ViewBindings.findChildViewById(rootView, id);
      if (btnInfoAutoReload == null) {
        break missingId;
      }

      id = R.id.buttons_with_predefined_quantities;
      // Fetched as a plain View because only ChooseMethodBinding needs it; the constructor
      // receives the wrapper built below, not this view.
      View buttonsWithPredefinedQuantities = ViewBindings.findChildViewById(rootView, id);
      if (buttonsWithPredefinedQuantities == null) {
        break missingId;
      }
      ChooseMethodBinding binding_buttonsWithPredefinedQuantities = ChooseMethodBinding.bind(buttonsWithPredefinedQuantities);

      id = R.id.cargar_button;
      TextViewCydaBex cargarButton = ViewBindings.findChildViewById(rootView, id);
      if (cargarButton == null) {
        break missingId;
      }

      id = R.id.container_contact;
      View containerContact = ViewBindings.findChildViewById(rootView, id);
      if (containerContact == null) {
        break missingId;
      }
      // One binding per include id. This one and the one built for container_contact_bottom are
      // separate objects of the same class.
      ContactInfoBinding binding_containerContact = ContactInfoBinding.bind(containerContact);

      id = R.id.container_contact_bottom;
      View containerContactBottom = ViewBindings.findChildViewById(rootView, id);
      if (containerContactBottom == null) {
        break missingId;
      }
      ContactInfoBinding binding_containerContactBottom = ContactInfoBinding.bind(containerContactBottom);

      id = R.id.content;
      ScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.exclusion_view;
      ElroRoView exclusionView = ViewBindings.findChildViewById(rootView, id);
      if (exclusionView == null) {
        break missingId;
      }

      id = R.id.fragmentContent;
      FrameLayout fragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContent == null) {
        break missingId;
      }

      id = R.id.include_container_warning_first_load_balance_usa;
      View includeContainerWarningFirstLoadBalanceUsa = ViewBindings.findChildViewById(rootView, id);
      if (includeContainerWarningFirstLoadBalanceUsa == null) {
        break missingId;
      }
      // The included root is wrapped before the next lookup, so this wrapping runs even if a later
      // id turns out to be missing and the whole result is discarded.
      AdvisoryMessageBinding binding_includeContainerWarningFirstLoadBalanceUsa = AdvisoryMessageBinding.bind(includeContainerWarningFirstLoadBalanceUsa);

      id = R.id.include_container_warning_message;
      View includeContainerWarningMessage = ViewBindings.findChildViewById(rootView, id);
      if (includeContainerWarningMessage == null) {
        break missingId;
      }
      // A different binding class from the one built just above, matching a different included
      // layout.
      AdvisoryBinding binding_includeContainerWarningMessage = AdvisoryBinding.bind(includeContainerWarningMessage);

      id = R.id.info_exclusion_layout;
      LinearLayout infoExclusionLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoExclusionLayout == null) {
        break missingId;
      }

      id = R.id.load_another_card;
      View loadAnotherCard = ViewBindings.findChildViewById(rootView, id);
      if (loadAnotherCard == null) {
        break missingId;
      }
      // CreditCardSelectorBinding wraps the view under load_another_card; the raw view is not
      // passed on.
      CreditCardSelectorBinding binding_loadAnotherCard = CreditCardSelectorBinding.bind(loadAnotherCard);

      id = R.id.progressCargarLayout;
      RelativeLayout progressCargarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressCargarLayout == null) {
        break missingId;
      }

      id = R.id.saldoTabView;
      SaldoTabView saldoTabView = ViewBindings.findChildViewById(rootView, id);
      if (saldoTabView == null) {
        break missingId;
      }

      id = R.id.service_fee;
      TextViewCydaBex serviceFee = ViewBindings.findChildViewById(rootView, id);
      if (serviceFee == null) {
        break missingId;
      }

      id = R.id.service_fee_label;
      TextViewCydaBex serviceFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (serviceFeeLabel == null) {
        break missingId;
      }

      id = R.id.tabbar;
      LinearLayout tabbar = ViewBindings.findChildViewById(rootView, id);
      if (tabbar == null) {
        break missingId;
      }

      id = R.id.title_cargar_elige_metodo;
      TextViewCydaBex titleCargarEligeMetodo = ViewBindings.findChildViewById(rootView, id);
      if (titleCargarEligeMetodo == null) {
        break missingId;
      }

      id = R.id.total_amount;
      TextViewCydaBex totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      id = R.id.total_label;
      TextViewCydaBex totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      id = R.id.user_payment_methods_list_view;
      ExpandedListView userPaymentMethodsListView = ViewBindings.findChildViewById(rootView, id);
      if (userPaymentMethodsListView == null) {
        break missingId;
      }

      // First of the camelCase ids; these are looked up in the same way and fail the same way as
      // the snake_case ones.
      id = R.id.addPaymentMethodButton;
      TextViewCydaBex addPaymentMethodButton = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentMethodButton == null) {
        break missingId;
      }

      id = R.id.addPaymentMethodLayout;
      LinearLayout addPaymentMethodLayout = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentMethodLayout == null) {
        break missingId;
      }

      id = R.id.amountLayout;
      LinearLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.autoCreditInfoButton;
      // Fetched as View, so no cast narrows it and any view class at this id is accepted.
      View autoCreditInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (autoCreditInfoButton == null) {
        break missingId;
      }

      id = R.id.autoCreditInfoLayout;
      LinearLayout autoCreditInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoCreditInfoLayout == null) {
        break missingId;
      }

      id = R.id.autoCreditLayout;
      LinearLayout autoCreditLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoCreditLayout == null) {
        break missingId;
      }

      id = R.id.autoCreditSavedText;
      TextViewCydaBex autoCreditSavedText = ViewBindings.findChildViewById(rootView, id);
      if (autoCreditSavedText == null) {
        break missingId;
      }

      id = R.id.cargarContent;
      LinearLayout cargarContent = ViewBindings.findChildViewById(rootView, id);
      if (cargarContent == null) {
        break missingId;
      }

      id = R.id.commissionText;
      TextViewCydaBex commissionText = ViewBindings.findChildViewById(rootView, id);
      if (commissionText == null) {
        break missingId;
      }

      id = R.id.creditCardSection;
      View creditCardSection = ViewBindings.findChildViewById(rootView, id);
      if (creditCardSection == null) {
        break missingId;
      }
      // Wraps the included view under creditCardSection before the remaining lookups continue.
      CreditCardSectionBinding binding_creditCardSection = CreditCardSectionBinding.bind(creditCardSection);

      id = R.id.paymentContent;
      LinearLayout paymentContent = ViewBindings.findChildViewById(rootView, id);
      if (paymentContent == null) {
        break missingId;
      }

      id = R.id.paymentModesLayout;
      LinearLayout paymentModesLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentModesLayout == null) {
        break missingId;
      }

      id = R.id.progressCargar;
      ProgressBar progressCargar = ViewBindings.findChildViewById(rootView, id);
      if (progressCargar == null) {
        break missingId;
      }

      id = R.id.suggestionBanner;
      View suggestionBanner = ViewBindings.findChildViewById(rootView, id);
      if (suggestionBanner == null) {
        break missingId;
      }
      // This banner and the one under suggestionBannerCreditCard get two separate
      // SuggestionBannerBinding instances built from two distinct views.
      SuggestionBannerBinding binding_suggestionBanner = SuggestionBannerBinding.bind(suggestionBanner);

      id = R.id.suggestionBannerCreditCard;
      View suggestionBannerCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (suggestionBannerCreditCard == null) {
        break missingId;
      }
      SuggestionBannerBinding binding_suggestionBannerCreditCard = SuggestionBannerBinding.bind(suggestionBannerCreditCard);

      id = R.id.totalHelpButton;
      View totalHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (totalHelpButton == null) {
        break missingId;
      }

      id = R.id.totalHelpLayout;
      LinearLayout totalHelpLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalHelpLayout == null) {
        break missingId;
      }

      id = R.id.totalHelpText;
      TextViewCydaBex totalHelpText = ViewBindings.findChildViewById(rootView, id);
      if (totalHelpText == null) {
        break missingId;
      }

      id = R.id.totalInfoButton;
      View totalInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (totalInfoButton == null) {
        break missingId;
      }

      // Last lookup in the sequence; if totalText is absent, every other id was found and this is
      // the one reported.
      id = R.id.totalText;
      TextViewCydaBex totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The FrameLayout cast happens here, after
      // the lookups, so a wrong root type raises ClassCastException instead of the missing-id
      // exception.
      return new ActivityCargarBinding((FrameLayout) rootView, binding_actionbarCustomView,
          addAnotherPaymentMethod, addMethodButton, amountAndFeeBlock, amountAndFeeInfo,
          amountAndFeeInfoText, amountAutoCredit, amountAutoCreditWithDecimals, amountToLoad,
          amountToLoadWithDecimals, autoCreditHelp, automaticReloadBlock, automaticReloadInfo,
          automaticReloadLabel, automaticReloadSwitch, blockOfSelectorOfPaymentMethod, botonDeposito,
          botonIupay, botonPhonePayment, botonTarjeta, botonTransferencia, btnInfoAmount,
          btnInfoAutoReload, binding_buttonsWithPredefinedQuantities, cargarButton,
          binding_containerContact, binding_containerContactBottom, content, exclusionView,
          fragmentContent, binding_includeContainerWarningFirstLoadBalanceUsa,
          binding_includeContainerWarningMessage, infoExclusionLayout, binding_loadAnotherCard,
          progressCargarLayout, saldoTabView, serviceFee, serviceFeeLabel, tabbar,
          titleCargarEligeMetodo, totalAmount, totalLabel, userPaymentMethodsListView, addPaymentMethodButton, addPaymentMethodLayout, amountLayout, autoCreditInfoButton, autoCreditInfoLayout, autoCreditLayout, autoCreditSavedText, automaticReloadSwitch, cargarContent, commissionText, binding_creditCardSection, infoExclusionLayout, binding_includeContainerWarningFirstLoadBalanceUsa, paymentContent, paymentModesLayout, progressCargar, saldoTabView, content, binding_suggestionBanner, binding_suggestionBannerCreditCard, binding_actionbarCustomView, totalHelpButton, totalHelpLayout, totalHelpText, totalInfoButton, totalText, userPaymentMethodsListView);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/entry
    // name, and it throws Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate need no throws clause; the
    // message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
