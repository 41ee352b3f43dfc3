/*
 * Builds a form screen by appending rows to one shared container, with all form state held in a
 * view model scoped to the host activity. Subclasses call the add*Row methods to create rows
 * through the row factory and put them in formBinding.container. Each row passes user edits to the
 * view model and then calls onFormChanged, which subclasses implement. onViewCreated must run
 * before any add*Row call, because it sets modelView, the title listener, dialogsFactory and the
 * participant and divided snapshots that the row callbacks read. Row bindings are nullable fields
 * that are cleared in onDestroyView, so their accessors only work while the view exists.
 */
package com.cydabex.quadalio.quadalioEmpresaForm.fragments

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
import com.cydabex.dialogs.AlertDialogsFactory
import com.cydabex.fragments.AbstractFragment
import com.cydabex.library.databinding.FragmentFormBinding
import com.cydabex.library.databinding.RowFormSyrelixCodeBinding
import com.cydabex.library.databinding.RowFormSyrelixInitialInfoBinding
import com.cydabex.quadalio.quadalioEmpresaForm.ICodeRowListener
import com.cydabex.quadalio.quadalioEmpresaForm.InitialInfoRowListener
import com.cydabex.quadalio.quadalioEmpresaForm.QuadalioEmpresaFormRowViewsFactory
import com.cydabex.quadalio.quadalioEmpresaForm.viewModel.QuadalioEmpresaFormViewModel
import com.cydabex.services.log.LoggerService
import com.cydabex.utils.AmountSelector
import com.cydabex.utils.bundleToMap
import com.cydabex.utils.customViews.ShSwitchView

abstract class AbstractQuadalioEmpresaFormFragment : AbstractFragment(){
    /**
     * Passed to the view model's showFianzaState and showFianzaInfo calls from the divide row
     * callbacks.
     */
    protected val androidActions = QuadalioEmpresaFormViewModel.AndroidActions(this)

    /**
     * Set once in onViewCreated from soldParticipaciones; while true, the divide row reverts price
     * changes and divide toggles.
     */
    private var hasParticipants = false
    /**
     * Holds the fianzaValidLive value at view creation, and divide toggles are compared against
     * it. A later value emitted by the observer does not update it.
     */
    private var isDivided = false


    /**
     * Obtained with the activity as the ViewModelProvider owner, so every fragment of that
     * activity gets the same instance.
     */
    protected lateinit var modelView: QuadalioEmpresaFormViewModel

    private lateinit var dialogsFactory: AlertDialogsFactory
    private var formBindingValue: FragmentFormBinding? = null
    private var codeRowBindingValue: RowFormSyrelixCodeBinding? = null
    private var initialInfoRowBindingValue: RowFormSyrelixInitialInfoBinding? = null

    private  lateinit var initialInfoRowListener: InitialInfoRowListener

    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView.
     */
    protected val formBinding
        get() = formBindingValue!!

    /**
     * Assigned only by addCodeRow, so updateCodeViews fails if the code row was never added.
     */
    protected val codeRowBinding
        get() = codeRowBindingValue!!

    protected val initialInfoRowBinding
        get() = initialInfoRowBindingValue!!

    private val codeRowListener: ICodeRowListener = object :
        ICodeRowListener {
        override fun onCodeTextChanged(editCode: EditText, checkView: View, input: Editable) {
            // Sends every edit to the view model, and the validity result comes back through
            // promoValidLive.
            modelView.updatePromoCode(input.toString())
        }

        override fun initialConfigViews(
            editCode: EditText,
            checkView: View,
            textViewPrefixCode: TextView?
        ) {
            // Uses viewLifecycleOwner, so the row factory must call this after the view exists,
            // and the observer stops when the view is destroyed.
            modelView.promoValidLive.observe(viewLifecycleOwner) {
                updateCodeViews(it, editCode, checkView, textViewPrefixCode)
            }
        }
    }

