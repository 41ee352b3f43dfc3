/*
 * Shows the bank-transfer top-up screen: bank account rows and a concept with copy-to-clipboard,
 * load limits, voucher upload and, when the saved info has a transfer endpoint, a SPEI tab whose
 * CLABE comes from TransfersViewModel. onCreate gets the view model, reads the endpoint flag and
 * starts the account load. onCreateView inflates the bindings, stores the hosting activity and
 * registers the LiveData observers. onViewCreated then builds the tabs and SPEI views only when
 * the flag is set, and always builds the traditional views. The bindings and the voucher adapter
 * are shared state that the observers write to, and the bindings are cleared in onDestroyView.
 */
package com.cydabex.fragments

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.CargarActivity
import com.cydabex.beans.AccountData
import com.cydabex.beans.BankAccountInfo
import com.cydabex.beans.LimitesGastoYCargaSaldo
import com.cydabex.beans.VoucherUploadState
import com.cydabex.library.databinding.LayoutBankAccountsContainerBinding
import com.cydabex.library.databinding.TransferenciaFragmentBinding
import com.cydabex.library.databinding.WarningOrangeBannerBinding
import com.cydabex.services.log.LoggerService
import com.cydabex.transfers.TransfersViewModel
import com.cydabex.uploadVouchers.adapters.VoucherAdapter
import com.cydabex.utils.BottomOutlineProvider
import com.cydabex.utils.CustomTypefaceSpan
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.ToastCustomUtils

/**
 * Must be hosted by CargarActivity, because onCreateView casts the activity and most setup reads
 * that activity's services and view models.
 */
class TransferenciaFragment : AbstractFragment() {

  /**
   * The non-null getters below throw outside the window between onCreateView and onDestroyView, so
   * any callback that outlives the view must not reach them.
   */
  private var _binding: TransferenciaFragmentBinding? = null
  private val binding get() = _binding!!
  private var _layoutBankAccountsBinding: LayoutBankAccountsContainerBinding? = null
  private val layoutBankAccountsBinding get() = _layoutBankAccountsBinding!!
  private var _warningBannerBinding: WarningOrangeBannerBinding? = null
  private val warningBannerBinding get() = _warningBannerBinding!!

  /**
   * Assigned in onCreateView; the observers and every setup method read it, so nothing may use it
   * before that point.
   */
  private lateinit var cargarActivity: CargarActivity
  /**
   * Created in setupTraditionalViews, after the voucher observer is registered, so the observer
   * reaches it through safe calls.
   */
  private var voucherAdapter: VoucherAdapter? = null

  lateinit var transfersViewModel: TransfersViewModel
  /**
   * Fixed once in onCreate; it decides whether the tabs and SPEI views are built, while the SPEI
   * observers are registered either way.
   */
  private var hasTransferEndpoint: Boolean = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The provider is scoped to abstractActivity rather than to this fragment.
    transfersViewModel = ViewModelProvider(abstractActivity, viewModelFactory).get(TransfersViewModel::class.java)
    // Each link in the chain is a safe call, so a null anywhere makes the flag false.
    hasTransferEndpoint = abstractActivity?.boletosService?.allInfoSaved2?.endPoint?.credit?.transfer != null
    // Starts the account load before any view exists; the result arrives later through the state
    // and accountData observers set up in setupObservers.
    refreshData(true)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    super.onCreateView(inflater, container, savedInstanceState)
    LoggerService.log("TransferenciaFragment", "onCreateView")

    _binding = TransferenciaFragmentBinding.inflate(inflater, container, false)
    _layoutBankAccountsBinding = LayoutBankAccountsContainerBinding.bind(binding.root)
    _warningBannerBinding = WarningOrangeBannerBinding.bind(binding.root)

    if (savedInstanceState != null) {
      // onReadArguments is empty in this class, so a restored bundle changes nothing here.
      onReadArguments(savedInstanceState)
    }
    // Throws ClassCastException if the host is not a CargarActivity.
    cargarActivity = activity as CargarActivity

