package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.ElroRoView;
import com.cydabex.utils.customViews.ShSwitchView;

/**
 * Holds every view of fragment_self_exclusion_input_limit that code reaches by id. Once an
 * instance exists, none of these fields is null, because bind refuses to build one if any lookup
 * fails.
 */
public final class ElroRoInputLimitBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextViewCydaBex btnMoreInfo;

    @NonNull
    public final TextViewCydaBex btnSaveButton;

    @NonNull
    public final CheckBox checkReceiveSms;

    @NonNull
    public final LinearLayout checkSendSMSLayout;

    @NonNull
    public final ConstraintLayout clDeleteLimitsMaximum;

    @NonNull
    public final ConstraintLayout clHaveCodeExclusion;

    @NonNull
    public final ConstraintLayout clSwitchElroRo;

    @NonNull
    public final LinearLayout containerBanners;

    @NonNull
    public final ElroRoView exclusionView;

    @NonNull
    public final LinearLayout infoExclusionLayout;

    /**
     * The four item_* includes are kept as LimitInfoBinding objects, not raw views. Reach the
     * included root through getRoot() on each binding.
     */
    @NonNull
    public final LimitInfoBinding itemBalanceDaily;

    @NonNull
    public final LimitInfoBinding itemBalanceMonthly;

    @NonNull
    public final LimitInfoBinding itemBalanceWeekly;

    @NonNull
    public final LimitInfoBinding itemSpendingWeekly;

    @NonNull
    public final LinearLayout lcExclusion;

    @NonNull
    public final ConstraintLayout llBtnSave;

    @NonNull
    public final LinearLayout llCharge;

    @NonNull
    public final LinearLayout llLimitSpendingWeekly;

    @NonNull
    public final ConstraintLayout paso1Layout;

    @NonNull
    public final LinearLayout paso2Layout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout progressSendSMSLayout;

    /**
     * The duration choices are independent fields. RadioGroup keeps a single choice only among
     * RadioButtons that are its direct children, and the binding does not link them to rbGroup
     * itself.
     */
    @NonNull
    public final RadioButton rb1Month;

    @NonNull
    public final RadioButton rb3Months;

    @NonNull
    public final RadioButton rb6Months;

    @NonNull
    public final RadioGroup rbGroup;

    @NonNull
    public final RadioButton rbIndefinitely;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final ShSwitchView switchExclusion;

    @NonNull
    public final EditTextCydaBex token;

    @NonNull
    public final TextViewCydaBex tvInfo;

    @NonNull
    public final TextViewCydaBex tvInfoDeleteLimitsMaximum;

    @NonNull
    public final TextViewCydaBex tvInfoHaveCode;

    /**
     * This one is a plain TextView while its neighbours are TextViewCydaBex. The declared type
     * must match the layout's element, or the lookup in bind fails with ClassCastException.
     */
    @NonNull
    public final TextView tvInfoIndefinitelySelected;

    @NonNull
    public final TextViewCydaBex tvInfoNextAttempt;

    @NonNull
    public final TextViewCydaBex verificacionTelefonoCounter;

    @NonNull
    public final TextViewCydaBex verificacionTelefonoText;

    @NonNull
    public final TextViewCydaBex verificarButton;

    /**
     * Private, so instances come only from bind or inflate, which pass in views already checked
     * for null.
     */

  @NonNull
  public final RadioButton oneMonthRadio;

  @NonNull
  public final ShSwitchView switchElroRoLayout;

  @NonNull
  public final LimitInfoBinding balanceDailyItem;

  @NonNull
  public final LimitInfoBinding balanceWeeklyItem;

  @NonNull
  public final LimitInfoBinding balanceMonthlyItem;

  @NonNull
  public final LimitInfoBinding spendingWeeklyItem;

  @NonNull
  public final TextViewCydaBex saveButton;

  @NonNull
  public final ConstraintLayout saveButtonLayout;

  @NonNull
  public final RadioButton threeMonthsRadio;

  @NonNull
  public final RadioButton sixMonthsRadio;

  @NonNull
  public final RadioButton indefinitelyRadio;

  @NonNull
  public final RadioGroup periodGroup;

  @NonNull
  public final TextViewCydaBex phoneVerificationCounter;

  @NonNull
  public final TextViewCydaBex phoneVerificationText;

  @NonNull
  public final EditTextCydaBex tokenField;

  @NonNull
  public final ConstraintLayout editBanner;

  @NonNull
  public final LinearLayout sendSmsInfoLayout;

  @NonNull
  public final TextViewCydaBex moreInfoButton;

  @NonNull
  public final TextView infoIndefinitelySelected;

  @NonNull
  public final CheckBox exclusionSwitch;

  @NonNull
  public final TextViewCydaBex confirmTokenButton;

  @NonNull
  public final LinearLayout chargeLayout;

  @NonNull
  public final TextViewCydaBex infoNextAttempt;

  @NonNull
  public final ConstraintLayout alreadyHaveCodeButton;
    private ElroRoInputLimitBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextViewCydaBex btnMoreInfo, @NonNull TextViewCydaBex btnSaveButton,
            @NonNull CheckBox checkReceiveSms, @NonNull LinearLayout checkSendSMSLayout,
            @NonNull ConstraintLayout clDeleteLimitsMaximum,
            @NonNull ConstraintLayout clHaveCodeExclusion,
            @NonNull ConstraintLayout clSwitchElroRo,
            @NonNull LinearLayout containerBanners, @NonNull ElroRoView exclusionView,
            @NonNull LinearLayout infoExclusionLayout, @NonNull LimitInfoBinding itemBalanceDaily,
            @NonNull LimitInfoBinding itemBalanceMonthly,
            @NonNull LimitInfoBinding itemBalanceWeekly,
            @NonNull LimitInfoBinding itemSpendingWeekly, @NonNull LinearLayout lcExclusion,
            @NonNull ConstraintLayout llBtnSave, @NonNull LinearLayout llCharge,
            @NonNull LinearLayout llLimitSpendingWeekly, @NonNull ConstraintLayout paso1Layout,
            @NonNull LinearLayout paso2Layout, @NonNull ProgressBar progressBar,
            @NonNull LinearLayout progressSendSMSLayout, @NonNull RadioButton rb1Month,
            @NonNull RadioButton rb3Months, @NonNull RadioButton rb6Months,
            @NonNull RadioGroup rbGroup, @NonNull RadioButton rbIndefinitely,
            @NonNull ScrollView scrollView, @NonNull ShSwitchView switchExclusion,
            @NonNull EditTextCydaBex token, @NonNull TextViewCydaBex tvInfo,
            @NonNull TextViewCydaBex tvInfoDeleteLimitsMaximum,
            @NonNull TextViewCydaBex tvInfoHaveCode,
            @NonNull TextView tvInfoIndefinitelySelected,
            @NonNull TextViewCydaBex tvInfoNextAttempt,
            @NonNull TextViewCydaBex verificacionTelefonoCounter,
            @NonNull TextViewCydaBex verificacionTelefonoText,
            @NonNull TextViewCydaBex verificarButton,
      @NonNull RadioButton oneMonthRadio,
      @NonNull ShSwitchView switchElroRoLayout,
      @NonNull LimitInfoBinding balanceDailyItem,
      @NonNull LimitInfoBinding balanceWeeklyItem,
      @NonNull LimitInfoBinding balanceMonthlyItem,
      @NonNull LimitInfoBinding spendingWeeklyItem,
      @NonNull TextViewCydaBex saveButton,
      @NonNull ConstraintLayout saveButtonLayout,
      @NonNull RadioButton threeMonthsRadio,
      @NonNull RadioButton sixMonthsRadio,
      @NonNull RadioButton indefinitelyRadio,
      @NonNull RadioGroup periodGroup,
      @NonNull TextViewCydaBex phoneVerificationCounter,
      @NonNull TextViewCydaBex phoneVerificationText,
      @NonNull EditTextCydaBex tokenField,
      @NonNull ConstraintLayout editBanner,
      @NonNull LinearLayout sendSmsInfoLayout,
      @NonNull TextViewCydaBex moreInfoButton,
      @NonNull TextView infoIndefinitelySelected,
      @NonNull CheckBox exclusionSwitch,
      @NonNull TextViewCydaBex confirmTokenButton,
      @NonNull LinearLayout chargeLayout,
      @NonNull TextViewCydaBex infoNextAttempt,
      @NonNull ConstraintLayout alreadyHaveCodeButton) {
        // Plain assignments with no checks of their own. The non-null guarantee rests entirely on
        // bind.
        this.rootView = rootView;
        this.btnMoreInfo = btnMoreInfo;
        this.btnSaveButton = btnSaveButton;
        this.checkReceiveSms = checkReceiveSms;
        this.checkSendSMSLayout = checkSendSMSLayout;
        this.clDeleteLimitsMaximum = clDeleteLimitsMaximum;
        this.clHaveCodeExclusion = clHaveCodeExclusion;
        this.clSwitchElroRo = clSwitchElroRo;
        this.containerBanners = containerBanners;
        this.exclusionView = exclusionView;
        this.infoExclusionLayout = infoExclusionLayout;
        this.itemBalanceDaily = itemBalanceDaily;
        this.itemBalanceMonthly = itemBalanceMonthly;
        this.itemBalanceWeekly = itemBalanceWeekly;
        this.itemSpendingWeekly = itemSpendingWeekly;
        this.lcExclusion = lcExclusion;
        this.llBtnSave = llBtnSave;
        this.llCharge = llCharge;
        this.llLimitSpendingWeekly = llLimitSpendingWeekly;
        this.paso1Layout = paso1Layout;
        this.paso2Layout = paso2Layout;
        this.progressBar = progressBar;
        this.progressSendSMSLayout = progressSendSMSLayout;
        this.rb1Month = rb1Month;
        this.rb3Months = rb3Months;
        this.rb6Months = rb6Months;
        this.rbGroup = rbGroup;
        this.rbIndefinitely = rbIndefinitely;
        this.scrollView = scrollView;
        this.switchExclusion = switchExclusion;
        this.token = token;
        this.tvInfo = tvInfo;
        this.tvInfoDeleteLimitsMaximum = tvInfoDeleteLimitsMaximum;
        this.tvInfoHaveCode = tvInfoHaveCode;
        this.tvInfoIndefinitelySelected = tvInfoIndefinitelySelected;
        this.tvInfoNextAttempt = tvInfoNextAttempt;
        this.verificacionTelefonoCounter = verificacionTelefonoCounter;
        this.verificacionTelefonoText = verificacionTelefonoText;
        this.verificarButton = verificarButton;
      this.oneMonthRadio = oneMonthRadio;
    this.switchElroRoLayout = switchElroRoLayout;
    this.balanceDailyItem = balanceDailyItem;
    this.balanceWeeklyItem = balanceWeeklyItem;
    this.balanceMonthlyItem = balanceMonthlyItem;
    this.spendingWeeklyItem = spendingWeeklyItem;
    this.saveButton = saveButton;
    this.saveButtonLayout = saveButtonLayout;
    this.threeMonthsRadio = threeMonthsRadio;
    this.sixMonthsRadio = sixMonthsRadio;
    this.indefinitelyRadio = indefinitelyRadio;
    this.periodGroup = periodGroup;
    this.phoneVerificationCounter = phoneVerificationCounter;
    this.phoneVerificationText = phoneVerificationText;
    this.tokenField = tokenField;
    this.editBanner = editBanner;
    this.sendSmsInfoLayout = sendSmsInfoLayout;
    this.moreInfoButton = moreInfoButton;
    this.infoIndefinitelySelected = infoIndefinitelySelected;
    this.exclusionSwitch = exclusionSwitch;
    this.confirmTokenButton = confirmTokenButton;
    this.chargeLayout = chargeLayout;
    this.infoNextAttempt = infoNextAttempt;
    this.alreadyHaveCodeButton = alreadyHaveCodeButton;
  }

    /**
     * Returns the same ConstraintLayout that bind received, typed as ConstraintLayout instead of
     * View.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and binds it in one step. parent may be null only when attachToParent is
     * false.
     */
    @NonNull
    public static ElroRoInputLimitBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so LayoutInflater still builds layout params from parent but
        // returns the new root itself. Attaching is done separately below.
        View root = inflater.inflate(R.layout.fragment_self_exclusion_input_limit, parent, false);
        // With attachToParent true and a null parent, addView throws NullPointerException before
        // any binding happens.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching. If a view is missing, the exception is thrown while root is
        // already a child of parent.
        return bind(root);
    }

    /**
     * Looks up each required view under rootView and throws NullPointerException naming the first
     * id not found. rootView must be a ConstraintLayout, or the cast at the end throws
     * ClassCastException.
     */
    @NonNull
    public static ElroRoInputLimitBinding bind(@NonNull View rootView) {
        // The first missing view leaves the block with its id kept for the error message.
        int id;
        missingId: {
            // Lookups run in field order. When several views are absent, the error always names
            // the earliest one in this sequence.
            id = R.id.btn_more_info;
            // findChildViewById returns its result with an unchecked cast to the variable's type.
            // A view that exists under this id but has another class throws ClassCastException
            // here rather than taking the null branch.
            TextViewCydaBex btnMoreInfo = ViewBindings.findChildViewById(rootView, id);
            if (btnMoreInfo == null) {
                break missingId;
            }

            id = R.id.btn_save_button;
            TextViewCydaBex btnSaveButton = ViewBindings.findChildViewById(rootView, id);
            if (btnSaveButton == null) {
                break missingId;
            }

            id = R.id.check_receive_sms;
            CheckBox checkReceiveSms = ViewBindings.findChildViewById(rootView, id);
            if (checkReceiveSms == null) {
                break missingId;
            }

            id = R.id.checkSendSMSLayout;
            LinearLayout checkSendSMSLayout = ViewBindings.findChildViewById(rootView, id);
            if (checkSendSMSLayout == null) {
                break missingId;
            }

            id = R.id.cl_delete_limits_maximum;
            ConstraintLayout clDeleteLimitsMaximum = ViewBindings.findChildViewById(rootView, id);
            if (clDeleteLimitsMaximum == null) {
                break missingId;
            }

            id = R.id.cl_have_code_exclusion;
            ConstraintLayout clHaveCodeExclusion = ViewBindings.findChildViewById(rootView, id);
            if (clHaveCodeExclusion == null) {
                break missingId;
            }

            id = R.id.cl_switch_self_exclusion;
            ConstraintLayout clSwitchElroRo = ViewBindings.findChildViewById(rootView, id);
            if (clSwitchElroRo == null) {
                break missingId;
            }

            id = R.id.containerBanners;
            LinearLayout containerBanners = ViewBindings.findChildViewById(rootView, id);
            if (containerBanners == null) {
                break missingId;
            }

            id = R.id.exclusion_view;
            ElroRoView exclusionView = ViewBindings.findChildViewById(rootView, id);
            if (exclusionView == null) {
                break missingId;
            }

            id = R.id.info_exclusion_layout;
            LinearLayout infoExclusionLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoExclusionLayout == null) {
                break missingId;
            }

            // An include is first found as a plain View, so a missing include is reported with
            // this outer id.
            id = R.id.item_balance_daily;
            View itemBalanceDaily = ViewBindings.findChildViewById(rootView, id);
            if (itemBalanceDaily == null) {
                break missingId;
            }
            // The views inside the include are resolved by LimitInfoBinding.bind, not by this
            // method.
            LimitInfoBinding binditemBalanceDaily = LimitInfoBinding.bind(itemBalanceDaily);

            id = R.id.item_balance_monthly;
            View itemBalanceMonthly = ViewBindings.findChildViewById(rootView, id);
            if (itemBalanceMonthly == null) {
                break missingId;
            }
            LimitInfoBinding binditemBalanceMonthly = LimitInfoBinding.bind(itemBalanceMonthly);

            id = R.id.item_balance_weekly;
            View itemBalanceWeekly = ViewBindings.findChildViewById(rootView, id);
            if (itemBalanceWeekly == null) {
                break missingId;
            }
            LimitInfoBinding binditemBalanceWeekly = LimitInfoBinding.bind(itemBalanceWeekly);

            id = R.id.item_spending_weekly;
            View itemSpendingWeekly = ViewBindings.findChildViewById(rootView, id);
            if (itemSpendingWeekly == null) {
                break missingId;
            }
            LimitInfoBinding binditemSpendingWeekly = LimitInfoBinding.bind(itemSpendingWeekly);

            id = R.id.lc_exclusion;
            LinearLayout lcExclusion = ViewBindings.findChildViewById(rootView, id);
            if (lcExclusion == null) {
                break missingId;
            }

            id = R.id.ll_btn_save;
            ConstraintLayout llBtnSave = ViewBindings.findChildViewById(rootView, id);
            if (llBtnSave == null) {
                break missingId;
            }

            id = R.id.ll_charge;
            LinearLayout llCharge = ViewBindings.findChildViewById(rootView, id);
            if (llCharge == null) {
                break missingId;
            }

            id = R.id.ll_limit_spending_weekly;
            LinearLayout llLimitSpendingWeekly = ViewBindings.findChildViewById(rootView, id);
            if (llLimitSpendingWeekly == null) {
                break missingId;
            }

            id = R.id.paso1Layout;
            ConstraintLayout paso1Layout = ViewBindings.findChildViewById(rootView, id);
            if (paso1Layout == null) {
                break missingId;
            }

            id = R.id.paso2Layout;
            LinearLayout paso2Layout = ViewBindings.findChildViewById(rootView, id);
            if (paso2Layout == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progressSendSMSLayout;
            LinearLayout progressSendSMSLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressSendSMSLayout == null) {
                break missingId;
            }

            id = R.id.rb_1_month;
            RadioButton rb1Month = ViewBindings.findChildViewById(rootView, id);
            if (rb1Month == null) {
                break missingId;
            }

            id = R.id.rb_3_months;
            RadioButton rb3Months = ViewBindings.findChildViewById(rootView, id);
            if (rb3Months == null) {
                break missingId;
            }

            id = R.id.rb_6_months;
            RadioButton rb6Months = ViewBindings.findChildViewById(rootView, id);
            if (rb6Months == null) {
                break missingId;
            }

            // The group and its buttons are looked up separately by id. Finding rbGroup does not
            // confirm that the buttons sit inside it.
            id = R.id.rb_group;
            RadioGroup rbGroup = ViewBindings.findChildViewById(rootView, id);
            if (rbGroup == null) {
                break missingId;
            }

            id = R.id.rb_indefinitely;
            RadioButton rbIndefinitely = ViewBindings.findChildViewById(rootView, id);
            if (rbIndefinitely == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.switch_exclusion;
            ShSwitchView switchExclusion = ViewBindings.findChildViewById(rootView, id);
            if (switchExclusion == null) {
                break missingId;
            }

            id = R.id.token;
            EditTextCydaBex token = ViewBindings.findChildViewById(rootView, id);
            if (token == null) {
                break missingId;
            }

            id = R.id.tv_info;
            TextViewCydaBex tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tv_info_delete_limits_maximum;
            TextViewCydaBex tvInfoDeleteLimitsMaximum = ViewBindings.findChildViewById(rootView, id);
            if (tvInfoDeleteLimitsMaximum == null) {
                break missingId;
            }

            id = R.id.tv_info_have_code;
            TextViewCydaBex tvInfoHaveCode = ViewBindings.findChildViewById(rootView, id);
            if (tvInfoHaveCode == null) {
                break missingId;
            }

            id = R.id.tv_info_indefinitely_selected;
            TextView tvInfoIndefinitelySelected = ViewBindings.findChildViewById(rootView, id);
            if (tvInfoIndefinitelySelected == null) {
                break missingId;
            }

            id = R.id.tv_info_next_attempt;
            TextViewCydaBex tvInfoNextAttempt = ViewBindings.findChildViewById(rootView, id);
            if (tvInfoNextAttempt == null) {
                break missingId;
            }

            id = R.id.verificacionTelefonoCounter;
            TextViewCydaBex verificacionTelefonoCounter = ViewBindings.findChildViewById(rootView, id);
            if (verificacionTelefonoCounter == null) {
                break missingId;
            }

            id = R.id.verificacionTelefonoText;
            TextViewCydaBex verificacionTelefonoText = ViewBindings.findChildViewById(rootView, id);
            if (verificacionTelefonoText == null) {
                break missingId;
            }

            id = R.id.verificar_button;
            TextViewCydaBex verificarButton = ViewBindings.findChildViewById(rootView, id);
            if (verificarButton == null) {
                break missingId;
            }


            // The root is cast only after every lookup has passed. A wrong root type with all
            // views present therefore shows up as ClassCastException, not as a missing-view error.
            return new ElroRoInputLimitBinding((ConstraintLayout) rootView, btnMoreInfo,
                    btnSaveButton, checkReceiveSms, checkSendSMSLayout, clDeleteLimitsMaximum,
                    clHaveCodeExclusion, clSwitchElroRo, containerBanners, exclusionView,
                    infoExclusionLayout, binditemBalanceDaily, binditemBalanceMonthly,
                    binditemBalanceWeekly, binditemSpendingWeekly, lcExclusion, llBtnSave, llCharge,
                    llLimitSpendingWeekly, paso1Layout, paso2Layout, progressBar,
                    progressSendSMSLayout, rb1Month, rb3Months, rb6Months, rbGroup, rbIndefinitely,
                    scrollView, switchExclusion, token, tvInfo, tvInfoDeleteLimitsMaximum,
                    tvInfoHaveCode, tvInfoIndefinitelySelected, tvInfoNextAttempt,
                    verificacionTelefonoCounter, verificacionTelefonoText, verificarButton, rb1Month, switchExclusion, binditemBalanceDaily, binditemBalanceWeekly, binditemBalanceMonthly, binditemSpendingWeekly, btnSaveButton, llBtnSave, rb3Months, rb6Months, rbIndefinitely, rbGroup, verificacionTelefonoCounter, verificacionTelefonoText, token, clDeleteLimitsMaximum, checkSendSMSLayout, btnMoreInfo, tvInfoIndefinitelySelected, checkReceiveSms, verificarButton, llCharge, tvInfoNextAttempt, clHaveCodeExclusion);
        }
        // id still holds the value set just before the failed lookup, so the message names that
        // view. getResourceName returns the full package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException, so callers that catch a different
        // exception type will not see it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