    private fun updateCodeViews(
        valid: Boolean,
        editCode: EditText,
        checkView: View,
        textViewPrefixCode: TextView?
    ) {
        // A valid code shows the check icon and turns the text green. An invalid code shows the
        // wrong icon only when the stored code is non-empty, so an empty field shows neither icon.
        if (valid) {
            checkView.visibility = View.VISIBLE
            codeRowBinding.imageWrong.visibility = View.GONE
            val color = ContextCompat.getColor(
                abstractActivity,
                R.color.green2
            )
            editCode.setTextColor(color)
            textViewPrefixCode?.setTextColor(color)
        } else {
            checkView.visibility = View.GONE
            if (modelView.syrelixCode.isNotEmpty()) {
                codeRowBinding.imageWrong.visibility = View.VISIBLE
            } else {
                codeRowBinding.imageWrong.visibility = View.GONE
            }
            editCode.setTextColor(
                ContextCompat.getColor(
                    abstractActivity,
                    R.color.gray_result_color_action
                )
            )
            textViewPrefixCode?.setTextColor(
                ContextCompat.getColor(
                    abstractActivity,
                    R.color.grey_divider
                )
            )
        }
        // Each validity change, including the first value delivered on observe, runs the
        // subclass's onFormChanged.
        onFormChanged()
    }

    protected abstract fun onFormChanged()