    // Both setup calls depend on cargarActivity and viewLifecycleOwner, so they must stay after
    // the cast and after inflation.
    setupVoucherViewModelObservers()
    setupObservers()
    return _binding?.root
  }

  override fun onDestroyView() {
    _binding = null
    _layoutBankAccountsBinding = null
    _warningBannerBinding = null
    // Runs before super.onDestroyView while viewLifecycleOwner can still be read, and detaches
    // this view's voucher observers from the shared activity view model.
    cargarActivity.voucherViewModel.getVoucherLiveData().removeObservers(viewLifecycleOwner)
    super.onDestroyView()
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {

    super.onViewCreated(view, savedInstanceState)
    // Without the endpoint, the tab bar is never made visible and no tab listener switches between
    // the two layouts.
    if (hasTransferEndpoint) {
      setupTabs()
      setupSpeiViews()
    }
    setupTraditionalViews()
  }

  override fun onReadArguments(bundle: Bundle) {}

  /**
   * Rebuilds the tab label as a span over its full length: black with the bold typeface when
   * selected, greyBody with the regular typeface otherwise.
   */
  private fun styleTab(
    tab: TabLayout.Tab,
    isSelected: Boolean
  ) {
    val fullText = tab.text

    val spannable =
      SpannableString(fullText)

    if (isSelected) {
      val boldTypeface =
        CustomTypefaceSpan(
          "",
          fontsUtils.getTypeface(FontsUtils.Font.SF_UI_DISPLAY_BOLD)
        )
      val blackColorSpan =
        ForegroundColorSpan(Color.BLACK)
      spannable.setSpan(
        blackColorSpan,
        0,
        spannable.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
      )
      spannable.setSpan(
        boldTypeface,
        0,
        spannable.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
      )
    } else {
      val regularTypeface =
        CustomTypefaceSpan("", fontsUtils.getTypeface(FontsUtils.Font.SF_UI_DISPLAY_REGULAR))
      val greyColorSpan =
        ForegroundColorSpan(
          ContextCompat.getColor(requireContext(), R.color.greyBody)
        )
      spannable.setSpan(
        greyColorSpan,
        0,
        spannable.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
      )
      spannable.setSpan(
        regularTypeface,
        0,
        spannable.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
      )
    }

    tab.text = spannable
  }

  /**
   * Positions follow the order in setupTabs: 0 is the SPEI tab and 1 is the traditional tab, and
   * each selection hides the other layout.
   */
  private fun getOnTabSelectedListener() =
    object : TabLayout.OnTabSelectedListener {
      // Reselecting the current tab changes neither the style nor the visible layout.
      override fun onTabReselected(tab: TabLayout.Tab?) {}

      override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let {
          styleTab(tab, true)
          when (it.position) {
            0 -> {
              binding.transferenciaTradicionalLayout.setVisibility(View.GONE)
              binding.transferenciaSpeiLayout.setVisibility(View.VISIBLE)
            }

            1 -> {
              binding.transferenciaSpeiLayout.setVisibility(View.GONE)
              binding.transferenciaTradicionalLayout.setVisibility(View.VISIBLE)
            }
          }
        }
      }

      override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.let { styleTab(tab, false) }
      }
    }

  /**
   * Puts the full value on the clipboard under the row title; the toast names the reduced label
   * instead of the value.
   */
  private fun copyAccountValue(
    title: String,
    value: String,
    valueReducedTransformed: String,
    it: View?
  ) {
    val clipboard =
      requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
    val clip =
      ClipData.newPlainText(title, value)
    // From Android 13 (TIRAMISU) the system shows its own confirmation when something is copied,
    // which is why the toast below is limited by SDK level.
    clipboard.setPrimaryClip(clip)

    // Only show a toast for Android 12 and lower.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
      ToastCustomUtils.makeToast(
        requireContext(),
        CydaBexApp.strings.withPlaceholders(
          CydaBexApp.strings.withKey.bankTransfer.copiedSuccessDefined,
          mapOf("text" to valueReducedTransformed)
        ),
        Toast.LENGTH_SHORT
      )?.show()
    }
  }

  /**
   * Inflates a row without a parent, fills the description, value and copy button, and appends it
   * to the bankAccounts container.
   */
  private fun addAccountRow(
    title: String,
    value: String,
    valueReduced: String
  ) {
    val rowLayout =
      layoutInflater.inflate(R.layout.row_bankaccount_mx, null)
    val accountText =
      rowLayout.findViewById<TextView>(R.id.bankAccountTextAccount)
    val descriptionText =
      rowLayout.findViewById<TextView>(R.id.bankAccountTextDescription)
    val copyButton =
      rowLayout.findViewById<TextView>(R.id.bankAccountCopiarButton)

    descriptionText.text = title
    descriptionText.contentDescription = CydaBexApp.strings.withKey.bankTransfer.numberAccountLabelAccesibility
    descriptionText.setTextColor(ContextCompat.getColor(abstractActivity, R.color.gray_brown))
    descriptionText.typeface =
      fontsUtils.getTypeface(FontsUtils.Font.SF_UI_DISPLAY_MEDIUM)

    accountText.text = value
    accountText.setTextColor(ContextCompat.getColor(abstractActivity, R.color.gray_charcoal))
    accountText.typeface =
      fontsUtils.getTypeface(FontsUtils.Font.SF_UI_DISPLAY_BOLD)

    // The reduced label goes through the button and is read back as a String before the button
    // text is replaced by the generic copy label, so the toast can still name it.
    copyButton.text = valueReduced
    val valueReducedTransformed = copyButton.text.toString()
    copyButton.text = CydaBexApp.strings.withKey.global.copy
    copyButton.typeface =
      fontsUtils.getTypeface(FontsUtils.Font.HELVETICANEUELMEDIUM)
    // The listener captures title, value and the captured label, so each row copies its own data.
    copyButton.setOnClickListener {
      copyAccountValue(
        title,
        value,
        valueReducedTransformed,
        it
      )
    }
    // Rows accumulate in this container; setupBankAccounts empties it first so a rebuild does not
    // duplicate them.
    binding.layoutBankAccountsContainer.bankAccounts.addView(rowLayout)
  }

  private fun addBankAccount(bankAccount: BankAccountInfo) {
    // For example, a description "Main" gives " (Main)"; a null description gives an empty suffix.
    val title = if (bankAccount.description != null) " (${bankAccount.description})" else ""

    // Adds zero, one or two rows, each only when its field is non-null, with the standard account
    // always listed before the account number.
    bankAccount.standardAccount?.let {
      // The custom "bank_account_title" string takes priority over the suffix; the copy label is
      // the endpoint's bankAccountType, or empty when that is missing.
      val packageTitle = CydaBexApp.customStrings["bank_account_title"] ?: title
      val swiftCodeTitle =
        endPointConfigService.endPointInfo?.bankAccountType ?: ""
      addAccountRow(packageTitle, it, swiftCodeTitle)
    }

    // Account
    bankAccount.account?.let {
      // For example, with the accountNumber label "Account" and the suffix " (Main)", the row
      // title is "Account (Main)".
      val packageTitle = "${CydaBexApp.strings.withKey.bankTransfer.accountNumber}$title"
      val accountCodeTitle = CydaBexApp.strings.withKey.bankTransfer.account
      addAccountRow(packageTitle, it, accountCodeTitle)
    }
  }

  /**
   * A null concept hides the concept block; any other string, empty included, is shown with a copy
   * button that copies that exact string.
   */
  private fun setupConcept(concept: String?) {
    if (concept == null) {
      binding.layoutBankAccountsContainer.concepts.setVisibility(View.GONE)
    } else {
      binding.layoutBankAccountsContainer.conceptText.setText(concept)
      val title = CydaBexApp.strings.withKey.bankTransfer.concept
      binding.layoutBankAccountsContainer.copyConceptButton.typeface =
        fontsUtils.getTypeface(FontsUtils.Font.HELVETICANEUELMEDIUM)
      binding.layoutBankAccountsContainer.copyConceptButton.setOnClickListener {
        copyConceptToClipboard(title, concept, it)
      }
    }
  }

  /**
   * The toast names packageTitle, the concept label, rather than the copied value.
   */
  private fun copyConceptToClipboard(
    packageTitle: String,
    packageValue: String,
    it: View?
  ) {
    val clipboard =
      requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
    val clip =
      ClipData.newPlainText(packageTitle, packageValue)
    clipboard.setPrimaryClip(clip)

    // Only show a toast for Android 12 and lower.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
      ToastCustomUtils.makeToast(
        requireContext(),
        CydaBexApp.strings.withPlaceholders(
          CydaBexApp.strings.withKey.bankTransfer.copiedSuccessDefined,
          mapOf("text" to packageTitle)
        ),
        Toast.LENGTH_SHORT
      )?.show()
    }
  }

  /**
   * Clears the rows, adds rows for only the first configured account, fills the concept and shows
   * the help hint when voucher upload is off.
   */
  private fun setupBankAccounts() {
    binding.layoutBankAccountsContainer.bankAccounts.removeAllViews()

    val userInfo =
      endPointConfigService.allInfoStore.allInfo

    // CONCEPT
    val concept =
      userInfo?.userInfo?.codigo?.replace(
        "@",
        "."
      ) ?: ""

    // ACCOUNTS
    addBankAccount(endPointConfigService.bankAccounts.first())

    // CONCEPT
    setupConcept(concept)

    // The hint is parsed from HTML in legacy mode; when voucher upload is enabled the help text is
    // left in its layout state.
    if (!endPointConfigService.isVoucherUploadEnabled()) {
      binding.layoutBankAccountsContainer.helpText.isVisible = true
      binding.layoutBankAccountsContainer.helpText.text =
        HtmlCompat.fromHtml(
          CydaBexApp.strings.withKey.bankTransfer.addConceptHint,
          HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    }
  }

  /**
   * Only onCreate passes true; the button handlers use the default false.
   */
  private fun refreshData(isFromOnCreate: Boolean = false) {
    transfersViewModel.loadTransferAccount(isFromOnCreate)
  }

  /**
   * The height is read before the visibility changes. Hiding slides the layout up by its own
   * height over 300 ms and sets it GONE when the animation ends; showing makes it VISIBLE first,
   * then slides it down into place. For example, with a height of 200 px, translationY moves from
   * 0 to -200 when hiding and from -200 to 0 when showing.
   */
  private fun animateAndToggleVisibility(moreInfoLayout: LinearLayout) {
    val moreInfoHeight = moreInfoLayout.measuredHeight

    if (moreInfoLayout.visibility == View.VISIBLE) {
      val animator =
        ObjectAnimator.ofFloat(moreInfoLayout, "translationY", 0f, -moreInfoHeight.toFloat())
      animator.duration = 300
      animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
          moreInfoLayout.visibility = View.GONE
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
      })
      animator.start()
    } else {
      moreInfoLayout.visibility = View.VISIBLE
      val animator =
        ObjectAnimator.ofFloat(moreInfoLayout, "translationY", -moreInfoHeight.toFloat(), 0f)
      animator.duration = 300
      animator.start()
    }
  }

  private fun setupObservers() {
    // Drives the CLABE button: NONE offers a retry, LOADING shows the spinner,
    // NEED_TO_CREATE_ACCOUNT asks the view model to create an account, and SUCCESS turns the
    // button into a copy action. Other states are ignored.
    transfersViewModel.state.observe(viewLifecycleOwner) { state ->
      when (state) {
        TransfersViewModel.SpeiState.NONE -> {
          binding.stpBankAccountLayout.btnShowClabe.setVisibility(View.VISIBLE)
          binding.stpBankAccountLayout.progressBar.setVisibility(View.GONE)

          binding.stpBankAccountLayout.btnShowClabe.setOnClickListener {
            refreshData()
          }
        }

        TransfersViewModel.SpeiState.LOADING -> {
          binding.stpBankAccountLayout.btnShowClabe.setVisibility(View.GONE)
          binding.stpBankAccountLayout.progressBar.setVisibility(View.VISIBLE)
        }

        TransfersViewModel.SpeiState.NEED_TO_CREATE_ACCOUNT -> {
          // No views change here; the screen waits for the next state the view model emits.
          transfersViewModel.createTransferAccount()
        }

        TransfersViewModel.SpeiState.SUCCESS -> {
          binding.stpBankAccountLayout.btnShowClabe.setText(
            CydaBexApp.strings.withKey.bankTransfer.btnCopy
          )
          binding.stpBankAccountLayout.btnShowClabe.setVisibility(View.VISIBLE)
          binding.stpBankAccountLayout.btnShowClabe.setOnClickListener {
            val clipboard =
              requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The CLABE is read from clabeText at click time, so it copies whatever the
            // accountData observer last wrote.
            val clip = ClipData.newPlainText(
              CydaBexApp.strings.withKey.bankTransfer.speiTitle,
              binding.stpBankAccountLayout.clabeText.text
            )
            clipboard.setPrimaryClip(clip)
          }
          binding.stpBankAccountLayout.progressBar.setVisibility(View.GONE)
        }

        else -> {}
      }
    }

    // A null value is ignored, so clabeText keeps its previous text.
    transfersViewModel.accountData.observe(viewLifecycleOwner) { accountData: AccountData? ->
      if (accountData == null) return@observe

      binding.stpBankAccountLayout.clabeText.text = accountData.accountNumber
    }
  }

  /**
   * Sets up the SPEI card and the collapsible how-to section from the transfer endpoint data.
   */
  private fun setupSpeiViews() {
    with(binding.stpBankAccountLayout) {
      clabeTitle.typeface =
        fontsUtils.getTypeface(FontsUtils.Font.SF_UI_DISPLAY_REGULAR)

      val html =
        cargarActivity.boletosService.allInfoSaved2?.endPoint?.credit?.transfer?.htmlBasicInfo

      // Each entry gets a bullet, one per line: ["A", "B"] becomes "•  A\n•  B". A null list sets
      // the text to null.
      infoText.text =
        html?.joinToString(separator = "\n") { "•  $it" }
      // The starting listener only reloads; once the state observer receives NONE or SUCCESS it
      // replaces this listener.
      btnShowClabe.setOnClickListener {
        refreshData()
      }
    }

    with(binding.howToMakeSpeiTransferLayout) {
      tvHowToTitle.typeface =
        fontsUtils.getTypeface(FontsUtils.Font.SF_UI_DISPLAY_MEDIUM)

      step3.typeface =
        fontsUtils.getTypeface(FontsUtils.Font.SF_UI_DISPLAY_REGULAR)

      stepAdvice.typeface =
        fontsUtils.getTypeface(FontsUtils.Font.SF_UI_DISPLAY_REGULAR)

      // The four sub-steps are filled only when nativeInfo exists, each with its value put into
      // the "value" placeholder behind an indented bullet.
      cargarActivity.boletosService.allInfoSaved2?.endPoint?.credit?.transfer?.nativeInfo?.let { nativeInfo ->
        subStep1.text =
          "  •  " + CydaBexApp.strings.withPlaceholders(
            CydaBexApp.strings.withKey.bankTransfer.speiHowToSteps.step2.subSteps.subStep1,
            mapOf("value" to nativeInfo.minAmount)
          )
        subStep2.text =
          "  •  " + CydaBexApp.strings.withPlaceholders(
            CydaBexApp.strings.withKey.bankTransfer.speiHowToSteps.step2.subSteps.subStep2,
            mapOf("value" to nativeInfo.bankName)
          )
        subStep3.text =
          "  •  " + CydaBexApp.strings.withPlaceholders(
            CydaBexApp.strings.withKey.bankTransfer.speiHowToSteps.step2.subSteps.subStep3,
            mapOf("value" to nativeInfo.receiverName)
          )
        subStep4.text =
          "  •  " + CydaBexApp.strings.withPlaceholders(
            CydaBexApp.strings.withKey.bankTransfer.speiHowToSteps.step2.subSteps.subStep4,
            mapOf("value" to nativeInfo.concept)
          )
      }

      val moreInfoLayout = binding.howToMakeSpeiTransferLayout.moreInfoLayout
      // The chevron and title font are chosen from the visibility before the toggle: a visible
      // section is about to collapse, so it gets the down chevron and the regular font.
      val onClickToggle =
        View.OnClickListener {
          if (moreInfoLayout.visibility == View.VISIBLE) {
            btnMoreInfo
              .setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.chevron_down_green))
            tvHowToTitle.typeface =
              fontsUtils.getTypeface(FontsUtils.Font.SF_UI_DISPLAY_REGULAR)
          } else {
            btnMoreInfo
              .setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.chevron_up_green))
            tvHowToTitle.typeface =
              fontsUtils.getTypeface(FontsUtils.Font.SF_UI_DISPLAY_MEDIUM)
          }
          animateAndToggleVisibility(moreInfoLayout)
        }

      btnMoreInfo.setOnClickListener(onClickToggle)
      // The chevron and the title share one listener, so tapping either one toggles the section.
      tvHowToTitle.setOnClickListener(onClickToggle)
    }
  }

  /**
   * Shows the tab bar, with a bottom outline provider and clipping off, and adds the SPEI tab and
   * the traditional tab.
   */
  private fun setupTabs() {
    with(binding.transferTabLayout) {
      isVisible = true
      outlineProvider = BottomOutlineProvider()
      clipToOutline = false
      // The listener is added before the tabs, so adding the first tab as selected goes through
      // onTabSelected, which styles it and shows the SPEI layout.
      addOnTabSelectedListener(
        getOnTabSelectedListener()
      )

      addTab(
        binding.transferTabLayout.newTab().setText(CydaBexApp.strings.withKey.bankTransfer.transferTabs.spei),
        true
      )
      addTab(
        binding.transferTabLayout.newTab().setText(CydaBexApp.strings.withKey.bankTransfer.transferTabs.traditional)
      )
    }
  }

  private fun setupTraditionalViews() {
    // LIMITS
    val allInfoSaved = cargarActivity.boletosService.allInfoSaved2
    // Limits are fetched only when autocontrol exists and showMenu is true; otherwise the limits
    // block is hidden up front.
    if (allInfoSaved != null && allInfoSaved.autocontrol != null && allInfoSaved.autocontrol?.showMenu == true) {
      val viewModel = cargarActivity.elroRoViewModel
      viewModel.fetchLimits()
    } else {
      binding.infoLimitsLayout.isVisible = false
    }

    // Registered in every case; the block shows only when the data is non-null and hasAnyLoadLimit
    // accepts it.
    cargarActivity.elroRoViewModel.limitsLiveData.observe(viewLifecycleOwner) { limitesData: LimitesGastoYCargaSaldo? ->
      if (!isAdded) {
        return@observe
      }
      if (limitesData == null || !cargarActivity.elroRoViewModel
          .hasAnyLoadLimit(limitesData)
      ) {
        binding.infoLimitsLayout.isVisible = false
      } else {
        // Reads the LiveData's current value, which is the one just delivered and already checked
        // as non-null.
        binding.limitsView
          .showLimits(cargarActivity.elroRoViewModel.limitsLiveData.value!!)
        binding.infoLimitsLayout.isVisible = true
      }
    }

    // VOUCHER ADAPTER
    voucherAdapter = VoucherAdapter(object : VoucherAdapter.VoucherAdapterInterface {
      // Removing a voucher from the list cancels the upload in the activity's voucher view model.
      override fun onVoucherRemoved() {
        cargarActivity.voucherViewModel.cancelUpload()
      }
    })
    binding.layoutNativeVoucherUpload.rvComprobantes.adapter =
      voucherAdapter
    binding.layoutNativeVoucherUpload.rvComprobantes.layoutManager =
      LinearLayoutManager(
        requireContext(),
        LinearLayoutManager.VERTICAL,
        false
      )

    // Order: fonts, then bank accounts and concept, then the voucher section or its hiding, then
    // the delay banner.
    applyTypefaces()
    setupBankAccounts()
    if (endPointConfigService.isVoucherUploadEnabled()) {
      setupSendVoucher()
    } else {
      binding.sendVoucherContainer.isVisible = false
    }
    setupTransferDelayHint()
  }

  private fun applyTypefaces() {
    layoutBankAccountsBinding.conceptText.typeface =
      fontsUtils.getTypeface(FontsUtils.Font.SF_UI_DISPLAY_BOLD)
    layoutBankAccountsBinding.conceptTitle.typeface =
      fontsUtils.getTypeface(FontsUtils.Font.SF_UI_DISPLAY_MEDIUM)
  }

  /**
   * Both the first-add and the add-more controls open the activity's voucher picker with the
   * argument true.
   */
  private fun setupSendVoucher() {
    val onAddVoucherClick = View.OnClickListener {
      cargarActivity.showVoucherPicker(true)
    }
    binding.layoutNativeVoucherUpload.tvAddComprobanteButton.text =
      CydaBexApp.strings.withKey.bankTransfer.sendYourVoucher.transfer.addVoucher
    binding.layoutNativeVoucherUpload.tvAddMoreComprobantesButton.text =
      CydaBexApp.strings.withKey.bankTransfer.sendYourVoucher.transfer.sendMore
    binding.layoutNativeVoucherUpload.llAddComprobante.setOnClickListener(onAddVoucherClick)
    binding.layoutNativeVoucherUpload.llAddMoreComprobantes.setOnClickListener(onAddVoucherClick)
  }

  /**
   * Sets the font and text of the orange warning banner, which is found through the root-bound
   * banner binding.
   */
  private fun setupTransferDelayHint() {
    warningBannerBinding.warningMessage.typeface =
      fontsUtils.getTypeface(FontsUtils.Font.SF_UI_DISPLAY_REGULAR)
    warningBannerBinding.warningMessage.text =
      CydaBexApp.strings.withKey.bankTransfer.transferDelayHint
  }

  private fun setupVoucherViewModelObservers() {
    // Applies each voucher event to the adapter. INITIAL shows a duplicate error if the adapter
    // already holds the voucher; otherwise it adds the voucher and starts the upload with the last
    // stored mail or the device mail. UPLOADING updates the item, UPLOADED updates it and shows
    // the success dialog, and CANCELED and ERROR remove it.
    cargarActivity.voucherViewModel.getVoucherLiveData().observe(viewLifecycleOwner) { uiVoucherInfo ->
      if (uiVoucherInfo == null) return@observe

      when (uiVoucherInfo.uploadState) {
        VoucherUploadState.CANCELED -> voucherAdapter?.removeVoucher(uiVoucherInfo)
        VoucherUploadState.UPLOADING -> voucherAdapter?.updateVoucher(uiVoucherInfo)
        VoucherUploadState.UPLOADED -> {
          voucherAdapter?.updateVoucher(uiVoucherInfo)
          cargarActivity.alertDialogsFactory.showFileUploadDialog(
            CydaBexApp.strings.withKey.bankTransfer.dialogs.sentSuccessfully.title,
            CydaBexApp.strings.withKey.bankTransfer.dialogs.sentSuccessfully.description,
            R.layout.file_success_banner
          )
        }

        VoucherUploadState.INITIAL -> {
          if (voucherAdapter?.containsVoucher(uiVoucherInfo) == true) {
            cargarActivity.alertDialogsFactory.showFileUploadDialog(
              CydaBexApp.strings.withKey.bankTransfer.dialogs.errorDuplicated.title,
              CydaBexApp.strings.withKey.bankTransfer.dialogs.errorDuplicated.description,
              R.layout.file_error_banner
            )
          } else {
            voucherAdapter?.addVoucher(uiVoucherInfo)
            cargarActivity.voucherViewModel
              .uploadVoucher(
                uiVoucherInfo,
                cargarActivity.preferencesService.getLastMailOrDeviceMail(
                  requireContext()
                )
              )
          }
        }

        VoucherUploadState.ERROR -> {
          voucherAdapter?.removeVoucher(uiVoucherInfo)
        }

        else -> {}
      }

      // Recomputed after every event: the add card shows only with zero vouchers, and add-more
      // shows with at least one voucher unless this event is UPLOADING. For example, a first
      // voucher shows add-more at INITIAL, hides it at UPLOADING and shows it again at UPLOADED.
      val vouchersCount =
        voucherAdapter?.itemCount ?: 0
      binding.layoutNativeVoucherUpload.cardAddComprobante.isVisible = vouchersCount == 0
      binding.layoutNativeVoucherUpload.llAddMoreComprobantes.isVisible =
        vouchersCount > 0 && uiVoucherInfo.uploadState != VoucherUploadState.UPLOADING
    }

    // Any non-null alert config from the voucher view model is shown with the error banner layout.
    cargarActivity.voucherViewModel.getAlertLiveData().observe(viewLifecycleOwner) { appAlertConfig ->
      if (appAlertConfig == null) return@observe
      cargarActivity.alertDialogsFactory.showFileUploadDialog(
        appAlertConfig.appAlertTitle,
        appAlertConfig.appAlertDescription,
        R.layout.file_error_banner
      )
    }
  }
}
