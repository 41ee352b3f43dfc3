/*
 * A base fragment that builds a form by appending rows from SyrelixViewFactory to one container
 * and keeps their values in a SyrelixFormViewModel that is scoped to the activity. Row callbacks
 * write into the model and then call the abstract refreshForm. Model LiveData observers push state
 * back into the rows. onViewCreated must run before any row builder, because it sets the model,
 * the info-row listener, the participation flags and the dialog factory. The bindings exist only
 * between onCreateView and onDestroyView. Once participations have been sold, the amount and the
 * divide switch cannot be changed.
 */
package quadalio.empresa.form

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.fragments.BaseFragment
import com.cydabex.utils.AmountSelector
import com.cydabex.utils.customViews.ShSwitchView
import com.cydabex.utils.getExtrasMap
import dialogs.DialogFactory
import logging.Logger
import app.editor.EditorCallbacks
import app.editor.PhotoTitleEditor
import app.editor.SyrelixViewFactory
import app.ticket.SyrelixFormViewModel
import app.binding.FragmentFormBinding
import app.binding.SyrelixCodeBinding
import app.binding.SyrelixNameBinding

abstract class AbstractQuadalioEmpresaFormFragment : BaseFragment() {

    /**
     * Fetched from the activity's ViewModelProvider in onViewCreated, so every row builder must
     * run after that point.
     */
    protected lateinit var modelView: SyrelixFormViewModel
    /**
     * Set once in onViewCreated from soldParticipations > 0 and not changed anywhere else in this
     * class.
     */
    private var hasParticipants: Boolean = false
    /**
     * The divide state read when the view was created. The switch callback compares new switch
     * states with this baseline.
     */
    private var divideEnabled: Boolean = false
    private lateinit var dialogsFactory: DialogFactory
    private lateinit var initialInfoRowListener: PhotoTitleEditor
    /**
     * These three bindings are cleared in onDestroyView and read through the non-null getters at
     * the bottom of the class.
     */
    private var _binding: FragmentFormBinding? = null
    private var _codeBinding: SyrelixCodeBinding? = null
    private var _infoRowBinding: SyrelixNameBinding? = null

    /**
     * Passed to the model whenever the divide state changes or the switch layout is tapped.
     */
    protected val changeListener: SyrelixFormViewModel.FragmentActions =
        SyrelixFormViewModel.FragmentActions(this)

    private val editTextListener: EditTextListener = EditTextListener()

    /**
     * Adds the row only when both closeDate and nextDraw are set. A picked date is stored in the
     * model and then the form is refreshed.
     */
    protected fun addClosingDateRow() {
        if (modelView.closeDate != null) {
            modelView.nextDraw?.let { nextDraw ->
                val dateRow =
                    SyrelixViewFactory.createLimitDateRow(
                        abstractActivity,
                        modelView,
                        nextDraw.fechaCierreQuadalioUser
                    ) {
                        modelView.closeDate = it
                        refreshForm()
                    }
                formBinding.container.addView(dateRow)
            }
        }
    }

    protected fun addPeyaCodeRow() {
        val codeRow =
            SyrelixViewFactory.createSyrelixCodeRow(
                abstractActivity,
                editTextListener,
                modelView.promoCode,
                modelView.syrelixPrefix
            )
        // Binds only the code container inside the row. peyaCodeBinding throws if applyInputState
        // runs before this assignment.
        _codeBinding = SyrelixCodeBinding.bind(codeRow.findViewById(R.id.peya_code_container))
        formBinding.container.addView(codeRow)
    }

    protected fun addInitialInfoRow() {
        val infoRow =
            SyrelixViewFactory.createSyrelixInitialInfoRow(
                abstractActivity,
                initialInfoRowListener,
                modelView.pictureUrl,
                modelView.syrelixName
            )
        _infoRowBinding = SyrelixNameBinding.bind(infoRow)
        formBinding.container.addView(infoRow)
    }