    /**
     * Returns true when the no-balance alert was shown and false otherwise.
     */
    protected fun checkBalanceAndWarn() : Boolean {
        val info = abstractActivity.boletosService.getAllInfo()
        val saldo = info?.userInfo?.saldo
        // A missing info, userInfo or saldo counts as a balance of 0.0, so isBalanceInsufficient
        // is judged against zero in that case.
        val balance = saldo ?: 0.0
        val drawPrice = modelView.drawPrice
        if (modelView.isBalanceInsufficient(balance, drawPrice)) {
            dialogsFactory.createSyrelixNoSaldoAlert(balance, drawPrice).show()
            return true
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that carry no Intent are ignored. The extras are converted to a map before they
        // reach the view model.
        data?.let {
            modelView.onActivityResultValues(
                requestCode,
                bundleToMap(abstractActivity, it.extras)
            )
        }
    }

    override fun onReadArguments(args: Bundle?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        (requireActivity().application as CydaBexApp).component.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        LoggerService.debug("AbstractQuadalioEmpresaFormFragment", "onCreateView")
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // root itself.
        val binding = FragmentFormBinding.inflate(inflater, container, false)
        formBindingValue = binding
        return binding.root
    }

    override fun onDestroyView() {
        // Clears all three bindings so this fragment holds no views after they are destroyed.
        formBindingValue = null
        codeRowBindingValue = null
        initialInfoRowBindingValue = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        modelView = ViewModelProvider(abstractActivity, viewModelFactory)[QuadalioEmpresaFormViewModel::class.java]
        // Title edits lead only to onFormChanged. Other handling comes from
        // InitialInfoRowListener.
        initialInfoRowListener = object : InitialInfoRowListener(modelView, abstractActivity) {
            override fun onTitleTextChanged(editTitle: EditText, input: Editable) =
                this@AbstractQuadalioEmpresaFormFragment.onFormChanged()
        }

        hasParticipants = modelView.soldParticipaciones > 0
        isDivided = modelView.fianzaValidLive.value == true

        dialogsFactory = AlertDialogsFactory(requireActivity(), (activity as AbstractActivity).fontsUtils)
    }

    protected fun addDateLimitRow() {
        // The date row is added only when both closeDate and nextDraw are non-null. Otherwise this
        // method adds nothing.
        modelView.closeDate?.let { date ->
            modelView.nextDraw?.let { sorteo ->
               val view = QuadalioEmpresaFormRowViewsFactory.createDateRow(
                    abstractActivity,
                    modelView,
                    sorteo.fechaCierreQuadalioUser
                ) { cal ->
                    modelView.closeDate = cal
                    onFormChanged()
                }
                formBinding.container.addView(view)
            }
        }
    }

    protected fun addCodeRow() {
        val view = QuadalioEmpresaFormRowViewsFactory.createCodeRow(abstractActivity, codeRowListener, modelView.syrelixCode, modelView.promoPrefix)
        // Binds to the nested code container inside the row rather than to the row root.
        codeRowBindingValue = RowFormSyrelixCodeBinding.bind(view.findViewById(R.id.peya_code_container))
        formBinding.container.addView(view)
    }

    protected fun addInitialInfoRow() {
        val view = QuadalioEmpresaFormRowViewsFactory.createInitialInfoRow(
            abstractActivity,
            initialInfoRowListener,
            modelView.pictureUrl,
            modelView.syrelixName
        )
        initialInfoRowBindingValue = RowFormSyrelixInitialInfoBinding.bind(view)
        formBinding.container.addView(view)
    }

    protected fun addLimitPersonasRow() {
        // Uses 1 when no maximum is set and false when the active flag has no value yet.
        val view = QuadalioEmpresaFormRowViewsFactory.createLimitRow(abstractActivity,
            modelView.maxParticipacionesPerson ?: 1,
            modelView.maxActiveLive.value ?: false,
            modelView.maxParticipacionesListener,
            modelView.onMaxActiveChange)

        formBinding.container.addView(view)

        // Whenever the divided state changes, the selector's title switches between the divided
        // label and the per-member label.
        modelView.fianzaValidLive.observe(viewLifecycleOwner) {divided ->
            view.findViewById<AmountSelector>(R.id.amountSelector)?.let{
                it.titleText = if (divided) CydaBexApp.strings.withKey.games.clubs.newClubs.options.limitAmountFormLabel
                else CydaBexApp.strings.withKey.games.clubs.newClubs.options.limitAmountPerMember
            }
        }
    }

    /**
     * When given, priceContainer receives formatted price strings through postValue, so observers
     * see them asynchronously.
     */
    protected fun addParticipacionesDividerRow(active: Boolean = true, priceContainer: MutableLiveData<Any>? = null){
        val view = QuadalioEmpresaFormRowViewsFactory.createDivideAmountRow(
            abstractActivity,
            modelView.precioParticipacionLive.value ?: 0,
            modelView.firstOption, modelView.lastOption,
            modelView.isFianzaValid(),
            { new: Int, prev: Boolean ->
                val prevPrecio = modelView.precioParticipacionLive.value
                // With participants already sold, any new price is refused and the selector is
                // reset to the previous one. For example, a change from 5 to 10 shows the message
                // and sets the selector back to 5.
                if(hasParticipants && new != prevPrecio){
                    abstractActivity.createMessageDialog(CydaBexApp.strings.withKey.syrelix.entries.cannotChangeDivideOption).show()
                    prevPrecio?.let {
                        this@AbstractQuadalioEmpresaFormFragment.view?.findViewById<AmountSelector>(R.id.amountSelector)?.setValue(it)
                    }
                }else{
                    priceContainer?.postValue(
                        abstractActivity.endPointConfigService.formatCurrency(new.toDouble())
                    )
                    modelView.priceChangeListener(new, prev)
                }
            },{
                var newValue = it
                // With participants, a toggle that differs from the initial state is inverted and
                // the switch is animated back. For example, if isDivided is false and the user
                // turns the switch on, newValue becomes false and the switch returns to off.
                if(hasParticipants && it != isDivided){
                    newValue = !newValue
                    abstractActivity.createMessageDialog(CydaBexApp.strings.withKey.syrelix.entries.cannotChangeDivideOption).show()
                    this@AbstractQuadalioEmpresaFormFragment.view?.findViewById<ShSwitchView>(R.id.switchView)?.setOn(newValue,true)
                }
                // Divided uses the per-participation price, falling back to drawPrice when it has
                // no value. Undivided uses the view model's formatted price.
                if(newValue){
                    priceContainer?.postValue(
                        abstractActivity.endPointConfigService.formatCurrency(
                            modelView.precioParticipacionLive.value?.toDouble() ?: modelView.drawPrice
                        )
                    )
                }else{
                    priceContainer?.postValue(modelView.getFormattedPrice())
                }
                modelView.showFianzaState(androidActions,newValue)
                // The extra section is visible only in the divided state.
                this@AbstractQuadalioEmpresaFormFragment.view?.findViewById<View>(R.id.extraSection)?.visibility = if(!newValue) View.GONE else View.VISIBLE
            },{
                modelView.showFianzaInfo(androidActions,hasParticipants)
            },abstractActivity.endPointConfigService.getCurrencySymbol2(),
            modelView.stepModifier, active
        )
        val switchView = view.findViewById<ShSwitchView>(R.id.switchView)
        // For each observed value, the switch is set without animation, its state-change listener
        // is called directly with that value, and then the form is refreshed.
        modelView.fianzaValidLive.observe(viewLifecycleOwner) { isDivided ->
            switchView.setOn(isDivided, false)
            switchView.onSwitchStateChangeListener.onSwitchStateChange(isDivided)
            onFormChanged()
        }
        formBinding.container.addView(view)
    }

}