    /**
     * Adds the amount selector and divide switch row. When updatePrice is false, the row is
     * created disabled. amountChange, if given, receives the formatted amount or price text.
     */
    protected fun drawParticipacionesDividerRow(
        updatePrice: Boolean = true,
        amountChange: MutableLiveData<String>? = null
    ) {
        val amountRow =
            SyrelixViewFactory.createDivideRow(
                abstractActivity,
                value = modelView.amount.value ?: 0,
                minValue = modelView.minAmount,
                maxValue = modelView.maxAmount,
                switchOn = modelView.isPhonePaymentAllowed,
                actionsLambda =
                    { newAmount, isPlus ->
                        val currentAmount = modelView.amount.value
                        val hasChangedPrice = currentAmount == null || newAmount != currentAmount
                        if (hasParticipants && hasChangedPrice) {
                            abstractActivity
                                .createMessageDialog(
                                    CydaBexApp.strings.withKey.syrelix.entries.cannotChangeDivideOption
                                )
                                .show()
                            currentAmount?.let {
                                view?.findViewById<AmountSelector>(R.id.amountSelector)
                                    ?.setValue(it)
                            }
                        } else {
                            amountChange?.setValue(
                                abstractActivity.moneyFormatter.formatCurrency(newAmount.toDouble())
                            )
                            modelView.onAmountChanged(newAmount, isPlus)
                        }
                    },
                isActiveLambda = { isSwitchOn ->
                    var switchOn = isSwitchOn
                    val switchChangedWithParticipants = (switchOn != divideEnabled)
                    if (hasParticipants && switchChangedWithParticipants) {
                        // The divide option is locked once participations exist: revert the switch
                        switchOn = !switchOn
                        abstractActivity
                            .createMessageDialog(
                                CydaBexApp.strings.withKey.syrelix.entries.cannotChangeDivideOption
                            )
                            .show()
                        view
                            ?.findViewById<ShSwitchView>(R.id.switchView)
                            ?.setOn(
                                switchOn,
                                true
                            )
                    }
                    if (switchOn) {
                        // When the switch is on, the amount is shown, or the unit price if no
                        // amount is set yet.
                        amountChange?.setValue(
                            abstractActivity.moneyFormatter.formatCurrency(
                                (modelView.amount.value ?: modelView.getUnitPrice()).toDouble()
                            )
                        )
                    } else {
                        amountChange?.setValue(modelView.getPriceText())
                    }
                    modelView.onDivideChanged(changeListener, switchOn)
                    view?.findViewById<View>(R.id.extraSection)?.visibility =
                        if (switchOn) View.VISIBLE else View.GONE
                },
                actionsHelpLambda = {
                    modelView.onSwitchLayoutClicked(changeListener, hasParticipants)
                },
                currency = abstractActivity.endPointConfigService.getCurrencySymbol(),
                stepModifier = modelView.selectedAmount,
                enabled = updatePrice
            )
        val divideSwitch = amountRow.findViewById<ShSwitchView>(R.id.switchView)
        // Registers a new observer each time this builder runs. Each emission sets the switch
        // without animation, then calls its state listener directly, then refreshes the form.
        modelView.hasParticipationPrice.observe((viewLifecycleOwner)) {
            divideSwitch.setOn(it, false)
            divideSwitch.onSwitchStateChangeListener.onSwitchStateChange(it)
            refreshForm()
        }
        formBinding.container.addView(amountRow)
    }

    override fun onArgumentsReceived(arguments: Bundle?) {
    }

    /**
     * Returns true after showing the balance dialog when the model's check returns true, and false
     * otherwise. A missing session or user info counts as a balance of 0.0.
     */
    protected fun checkBalanceAndWarn(): Boolean {
        val balance = (abstractActivity.session.allInfoSaved?.userInfo?.saldo ?: 0.0)
        val amount = modelView.getUnitPrice().toDouble()
        val isNotEligibleForPurchase = modelView.isEligibleForPurchase(balance, amount)
        return if (isNotEligibleForPurchase) {
            dialogsFactory.createSyrelixBalanceDialog(balance, amount).show()
            true
        } else {
            false
        }
    }

    protected abstract fun refreshForm()

    /**
     * Results that arrive without data are not passed to the model.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.let {
            modelView.handleActivityResult(requestCode, abstractActivity.getExtrasMap(it.extras))
        }
    }

    /**
     * Injection runs before super.onCreate so injected members are set before the base class
     * starts its work.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (requireActivity().application as CydaBexApp)
            .component
            .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base result is ignored. This fragment's view is always the inflated form binding.
        super.onCreateView(inflater, parent, savedInstanceState)
        Logger.log(TAG, "onCreateView")

        _binding = FragmentFormBinding.inflate(inflater, parent, false)
        return _binding?.root
    }

    /**
     * After this point the binding getters throw until the next onCreateView.
     */
    override fun onDestroyView() {
        _binding = null
        _codeBinding = null
        _infoRowBinding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        modelView =
            ViewModelProvider(abstractActivity, viewModelFactory)[SyrelixFormViewModel::class.java]
        initialInfoRowListener = InitialInfoListener(modelView, abstractActivity)
        // Both participation values are captured here once. Later changes in the model do not
        // update these fields.
        hasParticipants = modelView.soldParticipations > 0
        divideEnabled = modelView.hasParticipationPrice.value ?: false

        dialogsFactory =
            DialogFactory(requireActivity(), (activity as AbstractActivity).fontManager)
    }

    private fun applyInputState(
        isValidInput: Boolean,
        text: EditText,
        input: View,
        editLabel: TextView?
    ) {
        // A valid code shows the check view and turns the field and its label green.
        if (isValidInput) {
            input.visibility = View.VISIBLE
            peyaCodeBinding.wrongImage.visibility = View.GONE
            text.setTextColor(ContextCompat.getColor(abstractActivity, R.color.green2))
            editLabel?.setTextColor(ContextCompat.getColor(abstractActivity, R.color.green2))
        } else {
            input.visibility = View.GONE
            // An empty code (only the prefix in the field) hides the check view without showing an
            // error. The error appears only for a non-empty code that is not valid. The field is read,
            // as the model stores a new code only after this runs for it.
            if (text.length() > modelView.syrelixPrefix.length) {
                peyaCodeBinding.wrongImage.visibility = View.VISIBLE
            } else {
                peyaCodeBinding.wrongImage.visibility = View.GONE
            }
            text.setTextColor(
                ContextCompat.getColor(
                    abstractActivity,
                    R.color.gray_result_color_action
                )
            )
            editLabel?.setTextColor(
                ContextCompat.getColor(
                    abstractActivity,
                    R.color.grey_divider
                )
            )
        }
        // Runs on every promoCodeValid emission, whether the code is valid or not.
        refreshForm()
    }

    /**
     * Uses 1 and false when the model has no per-person limit or enabled flag. The setters come
     * from the model, so the row writes to it directly.
     */
    protected fun addAmountRow() {
        val rowView =
            SyrelixViewFactory.createLimitRow(
                abstractActivity,
                modelView.maxPerPerson ?: 1,
                modelView.maxPerPersonEnabled.value ?: false,
                modelView.ticketsSetter,
                modelView.enabledSetter
            )
        formBinding.container.addView(rowView)
        // The selector title follows the divide state: one label while divided, the per-member
        // label otherwise.
        modelView.hasParticipationPrice.observe((viewLifecycleOwner)) { divided ->
            rowView.findViewById<AmountSelector>(R.id.amountSelector)?.setTitleText(
                if (divided) {
                    CydaBexApp.strings.withKey.games.clubs.newClubs.options.limitAmountFormLabel
                } else {
                    CydaBexApp.strings.withKey.games.clubs.newClubs.options.limitAmountPerMember
                }
            )
        }
    }

    /**
     * Non-null access to the bindings. It throws a NullPointerException before the view is
     * created, after it is destroyed, or before the matching row has been added.
     */
    protected val formBinding
        get() = _binding!!
    protected val peyaCodeBinding
        get() = _codeBinding!!
    protected val infoRowBinding
        get() = _infoRowBinding!!

    /**
     * Handles the code row. A text change only stores the code. Validity comes back through
     * promoCodeValid, which the observer registered in initialConfigViews applies to the views.
     */
    inner class EditTextListener : EditorCallbacks {
        override fun onInputChanged(editCode: EditText, checkView: View, input: Editable) {
            modelView.setPromoCode(input.toString())
        }

        override fun initialConfigViews(
            editCode: EditText,
            checkView: View,
            editLabel: TextView?
        ) {
            // Each call adds another observer tied to the view lifecycle, so these observers end
            // when the view is destroyed.
            modelView.promoCodeValid.observe((viewLifecycleOwner)) { isValidInput ->
                applyInputState(isValidInput, editCode, checkView, editLabel)
            }
        }
    }

    /**
     * Handles the photo and title row. Title edits only refresh the form. Other behaviour comes
     * from PhotoTitleEditor.
     */
    inner class InitialInfoListener(viewModel: SyrelixFormViewModel, tuActivity: AbstractActivity) :
        PhotoTitleEditor(viewModel, tuActivity) {
        override fun updateTitle(editTitle: EditText, input: Editable) {
            refreshForm()
        }
    }

    companion object {
        /**
         * Tag used for the onCreateView log entry.
         */
        private const val TAG = "AbstractQuadalioEmpresaFormFragment"
    }
}
